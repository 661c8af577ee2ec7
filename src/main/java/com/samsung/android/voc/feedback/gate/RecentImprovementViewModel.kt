/*
 * Builds the paged FAQ stream from FeedbackFaqPageSource and caches it in viewModelScope. Because
 * of the cache, collectors reuse pages that have already loaded. Single-page mode loads 5 items,
 * and normal mode loads pages of 20.
 */
package com.samsung.android.voc.feedback.gate

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn

import com.samsung.android.voc.api.CareApiRepository

import kotlinx.coroutines.flow.Flow

class RecentImprovementViewModel(
    repository: CareApiRepository,
    singlePageOnly: Boolean = false,
    productCategory: String
) : ViewModel() {
    private val pageSize = if (singlePageOnly) 5 else 20
    val items: Flow<PagingData<FaqItem>> = Pager(
        PagingConfig(
            pageSize = pageSize,
            enablePlaceholders = false,
            initialLoadSize = pageSize,
        )
    ) {
        // The pager calls this factory for a new source on every refresh.
        FeedbackFaqPageSource(repository, singlePageOnly, productCategory)
    }.flow.cachedIn(viewModelScope)
}
