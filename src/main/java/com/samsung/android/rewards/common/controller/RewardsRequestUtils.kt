/*
 * Builds values used in rewards requests: a Base64-encoded HMAC-SHA256 of the account user ID, and
 * a check of whether one four-part version string is newer than another. The HMAC key is derived
 * from a fixed string, so a given user ID always maps to the same hash.
 */
package com.samsung.android.rewards.common.controller

import android.content.Context
import android.util.Base64
import com.samsung.android.rewards.common.log.LogUtil
import com.samsung.android.rewards.common.utils.property.PropertyUtil
import java.math.BigInteger
import java.nio.charset.StandardCharsets
import java.security.InvalidKeyException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

private const val TAG = "RewardsRequestUtils"

fun getParamHash(context: Context): String {
    var encodedString = ""
    try {
        val samsungAccountUserId = PropertyUtil.getInstance().getSamsungAccountUserId(context)
        val mda = MessageDigest.getInstance("SHA-256")
        // BigInteger reads the digest as a signed number, so toString(16) drops leading zero
        // digits and starts with '-' when the first byte is 0x80 or above; the key is this text,
        // not the raw digest.
        val alias = BigInteger(mda.digest("SALT_PLACEHOLDER".toByteArray(StandardCharsets.UTF_8))).toString(16)
        val hmacHash = getHmacHash(alias.toByteArray(StandardCharsets.UTF_8), samsungAccountUserId.toByteArray(StandardCharsets.UTF_8))
        // A null HMAC, like the two caught exceptions, leaves the empty string as the result.
        encodedString = if (hmacHash != null) Base64.encodeToString(hmacHash, Base64.NO_WRAP) else ""
    } catch (e: InvalidKeyException) {
        LogUtil.e(TAG, "getParamHash() $e")
    } catch (e: NoSuchAlgorithmException) {
        LogUtil.w(TAG, "getParamHash() $e", e)
    }

    return encodedString
}

@Throws(InvalidKeyException::class)
private fun getHmacHash(secretKey: ByteArray, source: ByteArray): ByteArray? {
    val mac: Mac
    try {
        mac = Mac.getInstance("HmacSHA256")
    } catch (e: NoSuchAlgorithmException) {
        LogUtil.e(TAG, "getHmacHash() $e")
        return null
    }

    val hmacHashKey = SecretKeySpec(secretKey, "HmacSHA256")
    // An InvalidKeyException from init is not caught here and reaches getParamHash.
    mac.init(hmacHashKey)
    return mac.doFinal(source)
}

fun versionUpDownCheck(aVersion: String?, bVersion: String?): Boolean {
    val split = "[.]".toRegex()
    var upgradeResult = false

    if (aVersion.isNullOrEmpty()) {
        LogUtil.d(TAG, "versionUpDownCheck() Upgrade result : $upgradeResult")
        return false
    }

    val aVersions = aVersion.split(split)
    if (aVersions.size != 4) {
        LogUtil.d(TAG, "versionUpDownCheck() Upgrade result : $upgradeResult")
        return false
    }

    if (bVersion.isNullOrEmpty()) {
        LogUtil.v(TAG, "versionUpDownCheck() b version is error")
        LogUtil.d(TAG, "versionUpDownCheck() Upgrade result : $upgradeResult")
        return false
    }

    val bVersions = bVersion.split(split)
    if (bVersions.size != 4) {
        LogUtil.d(TAG, "versionUpDownCheck() Upgrade result : $upgradeResult")
        return false
    }

    for (i in 0..3) {
        val a: Int
        val b: Int
        try {
            a = Integer.parseInt(aVersions[i])
            b = Integer.parseInt(bVersions[i])
        } catch (e: Exception) {
            LogUtil.v(TAG, "versionUpDownCheck() parseInt error")
            continue
        }

        if (a > b) {
            upgradeResult = true
            break
        } else if (a < b) {
            upgradeResult = false
            break
        }
    }

    LogUtil.d(TAG, "versionUpDownCheck() Upgrade result : $upgradeResult")
    return upgradeResult
}
