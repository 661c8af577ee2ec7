/*
 * Pairs an id string with a like string as one immutable value.
 */
package com.samsung.android.voc.libnetwork.v2.network.api.ussm

import androidx.annotation.Keep

@Keep
data class UserContentLike(val id: String, val like: String)
