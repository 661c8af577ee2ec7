/*
 * Checks whether a wrapper holds a usable response. It gives false for Loading or failure wrappers
 * instead of failing the cast.
 */
package com.samsung.android.voc.solution.viewmodels

import com.samsung.android.voc.libnetwork.v2.network.api.ResultWrapper
import com.samsung.android.voc.libnetwork.v2.network.api.ussm.SolutionListResponse

object ResponseContentPredicate : Function1<ResultWrapper<*>, Boolean> {
    override fun invoke(it: ResultWrapper<*>): Boolean =
        (it as? ResultWrapper.Success<SolutionListResponse>)?.value != null
}
