/*
 * Holds one page of solution items with their total count; page and resultPageSize may be null.
 */
package com.samsung.android.voc.libnetwork.v2.network.api.ussm

import androidx.annotation.Keep

@Keep
data class SolutionPagedListResponse(
    val resultCode: Int,
    val totalCount: Int,
    val contents: List<SolutionItemViewContent>,
    val page: Int?,
    val resultPageSize: Int?,
)
