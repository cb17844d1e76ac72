/*
 * Hosts a template gallery. It copies two optional string extras into an activity-scoped
 * TemplateViewModel, then places a TemplateFragment in fragment_container. Because viewModels()
 * scopes the model to this activity, fragments that request the activity's view model get this
 * same instance with these values. The extras are copied on every onCreate, but the fragment is
 * added only on the first.
 */
package com.lanbenia.jianli.ui.activity

import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import app.base.SimpleActivity
import app.resume.TemplateViewModel
import app.templates.TemplateFragment
import com.lanbenia.jianli.R

/**
 * The template gallery opened from the editor: a tap on a template previews the resume passed in
 * (extra_data = its data.js content, extra_jianli_name = its name).
 */
class TemplatesActivity : SimpleActivity() {
    /**
     * The view model is created lazily on first access and outlives configuration changes, so
     * values written here persist across a rotation.
     */
    val viewModel: TemplateViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_templates)
        // let runs only when an extra is present, so an absent extra leaves the view model's field
        // unchanged rather than clearing it.
        intent.getStringExtra("extra_data")?.let { viewModel.fileTemplateData = it }
        intent.getStringExtra("extra_jianli_name")?.let { viewModel.jianliName = it }
        // The fragment is added once; after a recreation the fragment manager restores it.
        if (savedInstanceState == null) {
            // The fragment's arguments carry ARG_TYPE = 1. Arguments are restored with the
            // fragment, so a recreated fragment sees the same value.
            supportFragmentManager.beginTransaction()
                .add(R.id.fragment_container, TemplateFragment().apply { arguments = bundleOf("ARG_TYPE" to 1) })
                .commit()
        }
    }
}
