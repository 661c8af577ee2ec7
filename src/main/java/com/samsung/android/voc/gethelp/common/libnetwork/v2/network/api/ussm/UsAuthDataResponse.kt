/*
 * Holds an auth reply: result code, access and refresh tokens, and expiry.
 */
package com.samsung.android.voc.gethelp.common.libnetwork.v2.network.api.ussm

import androidx.annotation.Keep

@Keep
data class UsAuthDataResponse(
    val resultCode: Int,
    val oAuthToken: String,
    val refreshToken: String,
    val expiryDate: Long
) {
    /**
     * The empty string keeps both token values out of any log or string built from this object.
     */
    override fun toString(): String {
        return ""
    }
}
