/*
 * Fetches one page of notice search results from the repository for a fixed query. It turns the
 * response map into a paging result with the items, a has-more flag and the total count.
 */
package com.samsung.android.voc.search.notice

import com.samsung.android.voc.common.util.MLog
import com.samsung.android.voc.search.CareSearchRepository
import com.samsung.android.voc.search.SearchResultType
import com.samsung.android.voc.search.model.SearchNoticeItem
import com.samsung.android.voc.ui.paging.PagingApi
import com.samsung.android.voc.ui.paging.PagingApiResult

internal class SearchNoticeApi(private val repository: CareSearchRepository, private val query: String) :
    PagingApi<SearchNoticeItem> {
    override fun execute(
            page: Int,
            pageSize: Int
    ): PagingApiResult<SearchNoticeItem> {
        // blockingGet blocks the calling thread until the response arrives. An error from the
        // request is thrown from here as an exception.
        return repository.requestSearch(query, SearchResultType.NOTICE.getType(), page, pageSize)
                .map { response ->
                    val totalCount = response["noticeCnt"] as? Int ?: 0
                    val list = (response["noticeList"] as? List<Map<String, *>>)
                            ?.map { SearchNoticeItem(it) }
                            ?: emptyList()
                    MLog.info("totalCount: $totalCount")
                    // For example, a total of 25 with page size 10 reports more pages after page 2
                    // (25 > 20) but none after page 3 (25 > 30 is false).
                    PagingApiResult(list, totalCount > page * pageSize, totalCount)
                }.blockingGet()
    }
}
