/*
 * Base ViewModel for one search category, fed by the container ViewModel's query and category
 * LiveData. searchTabChanged wraps each category switch in a one-shot Event, and query follows the
 * container's query.
 */
package com.samsung.android.voc.search.common

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map

import com.samsung.android.voc.common.lifecycle.Event
import com.samsung.android.voc.search.SearchContainerViewModel
import com.samsung.android.voc.search.SearchResultType

abstract class SearchCommonViewModel(containerViewModel: SearchContainerViewModel, val categoryType: SearchResultType): ViewModel() {
    private val refreshTrigger = MutableLiveData<Unit>()
    open fun refresh() {
        // Setting any value, even null, notifies the query mediator below.
        refreshTrigger.value = null
    }

    val searchTabChanged: LiveData<Event<SearchResultType>> = containerViewModel.currentSearchCategory.map { Event(it) }

    val query: MediatorLiveData<String> = MediatorLiveData<String>().apply {
        addSource(containerViewModel.searchQuery) {
            value = it
        }
        addSource(refreshTrigger) {
            // Reassigning re-emits the last query, or an empty one if none came yet, so observers
            // search again.
            value = value ?: ""
        }
    }

    abstract fun isInErrorState(): Boolean
}
