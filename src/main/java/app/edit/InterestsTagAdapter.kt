/*
 * Builds one tag view for each interest string in the flow layout. It inflates the item layout and
 * checks each required child in turn. Then it wraps the children in ItemInterestsBinding, shows
 * the text, and attaches a delete listener bound to that position.
 */
package app.edit

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.lanbenia.jianli.R
import com.lanbenia.jianli.databinding.ItemInterestsBinding
import com.lanbenia.jianli.ui.activity.InterestsActivity
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter

class InterestsTagAdapter(
    val activity: InterestsActivity,
    list: List<String>
) : TagAdapter<String>(list) {
    override fun getView(parent: FlowLayout, position: Int, str: String): View {
        val inflate = activity.layoutInflater
            .inflate(R.layout.item_list_interests, parent, false)
        // Id of the first required child view that is missing
        var missingId = R.id._delete
        // _delete only has to be present. It is not passed into the binding.
        if (ViewBindings.findChildViewById<ImageView>(inflate, R.id._delete) != null) {
            missingId = R.id.delete
            val delete = ViewBindings.findChildViewById<View>(inflate, R.id.delete)
            if (delete != null) {
                missingId = R.id.name
                val name = ViewBindings.findChildViewById<TextView>(inflate, R.id.name)
                if (name != null) {
                    val binding = ItemInterestsBinding(inflate as ConstraintLayout, delete, name)
                    binding.name.text = str
                    binding.delete.setOnClickListener(TagDeleteClickListener(activity, position))
                    return binding.root
                }
            }
        }
        // This is reached only when a lookup returned null. It throws with the resource name of
        // the missing id.
        val resourceName = inflate.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
