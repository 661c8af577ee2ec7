/*
 * Shows a model's trending solutions by handing the view to a fragment-scoped SolutionViewModel
 * built for the "trending" type. The view model's loading LiveData swaps the progress bar and the
 * scroll view, and its content LiveData feeds a SolutionItemView whose taps are logged and
 * launched. Observers use the view lifecycle owner, so they stop with the view rather than with
 * the fragment.
 */
package com.samsung.android.voc.solution

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.samsung.android.voc.R
import com.samsung.android.voc.common.extension.application
import com.samsung.android.voc.common.ui.MembersProgressBar
import com.samsung.android.voc.common.usabilitylog.UsabilityLogger
import com.samsung.android.voc.common.util.Utility
import com.samsung.android.voc.common.util.ui.GoToTopUtil
import com.samsung.android.voc.data.device.DeviceInfo
import com.samsung.android.voc.solution.viewmodels.SolutionViewModel
import kotlin.LazyThreadSafetyMode

class SolutionTrendingFragment : Fragment() {
    /**
     * Falls back to the device's own model name when no "extra_model_name" argument was given;
     * NONE mode suffices because it is first read in onViewCreated on the main thread.
     */
    private val modelName: String by lazy(LazyThreadSafetyMode.NONE) { arguments?.getString("extra_model_name") ?: DeviceInfo.getModelName() }
    private var goToTopListener: GoToTopUtil.WeakScrollViewGoToTopClickListener? = null
    private lateinit var solutionViewModel: SolutionViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.solution_trending_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // With no host activity the view is left unwired; the captured activity is later used to
        // launch tapped items.
        val activity = activity ?: return
        val scrollView = view.findViewById<ScrollView>(R.id.solution_trending_scrollview)
        Utility.setListWidth(scrollView)

        // The factory runs only when the fragment's ViewModelStore has no SolutionViewModel yet,
        // so a recreated view reuses the existing instance and its loaded data.
        solutionViewModel =
            ViewModelProvider(
                this,
                object : ViewModelProvider.Factory {
                    // The cast is unchecked because create returns a SolutionViewModel whatever
                    // class is requested.
                    @Suppress("UNCHECKED_CAST")
                    override fun <T : ViewModel?> create(modelClass: Class<T>): T {
                        return SolutionViewModel(application(), "trending") as T
                    }
                }
            )[SolutionViewModel::class.java]
        solutionViewModel.loadIfNecessary(modelName)

        val contentView = view.findViewById<View>(R.id.solution_list)
        val loading = view.findViewById<MembersProgressBar>(R.id.solution_trending_loading)

        solutionViewModel.getLoading().observe(viewLifecycleOwner, object : Observer<Boolean> {
            override fun onChanged(isLoading: Boolean) {
                loading.visibility = if (isLoading) View.VISIBLE else View.GONE
                scrollView.visibility = if (isLoading) View.GONE else View.VISIBLE
            }
        })

        val solutionItemView = SolutionItemView(contentView)
        solutionItemView.bind(viewLifecycleOwner, solutionViewModel.getContent()) {
            UsabilityLogger.eventLog("SFQ6", "EFQ063")
            it.launch(activity, refer = "SFQ6")
        }

        goToTopListener = GoToTopUtil.setGoToTopEventForScrollView(
            scrollView,
            view.findViewById(R.id.go_to_top),
            null
        )
    }

    companion object {
    }
}
