/*
 * Holds nullable current-user flags for a message; any field missing from the data stays null.
 */
package com.samsung.android.voc.data.sprinklr.message

import androidx.annotation.Keep

@Keep
data class SprinklrExternalMessageAdditional(
    val flagByCurrentUser: Boolean? = null,
    val bookmarkTime: String? = null,
    val likeByCurrentUser: Boolean? = null,
    val hasAcceptedComment: Boolean? = null
)
