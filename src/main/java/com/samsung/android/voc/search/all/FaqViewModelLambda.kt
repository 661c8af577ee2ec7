/*
 * Supplies the FAQ search view model from the host activity's store, so it outlives the fragment's
 * own view and is shared across that activity.
 */
package com.samsung.android.voc.search.all

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.samsung.android.voc.search.faq.SearchAllFaqViewModel

internal class FaqViewModelLambda(private val fragment: SearchAllFragment) : Function0<SearchAllFaqViewModel> {

    override fun invoke(): SearchAllFaqViewModel {
        return ViewModelProvider(
            fragment.requireActivity(),
            object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    // Built only on the first request. It takes the fragment's shared view model
                    // and care search repository, and the cast is sound because get requests
                    // exactly this class.
                    return SearchAllFaqViewModel(
                        fragment.viewModel,
                        fragment.careSearchRepository
                    ) as T
                }
            }).get(SearchAllFaqViewModel::class.java)
    }
}
