/*
 * Shows the FAQ symptom card on a page of its own. onCreateView builds a FaqSymptomCardViewModel
 * through an inline factory and wires it to the card. It then picks a product and passes it to
 * changeProduct, which starts the content that the observers push into the symptom adapter. The
 * progress bar hides once the card reports its visibility, or at once when no product can be
 * found.
 */
package com.samsung.android.voc.faq.facade

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.samsung.android.voc.faq.R
import com.samsung.android.voc.faq.databinding.FragmentFaqFacadeBinding
import com.samsung.android.voc.faq.symptom.FaqSymptomAdapter
import com.samsung.android.voc.faq.symptom.FaqSymptomCardRepository
import com.samsung.android.voc.faq.symptom.FaqSymptomCardViewModel
import com.samsung.android.voc.gethelp.common.api.ApiManager
import com.samsung.android.voc.gethelp.common.product.ProductDataManager
import com.samsung.android.voc.gethelp.common.ui.BaseGethelpFragment

/**
 * The FAQ card on a page of its own (written from FaqFacadeActivity and its binding,
 * fragment_faq_facade): the card of the product the arguments name ("productId"), else of the
 * default product, through the symptom card's view model; the progress bar shows until the card
 * knows what it shows.
 */
class FaqFacadeFragment : BaseGethelpFragment() {
    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    private var binding: FragmentFaqFacadeBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val facadeBinding = FragmentFaqFacadeBinding.inflate(inflater, container, false)
        binding = facadeBinding
        title = getString(R.string.faqs)
        updateActionBar()

        // ViewModelProvider reuses a view model already stored for this fragment, so the factory
        // runs only when none exists yet.
        val repository = FaqSymptomCardRepository(ApiManager.getInstance())
        val viewModel = ViewModelProvider(this, object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                @Suppress("UNCHECKED_CAST")
                return FaqSymptomCardViewModel(repository) as T
            }
        })[FaqSymptomCardViewModel::class.java]

        val card = facadeBinding.faqCard
        // Without a lifecycle owner, the card's LiveData-bound expressions would not update.
        card.lifecycleOwner = viewLifecycleOwner
        card.vm = viewModel
        val symptomAdapter = FaqSymptomAdapter()
        card.faqSymptomView.recyclerView.adapter = symptomAdapter
        // Null content is skipped. The list is submitted together with the product the view model
        // holds at that moment.
        viewModel.content.observe(viewLifecycleOwner) {
            it?.let { symptoms -> symptomAdapter.submitList(symptoms, viewModel.product.value) }
        }
        // Any emitted value hides the progress bar, whatever visibility it carries.
        viewModel.faqCardVisibility.observe(viewLifecycleOwner) {
            facadeBinding.progressBar.visibility = View.GONE
        }

        val manager = ProductDataManager.getInstance()
        // Any argument type is converted through toString. Both "123" and 123L give 123, while
        // "abc" or a missing argument gives null, and the default product is then used.
        val productId = arguments?.get("productId")?.toString()?.toLongOrNull()
        val product = productId?.let { manager.getProductData(it) } ?: manager.defaultProduct
        if (product != null) {
            viewModel.changeProduct(product)
        } else {
            // No product means nothing will load, so the bar is hidden here instead of waiting for
            // the card.
            facadeBinding.progressBar.visibility = View.GONE
        }
        return facadeBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
