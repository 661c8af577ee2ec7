/*
 * Binds the FAQ card layout to FaqSymptomCardViewModel and feeds its symptom lists into a
 * FaqSymptomAdapter. init returns early when the binding has no lifecycle owner or the view model
 * is null. Otherwise it sets the binding's vm, attaches a new adapter to the recycler view, and
 * observes content. Each list is submitted together with the product current at delivery.
 */
package com.samsung.android.voc.home.gethelp.faq

import android.util.Log
import androidx.databinding.ViewDataBinding
import com.samsung.android.voc.data.util.Logger
import com.samsung.android.voc.databinding.CardGethelpFaqBinding

class FaqSymptomGetHelpCard(private val faqSymptomViewModel: FaqSymptomCardViewModel?) {
    private val logger: Logger by lazy {
        Logger().apply {
            tag = "FaqSymptomGetHelpCard"
        }
    }
    /**
     * Only assigned in init after both early returns, so it stays uninitialised when init bails
     * out.
     */
    private lateinit var faqSymptomAdapter: FaqSymptomAdapter

    private var faqBinding: CardGethelpFaqBinding? = null
    fun init(binding: ViewDataBinding) {
        if (Logger.ENABLED) {
            Log.d(logger.tagInfo, logger.preLog + "init")
        }
        // A lifecycle owner is required before anything is bound, because the observer below is
        // scoped to it.
        val lifecycleOwner = binding.lifecycleOwner ?: return
        faqSymptomViewModel ?: return
        // The binding must be a CardGethelpFaqBinding; any other binding type throws
        // ClassCastException here.
        faqBinding = binding as CardGethelpFaqBinding
        binding.let { faqBinding ->
            faqBinding.lifecycleOwner = lifecycleOwner
            faqBinding.vm = faqSymptomViewModel
            faqSymptomAdapter = FaqSymptomAdapter()
            faqBinding.faqSymptomView.recyclerView.adapter = faqSymptomAdapter

            faqSymptomViewModel.content.observe(lifecycleOwner) {
                Log.i(
                    logger.tagInfo,
                    logger.preLog + "product Id= ${faqSymptomViewModel.product.value?.productId} content - $it"
                )
                // The product is read when each list arrives, so the adapter gets whatever product
                // is current at that moment.
                it?.let { faqSymptomAdapter.submitList(it, faqSymptomViewModel.product.value) }
            }
        }
    }
}
