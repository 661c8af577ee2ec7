/*
 * Wraps a result code, one page of card items and that page's Page numbers.
 */
package com.samsung.android.voc.common.libnetwork.v2.network.api.ussm

data class SolutionMainResponse(
    val resultCode: Int,
    val contents: List<SolutionCardViewContent>,
    val page: Page
)
