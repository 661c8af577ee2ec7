/*
 * Lists three dispute states, each carrying a value string equal to its name.
 */
package com.samsung.android.voc.libnetwork.v2.network.api.ussm

enum class WarrantyDisputeStatus(val value: String) {
    SUBMITTED("SUBMITTED"),
    REJECTED("REJECTED"),
    APPROVED("APPROVED"),
}
