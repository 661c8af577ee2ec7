package com.samsung.android.voc.home.notification.model

import android.content.Context
import android.os.Bundle
import com.samsung.android.voc.R
import com.samsung.android.voc.common.actionlink.ActionUri
import com.samsung.android.voc.common.constant.NotificationIds
import com.samsung.android.voc.reminder.ReminderAgreement
import com.samsung.android.voc.home.HomeFeatures
import unnamed.StoredLong
import unnamed.isOldForRead
import unnamed.isReminderEnabled

/**
 * This model shows by default, and it disappears when the diagnostics reminder is enabled.
 * After clicked or dismissed, it stays hidden until the last checked time is old.
 */
class DiagnosticsReminderNotificationModel(context: Context, homeFeatures: HomeFeatures) :
    NotificationModel(context, homeFeatures, true) {
    override val notificationId = NotificationIds.DiagnosticsReminderNotification

    /**
     * -1 means the card was never clicked or dismissed, and in that case it shows without waiting.
     */
    private var lastCheckedDiagnosticsReminderTime: Long by StoredLong(notificationStore, "key_last_checked_diagnostics_reminder_time", -1L)

    override val title: String = context.getString(R.string.self_diagnosis_tab)
    override val description = context.getString(R.string.discover_notifications_reminder_diagnostics)

    override fun shouldShow(): Boolean {
        // Hidden whenever diagnostics are off or the diagnostics reminder is already enabled,
        // regardless of the stored time.
        return if (homeFeatures.diagnosticsEnabled && !isReminderEnabled(ReminderAgreement.PreferenceType.DIAGNOSTICS)) {
            (lastCheckedDiagnosticsReminderTime == -1L) || (lastCheckedDiagnosticsReminderTime.isOldForRead())
        } else {
            false
        }
    }

    override fun onClick(context: Context, bundle: Bundle) {
        // Update the time so that the badge stays hidden for a while
        lastCheckedDiagnosticsReminderTime = System.currentTimeMillis()

        // Go to the preference activity and highlight the diagnostics reminder
        ActionUri.CONFIG_ACTIVITY.perform(context, bundle.apply {
            // Tells the settings screen which preference to highlight. The key is written into the
            // caller's bundle in place.
            putInt("key_preference_highlight", R.id.diagnostics_remainder_preference)
        })
    }

    override fun onDismiss() {
        lastCheckedDiagnosticsReminderTime = System.currentTimeMillis()
    }
}
