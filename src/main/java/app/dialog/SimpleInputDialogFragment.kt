/*
 * A dialog fragment shows a title over an editable field and hands the typed text to an
 * InputListener. newInstance puts the title and content into the arguments, and onCreate reads
 * them back. onCreateView inflates the layout and checks each required child in turn before it
 * builds the binding. onViewCreated then fills the views and wires the two buttons. The binding is
 * assigned only in onCreateView, so onViewCreated and both click handlers depend on that having
 * run first.
 */
package app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.base.ActivityAttachedFragment
import com.lanbenia.jianli.R
import databinding.FragmentSimpleInputDialogBinding
import androidx.viewbinding.ViewBindings

/**
 * show input dialog
 */
class SimpleInputDialogFragment constructor( val listener: InputListener? = null) :
    ActivityAttachedFragment() {
    /**
     * lateinit: any read before onCreateView assigns it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentSimpleInputDialogBinding;
    /**
     * Both stay null until onCreate copies them from arguments, and a null title shows as empty
     * text.
     */
    var title:String?=null;
    var content:String?=null;

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without newInstance, arguments are null and title and content stay null.
        arguments?.let {
            title = it.getString("ARG_PARAM_TITLE")
            content = it.getString("ARG_PARAM_CONTENT")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        val root = LayoutInflater.from(attachedActivity).inflate(R.layout.fragment_simple_input_dialog,container,false);
        // Each required child is looked up in turn; the first missing id is reported
        var missingId = R.id._line
        // missingId tracks the lookup in progress, so the exception names the first absent view.
        // _line and _line2 are checked but not bound.
        if (ViewBindings.findChildViewById<View>(root, R.id._line) != null) {
            missingId = R.id._line2
            if (ViewBindings.findChildViewById<View>(root, R.id._line2) != null) {
                missingId = R.id.btn_left
                val btnLeft = ViewBindings.findChildViewById(root, R.id.btn_left) as TextView?
                if (btnLeft != null) {
                    missingId = R.id.btn_right
                    val btnRight = ViewBindings.findChildViewById(root, R.id.btn_right) as TextView?
                    if (btnRight != null) {
                        missingId = R.id.input
                        // input must be an EditText here, unlike the TextView in ConfirmDialog, so
                        // the user can edit it.
                        val input = ViewBindings.findChildViewById(root, R.id.input) as EditText?
                        if (input != null) {
                            missingId = R.id.title
                            val titleView = ViewBindings.findChildViewById(root, R.id.title) as TextView?
                            if (titleView != null) {
                                // The layout root must be a ConstraintLayout, or this cast throws.
                                binding = FragmentSimpleInputDialogBinding(root as ConstraintLayout, btnLeft, btnRight, input, titleView)
                                return binding.root
                            }
                        }
                    }
                }
            }
        }
        // This is reached only when a lookup fails, and missingId then holds that lookup's id. For
        // example, if btn_left is found but btn_right is not, the message names R.id.btn_right.
        val resourceName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.title.text = title?:""
        // Content pre-fills the editable field; null gives an empty field.
        binding.input.setText(content?:"")
        binding.btnRight.setOnClickListener {
            // Text is read at click time, and the dialog is passed along so the listener can
            // dismiss it; nothing here dismisses it.
            listener?.onConfirm(this, binding.input.text.toString())
        }
        // Cancel closes the dialog, then tells the listener.
        binding.btnLeft.setOnClickListener(DialogClickListener(this, 1))
    }

    /**
     * onConfirm receives the dialog itself and the field's text as read at click time. cancel
     * carries no text.
     */
    interface InputListener{
        fun  onConfirm(dialog: SimpleInputDialogFragment, text: String);
        fun cancel();
    }

    companion object InputDialogFactory {
        /**
         * dialog 标题 dialog content listener
         * @return A new instance of fragment SimpleInputDialogFragment.
         */
        @JvmStatic
        fun newInstance(title: String,content: String, listener: InputListener) =
            SimpleInputDialogFragment(listener).apply {
                // Only the two strings go into arguments; the listener is held by the constructor
                // alone.
                arguments = Bundle().apply {
                    putString("ARG_PARAM_TITLE", title)
                    putString("ARG_PARAM_CONTENT", content)
                }
            }
    }
}
