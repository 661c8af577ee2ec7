/*
 * Keeps the user's reminder agreements and diagnostics-reminder answers in the app's shared
 * preferences and reports agreements to the server. A restore pass reads values from a separate
 * temporary preferences file and sends each one with sendAgreement. RestoreCallback then writes
 * the value into local preferences only once the server answers; a failed request is only logged.
 * getAgreement reads the local value, and the first time it finds a value in the settings store it
 * copies that value into preferences. The diagnostics-answered and popup flags are tested by key
 * presence, so the stored value itself is never read.
 */
package com.samsung.android.voc.reminder

import android.content.Context
import android.util.Log
import com.samsung.android.voc.libnetwork.network.vocengine.VocEngine
import com.samsung.android.voc.libnetwork.network.vocengine.request.RequestType
import unnamed.ApiClient
import unnamed.AppPreferences
import unnamed.ContentReminder

object ReminderAgreement {

    /**
     * Defaults to false when the flag was never written, so a restore is requested only after
     * setRestoreNeeded(true).
     */
    @JvmStatic
    fun isRestoreNeeded(): Boolean =
        AppPreferences.getSharedPreferences().getBoolean("isReminderRestoreNeeded", false)

    @JvmStatic
    fun setRestoreNeeded(needed: Boolean) {
        // apply() writes to disk in the background, but a read in the same process sees the new
        // value at once.
        AppPreferences.getSharedPreferences().edit().putBoolean("isReminderRestoreNeeded", needed).apply()
    }

    // Sends the agreements kept in the temporary preferences to the server again
    @JvmStatic
    fun migrateTempPreferences(context: Context) {
        // The flag is cleared before any request goes out, so it stays false whether or not the
        // sends below succeed.
        setRestoreNeeded(false)
        val sharedPreferences = context.getSharedPreferences(
            "temp_shared_preference_name",
            Context.MODE_PRIVATE
        )
        // One request goes out per enum entry, three in all; a value missing from the temporary
        // file is sent as false rather than skipped.
        for (type in PreferenceType.entries) {
            when (type) {
                PreferenceType.COUPON -> sendAgreement(
                    context,
                    "coupon",
                    sharedPreferences.getBoolean(PreferenceType.COUPON.key, false)
                )

                PreferenceType.DIAGNOSTICS -> sendAgreement(
                    context,
                    "diagnostics",
                    sharedPreferences.getBoolean(PreferenceType.DIAGNOSTICS.key, false)
                )

                // Unlike the other two types, the content value is read from its own key, not from
                // PreferenceType.CONTENT.key.
                PreferenceType.CONTENT -> sendAgreement(
                    context,
                    "content",
                    sharedPreferences.getBoolean("featured_contents_on_off", false)
                )
            }
        }
    }

    @JvmStatic
    fun savePreference(
        type: PreferenceType,
        agreed: Boolean
    ) {
        AppPreferences.getSharedPreferences().edit().putBoolean(type.key, agreed).apply()
    }

    fun getAgreement(type: PreferenceType): Boolean {
        val preferences = AppPreferences.getSharedPreferences()
        if (preferences.contains(type.key)) {
            return preferences.getBoolean(type.key, false)
        }

        // Falls back to the value kept elsewhere and stores it locally
        AppPreferences.getSettingsStore().findBoolean(type.key)?.let {
            // Reached only when findBoolean returns non-null; since let is inline, this return
            // leaves getAgreement itself. Example: the local key is absent and the store holds
            // true, so true is written locally and returned, and later calls read it from the
            // branch above.
            savePreference(type, it)
            return it
        }

        // Neither source has a value and nothing is stored, so the settings store is asked again
        // on the next call.
        return false
    }

    fun sendAgreement(
        context: Context,
        reminderType: String,
        agreement: Boolean
    ) {
        val parameterMap = HashMap<String, Any>().apply {
            put("reminderType", reminderType)
            put("agreement", agreement)
        }
        // The local preference is not touched here; RestoreCallback saves it only when a response
        // arrives.
        ApiClient.getInstance()
            .request(
                RestoreCallback(reminderType, agreement, context),
                RequestType.REMINDER_NOTIFICATION,
                parameterMap
            )
    }

    fun isDiagnosticsAnswered(): Boolean {
        // Presence of the key is the answer; saveDiagnosticsAnswered only ever writes true here.
        return AppPreferences.getSharedPreferences().contains("diagnosticsReminderAgreementIsAnswered")
    }

    fun getDiagnosticsAnswerTime(): Long {
        // Returns 0 when the diagnostics reminder was never answered.
        return AppPreferences.getSharedPreferences().getLong("key_diagnostics_reminder_agreement_answer_time", 0L)
    }

    fun saveDiagnosticsAnswered() {
        // Both keys go into one editor, so the answered flag and its time are applied together.
        val edit = AppPreferences.getSharedPreferences().edit()
        edit.putBoolean("diagnosticsReminderAgreementIsAnswered", true)
        edit.putLong("key_diagnostics_reminder_agreement_answer_time", System.currentTimeMillis())
        edit.apply()
    }

    fun isPopupDisplayedAgain(): Boolean {
        return AppPreferences.getSharedPreferences().contains("key_diagnostics_reminder_popup_displayed_again")
    }

    fun savePopupDisplayedAgain() {
        AppPreferences.getSharedPreferences().edit().putBoolean("key_diagnostics_reminder_popup_displayed_again", true).apply()
    }

    enum class PreferenceType(val key: String) {
        DIAGNOSTICS("DIAGNOSTICS"),
        COUPON("COUPON"),
        CONTENT("CONTENT")
    }

    /**
     * Carries the sent type and value, so the response stores the same value that the server
     * received.
     */
    class RestoreCallback(
        private val reminderType: String,
        private val agreement: Boolean,
        private val context: Context
    ) : VocEngine.VocEngineListener {

        override fun onResponse(
            requestId: Int,
            requestType: RequestType,
            statusCode: Int,
            parameterMapList: List<*>,
        ) {
            // These type strings match those sent by migrateTempPreferences; any other string
            // stores nothing but is still logged as a success.
            when (reminderType) {
                "coupon" -> {
                    savePreference(PreferenceType.COUPON, agreement)
                }

                "diagnostics" -> {
                    savePreference(PreferenceType.DIAGNOSTICS, agreement)
                }

                "content" -> {
                    ContentReminder.saveAgreement(context, agreement)
                }
            }
            Log.d(
                "ReminderAgreement",
                "Send restored $reminderType($agreement) reminder agreement success"
            )
        }

        override fun onException(
            requestId: Int,
            requestType: RequestType,
            statusCode: Int,
            errorCode: Int,
            errorMessage: String?
        ) {
            // Nothing is saved on failure, so the local value keeps whatever it held before.
            Log.e(
                "ReminderAgreement",
                "Send restored $reminderType($agreement) reminder agreement failed onException, statusCode=$statusCode, errorCode=$errorCode, errorMessage=$errorMessage"
            )
        }

        override fun onUploadProgress(
            requestId: Int,
            uploadedSize: Long,
            totalSize: Long
        ) {
        }

        override fun onDownloadProgress(
            requestId: Int,
            downloadedSize: Long,
            totalSize: Long
        ) {
        }
    }
}
