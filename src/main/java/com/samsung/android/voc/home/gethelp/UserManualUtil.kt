/*
 * Decides whether the online user manual is offered and builds its address. isSupport requires the
 * US region or a default device, API level 28 (P) or higher, and the CSC help config type 1.
 * getUrl returns a fixed US downloads page for non-default devices in the US region. Otherwise it
 * reads the global setting online_manual_url, falls back to a built-in common address, and appends
 * model and Android version path segments.
 */
package com.samsung.android.voc.home.gethelp

import android.content.Context
import android.os.Build
import android.provider.Settings
import android.util.Log
import com.samsung.android.voc.gethelp.common.AppFeatures
import com.samsung.android.voc.data.device.DeviceInfo
import com.samsung.android.voc.data.util.Logger
import com.samsung.android.voc.libwrapper.util.SecUtilityWrapper
import kotlin.LazyThreadSafetyMode

object UserManualUtil {
    private val logger by lazy(LazyThreadSafetyMode.NONE) { Logger().apply { tag = "UserManualUtil" } }
    /**
     * Evaluated once, when the object is first used; P is API level 28.
     */
    private val versionCheck = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P

    fun isUsCountry() = AppFeatures.US_REGION_ENABLED

    /**
     * Read anew on each access; a missing feature defaults to 1, which counts as supported.
     */
    private val cscFeatureCheck: Boolean
        get() {
            val config_type = SecUtilityWrapper.getCscIntFeature("CscFeature_Setting_ConfigTypeHelp", 1)
            if (Logger.ENABLED) Log.d(logger.tagInfo, logger.preLog + "CSC_FEATURE_SETTING_CONFIG_TYPE_HELP[" + config_type + "]")

            return config_type == 1
        }

    fun isSupport(isDefaultDevice: Boolean): Boolean {
        return ((isUsCountry() || isDefaultDevice) && versionCheck && cscFeatureCheck)
    }

    fun getUrl(context: Context, isDefaultDevice: Boolean): String {
        val usOtherProductManualUrl = getUsOtherProductManualUrl(isDefaultDevice)
        if (!usOtherProductManualUrl.isNullOrEmpty()) {
            return usOtherProductManualUrl
        }

        val url = getUrlInternal(context)
        val result = addParams(if (!url.isNullOrEmpty()) url else "https://www.vendor.example/m-manual/common")
        if (Logger.ENABLED) Log.d(logger.tagInfo, logger.preLog + "result manual url: " + result)
        return result
    }

    private fun getUsOtherProductManualUrl(isDefaultDevice: Boolean): String? {
        if (isUsCountry() && !isDefaultDevice) {
            return "https://www.vendor.example/us/support/downloads/"
        }

        return null
    }

    /**
     * Returns null when the setting is unset or the lookup throws, so getUrl uses its fallback
     * address.
     */
    private fun getUrlInternal(context: Context): String? {
        var url: String? = null
        try {
            url = Settings.Global.getString(context.contentResolver, "online_manual_url")
            if (Logger.ENABLED) Log.d(logger.tagInfo, logger.preLog + "online_manual_url[" + url + "]")
        } catch (e: Exception) {
            Log.e(logger.tagInfo, logger.preLog + "no online_manual_url value")
            url = null
        }
        return url
    }

    private fun addParams(url: String): String {
        var url = url
        url = url.trim()
        if ('/' == url[url.length - 1]) {
            url = url.substring(0, url.length - 1)
        }
        return "$url/" + DeviceInfo.modelName + "/Android" + DeviceInfo.androidVersion
    }
}
