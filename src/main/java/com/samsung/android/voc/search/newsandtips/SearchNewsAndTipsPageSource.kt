/*
 * Loads news-and-tips search results one page per load, mapping each repository response to
 * SearchNewsAndTipsItem rows. Every response posts its article total to totalCount, which can be
 * done off the main thread through postValue. Paging stops when the total is reached, or after the
 * first page when isAllSearch is true.
 */
package com.samsung.android.voc.search.newsandtips

import androidx.lifecycle.MutableLiveData
import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.paging.rxjava2.RxPagingSource
import com.samsung.android.voc.api.CareApiRepository
import com.samsung.android.voc.search.SearchResultType
import com.samsung.android.voc.search.model.SearchNewsAndTipsItem
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

private class SearchNewsAndTipsPageSource(
    private val repository : CareApiRepository,
    private val query : String,
    private val totalCount: MutableLiveData<Int>,
    private val isAllSearch: Boolean
) : RxPagingSource<Int, SearchNewsAndTipsItem>() {

    /**
     * Null means a refresh reloads from page 1, the default key in loadSingle.
     */
    override fun getRefreshKey(state: PagingState<Int, SearchNewsAndTipsItem>): Int? {
        return null
    }

    override fun loadSingle(params: LoadParams<Int>): Single<LoadResult<Int, SearchNewsAndTipsItem>> {
        val currentLoadingPageKey = params.key ?: 1
        val defaultPageSize = params.loadSize

        fun toLoadResult(data: Map<String, Any?>): LoadResult<Int, SearchNewsAndTipsItem> {
            // The total falls back to 0 when absent or not an Int, so no next key follows.
            val totalCountItem = data.get("articleCnt") as? Int ?: 0
            totalCount.postValue(totalCountItem)

            // A missing or mistyped list yields an empty page instead of a failure.
            val list = (data.get("articleList") as? List<Map<String, Any?>>).orEmpty().map {
                SearchNewsAndTipsItem(it)
            }
            // Only forward keys exist: page 1 with loadSize 10 and 25 articles gives 10 < 25 and
            // key 2, and page 3 gives 30 and stops.
            return LoadResult.Page(
                data = list,
                prevKey =  null,
                nextKey = if (!isAllSearch && defaultPageSize * currentLoadingPageKey < totalCountItem ) currentLoadingPageKey + 1 else null
            )
        }

        // Any failure from the request or from the mapping becomes LoadResult.Error, so the Paging
        // library shows an error state instead of the Single failing.
        return repository.requestSearch(query, SearchResultType.NEWSNTIPS.getType(), currentLoadingPageKey, defaultPageSize)
            .subscribeOn(Schedulers.io())
            .map { toLoadResult(it) }
            .onErrorReturn { LoadResult.Error(it) }
    }
}
