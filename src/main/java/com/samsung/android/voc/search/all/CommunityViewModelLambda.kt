/*
 * Supplies the community search view model from the host activity's ViewModelProvider. Callers
 * using the same activity share one instance. The anonymous factory runs only when no instance is
 * stored yet.
 */
package com.samsung.android.voc.search.all

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.samsung.android.voc.common.database.memory.AppMemoryDatabase
import com.samsung.android.voc.common.di.extension.appContext
import com.samsung.android.voc.search.community.SearchAllCommunityViewModel
import com.samsung.android.voc.search.community.SearchCommunityRepository

internal class CommunityViewModelLambda(private val fragment: SearchAllFragment) : Function0<SearchAllCommunityViewModel> {

    override fun invoke(): SearchAllCommunityViewModel {
        // requireActivity throws IllegalStateException when the fragment is not attached, so
        // invoke must run only after attachment.
        return ViewModelProvider(
            fragment.requireActivity(),
            object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    // The factory ignores modelClass. The cast holds because get asks only for
                    // this type. The fragment's shared view model is paired with a repository
                    // built on the in-memory database and the fragment's I/O executor.
                    return SearchAllCommunityViewModel(
                        fragment.viewModel,
                        SearchCommunityRepository(
                            AppMemoryDatabase.getInstance(appContext()),
                            fragment.ioExecutor
                        )
                    ) as T
                }
            }).get(SearchAllCommunityViewModel::class.java)
    }
}
