/*
 * Wraps a result code with the list of detail items returned with it.
 */
package com.samsung.android.voc.common.libnetwork.v2.network.api.ussm

data class SolutionDetailResponse(
    val resultCode: Int,
    val contents: List<SolutionDetailContent>
)
