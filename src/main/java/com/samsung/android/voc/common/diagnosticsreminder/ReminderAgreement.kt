/*
 * Keeps the diagnostics reminder consent in two separate places. The in-memory flag is read once
 * from config when the object is first accessed. Whether the user has answered is stored as a key
 * in the default shared preferences.
 */
package com.samsung.android.voc.common.diagnosticsreminder

import android.preference.PreferenceManager
import com.samsung.android.voc.data.common.di.extension.configDataManager
import com.samsung.android.voc.data.config.CommonData

object ReminderAgreement {
    @JvmField
    var diagnosticsReminderAgreement: Boolean =
        configDataManager.isReminderEnabled("DIAGNOSTICS")

    fun isDiagnosticsReminderAgreementAnswered(): Boolean {
        val sharedPref = PreferenceManager.getDefaultSharedPreferences(CommonData.getInstance().appContext)
        // Only the key's presence counts and its value is never read, so a stored false would
        // still read as answered.
        return sharedPref.contains(KEY_DIAGNOSTICS_REMINDER_ANSWERED_AGREEMENT)
    }

    fun setDiagnosticsReminderAgreementAnswered() {
        val sharedPref = PreferenceManager.getDefaultSharedPreferences(CommonData.getInstance().appContext)
        val editor = sharedPref.edit()
        editor.putBoolean(KEY_DIAGNOSTICS_REMINDER_ANSWERED_AGREEMENT, true)
        // apply saves to disk asynchronously, but later reads of the same preferences see the key
        // at once.
        editor.apply()
    }

    private const val KEY_DIAGNOSTICS_REMINDER_ANSWERED_AGREEMENT = "diagnosticsReminderAgreementIsAnswered"
}
