/*
 * Applies or drops a change to analytics consent behind a confirmation dialog. On confirm it sets
 * the switch, then pushes isChecked to the app's analytics setting, notifications, event tracking
 * and the Adobe Mobile privacy status. On cancel it only closes the dialog. Both paths log a
 * usability event under the same screen ID with different event IDs.
 */
package com.samsung.android.voc.app.setting

import android.app.Activity
import androidx.preference.SwitchPreference
import com.adobe.mobile.Config
import com.adobe.mobile.MobilePrivacyStatus
import com.samsung.android.voc.club.common.event.EventApi
import com.samsung.android.voc.club.ui.mine.dialog.SystemDialog
import com.samsung.android.voc.common.usabilitylog.UsabilityLogger
import com.samsung.android.voc.gethelp.common.push.VocNotification
import com.samsung.android.voc.gethelp.common.util.AnalyticUtils

class PrivacyAnalyticsDialogListener(
    val dialog: SystemDialog,
    val preference: SwitchPreference,
    val isChecked: Boolean,
    val activity: Activity
) : SystemDialog.SystemDialogListener {

    override fun onConfirmed() {
        dialog.cancel()
        preference.I(isChecked)
        AnalyticUtils.setAnalyticsEnabled(isChecked)
        VocNotification.update()
        EventApi.setTrackingEnabled(activity.applicationContext, isChecked)
        // Adobe Mobile gets opt-in for true and opt-out for false, matching the other channels set
        // above.
        if (isChecked) {
            Config.setPrivacyStatus(MobilePrivacyStatus.MOBILE_PRIVACY_STATUS_OPT_IN)
        } else {
            Config.setPrivacyStatus(MobilePrivacyStatus.MOBILE_PRIVACY_STATUS_OPT_OUT)
        }
        UsabilityLogger.logEvent("SBS41", "EBSC6", null)
    }

    override fun onCancelled() {
        dialog.cancel()
        UsabilityLogger.logEvent("SBS41", "EBSC7", null)
    }
}
