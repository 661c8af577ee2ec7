/*
 * Derives a device identifier. A non-empty saved ID is returned as is. Otherwise the platform
 * device ID and the hardware serial are joined, upper-cased, hashed with SHA-256 and turned into a
 * prefixed, URL-safe Base64 string. If the serial cannot be read, that part is empty and the hash
 * covers the device ID alone.
 */
package com.samsung.android.rewards.common

import android.Manifest.permission.READ_PHONE_STATE
import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.util.Base64
import androidx.annotation.RequiresPermission
import com.samsung.android.rewards.common.log.LogUtil
import com.samsung.android.rewards.common.property.PropertyPlainUtil
import com.samsung.android.voc.data.device.DeviceInfo
import java.nio.charset.StandardCharsets
import java.security.MessageDigest

private const val TAG = "DeviceInfo"

fun getUniqueNumber(context: Context?): String {
    val propertyPlainUtil = PropertyPlainUtil.getInstance(context)

    val deviceIdSaved = propertyPlainUtil.deviceId
    LogUtil.v(TAG, "Saved Device : $deviceIdSaved")

    // Any non-empty saved value wins, so the hash below runs only when nothing has been stored.
    if (!TextUtils.isEmpty(deviceIdSaved)) {
        return deviceIdSaved
    }

    // The non-null assertion throws here when context is null and no ID was saved.
    val deviceId = DeviceInfo.getDeviceId(context!!)
    val secretCode = getDeviceSerial()
    return getDigestString("$deviceId$secretCode").apply {
        if (LogUtil.V_ENABLED) {
            LogUtil.v(TAG, "Encoded Device ID : $this")
        }
    }
}

private fun getDigestString(original: String): String {
    var digestString = ""
    try {
        val bytes = original.uppercase().toByteArray(StandardCharsets.UTF_8)

        val algorithm = "SHA-256"
        val md = MessageDigest.getInstance(algorithm)
        md.reset()
        md.update(bytes)

        // A SHA-256 digest is 32 bytes, which Base64 encodes as 44 characters ending in one '='
        // pad; with the two-character prefix the result is 46 characters.
        var tempStr = Base64.encodeToString(md.digest(), Base64.NO_WRAP)

        // prefix the hash and make it URL safe
        val app_keyword = "AH"
        tempStr = "$app_keyword$tempStr"
        // Only '+' and '/' are swapped; the trailing '=' stays in the string.
        tempStr = tempStr.replace("\\+".toRegex(), "-").replace("/".toRegex(), "_")
        digestString = tempStr

    } catch (e: Exception) {
        LogUtil.w(TAG, "get_unique_number $e", e)
    }

    return digestString
}

/**
 * Returns device serial number.
 */
@Suppress("TooGenericExceptionCaught")
@SuppressLint("MissingPermission")
@RequiresPermission(READ_PHONE_STATE)
private fun getDeviceSerial(): String {
    var serial = android.os.Build.SERIAL
    LogUtil.v(TAG, "Build.SERIAL : $serial")
    // The fallback runs only above API 25, where Build.getSerial exists; on older levels an empty
    // or "unknown" serial is returned unchanged.
    if (!isSerialValid(serial) && android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.N_MR1) {
        try {
            serial = android.os.Build.getSerial()
        } catch (e: Exception) {
            LogUtil.e(TAG, "Failed to read serial since permission not granted!")
            return ""
        }
    }
    LogUtil.v(TAG, "Build.SERIAL Real: $serial")
    return serial
}

/**
 * To check the serial is valid or not.
 * @return True when the serial is not empty and not "unknown"
 */
private fun isSerialValid(serial: String): Boolean {
    return !TextUtils.isEmpty(serial) && "unknown" != serial
}
