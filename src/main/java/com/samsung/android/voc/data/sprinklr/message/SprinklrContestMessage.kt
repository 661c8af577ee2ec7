/*
 * Models one contest message with its media, stats, contest config and custom fields; every
 * property defaults to null, so any subset may be present.
 */
package com.samsung.android.voc.data.sprinklr.message

import androidx.annotation.Keep

@Keep
data class SprinklrContestMessage(
    val id: String? = null,
    val title: String? = null,
    val message: String? = null,
    val msgType: Int? = null,
    val msgSubType: Int? = null,
    val permaLink: String? = null,
    val createdTime: Long? = null,
    val conversationId: String? = null,
    val medias: List<SprinklrMessageMedia>? = null,
    val stats: SprinklrMessageStats? = null,
    val deleted: Boolean? = null, 
    val categoryIds: List<String>? = null,
    val communityContestConfig: SprinklrContestConfig? = null,
    val customFields: Map<String, List<String>>? = null,
)
