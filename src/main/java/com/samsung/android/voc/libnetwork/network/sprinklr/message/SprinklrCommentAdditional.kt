/*
 * Groups four optional values, each null unless supplied, that match same-named properties on
 * SprinklrComment.
 */
package com.samsung.android.voc.libnetwork.network.sprinklr.message

import androidx.annotation.Keep

@Keep
data class SprinklrCommentAdditional(
    val authorRankId: String? = null,
    val likeByCurrentUser: Boolean? = null,
    val flagByCurrentUser: Boolean? = null,
    val reportedByCurrentUser: Boolean? = null,
)
