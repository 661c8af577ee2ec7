/*
 * Builds a follow user list request that, with no arguments, uses a default-constructed page
 * sorted by username in ascending order.
 */
package com.samsung.android.voc.libnetwork.network.sprinklr.data

import androidx.annotation.Keep
import com.samsung.android.voc.libnetwork.network.sprinklr.message.SprinklrMessagePage
import com.samsung.android.voc.libnetwork.network.sprinklr.message.SprinklrMessageSort

@Keep
data class SprinklrFollowUserListRequest(
    val page : SprinklrMessagePage = SprinklrMessagePage(),
    val sorts : List<SprinklrMessageSort> = listOf(SprinklrMessageSort("username", "ASC"))
)
