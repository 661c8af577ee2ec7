/*
 * Edits a comment's text; updateActions defaults to the single action SET_MESSAGE.
 */
package com.samsung.android.voc.libnetwork.network.sprinklr.message

import androidx.annotation.Keep

@Keep
data class SprinklrEditCommentRequest(
    val objectId: String,
    val message: String,
    val updateActions: List<String> = listOf("SET_MESSAGE"),
)
