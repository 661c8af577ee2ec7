/*
 * Holds a chat user's profile details, permission flags and award list, with every field defaulted
 * so that unset values read as null, false or empty.
 */
package com.samsung.android.voc.libnetwork.network.sprinklr.livechat.data

import androidx.annotation.Keep

@Keep
data class LiveChatPluginUserDetails(
    val username: String? = null,
    val bio: String? = null,
    val points: Double? = null,
    val posts: Int? = null,
    val disallowCreateConversation: Boolean = false,
    val optedOut: Boolean = false,
    val canChatWithOptedOutUser: Boolean = false,
    val disallowConversation: Boolean = false,
    val chatPartnerUser: Boolean = false,
    val sendBroadcastMessageAllowed: Boolean = false,
    val banned: Boolean = false,
    val createdTime: String? = null,
    val userGroupIds: List<String> = emptyList(),
    val showBrandDisclaimerCard: Boolean = false,
    val userPermissions: List<String> = emptyList(),
    val status: String? = null,
    val pluginType: String? = null,
    val awardDetails: List<AwardDetails> = emptyList()
)
