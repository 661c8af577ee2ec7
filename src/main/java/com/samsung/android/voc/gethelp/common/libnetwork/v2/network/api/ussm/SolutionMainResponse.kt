/*
 * Result code, a list of SolutionCardViewContent cards, and the Page paging numbers.
 */
package com.samsung.android.voc.gethelp.common.libnetwork.v2.network.api.ussm

import androidx.annotation.Keep

@Keep
data class SolutionMainResponse(
    val resultCode: Int,
    val contents: List<SolutionCardViewContent>,
    val page: Page
)
