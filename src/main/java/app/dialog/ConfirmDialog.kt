/*
 * Shows a two-button confirmation dialog with a title and a message. newInstance stores the four
 * strings in the arguments bundle, and onCreate copies them back into fields. onCreateView then
 * inflates the layout and builds the binding only if every required child view exists.
 * onViewCreated fills the views and wires the buttons, so it depends on the binding that
 * onCreateView has already set. The listener travels through the constructor, not the bundle.
 */
package app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.base.ActivityAttachedFragment
import com.lanbenia.jianli.R
import databinding.FragmentConfirmDialogBinding
import androidx.viewbinding.ViewBindings
import com.luck.picture.lib.adapter.e_2

/**
 * The listener lives only on this instance, and every call to it goes through ?. so a null
 * listener just skips the callback.
 */
class ConfirmDialog constructor(val listener:ConfirmListener? = null) : ActivityAttachedFragment() {
    /**
     * This is assigned only in onCreateView, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding:FragmentConfirmDialogBinding
    var title:String?=null;
    var content:String?=null;
    var right:String? =null;
    var left:String? =null;

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the arguments are null, as when the dialog is built directly rather than through
        // newInstance, all four text fields stay null.
        arguments?.let {
            title = it.getString("ARG_PARAM_TITLE")
            content = it.getString("ARG_PARAM_CONTENT")
            left = it.getString("ARG_PARAM_LEFT")
            right = it.getString("ARG_PARAM_RIGHT")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        val root = LayoutInflater.from(attachedActivity).inflate(R.layout.fragment_confirm_dialog,container,false);
        // Each required child is looked up in turn; the first missing id is reported
        var missingId = R.id._line
        // Worked case: if _line and _line2 exist but btn_left does not, missingId holds btn_left
        // when control falls through, so the exception names btn_left. The _line views are only
        // checked for presence and are not kept in the binding.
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
                        val input = ViewBindings.findChildViewById(root, R.id.input) as TextView?
                        if (input != null) {
                            missingId = R.id.title
                            val titleView = ViewBindings.findChildViewById(root, R.id.title) as TextView?
                            if (titleView != null) {
                                // The root view must be a ConstraintLayout, or this cast throws
                                // ClassCastException.
                                binding = FragmentConfirmDialogBinding(root as ConstraintLayout, btnLeft, btnRight, input, titleView)
                                return binding.root
                            }
                        }
                    }
                }
            }
        }
        // getResourceName returns the full name in package:type/entry form, which makes the
        // message readable.
        val resourceName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A null title or content becomes empty text, while the button labels are set as given,
        // even when null.
        binding.title.text = title?:""
        binding.input.text = content?:""
        binding.btnLeft.text = left
        binding.btnRight.text = right
        // Either button closes the dialog, then tells the listener.
        binding.btnLeft.setOnClickListener {
            dismissAllowingStateLoss()
            listener?.onCancel()
        }
        binding.btnRight.setOnClickListener(e_2(this, 4))
    }

    companion object {

        @JvmStatic
        fun newInstance(title: String,content:String,left:String,right:String, listener: ConfirmListener) =
            ConfirmDialog(listener).apply {
                arguments = Bundle().apply {
                    putString("ARG_PARAM_TITLE", title)
                    putString("ARG_PARAM_CONTENT", content)
                    putString("ARG_PARAM_LEFT", left)
                    putString("ARG_PARAM_RIGHT", right)
                }
            }
    }

    /**
     * In this class only onCancel is invoked, from the left button.
     */
    interface ConfirmListener{
        fun  onConfirm();
        fun onCancel();
    }
}
