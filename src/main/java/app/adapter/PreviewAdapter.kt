/*
 * Adapts a list of JianliPreview items to RecyclerView rows, using the ordinal of each item's Type
 * as its view type. onCreateViewHolder turns that ordinal back into a type, inflates one of the
 * row layouts and checks that the layout's required child views exist. onBindViewHolder fills the
 * row from its item and attaches click listeners. In each list section, both the header row and
 * the entry rows open an editor activity through the shared launcher and pass it every item of
 * that section. All of these methods read the single dateSet list, which submitList swaps without
 * notifying RecyclerView.
 */
package app.adapter

import android.annotation.SuppressLint
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.lanbenia.jianli.R
import com.lanbenia.jianli.data.model.JianliPreview
import com.lanbenia.jianli.ui.activity.BriefInfoListActivity
import com.lanbenia.jianli.ui.activity.EditAboutActivity
import com.lanbenia.jianli.ui.activity.HistoryListActivity
import com.lanbenia.jianli.ui.activity.InterestsActivity
import app.core.AppServices
import androidx.viewbinding.ViewBindings
import databinding.TitleBinding
import app.base.BaseActivity
import databinding.BaseInfoBinding
import databinding.ContentBinding
import databinding.MultiBinding
import databinding.SingleBinding
import databinding.TextBinding

/**
 * The adapter needs the host BaseActivity for inflation, Glide and intents, the item list, and a
 * launcher, so that editor results come back to the host.
 */
