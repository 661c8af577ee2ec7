/*
 * Fetches consent document links for the signed-in user and caches them in shared preferences.
 * updateUrl(Context) builds a ConsentUtility for the current country through getConsentUtility,
 * and checkUrl asks it for the "TC", "PN" and "PDP" consents. Each returned entry is stored by
 * updateUrl(type, uri) under a key for its type. Created utilities stay open in
 * openConsentUtilities until activityResultCallback runs and closes them.
 */
package com.samsung.android.rewards.common.consent

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.util.Log
import com.android.volley.Response
import com.samsung.android.rewards.common.samsungaccount.IAccountManager
import com.samsung.android.rewards.common.utils.getCurrentCountry
import com.samsung.android.voc.data.account.SamsungAccountUtil
import com.samsung.android.voc.data.common.di.extension.appContext
import com.samsung.android.voc.data.config.CommonData
import com.samsung.android.voc.data.device.DeviceInfo
import com.samsung.consent.carta.ConsentUtility
import org.json.JSONArray
import org.json.JSONException
import java.util.Locale

object RewardsConsentUtil {
    /**
     * This is null until the first successful updateUrl(Context) call, and each later call
     * replaces it.
     */
    var activityResultCallback: ActivityResultCallback? = null
    /**
     * These are utilities that are still open, shared across calls and emptied only by the
     * callback.
     */
    private val openConsentUtilities = mutableListOf<ConsentUtility>()

    /**
     * Returns null when the package manager is missing or the lookup fails, and that null is
     * passed to ConsentUtility unchanged.
     */
    private fun getVersionName(): String? {
        val context = CommonData.getInstance().appContext
        val packageName = context.packageName
        var pInfo: PackageInfo?
        var version: String? = null
        try {
            val packageManager = CommonData.getInstance().appContext.packageManager
            if (packageManager != null) {
                pInfo = packageManager.getPackageInfo(packageName, 0)
                version = pInfo.versionName
            } else {
                Log.e(logger.tagInfo, logger.preLog + "Fail to load Package Manager")
            }
        } catch (e: PackageManager.NameNotFoundException) {
            Log.e(logger.tagInfo, logger.preLog + e.message)
        }
        return version
    }

    /**
     * Nothing happens for a null context, when no account is signed in, or when getConsentUtility
     * returns null, as it does for "ZZ".
     */
    fun updateUrl(context: Context?) {
        Log.i(logger.tagInfo, logger.preLog + "updateUrl context:$context")
        if (context != null && SamsungAccountUtil.isSignIn(context)) {
            val consentUtility = getConsentUtility(context, getCurrentCountry(context))
            if (consentUtility != null) {
                // The callback closes every utility created since it last ran.
                openConsentUtilities.add(consentUtility)
                activityResultCallback = ActivityResultCallback {
                    openConsentUtilities.forEach { utility -> utility.close() }
                    openConsentUtilities.clear()
                }
                checkUrl(consentUtility, "TC")
                checkUrl(consentUtility, "PN")
                checkUrl(consentUtility, "PDP")
            }
        }
    }

    private fun checkUrl(consentUtility: ConsentUtility, type: String) {
        // Each array element must hold "type" and "uri" strings. An element missing either is
        // logged and skipped, and the rest are still processed. A failed request stores nothing.
        consentUtility.getConsent(type,  Response.Listener<JSONArray> { response ->
            if (response == null) return@Listener
            for (commandID in 0 until response.length()) {
                try {
                    val jsonObject = response.getJSONObject(commandID)
                    // This calls the two-string overload, so no new utility is created here.
                    updateUrl(jsonObject.getString("type"), jsonObject.getString("uri"))
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
        }, Response.ErrorListener {  })
    }

    /**
     * "PN" is stored under "pnURL", for example. Any other type throws IllegalStateException
     * before anything is written, and apply() overwrites the earlier URI asynchronously.
     */
    fun updateUrl(type: String, uri: String) {
        Log.i(logger.tagInfo, logger.preLog + "updateUrl type:$type, url:$uri")
        val pref = appContext().getSharedPreferences(
            "com.samsung.android.voc.data.rewardsConsent",
            Context.MODE_PRIVATE
        ).edit()
        val label = when (type) {
            "TC" -> "tcURL"
            "PN" -> "pnURL"
            "PDP" -> "pdpURL"
            else -> error("Wrong consent type")
        }
        pref.putString(label, uri).apply()
    }

    @JvmStatic
    fun getConsentUtility(context: Context, country: String?): ConsentUtility? {
        // "UK" becomes "GB", which isO3Country turns into "GBR". "ZZ" returns null early, and
        // other values pass through unchanged.
        val countryCode = when (country) {
            "UK" -> "GB"
            "AN" -> "NL"
            "XK"-> "RS"
            "ZZ" -> {
                Log.i(logger.tagInfo, logger.preLog + "DEMO country pass")
                return null
            }
            else -> country
        }
        val appKey = "YOUR_APP_KEY"
        val clientSecret = IAccountManager.SA_APP_SECRET_FULL
        val contextVersion = getVersionName()
        val appRegion = Locale("", countryCode).isO3Country
        // These come from the device's default locale, not from the country argument.
        val language = Locale.getDefault().isO3Language
        val region = Locale.getDefault().isO3Country

        val deviceId = DeviceInfo.getDeviceId(context)
        val env = "prod"

        Log.i(logger.tagInfo, logger.preLog + "appKey: $appKey, version$contextVersion, appRegion:$appRegion, language:$language, region:$region, deviceId:$deviceId, env:$env")
        return ConsentUtility(context, appKey, clientSecret, contextVersion, appRegion, language, region,deviceId, false, null, env)
    }
}
