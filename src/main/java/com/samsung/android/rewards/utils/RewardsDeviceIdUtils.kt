/*
 * Produces a device identifier. A non-empty saved id from preferences is returned as is. Otherwise
 * the device unique number plus the hardware serial is uppercased, SHA-256 hashed and
 * Base64-encoded without wrapping. The result is prefixed with AH and made URL-safe by swapping +
 * and / for - and _. The computed id is not stored here.
 */
package com.samsung.android.rewards.utils

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.text.TextUtils
import android.util.Base64
import java.nio.charset.StandardCharsets
import java.security.MessageDigest
import java.util.Locale
import unnamed.DeviceUtil
import unnamed.Logger
import unnamed.RewardsPreferences

@SuppressLint("MissingPermission")
private fun getDeviceSerial(): String {
    var serial = ""
    try {
        // Build.getSerial needs a permission; on any failure the serial stays empty and the id
        // rests on the unique number alone.
        serial = Build.getSerial()
    } catch (e: Exception) {
        Logger.e("DeviceInfo", "Failed to read serial since permission not granted!")
    }
    Logger.v("DeviceInfo", "Build.SERIAL : " + Build.SERIAL)
    return serial
}

fun encodeUniqueId(input: String): String = try {
    val upper = input.uppercase(Locale.ROOT)
    val msgDigest = MessageDigest.getInstance("SHA-256")
    msgDigest.reset()
    val hash = msgDigest.digest(upper.toByteArray(StandardCharsets.UTF_8))
    // A 32-byte digest encodes to 44 characters with one trailing '=' that is kept, so ids are 46
    // characters with the prefix.
    var id = Base64.encodeToString(hash, Base64.NO_WRAP)
    id = "AH$id"
        .replace("+", "-")
        .replace("/", "_")
    id
} catch (e: Exception) {
    // Any failure yields an empty string rather than an exception.
    Logger.w("DeviceInfo", "get_unique_number $e", e)
    ""
}

fun getDeviceId(context: Context?): String? {
    val savedDeviceId = RewardsPreferences.getInstance().getDeviceId()
    Logger.v("DeviceInfo", "Saved Device : $savedDeviceId")
    return if (!TextUtils.isEmpty(savedDeviceId)) savedDeviceId
    else encodeUniqueId(DeviceUtil.getUniqueNumber(context!!) + getDeviceSerial()).apply {
        Logger.v("DeviceInfo", "Encoded Device ID : $this")
    }
}
