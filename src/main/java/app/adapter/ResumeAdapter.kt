/*
 * Shows a resume list where each entry is either a create tile or a resume card, with the entry's
 * JianliSimple.Type ordinal as the view type. Cards show name, job, user info, phone number and a
 * photo loaded with Glide. Tapping a create tile records an analytics event and opens
 * EditJianliActivity with extra_type 12. The list is a public var, so callers may replace or edit
 * it but must notify the adapter themselves, since nothing here does.
 */
package app.adapter

import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.lanbenia.jianli.R
import app.base.BaseActivity
import app.base.BaseFragment
import com.lanbenia.jianli.data.model.JianliSimple
import com.lanbenia.jianli.databinding.ItemJianliCreateBinding
import com.lanbenia.jianli.databinding.ItemResumeBinding
import com.lanbenia.jianli.ui.activity.EditJianliActivity

class ResumeAdapter(
    val activity: BaseActivity,
    val fragment: BaseFragment,
    var dateSet: MutableList<JianliSimple>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    fun openCreate() {
        fragment.trackEvent("um_event_create_resume")
        val intent = Intent(activity, EditJianliActivity::class.java)
        intent.putExtra("extra_type", 12)
        activity.startActivityWithAnimation(intent)
    }

    override fun getItemCount(): Int {
        return dateSet.size
    }

    /**
     * onCreateViewHolder maps the ordinal back through JianliSimple.Type.values, so both places
     * depend on the same ordering.
     */
    override fun getItemViewType(position: Int): Int {
        return dateSet[position].type.ordinal
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The view is inflated with attachToRoot false because RecyclerView attaches rows itself.
        val type = JianliSimple.Type.values[viewType]
        return when (type) {
            JianliSimple.Type.CREATE -> {
                CreateHolder(
                    ItemJianliCreateBinding.bind(
                        LayoutInflater.from(activity).inflate(R.layout.item_list_jianli_create, parent, false)
                    )
                )
            }

            JianliSimple.Type.DISPLAY -> {
                ResumeCardHolder(
                    ItemResumeBinding.bind(
                        LayoutInflater.from(activity).inflate(R.layout.item_list_jianli_simple, parent, false)
                    )
                )
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ResumeCardHolder -> {
                // Only DISPLAY entries reach this branch, so their name, job, info and phone
                // fields are the ones shown.
                val resume = dateSet[position]
                holder.binding.nameTv.text = resume.name
                holder.binding.jobTv.text = resume.job
                holder.binding.infoTv.text = resume.userInfo
                holder.binding.phoneTv.text = resume.phoneNum
                // An empty image path loads the bundled default avatar; both branches load into
                // the same view, so a recycled card does not keep the previous photo.
                if (resume.image.isNotEmpty()) {
                    Glide.with(activity).load(resume.image).into(holder.binding.iv)
                } else {
                    Glide.with(activity).load(R.drawable.mrtx).into(holder.binding.iv)
                }
                // Listeners are rebuilt on every bind so that they carry this position's resume;
                // the card click passes kind 1 to DispatchClickListener.
                holder.binding.root.setOnClickListener(DispatchClickListener(this, resume, 1))
                // The delete button's listener also gets the holder, so its current position can
                // be read later.
                holder.binding.delete.setOnClickListener(ResumeEditListener(this, resume, holder))
            }

            is CreateHolder -> {
                // A create tile carries no data, so its click only calls openCreate.
                holder.binding.root.setOnClickListener {
                    openCreate()
                }
            }
        }
    }

    class ResumeCardHolder(val binding: ItemResumeBinding) : RecyclerView.ViewHolder(binding.root)

    class CreateHolder(val binding: ItemJianliCreateBinding) : RecyclerView.ViewHolder(binding.root)
}
