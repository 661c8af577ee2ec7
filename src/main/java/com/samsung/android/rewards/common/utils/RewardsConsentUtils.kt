/*
 * Fetches consent document URLs for a signed-in user and caches them in one shared preferences
 * file. The public updateUrl builds a ConsentUtility through getConsentUtility, queues it in a
 * shared list, and requests the TC, PN and PDP consents. The private updateUrl writes each
 * returned type and uri pair to that file. Queued utilities stay open until activityResultCallback
 * is invoked.
 */
package com.samsung.android.rewards.common.utils

import android.content.Context
import android.content.pm.PackageManager
import android.util.Log
import com.android.volley.Response
import com.samsung.android.rewards.common.samsungaccount.IAccountManager
import com.samsung.android.voc.data.account.SamsungAccountUtil
import com.samsung.android.voc.data.common.di.extension.appContext
import com.samsung.android.voc.common.data.CommonData
import com.samsung.android.voc.data.device.DeviceInfo
import com.samsung.consent.carta.ConsentUtility
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.util.Locale
import java.util.MissingResourceException

object RewardsConsentUtils {

    /**
     * Null until updateUrl first queues a utility; each later call assigns a new lambda over the
     * same list.
     */
    var activityResultCallback: (() -> Unit)? = null
    private val openConsentUtilities = mutableListOf<ConsentUtility>()

    /**
     * Computed on each read and passed to ConsentUtility as the version; null when the package
     * manager is missing or the package is not found.
     */
    private val versionName: String?
        get() {
            val packageName = CommonData.getInstance().appContext.packageName
            return try {
                val packageManager = CommonData.getInstance().appContext.packageManager
                if (packageManager != null) {
                    packageManager.getPackageInfo(packageName, 0).versionName
                } else {
                    Log.e(logger.tagInfo, "${logger.preLog}Fail to load Package Manager")
                    null
                }
            } catch (e: PackageManager.NameNotFoundException) {
                Log.e(logger.tagInfo, logger.preLog + e.message)
                null
            }
        }

    fun updateUrl(context: Context?) {
        Log.i(logger.tagInfo, logger.preLog + "updateUrl context:" + context)
        // A null context, a signed-out user or a null utility ends the call with nothing queued or
        // fetched.
        context ?: return
        if (!SamsungAccountUtil.isSignIn(context)) return
        val util = getConsentUtility(context, getCurrentCountry(context))
        util ?: return
        // The callback closes every utility created since it last ran.
        openConsentUtilities.add(util)
        activityResultCallback = {
            openConsentUtilities.forEach { it.close() }
            openConsentUtilities.clear()
        }
        // The three requests are independent, and each response may hold several entries.
        checkUrl(util, "TC")
        checkUrl(util, "PN")
        checkUrl(util, "PDP")
    }

    private fun checkUrl(util: ConsentUtility, type: String) {
        // Failed requests are ignored, so stored URLs keep their previous values.
        util.getConsent(type, Response.Listener<JSONArray> {
            it ?: return@Listener
            for (i in 0 until it.length()) {
                // A malformed entry is skipped and the rest of the array is still processed.
                try {
                    val justOne: JSONObject = it.getJSONObject(i)
                    updateUrl(justOne.getString("type"), justOne.getString("uri"))
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
        }, Response.ErrorListener { })
    }

    private fun updateUrl(type: String, uri: String) {
        Log.i(logger.tagInfo, logger.preLog + "updateUrl type:" + type + ", url:" + uri)
        val editor =
            appContext().getSharedPreferences("com.samsung.android.voc.data.rewardsConsent", 0).edit()
        // An unknown type throws, and since only JSONException is caught, the remaining entries of
        // that response are dropped.
        when (type) {
            "TC" -> editor.putString("tcURL", uri).apply()
            "PN" -> editor.putString("pnURL", uri).apply()
            "PDP" -> editor.putString("pdpURL", uri).apply()
            else -> throw IllegalStateException("Wrong consent type".toString())
        }
    }

    @JvmStatic
    fun getConsentUtility(context: Context, origin: String?): ConsentUtility? {
        var country = origin
        // "ZZ" or a missing country counts as demo, so no utility is built.
        if (country == "ZZ" || country == null) {
            Log.i(logger.tagInfo, logger.preLog + "DEMO country pass")
            return null
        }
        // For example, "UK" becomes "GB", which the next conversion turns into "GBR".
        country = if (country == "AN") "NL" else country
        country = if (country == "UK") "GB" else country
        country = if (country == "XK") "RS" else country
        val appKey = "CONSENT_APP_KEY"
        val appToken = IAccountManager.SA_APP_SECRET_FULL
        val version = versionName
        // An unknown two-letter code makes isO3Country throw MissingResourceException, which is
        // not caught here.
        val iso3Country = Locale("", country).isO3Country
        val language = Locale.getDefault().isO3Language
        // Falls back to the app country when the device locale has no three-letter country code.
        var region: String = iso3Country
        try {
            region = Locale.getDefault().isO3Country
        } catch (localeIsoCodeException: MissingResourceException) {
            Log.i(logger.tagInfo, logger.preLog + "Couldn't find 3-letter country code for " + Locale.getDefault())
        }
        val deviceID = DeviceInfo.getDeviceId(context)

        Log.i(
            logger.tagInfo, logger.preLog + "appKey: " + appKey + ", clientSecret:***" + ", version" + version +
                    ", appRegion:" + iso3Country + ", language:" + language + ", region:" + region +
                    ", deviceId:" + deviceID + ", env:" + "prod"
        )
        return ConsentUtility(
            context, appKey, appToken, version, iso3Country, language,
            region, deviceID, false, null, "prod"
        )
    }
}
