/*
 * Resolves the rewards country in effect on the device and answers country questions from it.
 * getCurrentCountry caches its result in a file-level variable. It takes the stored country
 * property, falls back to the configuration data manager's country code, then maps a couple of
 * codes through filterValidCountry. clearCurrentCountry drops the cache so the next call
 * recomputes. Country-change checks compare the configuration country, the system-property country
 * and the comma-separated support list from the property store.
 */
package com.samsung.android.rewards.common.util

import android.content.Context
import android.content.res.Resources
import android.text.TextUtils
import com.samsung.android.rewards.R
import com.samsung.android.rewards.common.log.LogUtil
import com.samsung.android.voc.data.GlobalDataManager
import com.samsung.android.voc.data.account.auth.AccountData
import com.samsung.android.voc.data.common.GlobalDataType
import com.samsung.android.voc.data.config.ConfigurationDataManager
import com.samsung.android.voc.data.device.DeviceInfo
import java.util.Locale

/**
 * Cached result of getCurrentCountry; a null or empty value counts as unresolved, so such a result
 * is recomputed on every call.
 */
private var currentCountryCode: String? = null

fun clearCurrentCountry() {
    currentCountryCode = null
}

fun getCurrentCountry(context: Context): String? {
    if (currentCountryCode != null && currentCountryCode?.isNotEmpty() == true) {
        return currentCountryCode
    }

    var country: String = PropertyPlainUtil.getInstance(context).currentCountry
    // Only the property value is upper-cased; the fallback configuration code is used as is. For
    // example, a property of "pr" becomes "PR" here and "US" after filtering.
    currentCountryCode = if (country.isNotEmpty()) country.uppercase(Locale.getDefault()) else getMembersCountry()
    // Filtering runs after the fallback too, so either source can be remapped.
    currentCountryCode = filterValidCountry(currentCountryCode)
    LogUtil.i("CountryUtils", "getCurrentCountry() country $currentCountryCode")
    return currentCountryCode
}

private fun filterValidCountry(country: String?): String? {
    // Country filter for the valid supportCountry value.
    if (country == null) {
        return null
    }

    // PR: US subregion.
    // WW: not an actual country code.
    return when {
        country.equals("PR", ignoreCase = true) -> {
            "US"
        }
        country.equals("WW", ignoreCase = true) -> {
            "KR"
        }
        else -> {
            country
        }
    }
}

fun isContainsCurrentCountry(context: Context, vararg countries: Locale): Boolean {
    val currentCountry = getCurrentCountry(context)
    for (locale: Locale in countries) {
        // Only the locale's country part is compared, with exact case, against the cached code.
        if (locale.country == currentCountry) {
            return true
        }
    }
    return false
}

/**
 * A missing device value gives an empty string rather than null.
 */
fun getCscCountryIsoUpperCase(): String {
    val csc: String? = DeviceInfo.csc
    return if (csc != null) {
        csc.uppercase(Locale.getDefault())
    } else ""
}

fun getCountryName(context: Context, isoAlpha2: String): String {
    val resources: Resources = context.resources
    return when (isoAlpha2) {
        Locale.KOREA.country -> {
            resources.getString(R.string.srs_korea)
        }
        "MY" -> {
            resources.getString(R.string.srs_malaysia)
        }
        Locale.FRANCE.country -> {
            resources.getString(R.string.srs_france)
        }
        Locale.TAIWAN.country -> {
            resources.getString(R.string.srs_taiwan)
        }
        "BR" -> {
            resources.getString(R.string.srs_brazil)
        }
        "IN" -> {
            resources.getString(R.string.srs_india)
        }
        "SG" -> {
            resources.getString(R.string.srs_singapore)
        }
        "ES" -> {
            resources.getString(R.string.srs_spain)
        }
        "TH" -> {
            resources.getString(R.string.srs_thailand)
        }
        "VN" -> {
            resources.getString(R.string.srs_vietnam)
        }
        else -> {
            // Codes not listed above get the platform's display name for the default locale.
            Locale("", isoAlpha2).displayCountry
        }
    }
}

fun getMembersCountry(): String? {
    return (GlobalDataManager.getInstance()
        .getDataManager(GlobalDataType.CONFIGURATION_DATA) as ConfigurationDataManager).countryCode
}

