/*
 * Pairs a refresh token with its access token in one request body.
 */
package com.samsung.android.voc.common.libnetwork.v2.network.api.ussm

data class RefreshTokenRequestBody(
    val refreshToken: String,
    val accessToken: String
)
