/*
 * Builds a signature for e-commerce requests and supplies the two values it signs.
 * getEcomSignature serializes an email and a timestamp as JSON, computes an HmacMD5 over its UTF-8
 * bytes with a fixed key, and returns it as lowercase hex, or an empty string if MAC setup throws.
 * getEmail reads the login ID from the global auth data, and getTimestamp gives the current time
 * in Unix seconds.
 */
package com.samsung.android.rewards.common.utils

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
import kotlin.collections.asUByteArray
import org.json.JSONObject

private val ECOM_KEY = "ECOM_KEY_PLACEHOLDER".toByteArray(Charsets.UTF_8)

fun getEcomSignature(email: String, timestamp: String): String {
    // The MAC covers this exact JSON text, so changing the field names, their order or their
    // escaping changes the signature.
    val messageJson = JSONObject()
        .put("email", email)
        .put("timestamp", timestamp)
        .toString()

    try {
        val hmacMD5 = Mac.getInstance("HmacMD5")
        val keySpec = SecretKeySpec(ECOM_KEY, hmacMD5.algorithm)
        hmacMD5.init(keySpec)
        val rawHmac = hmacMD5.doFinal(messageJson.toByteArray(Charsets.UTF_8))
        return toHexString(rawHmac)
    } catch (e: UnsupportedEncodingException) {
        LogUtil.d("RewardsUsUtil", "getEcomSignature() $e")
    } catch (e: InvalidKeyException) {
        LogUtil.d("RewardsUsUtil", "getEcomSignature() $e")
    } catch (e: NoSuchAlgorithmException) {
        LogUtil.d("RewardsUsUtil", "getEcomSignature() $e")
    }
    // Reached only after one of the caught exceptions, so callers get an empty string instead of
    // an exception.
    return ""
}

@kotlin.ExperimentalUnsignedTypes
private fun toHexString(bytes: ByteArray): String =
    bytes.asUByteArray().joinToString("") {
        // The unsigned view keeps bytes above 0x7F from printing with a minus sign, so -1 becomes
        // ff. padStart turns 0x0A into 0a, which keeps every byte at two hex digits.
        it.toString(16).padStart(2, '0')
    }

fun getEmail(): String {
    // Yields an empty string when the stored data is missing, is not AccountData, or has a null
    // mLoginID.
    return ((GlobalDataManager.getInstance().getDataManager(GlobalDataType.SA_AUTH_DATA).getData() as? AccountData)?.mLoginID)
        .orEmpty()
}

fun getTimestamp(): String {
    // Truncates to whole seconds, so 1700000000999 ms gives "1700000000".
    return TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()).toString()
}
