/*
 * Holds the created post's id, which defaults to null when not supplied.
 */
package com.samsung.android.voc.libnetwork.network.sprinklr.message

import androidx.annotation.Keep

@Keep
data class SprinklrCreatePostResponse(
    val id: String? = null,
)
