/*
 * Builds the query-parameter map sent with app API requests. createUrlQueryMap fills a new HashMap
 * with caller fields first. It then adds device, carrier, account-country, SDK, boot-time, Android
 * ID and ABI fields. Optional device values are added only when non-empty, so those keys may be
 * absent.
 */
package com.samsung.android.voc.libnetwork.network.apps

import android.content.Context
import android.os.Build
import android.os.SystemClock
import android.provider.Settings
import com.samsung.android.voc.common.account.SamsungAccountUtil
import com.samsung.android.voc.common.account.auth.SamsungAccountAuthDataManager
import com.samsung.android.voc.common.data.device.DeviceInfo
import java.util.HashMap

fun createUrlQueryMap(context: Context): Map<String, String> {
    val urlQueryMap = HashMap<String, String>()
    addBasicQueryString(urlQueryMap, context)
    addDeviceQueryString(urlQueryMap, context)
    return urlQueryMap
}

private fun addBasicQueryString(urlQueryMap: MutableMap<String, String>, context: Context) {
    urlQueryMap["callerId"] = context.packageName
    urlQueryMap["pd"] = "0"
}

private fun addDeviceQueryString(urlQueryMap: MutableMap<String, String>, context: Context) {
    val jvmDeviceId: String = DeviceInfo.getModelName()
    if (jvmDeviceId.isNotEmpty()) {
        urlQueryMap["deviceId"] = jvmDeviceId
    }
    // Without a SIM operator (and no configured value) the codes are null: left out as empty ones are.
    val mobileCountryCode: String? = DeviceInfo.getMCC(context)
    if (!mobileCountryCode.isNullOrEmpty()) {
        urlQueryMap["mcc"] = mobileCountryCode
    }
    val mobileNetworkCode: String? = DeviceInfo.getMNC(context)
    if (!mobileNetworkCode.isNullOrEmpty()) {
        urlQueryMap["mnc"] = mobileNetworkCode
    }

    DeviceInfo.getCSC()?.let { csc ->
        if (csc.isNotEmpty()) urlQueryMap["csc"] = csc
    }

    // cc is always set: the account country code when signed in, "FAIL" when signed in but the
    // auth data or its code is null, and "NONE" when signed out.
    if (SamsungAccountUtil.isSignIn(context)) {
        val countryCode = SamsungAccountAuthDataManager.getInstance().data?.mCountryCode
        if (countryCode != null) {
            urlQueryMap["cc"] = countryCode
        } else {
            urlQueryMap["cc"] = "FAIL"
        }
    } else {
        urlQueryMap["cc"] = "NONE"
    }
    val androidVersion: String = DeviceInfo.getSdkVersion()
    if (androidVersion.isNotEmpty()) {
        urlQueryMap["sdkVer"] = androidVersion
    }
    // Approximate boot time in epoch milliseconds
    urlQueryMap["systemId"] = (System.currentTimeMillis() - SystemClock.elapsedRealtime()).toString()

    // Stored without an empty check, unlike the device fields above.
    val extuk: String = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
    urlQueryMap["extuk"] = extuk

    val abiType = getAbiType()
    urlQueryMap["abiType"] = abiType
}

/**
 * Gives "64" whenever any 64-bit ABI is listed, even if 32-bit ABIs are also supported. It gives
 * "ex" only when both lists are empty.
 */
private fun getAbiType(): String {
    return when {
        Build.SUPPORTED_64_BIT_ABIS.isNotEmpty() -> "64"
        Build.SUPPORTED_32_BIT_ABIS.isNotEmpty() -> "32"
        else -> "ex"
    }
}
