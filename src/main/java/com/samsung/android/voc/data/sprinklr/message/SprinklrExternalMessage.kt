/*
 * Holds one message from Sprinklr as an immutable record in which every field may be absent,
 * except scriptUrls, which defaults to an empty list; solutions, parentMessage and parentPost nest
 * further messages of the same type.
 */
package com.samsung.android.voc.data.sprinklr.message

import androidx.annotation.Keep

/**
 * Keep stops code shrinking from removing or renaming this class and its properties. Because every
 * constructor parameter has a default, Kotlin also generates a no-argument constructor on the JVM.
 */
@Keep
data class SprinklrExternalMessage(
    val id: String? = null,
    val topics: List<String>? = null,
    val msgType: Int? = null,
    val msgSubType: Int? = null,
    val title: String? = null,
    val message: String? = null,
    val permaLink: String? = null,
    val fromSnUserInfo: SprinklrMessageUserInfo? = null,
    val authorRank: SprinklrAwardResponse? = null,
    val parentMsgType: Int? = null,
    val parentSnMsgId: String? = null,
    val conversationId: String? = null,
    val createdTime: Long? = null,
    val medias: List<SprinklrMessageMedia>? = null,
    val deleted: Boolean? = null,
    val stats: SprinklrMessageStats? = null,
    val customFields: Map<String,Any>? = null,
    val tags: List<String>? = null,
    val labels: List<String>? = null,
    val pinned: Boolean? = null,
    val accepted: Boolean? = null,
    val solutions: List<SprinklrExternalMessage>? = null,
    val additional: SprinklrExternalMessageAdditional? = null,
    val parentMessage: SprinklrExternalMessage? = null,
    val parentPost: SprinklrExternalMessage? = null,
    val hierarchyDetails: List<SprinklrHierarchyDetail>? = null,
    val scriptUrls: List<String> = emptyList(),
    val communityContestEntryDetails: SprinklrContestEntryDetails? = null,
    val closed: Boolean? = null,
)
