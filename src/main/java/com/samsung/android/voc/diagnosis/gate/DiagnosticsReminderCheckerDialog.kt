/*
 * Decides whether to ask about diagnostics reminders and shows that question. The dialog is needed
 * only when the account is signed in, a manual time above zero exists, the agreement question is
 * unanswered and the DIAGNOSTICS preference is off. Each button logs a usability event, hands the
 * choice with the shared reminder action to the view model, and dismisses the dialog.
 */
package com.samsung.android.voc.diagnosis.gate

import android.content.Context
import android.util.Log
import androidx.fragment.app.Fragment
import com.samsung.android.voc.common.account.SamsungAccountUtil
import com.samsung.android.voc.common.ui.dialog.AlertDialogBuilder
import com.samsung.android.voc.common.usabilitylog.UsabilityLogger
import com.samsung.android.voc.diagnosis.R
import com.samsung.android.voc.diagnosis.hardware.DiagnosisDataManager
import com.samsung.android.voc.gethelp.common.libnetwork.Logger
import com.samsung.android.voc.gethelp.common.reminder.ReminderAgreement
import com.samsung.android.voc.gethelp.common.reminder.ReminderCheckerDialog
import com.samsung.android.voc.gethelp.common.reminder.ReminderCheckerViewModel
import com.samsung.android.voc.libwrapper.util.SecUtilityWrapper

class DiagnosticsReminderCheckerDialog : ReminderCheckerDialog {
    private val logger: Logger = Logger().apply { tag = "DiagnosticsReminderCheckerDialog" }
    /**
     * A single action instance serves both the needed-check and the server calls, so the
     * preference that is read and the one that is sent refer to the same DIAGNOSTICS setting.
     */
    private val reminderAction = DiagnosticsReminderCheckerAction()

    override fun isReminderDialogNeeded(context: Context): Boolean {
        // Only a positive manual time counts, so zero or a negative value keeps the dialog from
        // showing.
        val isManualExist = DiagnosisDataManager.getInstance().getManualTime(false) > 0
        return SamsungAccountUtil.isSignIn(context) && isManualExist
                && !ReminderAgreement.isDiagnosticsReminderAgreementAnswered
                && !reminderAction.getCurrentAgreement()
    }

    override fun showReminderDialog(
        fragment: Fragment,
        reminderViewModel: ReminderCheckerViewModel
    ) {
        UsabilityLogger.pageLog("SBS7")
        with(AlertDialogBuilder) { fragment.alertDialog(TAG) {
            alertContext = fragment.requireContext()
            // The message uses tablet or phone wording depending on the device. Because the dialog
            // is not cancelable, back or outside taps cannot close it and a button must be chosen.
            // Both buttons get null listeners here, and their work is given in actionPositive and
            // actionNegative.
            actionBuilder = { builder ->
                val contentString =
                    if (SecUtilityWrapper.isTabletDevice()) R.string.diagnosis_reminder_notification_agreement_body_for_tablet
                    else R.string.diagnosis_reminder_notification_agreement_body_for_phone
                builder
                    .setMessage(contentString)
                    .setCancelable(false)
                    .setPositiveButton(R.string.dialog_ok_button, null)
                    .setNegativeButton(R.string.dialog_cancel_button, null)
            }
            // OK passes true and the reminder action to the view model, then closes the dialog.
            // The info log is written only when Logger.ENABLED is set.
            actionPositive = { activity, dialog ->
                if (Logger.ENABLED) Log.i(logger.tagInfo, "${logger.preLog}showReminderPopup() turn on reminder")
                UsabilityLogger.eventLog("SBS7", "EDG82")
                reminderViewModel.sendReminderAgreementToServer(activity, reminderAction, true)
                dialog.dismiss()
            }
            // Cancel follows the same steps as OK, but it passes false and logs its own event
            // code.
            actionNegative = { activity, dialog ->
                if (Logger.ENABLED) Log.i(logger.tagInfo, "${logger.preLog}showReminderPopup() cancel reminder")
                UsabilityLogger.eventLog("SBS7", "EDG81")
                reminderViewModel.sendReminderAgreementToServer(activity, reminderAction, false)
                dialog.dismiss()
            }
        } }
    }

    companion object {
        private const val TAG = "DiagnosticsReminderCheckerDialog"
    }
}
