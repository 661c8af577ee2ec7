/*
 * Fetches one page of FAQ search results for the paging layer, blocking until the repository
 * answers and turning its map response into a PagingApiResult.
 */
package com.samsung.android.voc.search.faq

import com.samsung.android.voc.common.util.MLog
import com.samsung.android.voc.search.CareSearchRepository
import com.samsung.android.voc.search.SearchResultType
import com.samsung.android.voc.search.model.SearchFaqItem
import com.samsung.android.voc.ui.paging.PagingApi
import com.samsung.android.voc.ui.paging.PagingApiResult

class SearchFaqApi(private val repository: CareSearchRepository, private val query: String): PagingApi<SearchFaqItem> {

    override fun execute(page: Int, pageSize: Int): PagingApiResult<SearchFaqItem> {
        return repository.requestSearch(query, SearchResultType.FAQ.getType(), page, pageSize).map {
            val totalCount = it["faqCnt"] as? Int ?: 0
            val list = (it["faqList"] as? List<Map<String, *>>)?.map { SearchFaqItem(it) } ?: emptyList()
            MLog.info("totalCount: $totalCount")
            // More pages exist while the total exceeds page times pageSize. With a total of 45 and
            // pageSize 20, page 2 (40) gives true and page 3 (60) gives false. Missing fields
            // become 0 and an empty list.
            PagingApiResult(list, totalCount > page * pageSize, totalCount)
        }.blockingGet()
    }
}
