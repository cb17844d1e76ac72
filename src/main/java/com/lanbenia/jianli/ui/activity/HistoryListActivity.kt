/*
 * Shows one résumé section (education, work or project history) as an editable list and hands the
 * edited list back to its caller. onCreate reads the section code and a JSON list from the
 * launching intent, picks the title, and parses the list into the matching view model field. It
 * then binds the views by hand, adds a spaced RecyclerView and fills a HistoryListAdapter from
 * viewModel.items. On back press, sendResult turns the ITEM rows of viewModel.items back into a
 * JSON list sorted newest first. It sets that JSON as the result under the same extra_type, so the
 * caller can tell which section came back.
 */
package com.lanbenia.jianli.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.HistoryListAdapter
import app.base.SimpleActivity
import app.edit.EduInfoListType
import app.edit.HistoryCloseCallback
import app.edit.HistoryItemActions
import app.edit.DispatchingCallback
import app.edit.ProjectInfoListType
import app.edit.WorkInfoListType
import app.resume.HistoryListViewModel
import com.lanbenia.jianli.R
import com.lanbenia.jianli.data.model.EduInfo
import com.lanbenia.jianli.data.model.HistoryInfoI
import com.lanbenia.jianli.data.model.HistoryItem
import com.lanbenia.jianli.data.model.ProjectInfo
import com.lanbenia.jianli.data.model.WorkInfo
import databinding.ActivityHistoryListBinding
import recycler.ext.dividerBuilder
import app.core.AppServices
import androidx.viewbinding.ViewBindings

class HistoryListActivity : SimpleActivity() {

    companion object {
        /**
         * No section uses 0, so an intent without extra_type matches no branch in onCreate or
         * sendResult. The view model's type, title and lists are then left as they were.
         */
        private const val defaultType = 0
        private const val EDU = 2
        private const val WORK = 4
        private const val PROJECT = 5
    }

    val viewModel : HistoryListViewModel by viewModels()

    lateinit var adapter : HistoryListAdapter<HistoryInfoI>

    lateinit var binding : ActivityHistoryListBinding

