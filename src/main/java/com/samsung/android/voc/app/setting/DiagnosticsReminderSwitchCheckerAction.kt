package com.samsung.android.voc.app.setting

import com.samsung.android.voc.gethelp.common.reminder.ReminderAgreement
import com.samsung.android.voc.gethelp.common.reminder.ReminderCheckerAction

/**
 * Class to implement ReminderCheckerAction,
 * When reminder is shown, this class determines what will happen if disabled or enabled.
 */
class DiagnosticsReminderSwitchCheckerAction : ReminderCheckerAction {
    /**
     * setAgreement runs only after ReminderAgreement has been initialized, whichever branch is
     * taken.
     */
    override fun disableReminder() {
        // Set reminder off
        if (!ReminderAgreement.isInitialized()) {
            ReminderAgreement.initialize()
        }
        ReminderAgreement.setAgreement(ReminderAgreement.PreferenceType.DIAGNOSTICS, false)
    }

    /**
     * Same initialize-then-set order as disableReminder, with the opposite value.
     */
    override fun enableReminder() {
        // Set reminder on
        if (!ReminderAgreement.isInitialized()) {
            ReminderAgreement.initialize()
        }
        ReminderAgreement.setAgreement(ReminderAgreement.PreferenceType.DIAGNOSTICS, true)
    }
}
