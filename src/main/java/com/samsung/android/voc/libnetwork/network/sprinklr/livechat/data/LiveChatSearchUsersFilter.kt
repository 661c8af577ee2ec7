/*
 * Pairs one search field with its list of values and a filter type string; @Keep keeps R8 from
 * renaming these members.
 */
package com.samsung.android.voc.libnetwork.network.sprinklr.livechat.data

import androidx.annotation.Keep

@Keep
internal data class LiveChatSearchUsersFilter(
    val field: String,
    val values: List<String>,
    val filterType: String,
)
