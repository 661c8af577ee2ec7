/*
 * Holds a card listing users and its counters, and unwraps each UserInfoResp entry into its
 * UserInfo.
 */
package com.samsung.android.voc.libnetwork.network.lithium.data.common

import androidx.annotation.Keep
import com.samsung.android.voc.data.lithium.userinfo.UserInfo
import com.samsung.android.voc.data.lithium.userinfo.UserInfoResp

@Keep
data class WhoToFollowCard(
    val expiryDate: String,
    val id: Int,
    val position: Int,
    val title: String,
    val type: String,
    val totalCount: Int,
    val users: List<UserInfoResp>
) {
    /**
     * Keeps the order and size of users; an empty users list gives an empty result.
     */
    fun getUserList(): List<UserInfo> = users.map { it.userInfo }
}
