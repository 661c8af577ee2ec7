/*
 * Activity search body: filter groups are required, while page defaults to zeros, sorts to empty
 * and additional to null.
 */
package com.samsung.android.voc.libnetwork.network.sprinklr.message

import androidx.annotation.Keep

@Keep
data class SprinklrSearchActivityRequest(
    val filters: List<SprinklrActivityFilterGroup>,
    val page: SprinklrMessagePage = SprinklrMessagePage(),
    val sorts: List<SprinklrMessageSort> = emptyList(),
    val additional: SprinklrSearchAdditional? = null,
)
