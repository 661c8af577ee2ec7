/*
 * Warranty lookup details; toDisplayWarrantyDate reads warrantyDate as a yyyyMMdd string.
 */
package com.samsung.android.voc.common.libnetwork.v2.network.api.ussm

data class WarrantyInfo(
    val warrantyDate: String?,
    val inWarranty: Boolean,
    val warrantyType: String?,
    val disputeStatus: String?,
)
