/*
 * Dispute states; each one's string value equals its constant name.
 */
package com.samsung.android.voc.common.libnetwork.v2.network.api.ussm

enum class WarrantyDisputeStatus(val value: String) {
    SUBMITTED("SUBMITTED"),
    REJECTED("REJECTED"),
    APPROVED("APPROVED")
}
