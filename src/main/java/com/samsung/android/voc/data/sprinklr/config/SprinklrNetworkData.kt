/*
 * Holds the current Sprinklr settings in memory and mirrors them in SharedPreferences under fixed
 * keys. loadCache rebuilds the in-memory config from the stored strings, setConfig writes both the
 * memory and the preferences, and clear empties both. Outside this object, the config can be
 * changed only through these calls.
 */
package com.samsung.android.voc.data.sprinklr.config

import android.content.SharedPreferences

import androidx.annotation.Keep

@Keep
object SprinklrNetworkData {
    private const val KEY_ENABLED = "sprinklr_enabled"
    private const val KEY_BASE_URL = "sprinklr_base_url"
    private const val KEY_PROJECT_ID = "sprinklr_project_id"
    private const val KEY_SEGMENT = "sprinklr_segment"
    private const val KEY_TLC = "sprinklr_tlc"

    @JvmStatic
    @Volatile
    var config: SprinklrConfig? = null
        private set

    @JvmStatic
    fun loadCache(preferences: SharedPreferences) {
        // Missing or whitespace-only values become empty strings, so "  " trims to "".
        val baseUrl = preferences.getString(KEY_BASE_URL, null)?.trim().orEmpty()
        val projectId = preferences.getString(KEY_PROJECT_ID, null)?.trim().orEmpty()
        val segment = preferences.getString(KEY_SEGMENT, null)?.trim().orEmpty()
        val tlc = preferences.getString(KEY_TLC, null)?.trim().orEmpty()

        // Base URL, project ID and segment are required, but the top-level category may stay
        // empty.
        if (baseUrl.isEmpty() || projectId.isEmpty() || segment.isEmpty()) {
            config = null
            return
        }

        // The values are passed in the order base URL, project ID, tlc, segment, which differs
        // from the order of the keys.
        config = SprinklrConfig(baseUrl, projectId, tlc, segment)
    }

    @JvmStatic
    fun setConfig(preferences: SharedPreferences, sprinklrConfig: SprinklrConfig) {
        // Memory is updated before the asynchronous preference write, so readers see the new
        // config at once.
        config = sprinklrConfig
        preferences.edit().apply {
            putBoolean(KEY_ENABLED, true)
            putString(KEY_BASE_URL, sprinklrConfig.hostBase)
            putString(KEY_PROJECT_ID, sprinklrConfig.communityId)
            putString(KEY_SEGMENT, sprinklrConfig.segment)
            putString(KEY_TLC, sprinklrConfig.topLevelCategoryId)
        }.apply()
    }

    @JvmStatic
    fun clear(preferences: SharedPreferences) {
        config = null
        preferences.edit().apply {
            remove(KEY_ENABLED)
            remove(KEY_BASE_URL)
            remove(KEY_PROJECT_ID)
            remove(KEY_SEGMENT)
            remove(KEY_TLC)
        }.apply()
    }
}
