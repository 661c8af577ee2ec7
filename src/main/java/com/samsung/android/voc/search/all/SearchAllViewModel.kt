/*
 * Combines the loading, empty and error state of several per-type search result view models into
 * shared LiveData for the all-results view. Each source registered through addSearchSource feeds
 * per-type maps, and mediators rebuild the combined flags from them. Loading is true while any
 * source loads; the empty flag needs a query, no loading and every source empty. A stored error is
 * published only when loading turns false. refresh passes the call on to every registered source.
 */
package com.samsung.android.voc.search.all

import androidx.lifecycle.MediatorLiveData
import com.samsung.android.voc.common.lifecycle.Event
import com.samsung.android.voc.common.util.MLog
import com.samsung.android.voc.search.SearchContainerViewModel
import com.samsung.android.voc.search.SearchResultType
import com.samsung.android.voc.search.SearchResultViewModel
import com.samsung.android.voc.search.common.SearchCommonViewModel

class SearchAllViewModel(containerViewModel: SearchContainerViewModel) :
    SearchCommonViewModel(containerViewModel, SearchResultType.ALL) {

    /**
     * A key here marks its type as registered, which addSearchSource checks to reject duplicates.
     */
    private val sourceLoadingMap = mutableMapOf<SearchResultType, Boolean>()
    private val sourceEmptyMap = mutableMapOf<SearchResultType, Boolean>()
    internal val sourceErrorMap = mutableMapOf<SearchResultType, Event<Throwable>?>()

    val loading = MediatorLiveData<Boolean>()
    val emptyList = MediatorLiveData<Boolean>().apply {
        addSource(query) {
            value = isAllListEmpty(it, loading.value)
        }

        addSource(loading) {
            value = isAllListEmpty(query.value, it)
        }
    }
    val error = MediatorLiveData<Event<Throwable>>().apply {
        addSource(loading) { loading ->
            if (!loading) {
                // Takes the first unhandled error in registration order, since mutableMapOf keeps
                // insertion order.
                sourceErrorMap.entries.mapNotNull { it.value?.getContentIfNotHandled() }
                    .firstOrNull()?.let {
                        value = Event(it)
                    }
            }
        }
    }

    val showTab = MediatorLiveData<Boolean>().apply {
        addSource(loading) {
            // Each source recomputes with the other's current value, so the tab shows only when
            // not loading, results exist and a query is set.
            value = !it && emptyList.value == false && !query.value.isNullOrEmpty()
        }
        addSource(emptyList) {
            value = !it && loading.value == false && !query.value.isNullOrEmpty()
        }
    }

    private val searchSourceList = mutableListOf<SearchCommonViewModel>()

    fun <T> addSearchSource(
        type: SearchResultType,
        source: SearchResultViewModel<T>,
    ) {
        //prevent adding same source several times
        if (sourceLoadingMap.containsKey(type)) {
            return
        }

        searchSourceList.add(source)
        sourceLoadingMap[type] = false
        loading.addSource(source.loading) { loading ->
            if (loading) {
                // A new load clears this source's previous error so a stale one is not published
                // after it finishes.
                sourceErrorMap[type] = null
            }
            sourceLoadingMap[type] = loading
            // For example, with one source idle and another loading, the combined value is true.
            this.loading.setValue(sourceLoadingMap.any { it.value })
            MLog.info("loading: ${sourceLoadingMap.filter { it.value }.keys.joinToString(", ")}")
        }
        sourceEmptyMap[type] = false
        emptyList.addSource(source.emptyList) {
            sourceEmptyMap[type] = it
            emptyList.setValue(isAllListEmpty(query.value, loading.value))
        }

        sourceErrorMap[type] = null
        error.addSource(source.error) {
            MLog.info("error: $type ${it.peekContent()}")
            sourceErrorMap[type] = it
        }
    }

    internal fun isAllListEmpty(query: String?, loading: Boolean?): Boolean {
        // With a query, loading false and every source empty this is true; with no sources
        // registered, all on the empty map also gives true.
        return query.isNullOrEmpty().not() && loading == false && sourceEmptyMap.all { it.value }
    }

    override fun isInErrorState(): Boolean {
        // An error stays counted until its source starts loading again.
        return sourceErrorMap.any { it.value != null }
    }

    override fun refresh() {
        searchSourceList.forEach {
            it.refresh()
        }
    }
}
