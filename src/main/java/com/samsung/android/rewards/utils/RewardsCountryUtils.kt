/*
 * Resolves which country the rewards features run under and whether a country is supported. The
 * current country is cached in currentCountry. On a cache miss, getCurrentCountry2 reads the
 * stored current country, falls back to the saved country code, normalizes the value and caches
 * it. setCurrentCountry and resetCountry overwrite or clear both the cache and the preferences.
 * Support checks combine the comma-separated support list in preferences with a match against the
 * saved or device country, and US goes through an account check before that.
 */
package com.samsung.android.rewards.utils

import android.content.Context
import android.text.TextUtils
import com.samsung.android.voc.data.account.auth.AccountData
import com.samsung.android.voc.data.common.GlobalDataType
import java.util.Locale
import unnamed.ConfigurationDataManager
import unnamed.CountryUtil
import unnamed.Logger
import com.samsung.android.rewards.R
import unnamed.Repository
import unnamed.Rewards
import unnamed.RewardsPreferences

/**
 * Cache for getCurrentCountry2; null or empty means unresolved, so the next call reads preferences
 * again.
 */
private var currentCountry: String? = null

/**
 * True only when a saved country and a device country both exist, they differ, and both pass
 * isSupportCountry; for example, saved KR and device US checks both countries, while saved KR and
 * device KR returns false at once.
 */
fun canChangeCountry2(): Boolean {
    val current = getSavedCountry()
    val device = getDeviceCountryIso()
    Logger.i("RewardsCountryUtils", "canChangeCountry() check country: $current / $device")
    return when {
        current == null -> false
        device == null -> false
        device == current -> false
        else -> isSupportCountry(device) && isSupportCountry(current)
    }
}

fun canChangeToCountry(context: Context, target: String?): Boolean = when {
    target == null || target.isEmpty() -> false
    // The comparison ignores case, so "kr" against a current "KR" does not count as a change.
    target.equals(getCurrentCountry2(context), true) -> false
    else -> isSupportCountry(target.uppercase(Locale.ROOT))
}

fun resetCountry() {
    // Empty strings rather than nulls are stored, so the next getCurrentCountry2 call falls back
    // to the saved country code.
    currentCountry = null
    val preferences = RewardsPreferences.getInstance()
    preferences.setCurrentCountry("")
    preferences.setCountryInfo("")
}

fun normalizeCountryCode(code: String?): String? = when {
    code == null -> null
    // Only PR and WW are matched ignoring case; any other code comes back unchanged with its case
    // kept, so "pr" gives "US" but "fr" stays "fr".
    code.uppercase(Locale.ROOT) == "PR" -> "US"
    code.uppercase(Locale.ROOT) == "WW" -> "KR"
    else -> code
}

fun getCountryName(context: Context, country: String): String {
    val res = context.resources
    return when {
        // Matching is exact and case-sensitive; codes outside this list get the platform display
        // name in the default locale.
        country == Locale.KOREA.country -> res.getString(R.string.srs_korea)
        country == "MY" -> res.getString(R.string.srs_malaysia)
        country == Locale.FRANCE.country -> res.getString(R.string.srs_france)
        country == Locale.TAIWAN.country -> res.getString(R.string.srs_taiwan)
        country == "BR" -> res.getString(R.string.srs_brazil)
        country == "IN" -> res.getString(R.string.srs_india)
        country == "SG" -> res.getString(R.string.srs_singapore)
        country == "ES" -> res.getString(R.string.srs_spain)
        country == "TH" -> res.getString(R.string.srs_thailand)
        country == "VN" -> res.getString(R.string.srs_vietnam)
        else -> Locale("", country).displayCountry
    }
}

fun getDeviceCountryIso(): String = CountryUtil.getCountryISO().uppercase(Locale.ROOT)

