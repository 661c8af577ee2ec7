/*
 * Holds a result code and a dispute status string returned together.
 */
package com.samsung.android.voc.libnetwork.v2.network.api.ussm

import androidx.annotation.Keep

@Keep
data class ConfirmWarrantyResponse(
    val resultCode: Int,
    val disputeStatus: String
)
