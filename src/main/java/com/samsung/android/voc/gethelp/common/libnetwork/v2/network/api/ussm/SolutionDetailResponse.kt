/*
 * Result code plus the list of SolutionDetailContent items returned together.
 */
package com.samsung.android.voc.gethelp.common.libnetwork.v2.network.api.ussm

import androidx.annotation.Keep

@Keep
data class SolutionDetailResponse(
    val resultCode: Int,
    val contents: List<SolutionDetailContent>
)
