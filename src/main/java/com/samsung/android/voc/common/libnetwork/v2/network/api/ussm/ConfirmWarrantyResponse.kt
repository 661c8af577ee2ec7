/*
 * Carries the result code and dispute status from a warranty confirmation.
 */
package com.samsung.android.voc.common.libnetwork.v2.network.api.ussm

data class ConfirmWarrantyResponse(
    val resultCode: Int,
    val disputeStatus: String
)
