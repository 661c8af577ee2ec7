/*
 * Fetches consent document URLs for a signed-in user and stores them in shared preferences.
 * updateUrl(Context) builds a ConsentUtility through getConsentUtility, which maps the country and
 * gathers app, locale and device values. It then asks that ConsentUtility for the TC, PN and PDP
 * consents, and the private updateUrl(type, url) writes each returned entry under its own key.
 * Each ConsentUtility created this way stays in openConsentUtilities until activityResultCallback
 * runs, so that callback must be invoked before they are closed.
 */
package com.samsung.android.rewards.common.samsungaccount

import android.content.Context
import android.content.pm.PackageManager
import android.util.Log
import com.samsung.android.rewards.utils.getCurrentCountry
import com.samsung.android.voc.data.account.SamsungAccountUtil
import com.samsung.android.voc.data.common.di.extension.appContext
import com.samsung.android.voc.data.config.CommonData
import com.samsung.android.voc.data.device.DeviceInfo
import com.samsung.consent.carta.ConsentUtility
import org.json.JSONException
import java.util.Locale
import java.util.MissingResourceException

object RewardsConsentUtils {

    /**
     * Closes every ConsentUtility created by updateUrl since it last ran.
     */
    var activityResultCallback: (() -> Unit)? = null
    /**
     * Grows by one on each updateUrl call that gets past its early returns, and is emptied only by
     * the lambda stored in activityResultCallback.
     */
    private val openConsentUtilities = mutableListOf<ConsentUtility>()

    /**
     * Reads the versionName of this app's own package and returns null when the package manager is
     * missing or the lookup fails; that null is passed on to ConsentUtility.
     */
    private fun getVersionName(): String? {
        var appVersion: String? = null
        val packageName = CommonData.getInstance().appContext.packageName
        try {
            val pm = CommonData.getInstance().appContext.packageManager
            if (pm != null) {
                val packageInfo = pm.getPackageInfo(packageName, 0)
                appVersion = packageInfo.versionName
            } else {
                Log.e(logger.tagInfo, logger.preLog + "Fail to load Package Manager")
            }
        } catch (e: PackageManager.NameNotFoundException) {
            Log.e(logger.tagInfo, logger.preLog + e.message)
        }
        return appVersion
    }

    fun updateUrl(context: Context?) {
        Log.i(logger.tagInfo, logger.preLog + "updateUrl context:$context")
        // With no context or no signed-in account, nothing is created, stored or requested.
        if (context == null || !SamsungAccountUtil.isSignIn(context)) {
            return
        }

        val countryName: String = getCurrentCountry(context)
        // A null or demo country gives null here, which ends the call before the list or the
        // callback is touched.
        val consentUtility: ConsentUtility = getConsentUtility(context, countryName) ?: return
        openConsentUtilities.add(consentUtility)
        // This is reassigned on every call, but each lambda closes the whole shared list, so
        // running only the latest one is enough.
        this.activityResultCallback = {
            openConsentUtilities.forEach { it.close() }
            openConsentUtilities.clear()
        }

        checkUrl(consentUtility, "TC")
        checkUrl(consentUtility, "PN")
        checkUrl(consentUtility, "PDP")
    }

    private fun checkUrl(
        consentUtility: ConsentUtility,
        type: String,
    ) {
        // Only the success lambda does any work. Each array entry is stored under the type it
        // carries, and an entry that fails JSON parsing is skipped while the rest are still read.
        consentUtility.getConsent(type, { consents ->
            if (consents != null) {
                for (i in 0 until consents.length()) {
                    try {
                        val consent = consents.getJSONObject(i)
                        updateUrl(consent.getString("type"), consent.getString("uri"))
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }
            }
        }, { error ->

        })
    }

    private fun updateUrl(type: String, url: String) {
        Log.i(logger.tagInfo, logger.preLog + "updateUrl type:" + type + ", url:" + url)
        // A later URL of the same type overwrites the earlier one, and apply() updates memory at
        // once while writing to disk in the background. Any type other than TC, PN and PDP throws
        // IllegalStateException.
        appContext().getSharedPreferences("com.samsung.android.voc.data.rewardsConsent", Context.MODE_PRIVATE)
            .edit()
            .putString(
                when (type) {
                    "TC" -> "tcURL"
                    "PN" -> "pnURL"
                    "PDP" -> "pdpURL"
                    else -> throw IllegalStateException("Wrong consent type")
                },
                url
            )
            .apply()
    }

    @JvmStatic
    fun getConsentUtility(context: Context, country: String?): ConsentUtility? {
        // Null or ZZ is logged as the demo country and yields no ConsentUtility.
        if (country == null || country == "ZZ") {
            Log.i(logger.tagInfo, logger.preLog + "DEMO country pass")
            return null
        }

        // Some codes are remapped before the ISO lookup. For example, UK becomes GB, which
        // appRegion then reads as GBR.
        val country = when (country) {
            "XK" -> "RS"
            "AN" -> "NL"
            "UK" -> "GB"
            else -> country
        }

        val appKey = "YOUR_SA_APP_KEY"
        val clientSecret = IAccountManager.SA_APP_SECRET_FULL
        val appVersion: String? = getVersionName()
        val appRegion = Locale("", country).isO3Country
        val language = Locale.getDefault().isO3Language
        // When the default locale's country has no three-letter code, the app region is used
        // instead.
        val region: String = try {
            Locale.getDefault().isO3Country
        } catch (e: MissingResourceException) {
            Log.i(logger.tagInfo, logger.preLog + "Couldn't find 3-letter country code for ${Locale.getDefault()}")
            appRegion
        }

        val deviceId: String? = DeviceInfo.getDeviceId(context)
        val brand: String? = null
        val env = "prod"
        Log.i(
            logger.tagInfo,
            logger.preLog + "appKey: $appKey, version" +
                "${appVersion}, appRegion:$appRegion, language:$language, region:" +
                "${region}, deviceId:$deviceId, env:prod")
        return ConsentUtility(
            context,
            appKey,
            clientSecret,
            appVersion,
            appRegion,
            language,
            region,
            deviceId,
            false,
            brand,
            env
        )
    }
}
