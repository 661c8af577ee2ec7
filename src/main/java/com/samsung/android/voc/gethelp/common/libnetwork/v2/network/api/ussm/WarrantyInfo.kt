/*
 * Warranty status of one product; only inWarranty is non-null, and the date, type and dispute
 * fields may be null.
 */
package com.samsung.android.voc.gethelp.common.libnetwork.v2.network.api.ussm

import androidx.annotation.Keep

@Keep
data class WarrantyInfo(
    val warrantyDate: String?,
    val inWarranty: Boolean,
    val warrantyType: String?,
    val disputeStatus: String?
)
