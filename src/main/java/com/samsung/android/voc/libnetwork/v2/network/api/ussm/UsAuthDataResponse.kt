/*
 * Holds a result code, an access token, a guest flag and a Long expiration value.
 */
package com.samsung.android.voc.libnetwork.v2.network.api.ussm

import androidx.annotation.Keep

@Keep
data class UsAuthDataResponse(
    val resultCode: Int,
    val accessToken: String,
    val guest: Boolean,
    val expiration: Long,
)
