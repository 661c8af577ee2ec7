package com.samsung.android.voc.data.ussm.auth

import androidx.annotation.Keep

import unnamed.AuthToken

@Keep
data class UsAuthData(val resultCode: Int, val accessToken: AuthToken, val guest: Boolean, val expiration: Long, var uniqueId: AuthToken) {
    /**
     * Always returns an empty string, so logging this object prints none of its token fields.
     */
    override fun toString(): String {
        return ""
    }
}
