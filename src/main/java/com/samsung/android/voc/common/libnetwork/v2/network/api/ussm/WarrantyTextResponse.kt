/*
 * Warranty text reply: a result code plus the text to display.
 */
package com.samsung.android.voc.common.libnetwork.v2.network.api.ussm

data class WarrantyTextResponse(
    val resultCode: Int,
    val text: String,
)
