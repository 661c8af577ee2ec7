/*
 * Clears stored rewards state at two scopes. resetAllData2 wipes the local cache and both
 * preference stores, then runs the country-scope reset. resetCountryData2 resets the base URL, the
 * country, the country config cache and session country data, and writes blank defaults over the
 * stored settings. resetAndFinish2 runs the full reset and then sends a local finish broadcast;
 * the restart variant then starts the rewards entry activity with an optional iso extra.
 */
package com.samsung.android.rewards.utils

import android.content.Context
import android.content.Intent

import unnamed.CountryConfigCache
import unnamed.HomeSection
import unnamed.LocalBroadcaster
import unnamed.LocalCache
import unnamed.RewardsLog
import unnamed.RewardsPrefs
import unnamed.SessionPrefs

fun resetAllData2(context: Context?) {
    RewardsLog.debug("RewardsResetUtils", "resetAllData()")
    LocalCache.getInstance(context).clear()
    SessionPrefs.getInstance().clear()
    RewardsPrefs.getInstance().clear()
    // Runs after RewardsPrefs has been cleared, so the country-level keys end up explicitly set to
    // blank strings and zero times.
    resetCountryData2(context)
}

fun resetCountryData2(context: Context?) {
    RewardsLog.debug("RewardsResetUtils", "resetCountryData()")
    RewardsUrlUtils.resetBaseUrl()
    resetCountry()
    CountryConfigCache.getInstance().clear()
    SessionPrefs.getInstance().clearCountryData()
    clearStoredSettings()
}

fun sendFinishBroadcast2(context: Context?) {
    RewardsLog.debug("RewardsResetUtils", "sendFinishBroadcast()")
    val intent: Intent = Intent("com.samsung.android.rewards.FINISH_REWARDS")
    // A null context throws at this assertion, before the broadcast is sent.
    LocalBroadcaster.getInstance(context!!).sendBroadcast(intent)
}

fun resetAndSignInAndRestartWithCountry2(context: Context?, iso: String? = null) {
    RewardsLog.debug("RewardsResetUtils", "resetAndSignInAndRestartWithCountry()")
    // The finish broadcast is sent before the new start intent is launched below.
    resetAndFinish2(context)
    val intent: Intent = getStartRewardsIntent(context)
    // The iso extra is added even when it is null.
    intent.putExtra("iso", iso)
    context?.startActivity(intent)
}

fun resetAndFinish2(context: Context?) {
    RewardsLog.debug("RewardsResetUtils", "resetAndFinish()")
    resetAllData2(context)
    sendFinishBroadcast2(context)
}

/**
 * Blanks the stored info strings and country code, zeroes the last-update time of each listed home
 * section and the last sync time, and marks the app as not initialized.
 */
private fun clearStoredSettings() {
    val prefs = RewardsPrefs.getInstance()
    prefs.setCountryCode("")
    prefs.setCountryConfig("")
    prefs.setHomeInfo("")
    prefs.setBaseInfo("")
    prefs.setCategoryInfo("")
    prefs.setTermsInfo("")
    prefs.setCouponInfo("")
    prefs.setMemberInfo("")
    prefs.setRedeemInfo("")
    prefs.setLastUpdateTime(HomeSection.Greeting.toString(), 0)
    prefs.setLastUpdateTime(HomeSection.Coupons.toString(), 0)
    prefs.setLastUpdateTime(HomeSection.Earns.toString(), 0)
    prefs.setLastUpdateTime(HomeSection.FunctionInfo.toString(), 0)
    prefs.setLastUpdateTime(HomeSection.Earns.toString(), 0)
    prefs.setLastUpdateTime(HomeSection.Redeem.toString(), 0)
    prefs.setInitialized(false)
    prefs.setLastSyncTime(0)
}
