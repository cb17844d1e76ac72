/*
 * Drives the resume editing screen. onCreate reads the intent extras to set the view model up,
 * either for a new resume with a freshly generated id or for an existing one. It then binds the
 * layout by hand and feeds the view model's previews into a PreviewAdapter. The adapter receives
 * resultLauncher, so the editors it starts report back through the launcher callback to
 * CallbackDispatcher. The save button and the template button run through DialogTask, the back key
 * through SaveJianliTask, and the companion's confirm dialog hands the user's choice to
 * JianliActionsListener.
 */
package com.lanbenia.jianli.ui.activity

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
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.PreviewAdapter
import app.base.SimpleActivity
import databinding.ActivityEditJianliBinding
import app.dialog.ConfirmDialog
import app.dialog.LoadingDialog
import app.edit.JianliActionsListener
import app.edit.SaveJianliTask
import app.misc.DialogTask
import app.misc.MediaUtils
import app.resume.ResumeSaveViewModel
import androidx.viewbinding.ViewBindings
import com.lanbenia.jianli.R
import java.util.ArrayList
import java.util.Random
import java.util.UUID
import kotlinx.coroutines.launch
import app.callbacks.ResumeTaskRunnable
import app.callbacks2.CallbackDispatcher
import app.edit.ObserveLifecycleCoroutine

class EditJianliActivity : SimpleActivity(), View.OnClickListener {
    /**
     * Obtained through viewModels, so it outlives a configuration change; this is what makes the
     * hasJianliUuid check in onCreate meaningful.
     */
    val viewModel by viewModels<ResumeSaveViewModel>()
    lateinit var binding: ActivityEditJianliBinding
    lateinit var adapter: PreviewAdapter

    /**
     * Assigned in init, during construction, because androidx requires launchers to be registered
     * before the activity is started; onCreate then passes it to the adapter.
     */
    @JvmField
    val resultLauncher: ActivityResultLauncher<Intent>
    override fun onBackPressed(){
        // The default back handling sits inside the callback, so the screen closes only if
        // SaveJianliTask invokes it.
        SaveJianliTask(this) { super.onBackPressed() }.execute()
    }

