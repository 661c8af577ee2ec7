/*
 * Supplies the parts of a signed request: the signed-in account's login id, the current Unix time
 * in seconds, and an HMAC-MD5 signature. The signature covers a JSON object built from the email
 * and timestamp strings, so it changes if either string differs.
 */
package com.samsung.android.rewards.common.util

import com.samsung.android.rewards.common.log.LogUtil
import com.samsung.android.voc.data.GlobalDataManager
import com.samsung.android.voc.data.account.auth.AccountData
import com.samsung.android.voc.data.common.GlobalDataType

import java.io.UnsupportedEncodingException
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import java.util.concurrent.TimeUnit

import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

import org.json.JSONObject

private const val TAG: String = "RewardsUsUtil"

/**
 * Used as the UTF-8 bytes of this string for the HMAC key.
 */
private const val ECOM_KEY: String = "ECOM_KEY_PLACEHOLDER"

// HMAC-MD5 of the {email, timestamp} JSON payload as lowercase hex, or "" on failure
fun getEcomSignature(email: String, timestamp: String): String {
    val rawBody: String = JSONObject()
        .put("email", email)
        .put("timestamp", timestamp)
        .toString()

    // Only these three checked exceptions are caught and logged; any other exception propagates to
    // the caller.
    try {
        return Mac.getInstance("HmacMD5").let {
            it.init(SecretKeySpec(ECOM_KEY.toByteArray(), it.algorithm))
            it.doFinal(rawBody.toByteArray()).toHexString()
        }
    } catch (e: UnsupportedEncodingException) {
        LogUtil.d(TAG, "getEcomSignature() $e")
    } catch (e: InvalidKeyException) {
        LogUtil.d(TAG, "getEcomSignature() $e")
    } catch (e: NoSuchAlgorithmException) {
        LogUtil.d(TAG, "getEcomSignature() $e")
    }
    return ""
}

fun getEmail(): String {
    // Returns "" when the auth data is absent, is not an AccountData, or has a null login id.
    return (GlobalDataManager.getInstance().getDataManager(GlobalDataType.SA_AUTH_DATA)
        .data as? AccountData)?.mLoginID ?: ""
}

fun getTimestamp(): String {
    // Integer conversion truncates, e.g. 1700000000999 ms gives "1700000000".
    return TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()).toString()
}

/**
 * toUByte maps bytes to 0–255, so -1 becomes "ff", and padStart turns 0x0a into "0a". The 16-byte
 * MD5 result therefore yields 32 characters.
 */
private fun ByteArray.toHexString(): String =
    joinToString("") { it.toUByte().toString(16).padStart(2, '0') }
