/*
 * Supplies the notice search view model from the host activity's store. It is created once per
 * activity and then reused.
 */
package com.samsung.android.voc.search.all

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.samsung.android.voc.search.notice.SearchAllNoticeViewModel

internal class NoticeViewModelLambda(private val fragment: SearchAllFragment) : Function0<SearchAllNoticeViewModel> {

    override fun invoke(): SearchAllNoticeViewModel {
        return ViewModelProvider(
            fragment.requireActivity(),
            object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    // Uses the same inputs as the FAQ and news factories: the fragment's shared
                    // view model and care search repository. modelClass is ignored, so the cast
                    // depends on get requesting this class.
                    return SearchAllNoticeViewModel(
                        fragment.viewModel,
                        fragment.careSearchRepository
                    ) as T
                }
            }).get(SearchAllNoticeViewModel::class.java)
    }
}
