/*
 * Loads FAQ search results page by page for the Paging library, asking the repository for one page
 * per load and turning the response map into SearchFaqItem rows. Each response also posts its
 * reported total to totalCount. With isAllSearch set, only the first page is ever loaded.
 */
package com.samsung.android.voc.search.faq

import androidx.lifecycle.MutableLiveData
import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.paging.rxjava2.RxPagingSource
import com.samsung.android.voc.api.CareApiRepository
import com.samsung.android.voc.search.SearchResultType
import com.samsung.android.voc.search.model.SearchFaqItem
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

private class SearchFaqPageSource(
    private val repository : CareApiRepository,
    private val query : String,
    private val totalCount: MutableLiveData<Int>,
    private val isAllSearch: Boolean
) : RxPagingSource<Int, SearchFaqItem>() {

    /**
     * Returning null makes a refresh start over, because loadSingle turns a null key into page 1.
     */
    override fun getRefreshKey(state: PagingState<Int, SearchFaqItem>): Int? {
        return null
    }

    override fun loadSingle(params: LoadParams<Int>): Single<LoadResult<Int, SearchFaqItem>> {
        val currentLoadingPageKey = params.key ?: 1
        val defaultPageSize = params.loadSize
        fun toLoadResult(data: Map<String, Any?>): LoadResult<Int, SearchFaqItem> {
            // A missing or non-Int count becomes 0, which also ends paging after this page.
            val totalCountItem = data.get("faqCnt") as? Int ?: 0
            totalCount.postValue(totalCountItem)

            val faqList = (data.get("faqList") as? List<Map<String, Any?>>).orEmpty()

            val list = faqList.map { SearchFaqItem(it) }

            // A next key is given only while the pages so far fall short of the total: with
            // loadSize 20 and a total of 45, page 2 gives 40 < 45 and key 3, while page 3 gives 60
            // and null.
            return LoadResult.Page(
                data = list,
                prevKey =  null,
                nextKey = if (!isAllSearch && defaultPageSize * currentLoadingPageKey < totalCountItem ) currentLoadingPageKey + 1 else null
            )
        }

        return repository.requestSearch(query, SearchResultType.FAQ.getType(), currentLoadingPageKey, defaultPageSize)
            .subscribeOn(Schedulers.io())
            .map { toLoadResult(it) }
            .onErrorReturn { LoadResult.Error(it) } // handle error
    }
}
