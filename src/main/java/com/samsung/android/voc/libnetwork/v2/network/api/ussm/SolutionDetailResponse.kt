/*
 * Pairs a result code with one SolutionDetailContent as a detail response.
 */
package com.samsung.android.voc.libnetwork.v2.network.api.ussm

import androidx.annotation.Keep

@Keep
data class SolutionDetailResponse(
    val resultCode: Int,
    val content: SolutionDetailContent
)
