/*
 * Carries a refresh token and an access token as one request body.
 */
package com.samsung.android.voc.libnetwork.v2.network.api.ussm

import androidx.annotation.Keep

@Keep
data class RefreshTokenRequestBody(
    val refreshToken: String,
    val accessToken: String
)
