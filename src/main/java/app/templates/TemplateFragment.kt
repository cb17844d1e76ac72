/*
 * Shows templates in a two-column grid under a banner ad, with a back button only for type 1. The
 * type is read from the arguments in onCreate and kept on an activity-scoped view model, so it is
 * set before onViewCreated reads it and is shared with other fragments of the same activity.
 */
package app.templates

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import app.adapter.TemplateAdapter
import app.base.BaseFragment
import app.databinding.FragmentTemplatesBinding
import app.resume.ResumeListViewModel
import app.resume.TemplateViewModel
import com.lanbenia.jianli.data.model.TemplateInfo
import recycler.ext.dividerBuilder

class TemplateFragment : BaseFragment() {

    private lateinit var binding: FragmentTemplatesBinding
    private lateinit var adapter: TemplateAdapter
    private val templateViewModel : TemplateViewModel by activityViewModels()
    val resumeListViewModel : ResumeListViewModel by activityViewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments, type keeps whatever value the view model already holds.
        arguments?.let {
            templateViewModel.type = it.getInt("ARG_TYPE")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root itself.
        binding = FragmentTemplatesBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adManager.showBanner("ad_banner_template_list",binding.adsContainer)
        // Any type other than 0 or 1 leaves the back controls as the layout declares them.
        when (templateViewModel.type) {
            0 -> {
                binding.ivBack.visibility = View.GONE
                binding.backIcon.visibility = View.GONE
                // Clearing the listener means a hidden ivBack cannot still trigger navigation.
                binding.ivBack.setOnClickListener(null)
            }
            1 -> {
                binding.ivBack.visibility = View.VISIBLE
                binding.backIcon.visibility = View.VISIBLE
                binding.ivBack.setOnClickListener {   requireActivity().onBackPressed() }
            }
        }
        // Spacing decoration of size 16 with no drawn line, attached to the recycler view.
        val spacingBuilder = hostActivity.dividerBuilder()
        spacingBuilder.asSpace()
        spacingBuilder.size(16)
        spacingBuilder.build().addTo(binding.recyclerView)
        val templates: List<TemplateInfo> = templateViewModel.templates
        // Passes this fragment and the type along with the templates read once from the view
        // model.
        adapter = TemplateAdapter(hostActivity, this, templates,templateViewModel.type)
        binding.recyclerView.layoutManager = GridLayoutManager(hostActivity, 2)
        binding.recyclerView.adapter = adapter

    }

    companion object {

    }
}
