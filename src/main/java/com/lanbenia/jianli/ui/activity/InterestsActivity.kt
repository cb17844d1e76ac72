/*
 * Edits a list of interests and returns it to the caller as one comma-joined string. onCreate
 * copies the incoming extra_data text into the view model, binds the views by hand and shows
 * viewModel.interests() as tags in a TagFlowLayout. The add button and the close callbacks are
 * wired to this activity. On back press, sendResult joins the current interests and sets them as
 * the result with section code 10.
 */
package com.lanbenia.jianli.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import app.base.SimpleActivity
import app.edit.InterestsCloseCallback
import app.edit.InterestsTagAdapter
import app.resume.InterestsViewModel
import com.lanbenia.jianli.R
import com.zhy.view.flowlayout.TagFlowLayout
import app.ui.listener.ClickListener
import databinding.ActivityInterestsBinding
import androidx.viewbinding.ViewBindings

class InterestsActivity : SimpleActivity() {

    val viewModel : InterestsViewModel by viewModels()

    lateinit var adapter : InterestsTagAdapter

    lateinit var binding : ActivityInterestsBinding

    /**
     * Joins the interests with a full-width comma and none after the last. For example, ["a", "b",
     * "c"] gives "a，b，c", and an empty list gives an empty string. The comparison against size - 1
     * is what drops the trailing separator.
     */
    fun sendResult() {
        val intent = Intent().apply {
            putExtra("extra_type", 10)
            val buffer = StringBuilder()
            var index = 0
            for(interest in viewModel.interests()) {
                buffer.append(interest)
                // interests() is called again on every pass, so the last-index check uses whatever
                // it returns at that moment.
                if(index != viewModel.interests().size - 1) {
                    buffer.append("，")
                }
                index++
            }
            putExtra("extra_data", buffer.toString())
        }
        setResult(Activity.RESULT_OK, intent)
    }

    override fun onBackPressed() {
        // The result has to be set before super.onBackPressed() finishes the activity, or the
        // caller would not receive it.
        sendResult()
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val data = intent.getStringExtra("extra_data")
        // This is set before the adapter below reads viewModel.interests(). Without extra_data,
        // interestsText keeps the view model's own value.
        data?.let { it ->
            viewModel.interestsText = it
        }

        // Bind the layout's views, failing with the id of the first missing one
        val rootView = layoutInflater.inflate(R.layout.activity_interests, null, false)
        var missingId = R.id.action_bar
        val inflated : ActivityInterestsBinding? = run bind@{
            if((ViewBindings.findChildViewById(rootView, R.id.action_bar) as CardView?) == null) return@bind null
            missingId = R.id.action_bar_title
            // The title view only has to exist; it is not kept in ActivityInterestsBinding.
            if((ViewBindings.findChildViewById(rootView, R.id.action_bar_title) as TextView?) == null) return@bind null
            missingId = R.id.add
            val add = ViewBindings.findChildViewById(rootView, R.id.add) as ImageView? ?: return@bind null
            missingId = R.id.ads_container
            val adsContainer = ViewBindings.findChildViewById(rootView, R.id.ads_container) as FrameLayout? ?: return@bind null
            missingId = R.id.btn_right
            val btnRight = ViewBindings.findChildViewById(rootView, R.id.btn_right) as TextView? ?: return@bind null
            missingId = R.id.input
            val input = ViewBindings.findChildViewById(rootView, R.id.input) as EditText? ?: return@bind null
            missingId = R.id.iv_back
            if((ViewBindings.findChildViewById(rootView, R.id.iv_back) as View?) == null) return@bind null
            missingId = R.id.tag_flow_layout
            val tagFlowLayout = ViewBindings.findChildViewById(rootView, R.id.tag_flow_layout) as TagFlowLayout? ?: return@bind null
            // The cast to ConstraintLayout throws if the layout root is another view type.
            ActivityInterestsBinding(rootView as ConstraintLayout, add, adsContainer, btnRight, input, tagFlowLayout)
        }
        binding = inflated
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(missingId))
        setContentView(rootView)

        adManager.showBanner("ad_banner_view_resume_item", binding.adsContainer)

        // Both the back control and btn_right get an InterestsCloseCallback bound to this
        // activity.
        setBackListener(InterestsCloseCallback(this))

        adapter = InterestsTagAdapter(this, viewModel.interests())
        binding.tagFlowLayout.adapter = adapter

        binding.btnRight.setOnClickListener(InterestsCloseCallback(this))

        // The add button's behaviour comes from ClickListener with this activity and mode 1; the
        // input EditText is bound alongside it.
        binding.add.setOnClickListener(ClickListener(this, 1))
    }
}
