/*
 * Presents a paged list of solutions for one model and category, plus derived loading, "show
 * more", empty and error signals. initSource must run before any of those signals, before retry
 * and before the first page load, because each of them reads the lateinit source. The paging
 * library pulls pages through SourceFactory into ApiPageSource, which fetches from the repository
 * and turns each response into a result whose hasMore flag drives showMore.
 */
package com.samsung.android.voc.solution.viewmodels

import android.util.Log
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.paging.DataSource
import androidx.paging.PagedList
import com.samsung.android.voc.libnetwork.v2.network.api.ussm.SolutionPagedListResponse
import com.samsung.android.voc.ui.paging.PagedSource
import com.samsung.android.voc.ui.paging.PagingApiResult
import com.samsung.android.voc.ui.paging.PagingResult
import com.samsung.android.voc.ui.paging.PagingState
import unnamed.PageLoader
import unnamed.TagLogger
import unnamed.combine
import unnamed.filter
import unnamed.pagedLiveData

@StabilityInferred(parameters = 0)
class SolutionBrowseViewModel(
    private val repository: SolutionRepository
) : ViewModel() {

    val logger: TagLogger by lazy(LoggerFactory)

    val pagedItems by lazy {
        // Pages hold 10 items, and the factory hands back whichever source initSource last set.
        pagedLiveData(10, dataSourceFactory = SourceFactory(this))
    }

    val initialLoading by lazy {
        // Reads source once, on first access, so later initSource calls are not seen by this or
        // the other lazy signals.
        source.pagingResults().map {
            // The && short-circuits, so initialLoading is dereferenced only for LOADING results.
            it.state == PagingState.LOADING && it.initialLoading!!
        }.distinctUntilChanged()
    }


    val showMore: LiveData<*> by lazy {
        // hasMore is read only from successful results, and showMore stays false while the first
        // page is still loading.
        source.pagingResults()
            .filter { it.state == PagingState.SUCCESS }
            .map { it.hasMore!! }
            .combine(initialLoading) { hasMore, isLoading -> hasMore && !isLoading }
    }

    // Empty once a load has succeeded or failed and no items are paged in
    val emptyState by lazy {
        source.pagingResults()
            .filter { it.state == PagingState.SUCCESS || it.state == PagingState.ERROR }
            .combine(pagedItems) { _: PagingResult<*>, items: PagedList<*> -> items.isEmpty() }
    }

    val errors by lazy {
        source.pagingResults()
            .filter { it.state == PagingState.ERROR }
            .map {
                // Only ERROR results reach here, so a null error would throw at this point.
                it.error!!
            }
    }

    fun initSource(modelName: String, category: String) {
        // Sets the source that every lazy signal and the paging factory read.
        source = PagedSource(ApiPageSource(modelName, category))
    }

    fun retry() {
        Log.i(logger.tag, logger.prefix + "retryIfNecessary")
        source.retry()
    }

    private class SourceFactory(private val model: SolutionBrowseViewModel) :
        () -> DataSource<*, *> {
        override fun invoke(): DataSource<*, *> = model.source
    }

    private lateinit var source: PagedSource

    /**
     * Example: page 2, pageSize 10 and totalCount 25 give 25 > 20, so hasMore is true; with
     * totalCount 20 it is false.
     */
    private class ResponseMapper(private val page: Int, private val pageSize: Int) {
        // More pages remain while the total exceeds what the pages so far can hold
        fun toPagingResult(it: SolutionPagedListResponse): PagingApiResult<*> =
            PagingApiResult(
                it.contents,
                it.totalCount > page * pageSize,
                it.totalCount
            )
    }

    private inner class ApiPageSource(
        private val modelName: String,
        private val category: String
    ) :
        PageLoader {

        override fun loadPage(page: Int, pageSize: Int): PagingApiResult<*> =
            repository.getSolutionBrowse(modelName, category, page, pageSize).map {
                ResponseMapper(page, pageSize).toPagingResult(it)
            }
                .blockingGet()
    }

    /**
     * Builds the logger on first use, tagged with the class name.
     */
    private object LoggerFactory : () -> TagLogger {
        override fun invoke(): TagLogger = TagLogger().apply { setName("SolutionBrowseViewModel") }

    }
}
