/*
 * Describes a chat user by id, type, profile image URL and plugin details, with every field
 * nullable and defaulting to null.
 */
package com.samsung.android.voc.libnetwork.network.sprinklr.livechat.data

import androidx.annotation.Keep

@Keep
data class LiveChatChatUser(
    val chatUserId: String? = null,
    val userType: String? = null,
    val profileImageUrl: String? = null,
    val chatPluginUserDetails: LiveChatPluginUserDetails? = null
)
