package com.samsung.android.rewards.common.utils

import android.content.Context
import android.text.TextUtils
import com.samsung.android.rewards.R
import com.samsung.android.rewards.common.log.LogUtil
import com.samsung.android.rewards.common.utils.property.PropertyPlainUtil
import com.samsung.android.voc.gethelp.common.data.GlobalDataManager
import com.samsung.android.voc.common.account.auth.AccountData
import com.samsung.android.voc.common.data.common.GlobalDataType
import com.samsung.android.voc.gethelp.common.data.config.ConfigurationDataManager
import com.samsung.android.voc.libwrapper.util.SecUtilityWrapper
import java.util.Locale

// cached values
private var currentCountryCode: String? = null

/**
 * Drops the cached code, so the next getCurrentCountry call reads the stored preference and the
 * Members configuration again.
 */
fun clearCurrentCountry() {
    currentCountryCode = null
}

/***
 * get current selected country
 */
fun getCurrentCountry(context: Context): String? {
    // A cached non-empty code skips every lookup. An empty or null cache falls through and is
    // looked up again.
    if (!currentCountryCode.isNullOrEmpty()) {
        return currentCountryCode
    }

    // check data if exist
    val prefCountry = PropertyPlainUtil.getInstance(context).getCurrentCountry()
    // A stored preference wins over the Members configuration country. Only the preference is
    // uppercased here.
    val currentCountry = if (prefCountry.isNotEmpty()) prefCountry.uppercase(Locale.getDefault()) else
    {
        getMembersCountry()
    }

    currentCountryCode = currentCountry

    // The cache holds the filtered code, so a stored "PR" is returned as "US" on every later call.
    // A null result is cached as null and retried on the next call.
    currentCountryCode = filterValidCountry(currentCountryCode)
    LogUtil.i("RewardsCountryUtils", "getCurrentCountry() country $currentCountryCode")
    return currentCountryCode
}

/***
 * country code filter for overrides
 */
private fun filterValidCountry(countryCode: String?): String? {
    var countryCode: String? = countryCode ?: return null

    // Matching ignores case, but a code that matches neither entry is returned with its original
    // case.
    when (countryCode!!.uppercase(Locale.getDefault())) {
        "PR" -> countryCode = "US"
        "WW" -> countryCode = "KR"
    }

    return countryCode
}

/***
 * Check whether the current given countries matches the current country.
 *
 * @param context context
 * @param countries list of countries check whether contained
 * @return A Boolean value based the countries contained.
 */
fun isContainsCurrentCountry(context: Context, vararg countries: Locale): Boolean {
    val currentCountry: String? = getCurrentCountry(context)
    for (country in countries) {
        val iso = country.country
        // Exact string comparison, so the current country must already be uppercase to match a
        // Locale's country.
        if (iso == currentCountry) {
            return true
        }
    }
    return false
}

/**
 * get country name for selected ISO 3166 2 letter codes for normal usage of rewards service
 * @param context context
 * @param isoAlpha2 Alpha2 code
 * @return resource string for country name for current User's locale
 */
fun getCountryName(context: Context, isoAlpha2: String): String {
    val res = context.resources

    if (isoAlpha2 == Locale.KOREA.country) {
        return res.getString(R.string.srs_korea)
    } else if (isoAlpha2 == "MY") {
        return res.getString(R.string.srs_malaysia)
    } else if (isoAlpha2 == Locale.FRANCE.country) {
        return res.getString(R.string.srs_france)
    } else if (isoAlpha2 == Locale.TAIWAN.country) {
        return res.getString(R.string.srs_taiwan)
    } else if (isoAlpha2 == "BR") {
        return res.getString(R.string.srs_brazil)
    } else if (isoAlpha2 == "IN") {
        return res.getString(R.string.srs_india)
    } else if (isoAlpha2 == "SG") {
        return res.getString(R.string.srs_singapore)
    } else if (isoAlpha2 == "ES") {
        return res.getString(R.string.srs_spain)
    } else if (isoAlpha2 == "TH") {
        return res.getString(R.string.srs_thailand)
    } else if (isoAlpha2 == "VN") {
        return res.getString(R.string.srs_vietnam)
    } else {
        // Every other code uses the platform's country name in the default display locale.
        return Locale("", isoAlpha2).displayCountry
    }
}

/***
 * get country code from the Members configuration data
 */
fun getMembersCountry(): String? {
    val myCountry = (GlobalDataManager.getInstance()
        .getDataManager(GlobalDataType.CONFIGURATION_DATA) as ConfigurationDataManager).countryCode
    return myCountry
}

