/*
 * Loads solution search results page by page for Paging 3 through an RxJava Single. Each page is
 * fetched from SolutionRepository on the IO scheduler, and every successful load posts the
 * server's total match count to the shared LiveData.
 */
package com.samsung.android.voc.search.solution

import androidx.lifecycle.MutableLiveData
import androidx.paging.PagingState
import androidx.paging.rxjava2.RxPagingSource
import com.samsung.android.voc.common.di.extension.appContext
import com.samsung.android.voc.libnetwork.v2.network.api.ussm.SolutionItemViewContent
import com.samsung.android.voc.libnetwork.v2.network.api.ussm.SolutionPagedListResponse
import com.samsung.android.voc.solution.viewmodels.SolutionRepository
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

/**
 * Keys are 1-based page numbers; when isAllSearch is set, only the first page is ever produced.
 */
internal class SearchSolutionPageSource(
    private val query: String,
    private val totalCount: MutableLiveData<Int>,
    private val isAllSearch: Boolean
) : RxPagingSource<Int, SolutionItemViewContent>() {

    /**
     * Returning null makes a refresh start again from page 1.
     */
    override fun getRefreshKey(state: PagingState<Int, SolutionItemViewContent>): Int? {
        return null
    }

    override fun loadSingle(params: LoadParams<Int>): Single<LoadResult<Int, SolutionItemViewContent>> {
        val page = params.key ?: 1
        val loadSize = params.loadSize

        // The next key is page + 1 only while the rows requested so far are fewer than the total.
        // For example, loadSize 20 and total 45 give key 3 after page 2, because 40 < 45, but no
        // key after page 3.
        val issuesToLoadResult: (SolutionPagedListResponse) -> LoadResult<Int, SolutionItemViewContent> =
            { issues ->
                totalCount.postValue(issues.totalCount)
                LoadResult.Page(
                    data = issues.contents,
                    prevKey = null,
                    nextKey = page.takeIf { !isAllSearch && loadSize * page < issues.totalCount }
                        ?.plus(1)
                )
            }

        // Failures are turned into LoadResult.Error instead of erroring the Single, so Paging gets
        // an error state.
        return SolutionRepository(appContext())
            .getSolutionSearch(
                searchKey = query,
                modelName = "",
                pageSize = loadSize,
                page = page
            )
            .subscribeOn(Schedulers.io())
            .map(issuesToLoadResult)
            .onErrorReturn { LoadResult.Error(it) }
    }
}
