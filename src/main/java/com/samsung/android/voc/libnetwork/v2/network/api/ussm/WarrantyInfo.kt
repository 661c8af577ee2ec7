/*
 * Warranty details in which only inWarranty is non-null; the other three fields may be null.
 */
package com.samsung.android.voc.libnetwork.v2.network.api.ussm

import androidx.annotation.Keep

@Keep
data class WarrantyInfo(
    val warrantyDate: String?,
    val inWarranty: Boolean,
    val warrantyType: String?,
    val disputeStatus: String?,
)
