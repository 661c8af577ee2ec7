/*
 * Supplies the news-and-tips search view model, scoped to the host activity so repeated calls
 * within that activity return the stored instance.
 */
package com.samsung.android.voc.search.all

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.samsung.android.voc.search.newsandtips.SearchAllNewsAndTipsViewModel

internal class NewsAndTipsViewModelLambda(private val fragment: SearchAllFragment) : Function0<SearchAllNewsAndTipsViewModel> {

    override fun invoke(): SearchAllNewsAndTipsViewModel {
        return ViewModelProvider(
            fragment.requireActivity(),
            object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    // The factory ignores modelClass and always builds this type, fed by the
                    // fragment's shared view model and care search repository. The unchecked cast
                    // holds only because get asks for SearchAllNewsAndTipsViewModel.
                    return SearchAllNewsAndTipsViewModel(
                        fragment.viewModel,
                        fragment.careSearchRepository
                    ) as T
                }
            }).get(
            SearchAllNewsAndTipsViewModel::class.java
        )
    }
}
