/*
 * Holds a list response's type, item type, size and items; all nullable.
 */
package com.samsung.android.voc.libnetwork.network.lithium.data.resp

import androidx.annotation.Keep

@Keep
data class Data(
    val type: String?,
    val list_item_type: String?,
    val size: Int?,
    val items: List<MessageItem>?
)
