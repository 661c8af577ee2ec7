/*
 * Shows a list of solution categories for one device model and opens the browse screen for the
 * category the user taps. When a context is present, the view builds its view model with a
 * factory, starts the load, and attaches an adapter whose tap callback launches the browse
 * activity. Three observers on the view model then keep the loading indicator, the list and the
 * no-contents view in step with its loading, data and error streams. The model name comes from the
 * fragment arguments, or from the device when none is given.
 */
package com.samsung.android.voc.solution

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.samsung.android.voc.common.extension.application
import com.samsung.android.voc.common.usabilitylog.UsabilityLogger
import com.samsung.android.voc.common.util.Utility
import com.samsung.android.voc.data.device.DeviceInfo
import com.samsung.android.voc.data.util.Logger
import com.samsung.android.voc.databinding.SolutionCategoryFragmentBinding
import com.samsung.android.voc.solution.viewmodels.SolutionCategoryViewModel
import kotlin.LazyThreadSafetyMode

/** Solution category list fragment. */
class SolutionCategoryFragment : Fragment() {
    private lateinit var viewModel: SolutionCategoryViewModel
    private val log = Logger().apply { setTag("SolutionCategoryFragment") }
    /**
     * Computed once, on first read by the factory or the tap callback, so the arguments must
     * already be set by then; a missing "extra_model_name" falls back to the device's own model
     * name.
     */
    private val modelName: String by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.getString("extra_model_name") ?: DeviceInfo.getModelName()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = SolutionCategoryFragmentBinding.inflate(inflater, container, false)
        // Without a context the bare layout is returned: no adapter or observers are attached and
        // viewModel is left unassigned.
        if (context != null) {
            Utility.setListWidth(binding.solutionCategoryList)
            // A custom factory is needed because the view model takes the application and model
            // name as constructor arguments; the provider reuses an existing instance for this
            // fragment, so the factory only runs when none exists yet.
            viewModel = ViewModelProvider(this, object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel?> create(modelClass: Class<T>): T =
                    SolutionCategoryViewModel(
                        application(this@SolutionCategoryFragment),
                        modelName
                    ) as T
            }).get(SolutionCategoryViewModel::class.java)
            // Runs on every view creation, including when the provider hands back an already
            // loaded view model.
            viewModel.loadSolutionCategory()
            val adapter = SolutionCategoryAdapter()
            adapter.doSelectCategory {
                UsabilityLogger.eventLog("SFQ6", "EFQ064")
                if (Logger.ENABLED) {
                    Log.d(log.tagInfo, log.preLog + "doSelectCategory() category: " + it)
                }
                // Skipped if the fragment has lost its context by the time the tap arrives.
                context?.run { SolutionBrowseActivity.startActivity(this, it, modelName) }
            }
            binding.solutionCategoryList.adapter = adapter
            // Observers are bound to the view's lifecycle, so they stop when this view is
            // destroyed and a new set is added on the next onCreateView.
            viewModel.loading.observe(viewLifecycleOwner, {
                binding.solutionCategoryLoading.visibility = if (it) VISIBLE else GONE
            })
            viewModel.data.observe(viewLifecycleOwner, {
                // An empty category list hides the list view instead of showing a blank list.
                binding.solutionCategoryList.visibility =
                    if (it.categories.isNotEmpty()) VISIBLE else GONE
                adapter.submitList(it.categories)
            })
            viewModel.error.observe(viewLifecycleOwner, {
                // Any error shows the no-contents view; none of these observers hides it again.
                binding.solutionBrowseNoContents.visibility = VISIBLE
            })
            return binding.root
        }
        return binding.root
    }

    companion object {
    }
}
