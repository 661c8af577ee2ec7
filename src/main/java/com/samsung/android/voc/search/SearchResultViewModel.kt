/*
 * Turns a replaceable paging source into LiveData flags for a search result screen. Setting
 * `source` re-routes `sourceState`, and each derived flag filters or maps that state by its
 * PagingState. Subclasses supply `items`, which `showList` and `emptyList` combine with the paging
 * state and the query. The derived values are lazy, so they are built on first access, after the
 * subclass has initialised `items`.
 */
package com.samsung.android.voc.search

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.paging.PagedList
import com.samsung.android.voc.common.extension.filter
import com.samsung.android.voc.common.extension.merge
import com.samsung.android.voc.common.lifecycle.Event
import com.samsung.android.voc.search.common.SearchCommonViewModel
import com.samsung.android.voc.ui.paging.PagingDataSourceWithState
import com.samsung.android.voc.ui.paging.PagingResult
import com.samsung.android.voc.ui.paging.PagingState

abstract class SearchResultViewModel<T>(
    containerViewModel: SearchContainerViewModel,
    categoryType: SearchResultType
) : SearchCommonViewModel(containerViewModel, categoryType) {

    val source = MutableLiveData<PagingDataSourceWithState<T>>()

    /**
     * switchMap follows the state of whichever source is current, so after `source` is replaced,
     * updates from the old source are no longer seen.
     */
    private val sourceState: LiveData<PagingResult<T>> by lazy {
        source.switchMap { it.state }
    }

    open val loading: LiveData<Boolean> by lazy {
        // The && short-circuits, so `initialLoading!!` is evaluated only for LOADING results. Only
        // the first-page load reports true, not later page appends.
        sourceState.map { it.state == PagingState.LOADING && it.initialLoading!! }
    }

    val hasMore: LiveData<Boolean> by lazy {
        sourceState.filter { it.state == PagingState.SUCCESS }
            .map { it.hasMore == true }
    }

    val emptyList: LiveData<Boolean> by lazy {
        sourceState.filter { it.state == PagingState.SUCCESS || it.state == PagingState.ERROR }
            .merge(items) { _, list -> list.isEmpty() }
    }

    val totalCount: LiveData<Int> by lazy {
        sourceState.filter { it.state == PagingState.SUCCESS }
            .map { it.totalCount }
    }
    val showList: MediatorLiveData<Boolean> by lazy {
        // For example, query "tv", loading false and three items gives true. An empty query, an
        // empty list or a load in progress gives false.
        combine(query, loading, items) { query: String?, isLoading: Boolean, searchResult: List<T> ->
            !query.isNullOrEmpty() && searchResult.isNotEmpty() && !isLoading
        }
    }
    val error: LiveData<Event<Throwable>> by lazy {
        sourceState.filter { it.state == PagingState.ERROR }
            .map { Event(it.error!!) }
    }

    /**
     * Reads the current value directly. It is false before any source has emitted a state.
     */
    override fun isInErrorState(): Boolean =
        sourceState.value?.state == PagingState.ERROR

    open val showHistory: LiveData<Boolean> = MutableLiveData<Boolean>()
    abstract val items: LiveData<PagedList<T>>

    val queryText: String
        get() = query.value ?: ""

    /**
     * Recomputes [func] whenever one of the sources changes, once the loading state
     * and the items are both available.
     */
    fun <T> combine(
        query: LiveData<String?>,
        loading: LiveData<Boolean>, listItem: LiveData<PagedList<T>>,
        func: (String?, Boolean, List<T>) -> Boolean
    ): MediatorLiveData<Boolean> {
        val data = MediatorLiveData<Boolean>()
        // Each observer reads the other two inputs through `.value`. Nothing is emitted until
        // `loading` and the list have each produced a value, while the query may stay null.
        data.addSource(query) { str ->
            loading.value?.let { b ->
                listItem.value?.let { list ->
                    data.value = func(str, b, list)
                }
            }
        }
        data.addSource(loading) { b ->
            listItem.value?.let { list ->
                data.value = func(query.value, b!!, list)
            }
        }

        data.addSource(listItem) { list ->
            loading.value?.let { b ->
                data.value = func(query.value, b, list!!)
            }
        }
        return data
    }
}
