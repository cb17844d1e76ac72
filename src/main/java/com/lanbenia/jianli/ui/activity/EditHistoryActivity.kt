/*
 * Sets up a screen for editing one resume experience entry. onCreate reads the entry type, an
 * optional JSON payload and an index from the launching intent, and fills the shared
 * ExperienceViewModel with them. It then inflates the layout and binds a list adapter over the
 * view model's items. The view model is filled before the title bar and adapter are built, since
 * both read from it.
 */
package com.lanbenia.jianli.ui.activity

import app.adapter.HistoryAdapter2
import android.os.Bundle
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BackClickListener
import app.base.SimpleActivity
import com.lanbenia.jianli.R
import com.lanbenia.jianli.data.model.EduInfo
import com.lanbenia.jianli.data.model.ProjectInfo
import com.lanbenia.jianli.data.model.WorkInfo
import com.lanbenia.jianli.databinding.ActivityEditHistoryBinding
import app.edit.SaveHistoryTask
import app.resume.ExperienceViewModel
import app.core.AppServices

/**
 * 经历编辑页面
 */
class EditHistoryActivity : SimpleActivity() {

    private lateinit var binding: ActivityEditHistoryBinding
    /**
     * Scoped to this activity through viewModels, so it outlives configuration changes, and
     * onCreate rewrites its fields on each run.
     */
    val viewModel by viewModels<ExperienceViewModel>()
    private lateinit var adapter: HistoryAdapter2

    companion object {
        private const val DEFAULT_TYPE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val dataStr = intent.getStringExtra("extra_data")
        val type = intent.getIntExtra("extra_type", DEFAULT_TYPE)
        // 3 教育经历, 6 工作经历, 7 项目经历
        when (type) {
            3 -> {
                viewModel.type = type
                viewModel.title = "编辑教育经历"
                // With no extra, the existing eduInfo is kept, while malformed JSON makes Gson
                // throw.
                dataStr?.let { viewModel.eduInfo = AppServices.getGson().fromJson(it, EduInfo::class.java) }
            }

            6 -> {
                viewModel.type = type
                viewModel.title = "编辑工作经历"
                dataStr?.let { viewModel.workInfo = AppServices.getGson().fromJson(it, WorkInfo::class.java) }
            }

            7 -> {
                viewModel.type = type
                viewModel.title = "编辑项目经历"
                dataStr?.let { viewModel.projectInfo = AppServices.getGson().fromJson(it, ProjectInfo::class.java) }
            }
        }
        // Defaults to 0 when the caller passes no index.
        val index = intent.getIntExtra("extra_index", 0)
        viewModel.sectionId = index

        binding = ActivityEditHistoryBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // 加载广告
        adManager.loadBanner("ad_banner_edit_resume_item", binding.adsContainer)

        initTitleBar(viewModel.title, BackClickListener(this))

        adapter = HistoryAdapter2(self, viewModel.items)

        binding.recyclerView.layoutManager = LinearLayoutManager(self)
        binding.recyclerView.adapter = adapter

        // Each save button gets its own SaveHistoryTask instance bound to this activity.
        binding.save.setOnClickListener(SaveHistoryTask(this))
        binding.btnRight.setOnClickListener(SaveHistoryTask(this))
    }
}
