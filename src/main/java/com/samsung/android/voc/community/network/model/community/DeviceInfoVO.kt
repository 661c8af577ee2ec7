/*
 * Captures the running device's build, model, network operator, Android version and device id,
 * then flattens them into string request options where every missing value becomes an empty
 * string.
 */
package com.samsung.android.voc.community.network.model.community

import android.content.Context
import android.os.Build
import android.telephony.TelephonyManager

import androidx.annotation.Keep

import unnamed.DeviceUtils
import unnamed.PlatformInfo

@Keep
data class DeviceInfoVO(
    val buildId: String? = null,
    val name: String? = null,
    val model: String? = null,
    val networkOperator: String? = null,
    val androidVersion: String? = null,
    val dvcUid: String? = null
) {
    /**
     * Reads values from the live device, while name is always an empty string; the cast requires
     * the telephony service to return a TelephonyManager.
     */
    constructor(context: Context) : this(
        buildId = Build.DISPLAY,
        name = "",
        model = DeviceUtils.getModel(),
        networkOperator = (context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).networkOperatorName,
        androidVersion = PlatformInfo.getAndroidVersion(),
        dvcUid = DeviceUtils.getDeviceUid(context)
    )

    /**
     * Always yields seven entries; for example a null model with callerPackage "x" gives
     * dvcModelNo to "" and callerPackageName to "x", and androidVersion travels under the key
     * devRelNo.
     */
    fun toRequestOptions(callerPackage: String?): Map<String, String> = mapOf(
        "dvcBuildNo" to (buildId ?: ""),
        "dvcModelNo" to (model ?: ""),
        "dvcName" to (name ?: ""),
        "dvcNetwork" to (networkOperator ?: ""),
        "devRelNo" to (androidVersion ?: ""),
        "callerPackageName" to (callerPackage ?: ""),
        "dvcUid" to (dvcUid ?: ""),
    )

    companion object
}
