/*
 * Auth result holding a result code, token, guest flag, expiration and id.
 */
package com.samsung.android.voc.data.ussm.auth

import androidx.annotation.Keep

import com.samsung.android.voc.data.util.DecryptedString

@Keep
data class UsAuthData(val resultCode: Int, val accessToken: DecryptedString, val guest: Boolean, val expiration: Long, var uniqueId: DecryptedString) {
    /**
     * Returning an empty string keeps the token and id out of printed output.
     */
    override fun toString(): String {
        return ""
    }
}