    override fun onClick(widget: View?) {
        // A tap is ignored whenever MediaUtils.isDoubleClick returns true.
        if (MediaUtils.isDoubleClick()) return
        if (widget == binding.btnRight) {
            DialogTask.launch(self) {
                viewModel.saveJianli()
            }
        } else if (widget == binding.selectTemplate) {
            // Saves, then opens the template gallery with this resume's data.
            DialogTask.launch(self, ResumeTaskRunnable(this, 2))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra yields TYPE_NONE (0), which matches neither branch below.
        val type = intent.getIntExtra("extra_type", TYPE_NONE)
        // Any other type leaves the view model's type, title and uuid untouched. A new resume gets
        // its id once: a view model kept across a re-creation keeps the one it has.
        when (type) {
            12 -> if (!viewModel.hasJianliUuid()) {
                viewModel.type = type
                viewModel.title = "创建简历"
                // two random UUIDs without dashes, lowercase letters randomly upper-cased
                var uuid = String.format(
                    "%s%s",
                    UUID.randomUUID().toString(),
                    UUID.randomUUID().toString()
                )
                val sb = StringBuilder()
                for (c in uuid.toCharArray()) {
                    var value = c.code
                    // 45 is '-', so dashes are skipped: two 36-character UUID strings lose 8
                    // dashes and leave 64 characters.
                    if (value != 45) {
                        // 97 to 122 are 'a' to 'z', and subtracting 32 gives the capital letter,
                        // e.g. 'f' (102) becomes 'F' (70); digits are copied unchanged.
                        if (value > 96 && value < 123) {
                            if (Random().nextInt(2) == 0) {
                                value -= 32
                            }
                        }
                        sb.append(value.toChar())
                    }
                }
                uuid = sb.toString()
                viewModel.jianliUuid = uuid
            }
            13 -> {
                viewModel.type = type
                viewModel.title = "编辑简历"
                val stringExtra = intent.getStringExtra("extra_uuid")
                // Without extra_uuid, the view model keeps whatever uuid it already held.
                if (stringExtra != null) {
                    viewModel.jianliUuid = stringExtra
                }
            }
        }

        val view = layoutInflater.inflate(R.layout.activity_edit_jianli, null, false)
        // id of the first required child view that could not be found
        var missingId = R.id.action_bar
        var inflated: ActivityEditJianliBinding? = null
        if (ViewBindings.findChildViewById<CardView>(view, R.id.action_bar) != null) {
            missingId = R.id.action_bar_title
            if (ViewBindings.findChildViewById<TextView>(view, R.id.action_bar_title) != null) {
                missingId = R.id.ads_container
                val adsContainer = ViewBindings.findChildViewById<FrameLayout>(view, R.id.ads_container)
                if (adsContainer != null) {
                    missingId = R.id.btn_right
                    val btnRight = ViewBindings.findChildViewById<TextView>(view, R.id.btn_right)
                    if (btnRight != null) {
                        missingId = R.id.iv_back
                        if (ViewBindings.findChildViewById<View>(view, R.id.iv_back) != null) {
                            missingId = R.id.recycler_view
                            val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.recycler_view)
                            if (recyclerView != null) {
                                missingId = R.id.select_template
                                val selectTemplate = ViewBindings.findChildViewById<TextView>(view, R.id.select_template)
                                if (selectTemplate != null) {
                                    // action_bar, action_bar_title and iv_back must exist, but
                                    // only the root and these four views go into the binding.
                                    inflated = ActivityEditJianliBinding(
                                        view as ConstraintLayout,
                                        adsContainer,
                                        btnRight,
                                        recyclerView,
                                        selectTemplate
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        if (inflated == null) {
            throw NullPointerException(
                "Missing required view with ID: ".plus(view.resources.getResourceName(missingId))
            )
        }
        binding = inflated
        setContentView(view)
        adManager.showBanner("ad_banner_create_resume", binding.adsContainer)
        initTitleBar(viewModel.title, SaveJianliTask(this, null))
        binding.recyclerView.layoutManager = LinearLayoutManager(self)
        adapter = PreviewAdapter(
            self,
            viewModel.previews.value ?: ArrayList(),
            resultLauncher
        )
        binding.recyclerView.adapter = adapter

        // 监听数据变化并解除Loading窗口
        val dialog = LoadingDialog(self)
        // The dialog stays up until previews first emits, and every later emission hides it again.
        dialog.show()
        viewModel.previews.observe(this) { previews ->
            adapter.submitList(previews)
            adapter.notifyDataSetChanged()
            dialog.hide()
        }
        binding.btnRight.setOnClickListener(this)
        binding.selectTemplate.setOnClickListener(this)

        // Toasts the view model's status messages while the screen is started; runs in
        // lifecycleScope, so it ends when the activity is destroyed.
        lifecycleScope.launch { ObserveLifecycleCoroutine(this@EditJianliActivity)() }
    }

    companion object {
        @JvmField
        val TYPE_NONE = 0

        /**
         * Shows a save-or-discard prompt tagged with ConfirmDialog's simple class name;
         * JianliActionsListener receives the activity and the optional function, which may be
         * null.
         */
        @JvmStatic
        fun showSaveConfirmDialog(edit: EditJianliActivity, function: (() -> Unit)?) {
            ConfirmDialog.newInstance(
                "保存简历",
                "保存当前编辑的简历内容吗？",
                "不保存",
                "保存",
                JianliActionsListener(edit, function)
            ).show(edit.supportFragmentManager, ConfirmDialog::class.simpleName)
        }
    }

    init {
        resultLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            // Applies the section editor's result to the previews.
            CallbackDispatcher(this, 0).onActivityResult(result)
        }
    }
}
