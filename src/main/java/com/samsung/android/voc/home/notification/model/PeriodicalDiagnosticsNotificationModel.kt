/*
 * Prompts users of devices with diagnostics support to run diagnostics periodically, and opens the
 * diagnosis gate on tap. Timing comes from the configuration's EULA date, the base lastShownTime
 * and a stored execute date, compared through TimeUtils.isWithinPeriod.
 */
package com.samsung.android.voc.home.notification.model

import android.content.Context
import android.os.Bundle
import com.samsung.android.voc.R
import com.samsung.android.voc.common.actionlink.ActionUri
import com.samsung.android.voc.common.constant.NotificationIds
import unnamed.ConfigurationDataManager
import com.samsung.android.voc.home.HomeFeatures
import unnamed.StorePreferences
import unnamed.TimeUtils

class PeriodicalDiagnosticsNotificationModel(context: Context, homeFeatures: HomeFeatures) : NotificationModel(context, homeFeatures, true) {
    override val notificationId = NotificationIds.PeriodicalDiagnosticsNotification
    override val title = context.getString(R.string.self_diagnosis_tab)
    override val message = context.getString(R.string.discover_notifications_preodical_diagnostics)

    private val diagnosticsDatePref = StorePreferences.longPreference(notificationStore, "key_periodical_diagnostics_execute_date")

    private val diagnosticsDate by diagnosticsDatePref

    override fun shouldShow(): Boolean {
        if (!homeFeatures.isDiagnosticsSupported) return false

        // Shown once when the EULA date is outside the first period, then again once the last showing is outside the second period
        val lastEulaDate = ConfigurationDataManager.getInstance().configuration?.productDataDetail?.eulaDate ?: 0L
        // A missing configuration, product detail or EULA date yields 0, which fails this first
        // check.
        if (lastEulaDate > 0L && !TimeUtils.isWithinPeriod(12, lastEulaDate) && lastShownTime == 0L) return true
        // This branch needs a nonzero lastShownTime while the one above needs 0, so at most one of
        // them can match; a recorded execute date blocks the repeat.
        if (lastShownTime != 0L && !TimeUtils.isWithinPeriod(6, lastShownTime) && diagnosticsDate == 0L) return true

        return false
    }

    override fun performAction(context: Context, bundle: Bundle) {
        return ActionUri.DIAGNOSIS_GATE_ACTIVITY.perform(context, bundle)
    }
}
