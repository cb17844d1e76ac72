/*
 * Lets the user edit a single "about" text and hands it back to the calling screen as a result.
 * onCreate copies the incoming "extra_data" string into the view model, shows it in the input, and
 * gives this activity to a save task and a text watcher. sendResult always reads whatever
 * viewModel.about holds at the moment it runs.
 */
package com.lanbenia.jianli.ui.activity

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import app.base.SimpleActivity
import app.edit.AboutTextWatcher
import app.edit.EditAboutSaveTask
import app.resume.AboutViewModel
import com.lanbenia.jianli.databinding.ActivityEditAboutBinding

class EditAboutActivity : SimpleActivity() {
    val viewModel: AboutViewModel by viewModels()
    private lateinit var binding: ActivityEditAboutBinding
    /**
     * Sets RESULT_OK with type 11 and the current about text but does not finish the activity, so
     * the caller has to close it.
     */
    fun sendResult(){
        trackEvent("um_event_save_about_me")
        val data =Intent().apply {
            putExtra("extra_type", 11)
            putExtra("extra_data", viewModel.about)
        }
        setResult(RESULT_OK, data)
    }
    override fun onBackPressed() {
        // The result must be set before super.onBackPressed finishes the activity, or the caller
        // gets none.
        sendResult()
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing extra leaves the view model's existing text in place.
        intent.getStringExtra("extra_data")?.let {
            viewModel.about = it
        }

        binding = ActivityEditAboutBinding.inflate(layoutInflater)
        setContentView(binding.root)

        adManager.showBanner("ad_banner_view_resume_item", binding.adsContainer)
        setBackListener(EditAboutSaveTask(this))

        // The text is set before the watcher is added, so this first fill is not reported to the
        // watcher.
        binding.input.setText(viewModel.about)
        binding.btnRight.setOnClickListener(EditAboutSaveTask(this))
        binding.input.addTextChangedListener(AboutTextWatcher(this))


    }
    companion object {
        const val DEFAULT_TYPE = 0
    }
}
