/*
 * Builds locale-specific privacy policy and terms URLs for the beta program, and sets flags for
 * Korea and for the GDPR case. In init, the country code comes from configurationDataManager, with
 * "us" as the default. The language comes from the userLanguage getter, which joins the default
 * Locale's language and country and falls back to the first supported language. isGdpr is true for
 * country BR or region EU in the configuration's common section. Each URL has the form
 * BASE_URL/country/language/page.
 */
package com.samsung.android.voc.beta.model

import android.text.TextUtils
import androidx.annotation.Keep
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean

@Keep
class BetaProgram(configurationDataManager: PostPresenter) {
    val isKr: Boolean
    val isGdpr: Boolean
    val privacyPolicyUrl: String
    val termsAndConditionUrl: String
    private val countryCode: String
    private val languageCode: String

    private val userLanguage: String
        get() {
            val isExist = AtomicBoolean(false)
            var userLanguage = Locale.getDefault().language
            val userCountry = Locale.getDefault().country
            val testappLanguagePack = SupportedLanguages.getLanguages()
            userLanguage = userLanguage + "_" + userCountry
            if (testappLanguagePack.contains(userLanguage) || testappLanguagePack.isEmpty()) {
                isExist.set(true)
            }
            if (isExist.get()) {
                return userLanguage
            } else {
                userLanguage = testappLanguagePack[0]
            }
            return userLanguage
        }

    init {
        countryCode = configurationDataManager.countryCode() ?: "us"
        // The language is read once here, so a later Locale change does not alter the URLs.
        languageCode = userLanguage
        // The comparison ignores case, so "kr" and "KR" both set the flag.
        isKr = "KR".equals(countryCode, ignoreCase = true)
        val configurationData = configurationDataManager.configurationData
        // A missing configuration or common section leaves isGdpr false.
        isGdpr = configurationData?.common?.let { common ->
            TextUtils.equals(common.country(), "BR") || TextUtils.equals(common.region(), "EU")
        } ?: false
        // With country "us" and language "en_US" this gives BASE_URL/us/en_US/pp.html. The country
        // code is used exactly as configurationDataManager returns it, without changing its case.
        privacyPolicyUrl = BASE_URL + "/" + countryCode + "/" + languageCode + "/" + PRIVACY_POLICY_URL
        termsAndConditionUrl =
            BASE_URL + "/" + countryCode + "/" + languageCode + "/" + TERMS_AND_CONDITION_URL
    }

    companion object {
        private const val BASE_URL = "https://static.appservice.example/betatest/oneui"
        private const val PRIVACY_POLICY_URL = "pp.html"
        private const val TERMS_AND_CONDITION_URL = "tnc.html"
    }
}
