/*
 * Pairs the current refresh token and access token in one request body.
 */
package com.samsung.android.voc.gethelp.common.libnetwork.v2.network.api.ussm

import androidx.annotation.Keep

@Keep
data class RefreshTokenRequestBody (
    val refreshToken: String,
    val accessToken: String
)