class PreviewAdapter(val activity: BaseActivity,
                     private var dateSet: List<JianliPreview>,
                     private val activityResultLauncher: ActivityResultLauncher<Intent>): RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /** The launcher that opens the section editors; their results go to the host activity. */
    val launcher: ActivityResultLauncher<Intent>
        get() = activityResultLauncher

    /** Shows a new list of sections; the caller refreshes the rows. */
    fun submitList(list: List<JianliPreview>) {
        // Click lambdas from createClickListener read dateSet when they run, not when they were
        // bound. After this swap, a tap serialises the new list even before the rows are redrawn.
        dateSet = list
    }

    /**
     * Each holder only wraps the binding for its layout, and onCreateViewHolder chooses which
     * holder a view type gets. onBindViewHolder then dispatches on the holder's class.
     */
    class BaseInfoHolder(val binding: BaseInfoBinding): RecyclerView.ViewHolder(binding.rootView)
    class TextHolder(val binding: TextBinding): RecyclerView.ViewHolder(binding.root)
    /**
     * TitleBinding's root is cast to ConstraintLayout here, which matches the cast
     * onCreateViewHolder applies to the inflated title layout.
     */
    class TitleHolder(val binding: TitleBinding): RecyclerView.ViewHolder(binding.rootView as ConstraintLayout)
    class MultiHolder(val binding: MultiBinding): RecyclerView.ViewHolder(binding.rootView)
    class SingleHolder(val binding: SingleBinding): RecyclerView.ViewHolder(binding.rootView)
    class ContentHolder(val binding: ContentBinding): RecyclerView.ViewHolder(binding.root)

    // Picks the editor screen for the section the given item type belongs to.
    private fun createClickListener(type: JianliPreview.Type): (View) -> Unit = when (type) {
        /**
         * A header type and its entry type share one branch, so tapping the section title or any
         * of its entries opens the same editor with the same data.
         */
        JianliPreview.Type.EDU_INFO_TITLE, JianliPreview.Type.EDU_INFO -> {
            { _: View ->
                val intent = Intent(activity, HistoryListActivity::class.java)
                // The integer under "extra_type" is passed to the shared list screen as given;
                // HistoryListActivity serves the education, work and project branches, each with
                // its own number.
                intent.putExtra("extra_type", 2)
                // The list is filtered when the tap happens, keeping list order, and every entry
                // of the section is sent as one JSON array built with Gson. Two EDU_INFO rows give
                // an array of two objects, and a section with no entries gives an empty array.
                intent.putExtra("extra_data", AppServices.getGson().toJson(dateSet.filter { it.type == JianliPreview.Type.EDU_INFO }.map { it.eduInfo }))
                // The editor is started through the launcher, so its result goes to the callback
                // the host registered rather than to this adapter.
                activityResultLauncher.launch(intent)
                activity.applyEnterAnimation()
            }
        }

        JianliPreview.Type.WORK_INFO_TITLE, JianliPreview.Type.WORK_INFO -> {
            { _: View ->
                val intent = Intent(activity, HistoryListActivity::class.java)
                // Same pattern as the education branch: this section's number goes under
                // "extra_type" and its entries as JSON under "extra_data".
                intent.putExtra("extra_type", 4)
                intent.putExtra("extra_data", AppServices.getGson().toJson(dateSet.filter { it.type == JianliPreview.Type.WORK_INFO }.map { it.workInfo }))
                activityResultLauncher.launch(intent)
                activity.applyEnterAnimation()
            }
        }

        JianliPreview.Type.PROJECT_INFO_TITLE, JianliPreview.Type.PROJECT_INFO -> {
            { _: View ->
                val intent = Intent(activity, HistoryListActivity::class.java)
                // The project branch also opens HistoryListActivity and differs only in its number
                // and in taking projectInfo from PROJECT_INFO items.
                intent.putExtra("extra_type", 5)
                intent.putExtra("extra_data", AppServices.getGson().toJson(dateSet.filter { it.type == JianliPreview.Type.PROJECT_INFO }.map { it.projectInfo }))
                activityResultLauncher.launch(intent)
                activity.applyEnterAnimation()
            }
        }

        JianliPreview.Type.SKILL_INFO_TITLE, JianliPreview.Type.SKILL_INFO -> {
            { _: View ->
                val intent = Intent(activity, BriefInfoListActivity::class.java)
                intent.putExtra("extra_type", 8)
                intent.putExtra("extra_data", AppServices.getGson().toJson(dateSet.filter { it.type == JianliPreview.Type.SKILL_INFO }.map { it.skillInfo }))
                activityResultLauncher.launch(intent)
                activity.applyEnterAnimation()
            }
        }

        JianliPreview.Type.CERTIFICATE_INFO_TITLE, JianliPreview.Type.CERTIFICATE_INFO -> {
            { _: View ->
                val intent = Intent(activity, BriefInfoListActivity::class.java)
                intent.putExtra("extra_type", 9)
                intent.putExtra("extra_data", AppServices.getGson().toJson(dateSet.filter { it.type == JianliPreview.Type.CERTIFICATE_INFO }.map { it.certificateInfo }))
                activityResultLauncher.launch(intent)
                activity.applyEnterAnimation()
            }
        }

        JianliPreview.Type.INTEREST_TITLE, JianliPreview.Type.INTEREST -> {
            { _: View ->
                val intent = Intent(activity, InterestsActivity::class.java)
                // Unlike the list sections, a single plain string is sent: the interest text of
                // the first INTEREST item, or "" when the list has none.
                intent.putExtra("extra_data", dateSet.filter { it.type == JianliPreview.Type.INTEREST }.map { it.interest }.toList().getOrElse(0) { "" })
                activityResultLauncher.launch(intent)
                activity.applyEnterAnimation()
            }
        }

        JianliPreview.Type.ABOUT_TITLE, JianliPreview.Type.ABOUT -> {
            { _: View ->
                val intent = Intent(activity, EditAboutActivity::class.java)
                // The text of the first ABOUT item is sent in the same way, and an empty string is
                // sent when there is no ABOUT row.
                intent.putExtra("extra_data", dateSet.filter { it.type == JianliPreview.Type.ABOUT }.map { it.about }.toList().getOrElse(0) { "" })
                activityResultLauncher.launch(intent)
                activity.applyEnterAnimation()
            }
        }

        else -> throw NullPointerException()
    }

    /**
     * The row count is simply the size of the current dateSet, with no extra header or footer
     * rows.
     */
    override fun getItemCount(): Int {
        return dateSet.size
    }

    // Inflates the layout for the view type and checks that its required child views exist.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // viewType is the ordinal that getItemViewType returned, and it is looked up in
        // Type.values to get back the item's type.
        val type = JianliPreview.Type.values[viewType]
        when (type) {
            JianliPreview.Type.BASE_INFO -> {
                val view = LayoutInflater.from(activity).inflate(R.layout.item_list_preview_base_info, parent, false)
                // missingId is moved forward before each lookup. When a lookup returns null, the
                // exception names that view; for example, if phone_tv is absent, the message names
                // phone_tv.
                var missingId = R.id._base_info
                // The views _base_info, _main and required are only checked for presence. The
                // binding keeps just the root and the email, info, image and phone views.
                if (ViewBindings.findChildViewById<TextView>(view, R.id._base_info) != null) {
                    missingId = R.id._main
                    if (ViewBindings.findChildViewById<CardView>(view, R.id._main) != null) {
                        missingId = R.id.email_tv
                        val emailTv = ViewBindings.findChildViewById<TextView>(view, R.id.email_tv)
                        if (emailTv != null) {
                            missingId = R.id.info_tv
                            val infoTv = ViewBindings.findChildViewById<TextView>(view, R.id.info_tv)
                            if (infoTv != null) {
                                missingId = R.id.iv
                                val iv = ViewBindings.findChildViewById<ImageView>(view, R.id.iv)
                                if (iv != null) {
                                    missingId = R.id.phone_tv
                                    val phoneTv = ViewBindings.findChildViewById<TextView>(view, R.id.phone_tv)
                                    if (phoneTv != null) {
                                        missingId = R.id.required
                                        if (ViewBindings.findChildViewById<TextView>(view, R.id.required) != null) {
                                            return BaseInfoHolder(BaseInfoBinding(
                                                view as ConstraintLayout, emailTv, infoTv, iv, phoneTv))
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // This is reached only when one of the lookups above returned null, so missingId
                // names the first view that was absent.
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }

            JianliPreview.Type.RESUME_NAME, JianliPreview.Type.INTENTION -> {
                // Both the résumé name row and the intention row use the same two-field text
                // layout and differ only in what onBindViewHolder writes.
                return TextHolder(TextBinding.inflate(LayoutInflater.from(activity), parent))
            }

            JianliPreview.Type.EDU_INFO_TITLE, JianliPreview.Type.WORK_INFO_TITLE,
            JianliPreview.Type.PROJECT_INFO_TITLE, JianliPreview.Type.SKILL_INFO_TITLE,
            JianliPreview.Type.CERTIFICATE_INFO_TITLE, JianliPreview.Type.INTEREST_TITLE,
            JianliPreview.Type.ABOUT_TITLE -> {
                // Every section header type shares one title layout with a single required title
                // TextView.
                val view = LayoutInflater.from(activity).inflate(R.layout.item_list_preview_title, parent, false)
                val title = ViewBindings.findChildViewById<TextView>(view, R.id.title)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.title))
                return TitleHolder(TitleBinding(
                    view as ConstraintLayout, title))
            }

            JianliPreview.Type.EDU_INFO, JianliPreview.Type.WORK_INFO, JianliPreview.Type.PROJECT_INFO -> {
                val view = LayoutInflater.from(activity).inflate(R.layout.item_list_preview_multi, parent, false)
                // content is looked up before title. If content is missing, missingId becomes
                // content; if content exists but title is missing, it stays title.
                var missingId = R.id.title
                val content = ViewBindings.findChildViewById<TextView>(view, R.id.content)
                if (content != null) {
                    val title = ViewBindings.findChildViewById<TextView>(view, R.id.title)
                    if (title != null) {
                        return MultiHolder(MultiBinding(
                            view as ConstraintLayout, content, title))
                    }
                } else {
                    missingId = R.id.content
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }

            JianliPreview.Type.SKILL_INFO, JianliPreview.Type.CERTIFICATE_INFO -> {
                val view = LayoutInflater.from(activity).inflate(R.layout.item_list_preview_single, parent, false)
                // Skill and certificate entries need just one desc TextView, and a missing one
                // throws at once.
                val desc = ViewBindings.findChildViewById<TextView>(view, R.id.desc)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.desc))
                return SingleHolder(SingleBinding(
                    view as ConstraintLayout, desc))
            }

            JianliPreview.Type.INTEREST, JianliPreview.Type.ABOUT -> {
                val view = LayoutInflater.from(activity).inflate(R.layout.item_list_preview_content, parent, false)
                // If _main is missing, missingId keeps its first value. Otherwise it becomes desc
                // or padding, depending on which of those two lookups failed.
                var missingId = R.id._main
                if (ViewBindings.findChildViewById<ConstraintLayout>(view, R.id._main) != null) {
                    val desc = ViewBindings.findChildViewById<TextView>(view, R.id.desc)
                    if (desc != null) {
                        // The padding view is kept in the binding so onBindViewHolder can show it
                        // for ABOUT and hide it for INTEREST.
                        val padding = ViewBindings.findChildViewById<View>(view, R.id.padding)
                        if (padding != null) {
                            return ContentHolder(ContentBinding(
                                view as ConstraintLayout, desc, padding))
                        }
                        missingId = R.id.padding
                    } else {
                        missingId = R.id.desc
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }

            else -> return TextHolder(TextBinding.inflate(
                LayoutInflater.from(activity), parent))
        }
    }

    override fun getItemViewType(position: Int): Int {
        return dateSet[position].type.ordinal
    }

    /**
     * SetTextI18n is the lint warning about building setText values by concatenation; the info
     * line below builds one.
     */
    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val type = dateSet[position].type
        // Inside apply, bare names such as baseInfo or about refer to this row's item, and
        // this@PreviewAdapter names the adapter.
        dateSet[position].apply {
            if (holder is BaseInfoHolder) {
                when (type) {
                    JianliPreview.Type.BASE_INFO -> {
                        // The card and the avatar get separate listener objects, and both are
                        // built from the adapter and this item.
                        holder.binding.rootView.setOnClickListener(ActionClickListener(this@PreviewAdapter, this, 1))
                        // An empty userName clears all three text views, so a reused BASE_INFO
                        // holder does not keep the previous item's details.
                        if (baseInfo.userName.isNotEmpty()) {
                            // The four fields are joined with " | ", and the age is followed by a
                            // unit suffix; for example, age 30 is shown as the number 30 plus that
                            // suffix.
                            holder.binding.infoTv.text = "${baseInfo.userName} | " +
                                "${baseInfo.gender} | ${baseInfo.age}岁 | ${baseInfo.workState}"
                            holder.binding.phoneTv.text = baseInfo.phoneNum
                            holder.binding.emailTv.text = baseInfo.email
                        } else {
                            holder.binding.infoTv.text = ""
                            holder.binding.phoneTv.text = ""
                            holder.binding.emailTv.text = ""
                        }
                        if (baseInfo.userImg.isNotEmpty()) {
                            // Glide loads the image from the item's userImg value and ties the
                            // request to the activity's lifecycle.
                            Glide.with(activity).load(baseInfo.userImg).into(holder.binding.iv)
                        } else {
                            // With no userImg set, a bundled drawable is loaded, so the avatar
                            // never shows an image left over from a reused row.
                            Glide.with(activity).load(R.drawable.mrtx).into(holder.binding.iv)
                        }
                        holder.binding.iv.setOnClickListener(AvatarClickListener(this@PreviewAdapter, this))
                    }

                    else -> {

                    }
                }
            } else if (holder is TextHolder) {
                when (type) {
                    JianliPreview.Type.RESUME_NAME -> {
                        holder.binding.title.text = "简历名称"
                        (holder.binding.content as TextView).text = resumeName
                        // The name row and the intention row take different listener classes, each
                        // given the holder, the adapter and the item.
                        holder.binding.root.setOnClickListener(com.luck.picture.lib.adapter.f_2(holder, this@PreviewAdapter, this, 1))
                    }

                    JianliPreview.Type.INTENTION -> {
                        holder.binding.title.text = "应聘职位"
                        (holder.binding.content as TextView).text = intention
                        holder.binding.root.setOnClickListener(ContentClickListener(holder, this@PreviewAdapter, this))
                    }

                    else -> {

                    }
                }
            } else if (holder is TitleHolder) {
                // Each header type writes its fixed section label and attaches the editor listener
                // for its section.
                when (type) {
                    JianliPreview.Type.EDU_INFO_TITLE -> {
                        (holder.binding.title as TextView).text = "教育经历"
                        (holder.binding.rootView as ConstraintLayout).setOnClickListener(createClickListener(type))
                    }
                    JianliPreview.Type.WORK_INFO_TITLE -> {
                        (holder.binding.title as TextView).text = "工作经历"
                        (holder.binding.rootView as ConstraintLayout).setOnClickListener(createClickListener(type))
                    }
                    JianliPreview.Type.PROJECT_INFO_TITLE -> {
                        (holder.binding.title as TextView).text = "项目经历"
                        (holder.binding.rootView as ConstraintLayout).setOnClickListener(createClickListener(type))
                    }
                    JianliPreview.Type.SKILL_INFO_TITLE -> {
                        (holder.binding.title as TextView).text = "职业技能"
                        (holder.binding.rootView as ConstraintLayout).setOnClickListener(createClickListener(type))
                    }
                    JianliPreview.Type.CERTIFICATE_INFO_TITLE -> {
                        (holder.binding.title as TextView).text = "获奖证书"
                        (holder.binding.rootView as ConstraintLayout).setOnClickListener(createClickListener(type))
                    }
                    JianliPreview.Type.INTEREST_TITLE -> {
                        (holder.binding.title as TextView).text = "兴趣爱好"
                        (holder.binding.rootView as ConstraintLayout).setOnClickListener(createClickListener(type))
                    }
                    JianliPreview.Type.ABOUT_TITLE -> {
                        (holder.binding.title as TextView).text = "自我评价"
                        (holder.binding.rootView as ConstraintLayout).setOnClickListener(createClickListener(type))
                    }

                    else -> {

                    }
                }
            } else if (holder is MultiHolder) {
                // The listener is attached before the type switch. Each entry opens its section's
                // editor with all entries of that type, not only the tapped one.
                holder.binding.rootView.setOnClickListener(createClickListener(type))
                when (type) {
                    JianliPreview.Type.EDU_INFO -> {
                        holder.binding.title.text = eduInfo.displayTitle()
                        holder.binding.content.text = eduInfo.displayIntroduction()
                    }
                    JianliPreview.Type.WORK_INFO -> {
                        holder.binding.title.text = workInfo.displayTitle()
                        holder.binding.content.text = workInfo.displayIntroduction()
                    }
                    JianliPreview.Type.PROJECT_INFO -> {
                        holder.binding.title.text = projectInfo.displayTitle()
                        holder.binding.content.text = projectInfo.displayIntroduction()
                    }

                    else -> {

                    }
                }
            } else if (holder is SingleHolder) {
                // Skill and certificate rows show one summary line each, from displayBriefInfo on
                // the matching field.
                holder.binding.rootView.setOnClickListener(createClickListener(type))
                when (type) {
                    JianliPreview.Type.SKILL_INFO -> {
                        holder.binding.desc.text = skillInfo.displayBriefInfo()
                    }
                    JianliPreview.Type.CERTIFICATE_INFO -> {
                        holder.binding.desc.text = certificateInfo.displayBriefInfo()
                    }

                    else -> {

                    }
                }
            } else if (holder is ContentHolder) {
                // INTEREST and ABOUT rows both show a single text and open the editor that
                // receives that text.
                holder.binding.root.setOnClickListener(createClickListener(type))
                when (type) {
                    JianliPreview.Type.INTEREST -> {
                        holder.binding.desc.text = interest
                        // INTEREST hides the padding view and ABOUT shows it. Each branch sets
                        // visibility explicitly, so the row's look does not depend on the layout's
                        // default.
                        holder.binding.padding.visibility = View.GONE
                    }
                    JianliPreview.Type.ABOUT -> {
                        holder.binding.desc.text = about
                        holder.binding.padding.visibility = View.VISIBLE
                    }

                    else -> {

                    }
                }
            }
        }
    }
}
