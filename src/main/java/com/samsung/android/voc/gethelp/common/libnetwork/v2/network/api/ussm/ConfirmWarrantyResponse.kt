/*
 * Reply to a warranty confirmation: a result code plus the dispute status string.
 */
package com.samsung.android.voc.gethelp.common.libnetwork.v2.network.api.ussm

import androidx.annotation.Keep

@Keep
data class ConfirmWarrantyResponse (
    val resultCode: Int,
    val disputeStatus: String
)
