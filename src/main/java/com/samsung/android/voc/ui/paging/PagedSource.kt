package com.samsung.android.voc.ui.paging

import androidx.lifecycle.LiveData
import androidx.paging.PageKeyedDataSource
import unnamed.PageLoader

/**
 * A paged list's data source whose pages the loader gives (pages count from 1): the list paging
 * source's loading, states and retry, over the loader.
 */
class PagedSource(loader: PageLoader) : PageKeyedDataSource<Int, Any?>() {
    @Suppress("UNCHECKED_CAST")
    private val source = ListPagingDataSource(object : PagingApi<Any?> {
        override fun execute(page: Int, pageSize: Int): PagingApiResult<Any?> =
            loader.loadPage(page, pageSize) as PagingApiResult<Any?>
    })

    /** Each load's state: loading (the first page or a later one), its success or its error. */
    fun pagingResults(): LiveData<PagingResult<Any?>> = source.state

    /** Loads again the page whose load failed. */
    fun retry() = source.retryIfNecessary()

    override fun loadInitial(params: LoadInitialParams<Int>, callback: LoadInitialCallback<Int, Any?>) =
        source.loadInitial(params, callback)

    override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, Any?>) =
        source.loadBefore(params, callback)

    override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, Any?>) =
        source.loadAfter(params, callback)

    override fun invalidate() {
        source.invalidate()
        super.invalidate()
    }
}
