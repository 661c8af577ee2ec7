/*
 * Wraps a result code and a list of solution items as a response.
 */
package com.samsung.android.voc.libnetwork.v2.network.api.ussm

import androidx.annotation.Keep

@Keep
data class SolutionListResponse(
    val resultCode: Int,
    val contents: List<SolutionItemViewContent>
)
