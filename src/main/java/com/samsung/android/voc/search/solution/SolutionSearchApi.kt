/*
 * Fetches one page of solution results for a fixed query, blocking the calling thread until the
 * repository responds, and reports whether more results remain.
 */
package com.samsung.android.voc.search.solution

import com.samsung.android.voc.common.di.extension.appContext
import com.samsung.android.voc.libnetwork.v2.network.api.ussm.SolutionItemViewContent
import com.samsung.android.voc.solution.viewmodels.SolutionRepository
import com.samsung.android.voc.ui.paging.PagingApi
import com.samsung.android.voc.ui.paging.PagingApiResult

internal class SolutionSearchApi(private val query: String) : PagingApi<SolutionItemViewContent> {
    override fun execute(page: Int, pageSize: Int): PagingApiResult<SolutionItemViewContent> {
        val repo = SolutionRepository(appContext())
        return repo.getSolutionSearch(query, "", pageSize, page)
            .map {
                PagingApiResult(
                    it.contents, it.totalCount > page * pageSize, it.totalCount
                )
            }.blockingGet()
    }

}
