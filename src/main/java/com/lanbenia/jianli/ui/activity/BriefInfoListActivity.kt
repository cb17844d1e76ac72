/*
 * Edits a list of either skills or certificates, chosen by an int extra, and hands the edited list
 * back as JSON. onCreate decodes the incoming JSON into the SkillCertificateViewModel. It then
 * binds a RecyclerView whose adapter starts from the view model's items and is kept in step by a
 * lifecycle-bound observer. Pressing back calls saveResult, which filters, sorts and serializes
 * the list into a RESULT_OK intent before the default back handling runs.
 */
package com.lanbenia.jianli.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.HistoryAdapter
import app.base.SimpleActivity
import app.callbacks.LifecycleCallbackHub
import recycler.ext.dividerBuilder
import app.edit.BriefInfoActionListener
import app.edit.BriefInfoSaveTask
import app.edit.CertificateListTypeToken
import app.edit.SkillListTypeToken
import app.resume.SkillCertificateViewModel
import app.core.AppServices
import com.lanbenia.jianli.data.model.BriefInfoI
import com.lanbenia.jianli.data.model.CertificateInfo
import com.lanbenia.jianli.data.model.HistoryItem
import com.lanbenia.jianli.data.model.SkillInfo
import com.lanbenia.jianli.databinding.ActivityBriefInfoListBinding
import app.dialog.SkillInputDialog

class BriefInfoListActivity : SimpleActivity() {

    val viewModel by viewModels<SkillCertificateViewModel>()

    lateinit var adapter: HistoryAdapter<BriefInfoI>

    private lateinit var binding: ActivityBriefInfoListBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val jsonList: String? = intent.getStringExtra(EXTRA_DATA)
        val type: Int = intent.getIntExtra(EXTRA_TYPE, DEFAULT_TYPE)
        // Any other type, including the default 0, leaves the view model's type and title
        // untouched and decodes nothing.
        when (type) {
            // 专业技能
            TYPE_SKILL_INFO -> {
                viewModel.type = type
                viewModel.title = "职业技能"
                // A missing extra skips decoding, so the view model's list is not replaced.
                jsonList?.apply {
                    viewModel.skillInfo = AppServices.getGson().fromJson(this, SkillListTypeToken().type)
                }
            }
            // 获奖证书
            TYPE_CERTIFICATE_INFO -> {
                viewModel.type = type
                viewModel.title = "获奖证书"
                jsonList?.apply {
                    viewModel.certificateInfo = AppServices.getGson().fromJson(this, CertificateListTypeToken().type)
                }
            }
        }
        binding = ActivityBriefInfoListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        adManager.showBanner("ad_banner_view_resume_item", binding.adsContainer)

        // Reads the title chosen above, so it must follow the type switch.
        initTitleBar(viewModel.title, BriefInfoSaveTask(this))

        val spacingBuilder = self.dividerBuilder()
        spacingBuilder.asSpace()
        spacingBuilder.size(10)
        val spacingDecoration = spacingBuilder.build()
        spacingDecoration.addTo(binding.recyclerView)
        // LayoutManager
        binding.recyclerView.layoutManager = LinearLayoutManager(self)

        // Starts from the current items, or a new empty list if items holds no value yet. Later
        // changes arrive through the observer registered below.
        adapter = HistoryAdapter<BriefInfoI>(
            self,
            viewModel.items.value ?: mutableListOf(),
            BriefInfoActionListener(this)
        )

        // Adapter
        binding.recyclerView.adapter = adapter

        // Bound to this activity's lifecycle, so updates stop once it is destroyed.
        viewModel.items.observe(this, LifecycleCallbackHub(this, 1))

        binding.btnRight.setOnClickListener(BriefInfoSaveTask(this))
    }

    fun saveResult() {
        val data = Intent()
        data.putExtra(EXTRA_TYPE, viewModel.type)
        when (viewModel.type) {
            //  专业技能
            TYPE_SKILL_INFO -> {
                val items = mutableListOf<SkillInfo>()
                // The !! throws if items was never given a value.
                viewModel.items.value!!.forEach {
                    // The && acts as a filter: add runs only for ITEM rows, and its boolean result
                    // is dropped. The cast throws if such a row has null data or another data
                    // class.
                    it.type == HistoryItem.Type.ITEM && items.add(it.data!! as SkillInfo)
                }
                // A value missing from levelNames indexes as -1, so it sorts last after the
                // reversal. For example, indices 0, 2 and -1 end up ordered 2, 0, -1.
                if(items.size > 1) {
                    // Sorted descending by level (its index in levelNames), so the highest skill
                    // comes first; lists of 0 or 1 skip sorting.
                    items.sortWith(compareBy<SkillInfo> { SkillInputDialog.levelNames.indexOf(it.value) }.reversed())
                }
                data.putExtra(EXTRA_DATA, AppServices.getGson().toJson(items))
            }
            // 获奖证书
            TYPE_CERTIFICATE_INFO -> {
                val items = mutableListOf<CertificateInfo>()
                viewModel.items.value!!.forEach {
                    it.type == HistoryItem.Type.ITEM && items.add(it.data!! as CertificateInfo)
                }
                if(items.size > 1) {
                    // Orders by the natural order of date, largest first. Lists of 0 or 1 skip
                    // this.
                    items.sortWith(compareBy<CertificateInfo> { it.date }.reversed())
                }
                data.putExtra(EXTRA_DATA, AppServices.getGson().toJson(items))
            }
        }
        // The type is always returned. For any other type no EXTRA_DATA is added.
        setResult(Activity.RESULT_OK, data)
    }

    override fun onBackPressed() {
        // Must run before super, since a result set after the activity finishes is not delivered.
        saveResult()
        super.onBackPressed()
    }

    companion object {

        /**
         * The same keys name both the incoming extras and the returned result.
         */
        private const val EXTRA_DATA = "extra_data"

        private const val EXTRA_TYPE = "extra_type"

        /**
         * 默认
         */
        private const val DEFAULT_TYPE = 0

        /**
         * 专业技能
         */
        private const val TYPE_SKILL_INFO = 8

        /**
         * 获奖证书
         */
        private const val TYPE_CERTIFICATE_INFO = 9
    }
}