    /**
     * Registered in a field initializer, so it happens during construction, before the activity is
     * started, as AndroidX requires for registerForActivityResult.
     */
    val resultLauncher : ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), DispatchingCallback(this, 0)::onActivityResult)

    /**
     * Builds the reply intent: the section code is echoed and each branch keeps only rows of type
     * ITEM. It casts their data to the section's model and sorts them by descending startDate. For
     * example, entries starting in 2019 and 2021 come back as [2021, 2019]. A null items value or
     * null row data throws; an unknown type sends extra_type alone.
     */
    fun sendResult() {
        val intent = Intent().apply {
            putExtra("extra_type", viewModel.type)
            when(viewModel.type) {
                EDU-> {
                    val items = viewModel.items.value!!
                    val list = ArrayList<EduInfo>()
                    for(item in items) {
                        if(item.type == HistoryItem.Type.ITEM) {
                            list.add(item.data!! as EduInfo)
                        }
                    }
                    if(list.size > 1) {
                        // Java's list sort is stable, so entries with equal start dates keep their
                        // on-screen order.
                        list.sortWith(EduStartDateComparator())
                    }
                    putExtra("extra_data", AppServices.getGson().toJson(list))
                }

                WORK-> {
                    val items = viewModel.items.value!!
                    val list = ArrayList<WorkInfo>()
                    for(item in items) {
                        if(item.type == HistoryItem.Type.ITEM) {
                            list.add(item.data!! as WorkInfo)
                        }
                    }
                    if(list.size > 1) {
                        list.sortWith(WorkStartDateComparator())
                    }
                    putExtra("extra_data", AppServices.getGson().toJson(list))
                }

                PROJECT-> {
                    val items = viewModel.items.value!!
                    val list = ArrayList<ProjectInfo>()
                    for(item in items) {
                        if(item.type == HistoryItem.Type.ITEM) {
                            list.add(item.data!! as ProjectInfo)
                        }
                    }
                    if(list.size > 1) {
                        list.sortWith(ProjectStartDateComparator())
                    }
                    putExtra("extra_data", AppServices.getGson().toJson(list))
                }
            }
        }
        // setResult only stores the reply; the caller receives it when the activity finishes.
        setResult(Activity.RESULT_OK, intent)
    }

    override fun onBackPressed() {
        // Must run before super.onBackPressed(), which finishes the activity; a result set
        // afterwards would not be delivered.
        sendResult()
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra_data leaves the view model's list for that section untouched.
        val data = intent.getStringExtra("extra_data")
        val type = intent.getIntExtra("extra_type", defaultType)
        when(type) {
            EDU-> {
                viewModel.type = type
                viewModel.title = "教育经历"
                if(data != null) {
                    // Gson needs a full generic Type here; with only a raw List class the elements
                    // would not be built as EduInfo.
                    viewModel.eduInfos = AppServices.getGson().fromJson(data, EduInfoListType().type)
                }
            }

            WORK-> {
                viewModel.type = type
                viewModel.title = "工作经历"
                if(data != null) {
                    viewModel.workInfos = AppServices.getGson().fromJson(data, WorkInfoListType().type)
                }
            }

            PROJECT-> {
                viewModel.type = type
                viewModel.title = "项目经历"
                if(data != null) {
                    viewModel.projectInfos = AppServices.getGson().fromJson(data, ProjectInfoListType().type)
                }
            }
        }

        // Bind the layout's views, failing with the id of the first missing one
        val rootView = layoutInflater.inflate(R.layout.activity_history_list, null, false)
        var missingId = R.id.action_bar
        val inflated : ActivityHistoryListBinding? = run bind@{
            // action_bar and iv_back are only checked for presence; ActivityHistoryListBinding
            // does not keep them.
            if((ViewBindings.findChildViewById(rootView, R.id.action_bar) as CardView?) == null) return@bind null
            missingId = R.id.action_bar_title
            val actionBarTitle = ViewBindings.findChildViewById(rootView, R.id.action_bar_title) as TextView? ?: return@bind null
            missingId = R.id.ads_container
            val adsContainer = ViewBindings.findChildViewById(rootView, R.id.ads_container) as FrameLayout? ?: return@bind null
            missingId = R.id.btn_right
            val btnRight = ViewBindings.findChildViewById(rootView, R.id.btn_right) as TextView? ?: return@bind null
            missingId = R.id.iv_back
            if((ViewBindings.findChildViewById(rootView, R.id.iv_back) as View?) == null) return@bind null
            missingId = R.id.recycler_view
            val recyclerView = ViewBindings.findChildViewById(rootView, R.id.recycler_view) as RecyclerView? ?: return@bind null
            // The cast assumes the layout's root is a ConstraintLayout and throws
            // ClassCastException otherwise.
            ActivityHistoryListBinding(rootView as ConstraintLayout, actionBarTitle, adsContainer, btnRight, recyclerView)
        }
        binding = inflated
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(missingId))
        setContentView(rootView)

        // The banner is placed inside ads_container, which is why that view is required by the
        // binding.
        adManager.showBanner("ad_banner_view_resume_item", binding.adsContainer)

        initTitleBar(viewModel.actionBarTitle(), HistoryCloseCallback(this))

        // Adds a plain gap of size 10 between rows rather than a drawn divider.
        val spacingHelper = self.dividerBuilder()
        spacingHelper.apply {
            asSpace()
            size(10)
        }.build().run {
            addTo(binding.recyclerView)
        }

        binding.recyclerView.layoutManager = LinearLayoutManager(self)

        // The adapter starts from the current items, or an empty list if none are set yet.
        adapter = HistoryListAdapter(self, viewModel.items.value ?: ArrayList(), HistoryItemActions(this))
        binding.recyclerView.adapter = adapter

        // The observer is tied to this activity's lifecycle, so LiveData drops it when the
        // activity is destroyed.
        viewModel.items.observe(this, androidx.camera.lifecycle.b_2(this, 0))

        // The right-hand button and the title bar's close action use the same HistoryCloseCallback
        // type.
        binding.btnRight.setOnClickListener(HistoryCloseCallback(this))
    }
}
