/*
 * Fetches one page of news and tips results for a fixed query through the repository. The caller's
 * thread blocks until the response is mapped into a PagingApiResult.
 */
package com.samsung.android.voc.search.newsandtips

import com.samsung.android.voc.common.util.MLog
import com.samsung.android.voc.search.CareSearchRepository
import com.samsung.android.voc.search.SearchResultType
import com.samsung.android.voc.search.model.SearchNewsAndTipsItem
import com.samsung.android.voc.ui.paging.PagingApi
import com.samsung.android.voc.ui.paging.PagingApiResult

class SearchNewsAndTipsApi(private val repository: CareSearchRepository, private val query: String) : PagingApi<SearchNewsAndTipsItem> {
    override fun execute(page: Int, pageSize: Int): PagingApiResult<SearchNewsAndTipsItem> {
        val requestSearch = repository.requestSearch(query, SearchResultType.NEWSNTIPS.getType(), page, pageSize)
                .map {
                    // A missing or non-Int articleCnt counts as 0, which also reports no further
                    // pages.
                    val count = it["articleCnt"].let { if (it is Int) it else 0 }
                    val items = (it["articleList"] as? List<*>)?.map { SearchNewsAndTipsItem(it as Map<String, Any?>) } ?: emptyList()
                    MLog.info("totalCount: $count")
                    // More pages are reported while count exceeds page times pageSize. With count
                    // 45 and pageSize 20, page 2 gives true (45 > 40), and page 3 gives false.
                    PagingApiResult(items, count > page * pageSize, count)
                }
        return requestSearch.blockingGet()
    }
}
