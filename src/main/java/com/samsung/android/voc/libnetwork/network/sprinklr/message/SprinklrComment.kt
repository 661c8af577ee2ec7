/*
 * Holds one comment as a set of optional values: every property is nullable and defaults to null,
 * so a caller can supply any subset. A comment can nest another comment through parentMessage. Its
 * additional object repeats four of its own properties: authorRankId and the three current-user
 * flags.
 */
package com.samsung.android.voc.libnetwork.network.sprinklr.message

import androidx.annotation.Keep
import com.samsung.android.voc.data.sprinklr.message.SprinklrMessageMedia
import com.samsung.android.voc.data.sprinklr.message.SprinklrMessageStats
import com.samsung.android.voc.data.sprinklr.message.SprinklrMessageUserInfo

/**
 * Keep stops code shrinking from removing or renaming this class and its properties.
 */
@Keep
data class SprinklrComment(
    val id: String? = null,
    val authorRankId: String? = null,
    val msgType: Int? = null,
    val message: String? = null,
    val permaLink: String? = null,
    val fromSnUserInfo: SprinklrMessageUserInfo? = null,
    val parentMsgType: Int? = null,
    val parentSnMsgId: String? = null,
    val parentReplyDetails: SprinklrParentReplyDetails? = null,
    val parentMessage: SprinklrComment? = null,
    val conversationId: String? = null,
    val createdTime: Long? = null,
    val medias: List<SprinklrMessageMedia>? = null,
    val deleted: Boolean? = null,
    val stats: SprinklrMessageStats? = null,
    val accepted: Boolean? = null,
    val hasAuthorMarkedSolution: Boolean? = null,
    val pinned: Boolean? = null,
    val additional: SprinklrCommentAdditional? = null,
    val likeByCurrentUser: Boolean? = null,
    val flagByCurrentUser: Boolean? = null,
    val reportedByCurrentUser: Boolean? = null,
)