fun getCurrentCountry2(context: Context): String? {
    if (!currentCountry.isNullOrEmpty()) {
        return currentCountry
    }
    val curr = RewardsPreferences.getInstance().getCurrentCountry()
    // Only the stored current country is uppercased; the saved fallback reaches
    // normalizeCountryCode as is, so an empty stored value with saved "PR" yields "US".
    currentCountry = if (curr.isNotEmpty()) curr.uppercase(Locale.ROOT) else getSavedCountry()

    currentCountry = normalizeCountryCode(currentCountry)
    Logger.i("RewardsCountryUtils", "getCurrentCountry() country: $currentCountry")
    return currentCountry
}

fun getConfigurationCountry(): String =
    (Repository.getInstance().getDataManager(GlobalDataType.CONFIGURATION_DATA) as ConfigurationDataManager).getCountryCode()

fun getSavedCountry(): String? = RewardsPreferences.getInstance().getCountryCode()

fun isCurrentCountryIn(context: Context, vararg countries: Locale): Boolean {
    var result = false
    val current = getCurrentCountry2(context)
    for (country in countries) {
        // Compared exactly with the uppercase Locale country; when no locales are passed, the
        // result is false.
        if (country.country == current) {
            result = true
            break
        }
    }
    return result
}

fun isKorea(context: Context): Boolean = Locale.KOREA.country == getCurrentCountry2(context)

fun isUs(context: Context): Boolean = Locale.US.country == getCurrentCountry2(context)

fun isRewardsSupportCountry2(country: String): Boolean {
    val splitCountries = Regex(",").split(RewardsPreferences.getInstance().getSupportCountries(), 0)
    Logger.i("RewardsCountryUtils", "isRewardsSupportCountry() $splitCountries")

    if (splitCountries.isEmpty()) return false

    for (item in splitCountries) {
        // Items are compared exactly with the uppercased country, so a list entry with surrounding
        // spaces, such as " US", never matches.
        if (TextUtils.equals(item, country.uppercase(Locale.ROOT))) return true
    }
    return false
}

fun isSupportCountry(country: String): Boolean {
    return when {
        // For US the account condition is checked first; when it holds, the result is false
        // without reaching the device check.
        Locale.US.country == country && (!isUsaAccount() || isRewardsEligible(Rewards.getContext())) -> {
            Logger.i(
                "RewardsCountryUtils",
                "isSupportCountryWithCountry() US country not support this account"
            )
            false
        }
        isSupportedOnThisDevice(country) -> true
        else -> {
            Logger.i(
                "RewardsCountryUtils",
                "isSupportCountryWithCountry() not supported in $country"
            )
            false
        }
    }
}

fun isSupportedOnThisDevice(country: String?): Boolean {
    if (TextUtils.isEmpty(country)) return false
    val upperCountry = country!!.uppercase(Locale.ROOT)
    // Both conditions are needed: with list "KR,US" and saved and device country both KR, "US" is
    // in the list but matches neither, so the result is false.
    if (isRewardsSupportCountry2(upperCountry) && (upperCountry == getSavedCountry() || upperCountry == getDeviceCountryIso())) {
        Logger.v("RewardsCountryUtils", "isSupportCountryOnThisDevice() $country is supported")
        return true
    }
    Logger.i(
        "RewardsCountryUtils",
        "isSupportCountryOnThisDevice() $country is not supported rewards with this devices " +
                getSavedCountry() + " / " + getDeviceCountryIso()
    )
    return false
}

fun isUsaAccount(): Boolean {
    // Compares the account's three-letter code ignoring case; missing account data counts as not
    // USA.
    val accountData = Repository.getInstance().getDataManager(GlobalDataType.SA_AUTH_DATA).data as AccountData?
    return accountData != null && "USA".equals(accountData.mCountryCode, true)
}

fun setCurrentCountry(country: String) {
    // Stored as given, without uppercasing or normalizing.
    currentCountry = country
    RewardsPreferences.getInstance().setCurrentCountry(country)
}