fun getCscCountryIso(): String? {
    val cscCountryIso = SecUtilityWrapper.getCountryISO()?.uppercase(Locale.getDefault())
    return cscCountryIso
}

/**
 * check the current CUSTOMER SALES CODE country against user's Members country
 * @param context context
 * @return true if CSC country differs from Members own Country and both are supported
 */
fun canChangeCountry(context: Context): Boolean {
    LogUtil.i("RewardsCountryUtils", "canChangeCountry() " + getMembersCountry() + " / " + getCscCountryIso())
    // A missing Members or CSC country means no change is offered. Equal countries also rule out a
    // change.
    val myCountry = getMembersCountry() ?: return false
    val cscCountry = getCscCountryIso() ?: return false
    if (cscCountry == myCountry) {
        return false
    }
    return isRewardsSupportCountry(cscCountry, context) && isRewardsSupportCountry(myCountry, context)
}

fun canChangeCountryWith(context: Context, newCountry: String?): Boolean {
    if (TextUtils.isEmpty(newCountry))
        return false
    // The candidate is uppercased before comparing, so "kr" counts as the current "KR".
    if (TextUtils.equals(newCountry!!.uppercase(Locale.getDefault()), getCurrentCountry(context))) {
        return false
    }
    return isSupportCountryOnThisDevice(context, newCountry)
}

fun isSupportCountryOnThisDevice(context: Context, checkCountry: String?): Boolean {
    if (TextUtils.isEmpty(checkCountry))
        return false
    val country: String = checkCountry!!.uppercase(Locale.getDefault())
    // A country must be in the supported list and also be either the Members country or this
    // device's CSC country.
    if (isRewardsSupportCountry(country, context)
        && (country == getMembersCountry() || country == getCscCountryIso())) {
        LogUtil.v("RewardsCountryUtils", "$checkCountry is supported")
        return true
    }

    LogUtil.i("RewardsCountryUtils", "isSupportCountryOnThisDevice() $checkCountry is not supported rewards with this devices " + getMembersCountry() + " / " + getCscCountryIso())

    return false
}

/***
 * check if current country is Korea
 */
fun isCountryKorea(context: Context): Boolean {
    return Locale.KOREA.country.equals(getCurrentCountry(context))
}

fun isCountryMembersUs(): Boolean {
    val myCountry = (GlobalDataManager.getInstance()
        .getDataManager(GlobalDataType.CONFIGURATION_DATA) as ConfigurationDataManager).countryCode
    // Matches on a substring, so the code need not equal "US" exactly.
    return myCountry != null && myCountry.contains("US")
}

/**
 * Card is enabled for users of US country code and Samsung Account of USA country.
 *
 * @return True if US country member and USA account
 */
fun isCardEnabledForUs(): Boolean {
    val enabled = isCountryMembersUs() && isUsAccount()
    LogUtil.i("RewardsCountryUtils", "isCardEnabledForUs() US: " + isCountryMembersUs() + " Account: " + isUsAccount())
    return enabled
}

/**
 * @return True if the user's current Samsung Account is in USA country (ISO code 'USA')
 */
fun isUsAccount(): Boolean {
    // The account country is a three-letter code, compared with "USA" ignoring case.
    val authData: AccountData? = GlobalDataManager.getInstance()
        .getDataManager(GlobalDataType.SA_AUTH_DATA).data as AccountData?

    return authData != null && "USA".equals(authData.mCountryCode, ignoreCase = true)
}

/***
 * check country is supported in Rewards country
 */
private fun isRewardsSupportCountry(checkCountry: String, context: Context): Boolean {
    // The supported list is one comma-separated property, e.g. "KR,US" gives ["KR", "US"]. Entries
    // are not trimmed, and only the candidate is uppercased.
    val countryList = PropertyPlainUtil.getInstance(context).getSupportCountry().split(",")
    LogUtil.i("RewardsCountryUtils", "isRewardsSupportCountry() $countryList")

    if (countryList.isEmpty()) {
        return false
    } else {
        for (country in countryList) {
            if (TextUtils.equals(country, checkCountry.uppercase(Locale.getDefault()))) {
                return true
            }
        }
    }
    return false
}

/**
 * Return Primary Locale
 *
 */
@SuppressWarnings("deprecation")
fun getPrimaryLocale(context: Context): Locale {
    // From API 24 (N), locales[0] is the user's top preference. Older releases expose a single
    // locale.
    return if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
        context.resources.configuration.locales[0]
    } else {
        context.resources.configuration.locale // Returns the current locale
    }
}
