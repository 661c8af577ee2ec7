/*
 * Holds a new comment's target object and text, with optional custom fields and parent reply
 * details.
 */
package com.samsung.android.voc.libnetwork.network.sprinklr.message

import androidx.annotation.Keep

@Keep
data class SprinklrCreateCommentRequest(
    val objectId: String,
    val message: String,
    val customFields: Map<String, List<String>>? = null,
    val parentReplyDetails: SprinklrParentReplyDetailsRequest? = null,
)
