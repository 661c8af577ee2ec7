/*
 * Exposes the selected search category and current query as read-only LiveData.
 */
package com.samsung.android.voc.search

import androidx.lifecycle.LiveData

interface SearchContainerViewModel {
    val currentSearchCategory: LiveData<SearchResultType>
    val searchQuery: LiveData<String>
}
