/*
 * Holds a conversation id and reason text for an abuse report; @Keep stops the code shrinker from
 * removing or renaming it.
 */
package com.samsung.android.voc.libnetwork.network.sprinklr.livechat.data

import androidx.annotation.Keep

@Keep
internal data class LiveChatReportAbuseRequest(
    val conversationId: String,
    val reason: String,
)
