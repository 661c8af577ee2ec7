/*
 * Extra bookmark data: whether the current user liked the item, when known.
 */
package com.samsung.android.voc.data.sprinklr.message

import androidx.annotation.Keep

@Keep
data class SprinklrBookmarkAdditional(
    val likeByCurrentUser: Boolean? = null,
)
