/*
 * Carries an authorization result with its code, description, user ID, error, and the remaining
 * expiry seconds kept as text.
 */
package com.samsung.android.voc.libnetwork.network.lithium.data.sso

import androidx.annotation.Keep

@Keep
data class SamsungAuthResponse(
    val authorizeCode: String,
    val authorizeDesc: String,
    val authenticateUserID: String,
    val remainExpireTimeSec: String,
    val error: String
)
