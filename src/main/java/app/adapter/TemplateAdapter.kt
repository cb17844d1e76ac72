/*
 * Lists template preview images that Glide loads from each TemplateInfo's preview file path, all
 * in one row layout. Row clicks go to a DispatchClickListener built from the adapter itself and
 * the row's TemplateInfo, and the adapter's activity, fragment and type are public for that use.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.base.BaseActivity
import app.base.BaseFragment
import app.databinding.TemplateItemBinding
import com.bumptech.glide.Glide
import com.lanbenia.jianli.R
import com.lanbenia.jianli.data.model.TemplateInfo

/**
 * Shows template previews. A click goes through DispatchClickListener type 2, which acts on the
 * adapter type: 0 on the main tab, 1 in TemplatesActivity.
 */
class TemplateAdapter(val activity: BaseActivity,
                      val fragment: BaseFragment,
                      private val dataSet: List<TemplateInfo>,
                      val type: Int): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder only ever creates TemplateViewHolder, so this cast holds for every
        // holder.
        holder as TemplateViewHolder
        val templateInfo = dataSet[position]
        // Glide.with(activity) ties the load to the activity's lifecycle, and each bind replaces
        // the image a recycled holder showed before.
        Glide.with(activity).load(templateInfo.previewFilePath).into(holder.binding.imageView)
        // templateInfo is captured at each bind, so a recycled holder gets a new listener for its
        // current item.
        holder.binding.root.setOnClickListener {
            // A new listener is built on every click and run at once with the clicked view.
            DispatchClickListener(this@TemplateAdapter, templateInfo, 2).onClick(it)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val listItemView = LayoutInflater.from(activity).inflate(R.layout.item_list_template, parent, false)
        // missingId names the view being looked up when the throw runs. Example: the card is found
        // but the image is not, so the message names R.id.image_view.
        var missingId = R.id.action_bar
        val actionBar = ViewBindings.findChildViewById<CardView>(listItemView, R.id.action_bar)
        if (actionBar != null) {
            missingId = R.id.image_view
            val imageView = ViewBindings.findChildViewById<ImageView>(listItemView, R.id.image_view)
            if (imageView != null) {
                return TemplateViewHolder(TemplateItemBinding(listItemView as ConstraintLayout, actionBar, imageView))
            }
        }
        throw NullPointerException("Missing required view with ID: " + listItemView.resources.getResourceName(missingId))
    }

    override fun getItemCount() = dataSet.size

    class TemplateViewHolder(val binding: TemplateItemBinding) : RecyclerView.ViewHolder(binding.root)
}
