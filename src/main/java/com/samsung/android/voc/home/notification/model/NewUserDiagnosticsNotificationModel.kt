/*
 * Decides whether the diagnostics notification for new users is offered and, when tapped, opens
 * the diagnosis gate. Its decision reads two values from the shared notification store through
 * preference delegates, together with the base class's lastShownTime and the diagnostics feature
 * flag.
 */
package com.samsung.android.voc.home.notification.model

import android.content.Context
import android.os.Bundle
import com.samsung.android.voc.R
import com.samsung.android.voc.common.actionlink.ActionUri
import com.samsung.android.voc.common.constant.NotificationIds
import com.samsung.android.voc.home.HomeFeatures
import unnamed.StorePreferences

class NewUserDiagnosticsNotificationModel(context: Context, homeFeatures: HomeFeatures) : NotificationModel(context, homeFeatures, true) {
    override val notificationId = NotificationIds.NewUserDiagnosticsNotification
    override val title = context.getString(R.string.self_diagnosis_tab)
    override val message = context.getString(R.string.discover_notifications_new_user_diagnostics)

    private val newUserManualUriPref = StorePreferences.stringPreference(notificationStore, "key_new_user_diagnostics_manual_uri")
    private val diagnosticsDatePref = StorePreferences.longPreference(notificationStore, "key_new_user_diagnostics_execute_date")

    private val newUserManualUri by newUserManualUriPref
    private val diagnosticsDate by diagnosticsDatePref

    /**
     * All four checks must hold: diagnostics supported, never shown (lastShownTime 0), a non-empty
     * manual URI stored under this model's own key, and no recorded execute date (0). The URI only
     * gates here; performAction never opens it.
     */
    override fun shouldShow(): Boolean {
        return homeFeatures.isDiagnosticsSupported &&
                lastShownTime == 0L &&
                !newUserManualUri.isNullOrEmpty() &&
                diagnosticsDate == 0L
    }

    override fun performAction(context: Context, bundle: Bundle) {
        // apply adds the referer to the caller's own bundle and passes that same object on.
        ActionUri.DIAGNOSIS_GATE_ACTIVITY.perform(context, bundle.apply {
            putString("referer", "SEP1")
        })
    }
}
