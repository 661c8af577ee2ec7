/*
 * Keeps consent document URLs and a consent-completed flag in a private SharedPreferences file,
 * and builds ConsentUtility clients from app, account, locale and device data. updateUrl(context)
 * creates a client for a signed-in user, requests the TC, PN and PDP consents, and stores each
 * returned type and uri through updateUrl(type, uri). It also sets activityResultCallback so that
 * invoking it closes that client. The completed flag is tied to the account:
 * isConsentCompleteForCurrentUser resets it to false whenever the logged-in account differs from
 * the registered one.
 */
package com.samsung.android.voc.util

import android.app.Activity
import android.content.Context
import android.util.Log

import com.samsung.android.voc.common.di.extension.appContext
import com.samsung.android.voc.common.util.Util
import com.samsung.android.voc.data.GlobalDataManager
import com.samsung.android.voc.data.account.AccountConst
import com.samsung.android.voc.data.account.SamsungAccountUtil
import com.samsung.android.voc.data.account.auth.AccountData
import com.samsung.android.voc.data.common.GlobalDataType
import com.samsung.android.voc.data.config.ConfigurationDataManager
import com.samsung.android.voc.data.device.DeviceInfo
import com.samsung.android.voc.data.util.Logger
import com.samsung.android.voc.initialize.datainitialize.ActivityResultCallback
import com.samsung.consent.carta.ConsentUtility

import java.lang.ref.WeakReference
import java.util.Locale
import java.util.MissingResourceException

import org.json.JSONException

private val logger: Logger by lazy { Logger().apply { tag = "ConsentUtil" } }

object ConsentUtil {
    private const val CONSENT_SHARED_PREFERENCE_NAME = "com.samsung.android.voc.data.consent"
    private const val KEY_CONSENT_COMPLETED = "consentCompleted"
    private const val KEY_PN_URL = "pnURL"
    private const val KEY_TC_URL = "tcURL"
    private const val KEY_PDP_URL = "pdpURL"

    private const val APP_KEY = "YOUR_CONSENT_APP_KEY"
    private const val ENV = "prod"

    private var currentActivity: WeakReference<Activity> = WeakReference(null)
    /**
     * Replaced on each successful updateUrl(context), so invoking it closes only the most recently
     * created client.
     */
    var activityResultCallback: ActivityResultCallback? = null
        @JvmStatic get
        set(callback) {
            field = callback
        }

    fun setCurrentActivity(activity: Activity) {
        currentActivity = WeakReference(activity)
    }

    fun getCurrentActivity(): Activity? {
        return currentActivity.get()
    }

    /**
     * Writes are applied asynchronously. Any type other than PN, TC or PDP, including types
     * returned in consent responses, makes check(false) throw IllegalStateException after the log
     * line.
     */
    fun updateUrl(type: String, uri: String){
        Log.i(logger.tagInfo, logger.preLog + "updateUrl type:$type, url:$uri")
        val editor = appContext().getSharedPreferences(CONSENT_SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE).edit()
        when(type){
            "PN" -> editor.putString(KEY_PN_URL, uri).apply()
            "TC" -> editor.putString(KEY_TC_URL, uri).apply()
            "PDP" -> editor.putString(KEY_PDP_URL, uri).apply()
            else -> check(false){"Wrong consent type"}
        }
    }

    /**
     * Does nothing for a null context, a signed-out user, or when getConsentUtility returns null,
     * as it does for country ZZ.
     */
    fun updateUrl(context: Context?){
        if (context != null && SamsungAccountUtil.isSignIn(context)) {
            getConsentUtility(context)?.let { consent ->
                activityResultCallback = object: ActivityResultCallback {
                    override fun invoke() {
                        consent.close()
                    }
                }
                checkUrl(consent, "TC")
                checkUrl(consent, "PN")
                checkUrl(consent, "PDP")
            }
        }

    }

    private fun checkUrl(consentUtil : ConsentUtility, type : String){
        // The response is read as a JSON array of objects with type and uri; an element that fails
        // to parse is printed and skipped while the rest are still stored. The second lambda does
        // nothing.
        consentUtil.getConsent(type, {
            if(it != null){
                for (i in 0 until it.length()) {
                    try {
                        val jsonObject = it.getJSONObject(i)
                        val consentType = jsonObject.getString("type")
                        val url = jsonObject.getString("uri")
                        updateUrl(consentType, url)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }
            }
        }, {  })
    }

    @JvmStatic
    fun updateConsentComplete(){
        appContext().getSharedPreferences(CONSENT_SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE).edit()
            .putBoolean(KEY_CONSENT_COMPLETED, true).apply()
    }

    @JvmStatic
    fun isConsentCompleteForCurrentUser(): Boolean {
        val currentAccount =
            SamsungAccountUtil.getLoggedInSAAccount(appContext())
        val registeredAccount = GlobalDataManager.getInstance().getDataManager(GlobalDataType.SA_AUTH_DATA).data as AccountData?
        return if (AccountData.isSame(registeredAccount, currentAccount)) {
            appContext().getSharedPreferences(CONSENT_SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE).getBoolean(KEY_CONSENT_COMPLETED, false)
        } else {
            appContext().getSharedPreferences(CONSENT_SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE).edit()
                .putBoolean(KEY_CONSENT_COMPLETED, false).apply()
            false
        }
    }

    @JvmStatic
    fun getConsentUtility(context: Context, currentCountrySettingCode: String? = null): ConsentUtility? {
        val clientSecret: String = AccountConst.SA_CLIENT_SECRET
        val versionName = Util.getCurrentVersionName()
        var country = currentCountrySettingCode
        // Without an explicit code the configured country code is used; if that is also null, no
        // client is built.
        if (country == null) {
            val dataManager = GlobalDataManager.getInstance().getDataManager(GlobalDataType.CONFIGURATION_DATA)
            country = (dataManager as ConfigurationDataManager).countryCode
        }
        if (country != null) {
            if (country == "ZZ") {
                Log.i(logger.tagInfo, logger.preLog + "DEMO country pass")
                return null
            }

            // Map non-ISO country codes to ones Locale knows
            when (country) {
                "AN" -> {
                    country = "NL"
                }
                "UK" -> {
                    country = "GB"
                }
                "XK" -> {
                    country = "RS"
                }
            }

            // isO3Country maps a two-letter code to three letters, so "UK" becomes "GB" above and
            // then "GBR"; it throws MissingResourceException when no mapping exists.
            val appRegion = Locale("", country).isO3Country
            val language = Locale.getDefault().isO3Language

            // If the default locale has no three-letter country, the app region is reused for the
            // region argument.
            var region = try {
                Locale.getDefault().isO3Country
            } catch (e: MissingResourceException) {
                Log.i(logger.tagInfo, logger.preLog + "Couldn't find 3-letter country code for " + Locale.getDefault())
                appRegion
            }

            val deviceId: String? = DeviceInfo.getDeviceId(context)
            Log.i(
                logger.tagInfo,
                logger.preLog
                        + "appKey: $APP_KEY, "
                        + "version$versionName, "
                        + "appRegion:$appRegion, "
                        + "language:$language, "
                        + "region:$region, "
                        + "deviceId:$deviceId, "
                        + "env:$ENV"
            )

            // A new client is built on each call; updateUrl(context) closes it later through
            // activityResultCallback.
            return ConsentUtility(
                context,
                APP_KEY,
                clientSecret,
                versionName,
                appRegion,
                language,
                region,
                deviceId,
                false,
                null,
                ENV
            )
        }
        return null
    }
}
