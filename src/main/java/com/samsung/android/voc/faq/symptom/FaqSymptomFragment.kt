/*
 * Shows a grid of FAQ symptom cards for one product. A FaqSymptomCardViewModel scoped to the
 * activity supplies content and card-visibility LiveData, which are observed to feed
 * FaqSymptomAdapter. The view model starts on a dummy product and switches to the product held by
 * GetHelpProductViewModel once configuration data arrives. onCreate must run before that callback
 * so myProductViewModel exists. List width and column count are recomputed on configuration
 * changes.
 */
package com.samsung.android.voc.faq.symptom

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager

import com.adobe.mobile.Analytics
import com.samsung.android.voc.common.data.config.ConfigurationData
import com.samsung.android.voc.common.log.SCareLog
import com.samsung.android.voc.common.usabilitylog.UsabilityLogger
import com.samsung.android.voc.common.util.Utility
import com.samsung.android.voc.faq.R
import com.samsung.android.voc.faq.databinding.FragmentFaqSymptomBinding
import com.samsung.android.voc.gethelp.common.api.ApiManager
import com.samsung.android.voc.gethelp.common.data.config.ConfigurationDataManager
import com.samsung.android.voc.gethelp.common.product.GetHelpProductViewModel
import com.samsung.android.voc.gethelp.common.ui.BaseGethelpFragment
import com.samsung.android.voc.myproduct.ProductData

class FaqSymptomFragment : BaseGethelpFragment() {
    private var fragmentBinding: FragmentFaqSymptomBinding? = null
    private var myProductViewModel: GetHelpProductViewModel? = null
    /**
     * Created once, by updateFaqCard; while it is null, the adapter and observers have not been
     * wired.
     */
    private var faqViewModel: FaqSymptomCardViewModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        myProductViewModel = GetHelpProductViewModel.fetchInstance(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DataBindingUtil.inflate<FragmentFaqSymptomBinding>(inflater, R.layout.fragment_faq_symptom, container, false, null)
        Utility.setListWidth(binding.scrollView)
        fragmentBinding = binding
        title = getString(R.string.gh_apps_faq_faq_option_faq)
        // Runs after fragmentBinding is set, because updateFaqCard only attaches the adapter and
        // observers when the binding exists.
        updateFaqCard()
        updateActionBar()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This can fire on each configuration update. Each time, it marks the config as ready and
        // points the card view model at the current product.
        ConfigurationDataManager.getInstance().liveData.observe(viewLifecycleOwner, Observer { data ->
            onConfigDataReceived(this, savedInstanceState, data)
        })
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        Utility.setListWidth(fragmentBinding?.scrollView)
        fragmentBinding?.recyclerView?.run {
            // The layout's RecyclerView must use a GridLayoutManager for this cast. The span count
            // is re-read from resources so the grid follows the new screen size or orientation.
            val gridLayoutManager = layoutManager as GridLayoutManager
            gridLayoutManager.spanCount = this@FaqSymptomFragment.resources.getInteger(R.integer.faqMultiColumns)
        }
    }

    override fun onResume() {
        super.onResume()
        // Logs a page view and an analytics state on every resume, not only on the first display.
        UsabilityLogger.pageLog("SFQ1", null)
        Analytics.trackState("盖乐世社区:APP:售后:常见问题", null)
    }

    override fun onDownloadProgress(id: Int, downloaded: Long, total: Long) {}
    override fun onUploadProgress(id: Int, uploaded: Long, total: Long) {}

    private fun updateFaqCard() {
        // Returns early when the fragment is not attached, since requireActivity below would
        // throw.
        activity ?: return

        if (faqViewModel == null) {
            val repository = FaqSymptomCardRepository(ApiManager.getInstance())
            // The factory lets the view model receive the repository as a constructor argument.
            val viewModelFactory = object : ViewModelProvider.Factory {
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    @Suppress("UNCHECKED_CAST")
                    return FaqSymptomCardViewModel(repository) as T
                }
            }
            // Scoped to the activity, so the same view model and its content outlive recreation of
            // the fragment's view.
            faqViewModel = ViewModelProvider(requireActivity(), viewModelFactory)
                .get(FaqSymptomCardViewModel::class.java)

            fragmentBinding?.let { binding ->
                val listAdapter = FaqSymptomAdapter()
                faqViewModel?.let { viewModel ->
                    binding.vm = viewModel
                    binding.recyclerView.adapter = listAdapter
                    viewModel.content.observe(viewLifecycleOwner, Observer {
                        binding.onFaqListChanged(viewModel, listAdapter, it)
                    })
                    viewModel.faqCardVisibility.observe(viewLifecycleOwner, Observer {
                        binding.onCardsChanged(listAdapter, it)
                    })
                }
            }
        }
        // Runs on every call, not just at creation. The view model shows a placeholder product
        // until configuration data supplies the real one.
        faqViewModel?.changeProduct(ProductData.dummyInstance())
    }

    private fun onConfigDataReceived(fragment: FaqSymptomFragment, savedInstanceState: Bundle?, configData: ConfigurationData?) {
        fragment.myProductViewModel?.run {
            setConfigState(true)
            // Holds the product LiveData. Its value is read after loadDefaultProduct, falling back
            // to the dummy product while it is still null.
            val data = product
            // Only load the product on a fresh start, not when restoring state
            if (savedInstanceState == null) {
                loadDefaultProduct()
            }
            fragment.faqViewModel?.changeProduct(data.value ?: ProductData.dummyInstance())
        }
    }

    private fun FragmentFaqSymptomBinding.onCardsChanged(faqSymptomAdapter: FaqSymptomAdapter, it: Int?) {
        recyclerView.descendantFocusability = ViewGroup.FOCUS_AFTER_DESCENDANTS
        // Rebinds everything, because only visibility changed; the Int value passed in is not
        // used.
        faqSymptomAdapter.notifyDataSetChanged()
    }

    private fun FragmentFaqSymptomBinding.onFaqListChanged(faqSymptomCardViewModel: FaqSymptomCardViewModel, faqSymptomAdapter: FaqSymptomAdapter, faqs: List<FaqSymptom>?) {
        SCareLog.debug(TAG, "Id= ${faqSymptomCardViewModel.product.value?.productId} content - ${faqs?.toString()}" )
        // A null list is ignored, so the previous cards stay shown. The current product is passed
        // along with the list.
        faqs?.let { faqSymptomAdapter.submitList(faqs, faqSymptomCardViewModel.product.value) }
    }

    companion object {
        private val TAG = FaqSymptomFragment::class.simpleName
    }
}
