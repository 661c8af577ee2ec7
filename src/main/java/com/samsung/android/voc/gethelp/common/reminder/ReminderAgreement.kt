/*
 * Stores reminder agreement flags in the default SharedPreferences of the app context from
 * CommonData. One key records whether the diagnostics agreement question was answered. Per-type
 * keys hold on/off values, seeded from ConfigurationDataManager the first time each one is read.
 */
package com.samsung.android.voc.gethelp.common.reminder

import android.preference.PreferenceManager
import com.samsung.android.voc.common.data.CommonData
import com.samsung.android.voc.gethelp.common.data.config.ConfigurationDataManager

object ReminderAgreement {
    private const val KEY_DIAGNOSTICS_REMINDER_AGREEMENT = "diagnosticsReminderAgreementIsAnswered"

    val isDiagnosticsReminderAgreementAnswered: Boolean
        get() {
            val pref = PreferenceManager.getDefaultSharedPreferences(CommonData.getInstance().appContext)
            // Only the key's presence counts here; the stored true value is not read anywhere in
            // this object.
            return pref.contains(KEY_DIAGNOSTICS_REMINDER_AGREEMENT)
        }

    fun setDiagnosticsReminderAgreementAnswered() {
        val pref = PreferenceManager.getDefaultSharedPreferences(CommonData.getInstance().appContext)
        val editor = pref.edit()
        editor.putBoolean(KEY_DIAGNOSTICS_REMINDER_AGREEMENT, true)
        editor.apply()
    }

    fun isPreferenceEnabled(type: PreferenceType): Boolean {
        val pref = PreferenceManager.getDefaultSharedPreferences(CommonData.getInstance().appContext)
        if (pref.contains(type.key)) {
            return pref.getBoolean(type.key, false)
        }

        // With no local value yet, the configuration value is taken and persisted, so later calls
        // read preferences and no longer follow configuration changes.
        val enable = ConfigurationDataManager.getInstance().getUserReminderAgreement(type.key)
        setPreferenceEnabled(type, enable)
        return enable
    }

    @JvmStatic
    fun setPreferenceEnabled(type: PreferenceType, enable: Boolean) {
        val pref = PreferenceManager.getDefaultSharedPreferences(CommonData.getInstance().appContext)
        pref.edit().putBoolean(type.key, enable).apply()
    }

    /**
     * Each key serves both as the preference key and as the ConfigurationDataManager lookup key.
     */
    enum class PreferenceType(val key: String) {
        DIAGNOSTICS("DIAGNOSTICS"),
        COUPON("COUPON"),
        CONTENT("CONTENT"),
    }
}