fun getCscCountryIso(): String? {
    val result: String? = null
    // Passes null as the default value, so the function returns null when no value comes back.
    val countryIsoCode = DeviceUtil.getSystemPropertiesString("ro.csc.countryiso_code", result)
    return if (countryIsoCode != null) countryIsoCode.uppercase(Locale.getDefault()) else null
}

fun canChangeCountry(context: Context): Boolean {
    LogUtil.i(
        "CountryUtils",
        "canChangeCountry() " + getMembersCountry() + " / " + getCscCountryIso()
    )
    // A change is allowed only when both countries are known, differ, neither is "US", and both
    // are in the support list. With configuration "KR", system "FR" and a support list of "KR,FR",
    // the result is true; with "KR" and "US" it is false.
    val membersCountry: String = getMembersCountry() ?: return false
    val cscCountry: String = getCscCountryIso() ?: return false
    if (cscCountry == membersCountry) {
        return false
    }
    return if (cscCountry == "US" || membersCountry == "US") {
        false
    } else isRewardsSupportCountry(cscCountry, context) && isRewardsSupportCountry(
        membersCountry,
        context
    )
}

fun canChangeCountryWith(context: Context, country: String?): Boolean {
    // Rejects empty input and the country already in effect, comparing the upper-cased input with
    // the cached code, then defers to isSupportCountryOnThisDevice.
    return if (TextUtils.isEmpty(country)) {
        false
    } else if (TextUtils.equals(country!!.uppercase(Locale.getDefault()), getCurrentCountry(context))) {
        false
    } else {
        isSupportCountryOnThisDevice(context, country)
    }
}

fun isSupportCountryOnThisDevice(context: Context, country: String?): Boolean {
    return if (TextUtils.isEmpty(country)) {
        false
    } else {
        val upperCountry: String = country!!.uppercase(Locale.getDefault())
        // A country qualifies only if it is in the support list and also equals the configuration
        // country or the system-property country. Any other supported country is refused on this
        // device.
        if (isRewardsSupportCountry(upperCountry, context) && (upperCountry == getMembersCountry() || upperCountry == getCscCountryIso())) {
            LogUtil.v("CountryUtils", "$country is supported")
            return true
        }
        LogUtil.i(
            "CountryUtils",
            ("isSupportCountryOnThisDevice() "
                    + country
                    + " is not supported rewards with this devices "
                    + getMembersCountry())
                    + " / " + getCscCountryIso()
        )
        false
    }
}

fun isCountryKorea(context: Context): Boolean {
    return Locale.KOREA.country == getCurrentCountry(context)
}

fun isCountryMembersUs(): Boolean {
    val countryCode: String? =
        (GlobalDataManager.getInstance().getDataManager(GlobalDataType.CONFIGURATION_DATA) as ConfigurationDataManager).countryCode
    // This is a substring test, so any configuration code containing "US" passes.
    return countryCode != null && countryCode!!.contains("US")
}

fun isCardEnabledForUs(): Boolean {
    LogUtil.i(
        "CountryUtils",
        "isCardEnabledForUs() US: " + isCountryMembersUs() + " Account: " + isUsAccount()
    )
    // The card needs both the configuration country and the account country to be the US; the
    // account side uses the three-letter code "USA".
    return isCountryMembersUs() && isUsAccount()
}

fun isUsAccount(): Boolean {
    val accountData: AccountData =
        GlobalDataManager.getInstance().getDataManager(GlobalDataType.SA_AUTH_DATA)
            .data as AccountData?
            ?: return false
    return "USA".equals(accountData.mCountryCode, ignoreCase = true)
}

private fun isRewardsSupportCountry(country: String, context: Context): Boolean {
    // Load
    val supportCountry: String =
        PropertyPlainUtil.getInstance(context).supportCountry
    // Parsing
    val parsePattern = Regex(",")
    // Splits on commas without trimming, so entries must match exactly. For example, "KR, FR"
    // yields " FR", which never equals "FR".
    val countries: List<String> =
        parsePattern.split(supportCountry, 0)
    LogUtil.i("CountryUtils", "isRewardsSupportCountry() $countries")
    if (countries.isNotEmpty()) {
        for (currentCountry: String in countries) {
            if (TextUtils.equals(currentCountry, country.uppercase(Locale.getDefault()))) {
                return true
            }
        }
    }
    return false
}
