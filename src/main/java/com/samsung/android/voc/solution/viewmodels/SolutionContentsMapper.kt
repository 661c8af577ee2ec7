/*
 * Maps a solution list response straight to its contents list, with no wrapper handling.
 */
package com.samsung.android.voc.solution.viewmodels

import com.samsung.android.voc.libnetwork.v2.network.api.ussm.SolutionListResponse

object SolutionContentsMapper : Function1<SolutionListResponse, List<*>> {
    override fun invoke(it: SolutionListResponse) = it.contents
}
