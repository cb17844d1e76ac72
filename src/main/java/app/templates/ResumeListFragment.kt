/*
 * Shows a list of resumes from an activity-scoped view model, along with a banner ad and a create
 * button. onCreateView inflates the layout and builds the binding by hand. onViewCreated then sets
 * up the ad, adapter, spacing, click listener and observer, so it needs binding to be set already.
 * A loading dialog is shown and passed to the observer callback. Each UpdateJianliEvent received
 * through EventBus calls viewModel.update().
 */
package app.templates

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.content.Intent
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager

import app.adapter.ResumeAdapter
import app.base.BaseFragment
import app.databinding.FragmentResumeListBinding
import app.dialog.LoadingDialog
import app.edit.ObservedCallback
import app.misc.MediaUtils
import app.resume.ResumeListViewModel

import com.lanbenia.jianli.R
import com.lanbenia.jianli.data.events.UpdateJianliEvent
import com.lanbenia.jianli.ui.activity.EditJianliActivity

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import recycler.ext.dividerBuilder
import app.ads.AdManager

class ResumeListFragment : BaseFragment(), View.OnClickListener {
  /**
   * Scoped to the host activity, so this state is shared with that activity's other fragments and
   * outlives this fragment's view.
   */
  val viewModel by activityViewModels<ResumeListViewModel>()
  lateinit var binding: FragmentResumeListBinding
  lateinit var adapter: ResumeAdapter

  override fun onClick(v: View?) {
    // Ignores the tap when MediaUtils reports a double click, so a quick second tap does not start
    // the editor again.
    if (MediaUtils.isDoubleClick()) return
    when (v) {
      binding.createJianli -> {
        trackEvent("um_event_create_resume")
        Intent(hostActivity, EditJianliActivity::class.java).apply {
          putExtra("extra_type", 12)
        }.also {
          hostActivity.startActivityWithAnimation(it)
        }
      }
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    arguments?.apply {
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    val view = layoutInflater.inflate(R.layout.fragment_jianli, container, false)
    // The layout must hold every one of these views; report the first one missing.
    intArrayOf(
      R.id._banner, R.id._create_icon, R.id._create_tv, R.id._empty_icon, R.id._line, R.id._my_jianli,
      R.id.action_bar, R.id.ads_container, R.id.create_jianli, R.id.empty_layout, R.id.recycler_view
    ).firstOrNull { view.findViewById<View>(it) == null }?.let {
      throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(it))
    }
    // This runs only after the check above, so none of these lookups returns null. The cast
    // requires the inflated root to be a ConstraintLayout.
    binding = FragmentResumeListBinding(
      view as ConstraintLayout,
      view.findViewById(R.id.ads_container),
      view.findViewById(R.id.create_jianli),
      view.findViewById(R.id.empty_layout),
      view.findViewById(R.id.recycler_view)
    )
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    AdManager.showBanner("ad_banner_resume_list", binding.adsContainer)
    binding.createJianli.setOnClickListener(this)
    binding.emptyLayout.isVisible = false
    binding.recyclerView.run {
      this@ResumeListFragment.adapter =
        ResumeAdapter(hostActivity, this@ResumeListFragment, viewModel.resumes.value ?: mutableListOf())
      hostActivity.dividerBuilder().apply {
        asSpace()
        size(19)
        build().addTo(binding.recyclerView)
      }
      layoutManager = LinearLayoutManager(requireContext())
      this.adapter = this@ResumeListFragment.adapter
    }
    // The dialog is shown before observing starts and is handed to ObservedCallback together with
    // this fragment.
    LoadingDialog(hostActivity).run {
      show()
      viewModel.resumes.observe(viewLifecycleOwner, ObservedCallback(this, this@ResumeListFragment, 1))
    }
    EventBus.getDefault().register(this)
  }

  companion object

  /**
   * EventBus delivers this on the main thread, whatever thread posted the event.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onMessageEvent(event: UpdateJianliEvent) {
    viewModel.update()
  }
}
