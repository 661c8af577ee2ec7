/*
 * Supplies the diagnostics settings for the shared reminder checker: its popup type, the
 * request-type string sent to the server, and what accepting or refusing does locally. Both
 * answers first mark the one-time agreement question as answered, only if it is not already
 * marked. They then switch the DIAGNOSTICS reminder preference on or off, and getCurrentAgreement
 * reads that same preference back.
 */
package com.samsung.android.voc.diagnosis.gate

import com.samsung.android.voc.common.util.permission.NotificationPopupType
import com.samsung.android.voc.gethelp.common.reminder.ReminderAgreement
import com.samsung.android.voc.gethelp.common.reminder.ReminderCheckerAction

class DiagnosticsReminderCheckerAction : ReminderCheckerAction {
    override fun notificationPopupType(): NotificationPopupType = NotificationPopupType.DIAGNOSIS_REMINDER_POPUP
    override fun serverRequestTypeParam(): String = "diagnostics"

    override fun agreeAction() {
        if(!ReminderAgreement.isDiagnosticsReminderAgreementAnswered) {
            ReminderAgreement.setDiagnosticsReminderAgreementAnswered()
        }
        ReminderAgreement.setPreferenceEnabled(ReminderAgreement.PreferenceType.DIAGNOSTICS, true)
    }

    override fun disagreeAction() {
        if(!ReminderAgreement.isDiagnosticsReminderAgreementAnswered) {
            ReminderAgreement.setDiagnosticsReminderAgreementAnswered()
        }
        ReminderAgreement.setPreferenceEnabled(ReminderAgreement.PreferenceType.DIAGNOSTICS,  false)
    }

    fun getCurrentAgreement(): Boolean {
        return ReminderAgreement.isPreferenceEnabled(ReminderAgreement.PreferenceType.DIAGNOSTICS)
    }
}
