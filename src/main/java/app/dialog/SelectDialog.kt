/*
 * Shows a full-width selection dialog anchored to the bottom of the screen, listing dataSet in a
 * RecyclerView. onCreateView builds the binding only if both the close view and the list exist,
 * and onStart reshapes the dialog window. onViewCreated wires the close view and attaches a
 * SelectItemAdapter that receives the data and the listener. Both the list and the listener come
 * through the constructor rather than the arguments.
 */
package app.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.SelectItemAdapter
import app.base.ActivityAttachedFragment
import com.lanbenia.jianli.R
import com.lanbenia.jianli.data.model.SelectItem
import databinding.DialogBottomSelectBinding
import androidx.viewbinding.ViewBindings

/**
 * With the default empty dataSet, the dialog shows an empty list.
 */
class SelectDialog<T> constructor( val dataSet: List<SelectItem<T>> = emptyList(), val listener: InputListener? = null ) :
    ActivityAttachedFragment() {
    lateinit var binding:DialogBottomSelectBinding;

    /**
     * A new adapter is created every time the view is created.
     */
    lateinit var adapter: SelectItemAdapter<T>;

    /** Told which row was tapped: an item (its value), the reset row, or the cancel row. */
    interface InputListener{
        fun onConfirm(data: Any?);
        fun onClear();
        fun cancel();
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val root = layoutInflater.inflate( R.layout.dialog_bottom_select, container, false)
        // Each required child is looked up in turn; the first missing id is reported
        var missingId = R.id.close
        // Worked case: if close exists but recycler_view is missing, missingId is recycler_view
        // and the exception names it.
        val close = ViewBindings.findChildViewById<View>(root, R.id.close)
        if (close != null) {
            missingId = R.id.recycler_view
            val recyclerView = ViewBindings.findChildViewById(root, R.id.recycler_view) as RecyclerView?
            if (recyclerView != null) {
                // The root view must be a LinearLayout, or this cast throws ClassCastException.
                binding = DialogBottomSelectBinding(root as LinearLayout, close, recyclerView)
                return binding.root
            }
        }
        val resourceName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onStart() {
        super.onStart()
        // Both dialog and window are force-unwrapped, so if this fragment has no dialog, a
        // NullPointerException is thrown here.
        dialog!!.run {
            window!!.run{
                setBackgroundDrawable(null)
                attributes.run {
                    gravity = Gravity.BOTTOM

                    // 设置 DialogFragment 的宽度
                    width = ViewGroup.LayoutParams.MATCH_PARENT
                    // Edits to attributes take effect on the window only once they are passed back
                    // through setAttributes.
                    setAttributes(this)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)
        binding.close.setOnClickListener {
            // The listener hears cancel before the dialog is dismissed.
            listener?.cancel();
            dismiss()
        }

        adapter = SelectItemAdapter<T>(attachedActivity,this, dataSet,listener);

        binding.recyclerView.layoutManager = LinearLayoutManager(attachedActivity)
        binding.recyclerView.adapter = adapter



    }


    companion object SelectDialogFactory {

    }
}
