/*
 * Extracts the solution contents from a wrapper that must be a Success. SolutionListViewModel
 * applies it only after filtering with ResponseContentPredicate.
 */
package com.samsung.android.voc.solution.viewmodels

import com.samsung.android.voc.libnetwork.v2.network.api.ResultWrapper
import com.samsung.android.voc.libnetwork.v2.network.api.ussm.SolutionListResponse

object ListContentsMapper : Function1<ResultWrapper<*>, List<*>> {
    override fun invoke(it: ResultWrapper<*>): List<*> =
        (it as ResultWrapper.Success<SolutionListResponse>).value.contents
}
