/*
 * Loads notice search results for a query in pages, requesting each page from the repository and
 * building SearchNoticeItem rows from the response map. The reported notice total is posted to
 * totalCount on every load. Only the first page loads when isAllSearch is true; otherwise pages
 * continue until the total is covered.
 */
package com.samsung.android.voc.search.notice

import androidx.lifecycle.MutableLiveData
import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.paging.rxjava2.RxPagingSource
import com.samsung.android.voc.api.CareApiRepository
import com.samsung.android.voc.search.SearchResultType
import com.samsung.android.voc.search.model.SearchNoticeItem
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

private class SearchNoticePageSource(
    private val repository : CareApiRepository,
    private val query : String,
    private val totalCount: MutableLiveData<Int>,
    private val isAllSearch: Boolean
) : RxPagingSource<Int, SearchNoticeItem>() {

    /**
     * With no refresh key, a refresh begins again at page 1.
     */
    override fun getRefreshKey(state: PagingState<Int, SearchNoticeItem>): Int? {
        return null
    }

    override fun loadSingle(params: LoadParams<Int>): Single<LoadResult<Int, SearchNoticeItem>> {
        val currentLoadingPageKey = params.key ?: 1
        val defaultPageSize = params.loadSize
        fun toLoadResult(data: Map<String, Any?>): LoadResult<Int, SearchNoticeItem> {
            // An absent or non-Int count is taken as 0.
            val totalCountItem = data.get("noticeCnt") as? Int ?: 0
            totalCount.postValue(totalCountItem)

            val faqList = (data.get("noticeList") as? List<Map<String, Any?>>).orEmpty()

            val list = faqList.map { SearchNoticeItem(it) }

            // No previous key, so the list only grows forward: loadSize 15 on page 2 with 31
            // notices gives 30 < 31 and key 3.
            return LoadResult.Page(
                data = list,
                prevKey =  null,
                nextKey = if (!isAllSearch && defaultPageSize * currentLoadingPageKey < totalCountItem ) currentLoadingPageKey + 1 else null
            )
        }

        // Errors, including those thrown while mapping, are returned as LoadResult.Error.
        return repository.requestSearch(query, SearchResultType.NOTICE.getType(), currentLoadingPageKey, defaultPageSize)
            .subscribeOn(Schedulers.io())
            .map { toLoadResult(it) }
            .onErrorReturn { LoadResult.Error(it) }
    }
}
