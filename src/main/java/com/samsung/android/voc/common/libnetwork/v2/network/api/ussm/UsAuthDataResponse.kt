/*
 * Holds a result code, access and refresh tokens, and expiry; toString returns an empty string, so
 * printing it shows no tokens.
 */
package com.samsung.android.voc.common.libnetwork.v2.network.api.ussm

data class UsAuthDataResponse(
    val resultCode: Int,
    val oAuthToken: String,
    val refreshToken: String,
    val expiryDate: Long,
) {
    override fun toString(): String {
        return ""
    }
}
