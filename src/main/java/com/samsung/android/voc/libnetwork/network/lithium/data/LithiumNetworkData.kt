/*
 * Keeps three connection values (host base, community id and top-level category id) in volatile
 * fields for quick reads, and mirrors them in SharedPreferences under three fixed keys. loadCache
 * restores the fields from preferences, setLithiumNetworkData replaces them from the config object
 * and saves them, and removeLithiumNetworkData clears both copies. A missing value always becomes
 * an empty string, so readers never see null. The three fields are written one after another, not
 * as one unit, so another thread may briefly see a mix of old and new values.
 */
package com.samsung.android.voc.libnetwork.network.lithium.data

import android.content.SharedPreferences

import androidx.annotation.Keep

import com.samsung.android.voc.common.data.config.Khoros
import com.samsung.android.voc.libwrapper.util.SecUtilityWrapper

@Keep
object LithiumNetworkData {
    private const val KEY_HOST_BASE = "lithium_host_base"
    private const val KEY_COMMUNITY_ID = "lithium_community_id"
    private const val KEY_TLC_ID = "lithium_tlc_id"

    @Volatile
    var hostBase: String = ""
        private set

    // Read both as properties and as getCommunityId()/getTopLevelCategoryId(), as the callers write
    @Volatile
    @get:JvmName("communityIdValue")
    var communityId: String = ""
        private set

    @Volatile
    @get:JvmName("topLevelCategoryIdValue")
    var topLevelCategoryId: String = ""

    fun getCommunityId(): String = communityId

    fun getTopLevelCategoryId(): String = topLevelCategoryId

    fun loadCache(preferences: SharedPreferences) {
        // A key that has never been saved reads as null and becomes an empty string. On a first
        // run, before any set call, all three values are therefore empty.
        hostBase = preferences.getString(KEY_HOST_BASE, null).orEmpty()
        communityId = preferences.getString(KEY_COMMUNITY_ID, null).orEmpty()
        topLevelCategoryId = preferences.getString(KEY_TLC_ID, null).orEmpty()
    }

    fun setLithiumNetworkData(preferences: SharedPreferences, khoros: Khoros) {
        hostBase = khoros.hostBase().orEmpty()
        communityId = khoros.communityId().orEmpty()
        topLevelCategoryId = khoros.tlcId().orEmpty()
        // The fields change first. apply() then writes to disk in the background, while reads in
        // this process already see the new values.
        preferences.edit()
            .putString(KEY_HOST_BASE, hostBase)
            .putString(KEY_COMMUNITY_ID, communityId)
            .putString(KEY_TLC_ID, topLevelCategoryId)
            .apply()
    }

    fun removeLithiumNetworkData(preferences: SharedPreferences) {
        hostBase = ""
        communityId = ""
        topLevelCategoryId = ""
        // Only these three keys are removed. Other entries in the same preferences file stay.
        preferences.edit()
            .remove(KEY_HOST_BASE)
            .remove(KEY_COMMUNITY_ID)
            .remove(KEY_TLC_ID)
            .apply()
    }

    /**
     * The comparison ignores case, so "us" also matches. Any other country code gives false.
     */
    fun isUsCountry(): Boolean = "US".equals(SecUtilityWrapper.getCountryISO(), ignoreCase = true)

    fun isJpCountry(): Boolean = SecUtilityWrapper.isJPDevice()
}
