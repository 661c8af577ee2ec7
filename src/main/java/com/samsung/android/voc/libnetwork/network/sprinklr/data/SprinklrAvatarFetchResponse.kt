/*
 * Holds an optional project id and media list; both default to null.
 */
package com.samsung.android.voc.libnetwork.network.sprinklr.data

import androidx.annotation.Keep

@Keep
data class SprinklrAvatarFetchResponse(
    val projectId : String? = null,
    val mediaList : List<SprinklrAvatarMedia>? = null
)
