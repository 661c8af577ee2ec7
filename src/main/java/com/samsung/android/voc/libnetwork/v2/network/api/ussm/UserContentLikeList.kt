/*
 * Wraps UserContentLike entries; resultCode is 0 unless the caller passes one.
 */
package com.samsung.android.voc.libnetwork.v2.network.api.ussm

import androidx.annotation.Keep

@Keep
data class UserContentLikeList(val likes: List<UserContentLike>, val resultCode: Int = 0)
