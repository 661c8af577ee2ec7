/*
 * Asks the user whether to agree to diagnostics reminder notifications in a dialog that cannot be
 * cancelled, with the body text chosen for phone or tablet. Each button logs a usability event and
 * sends the answer to the server through ApiManager, and the dialog stays open until that request
 * ends. A server response stores the answer in ReminderAgreement and closes the dialog, with a
 * snackbar only when the user agreed. An exception instead shows a network or server error dialog
 * and stores nothing. Callers use show(), which adds no second instance while one is registered
 * under the tag.
 */
package com.samsung.android.voc.diagnosis.hardware.gate

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.google.android.material.snackbar.Snackbar
import com.samsung.android.voc.R
import com.samsung.android.voc.api.ApiManager
import com.samsung.android.voc.common.diagnosticsreminder.ReminderAgreement
import com.samsung.android.voc.common.dialog.DialogsCommon
import com.samsung.android.voc.common.usabilitylog.common.UsabilityLogger
import com.samsung.android.voc.common.util.Util
import com.samsung.android.voc.data.device.DeviceInfo
import com.samsung.android.voc.libnetwork.network.vocengine.VocEngine.IListener
import com.samsung.android.voc.libnetwork.network.vocengine.VocEngine.RequestType
import java.util.HashMap

class ReminderAgreeDialogFragment : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Without an activity the builder has no context, so the base class's default dialog is
        // returned instead.
        if (activity == null) {
            return super.onCreateDialog(savedInstanceState)
        }

        val bodyMessageId =
            if (DeviceInfo.isTabletDevice())
                R.string.diagnostics_reminder_notification_agreement_body_for_tablet
            else
                R.string.diagnostics_reminder_notification_agreement_body_for_phone

        // The empty listeners only make the buttons exist, and show() is called here so that
        // getButton below returns them.
        val dialog =
            AlertDialog.Builder(activity!!)
                .setMessage(bodyMessageId)
                .setCancelable(false)
                .setPositiveButton(
                    R.string.ok
                ) { dialog: DialogInterface?, which: Int -> }
                .setNegativeButton(
                    R.string.no
                ) { dialog: DialogInterface?, which: Int -> }
                .show()

        // Setting the button view's own click listener skips AlertDialog's automatic dismiss, so
        // the dialog stays up until the request below finishes.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener { view ->
            UsabilityLogger.eventLog("SDG1", "EDG82")
            sendDiagnosticsReminderAgreementToServer(true, dialog)
        }
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener { view ->
            UsabilityLogger.eventLog("SDG1", "EDG81")
            sendDiagnosticsReminderAgreementToServer(false, dialog)
        }

        return dialog
    }

    /**
     * Sends {reminderType: "diagnostics", agreement: isAgree} as a
     * DIAGNOSTICS_REMINDER_NOTIFICATION request; both the response and exception callbacks dismiss
     * the given dialog.
     */
    private fun sendDiagnosticsReminderAgreementToServer(isAgree: Boolean, dialog: AlertDialog) {
        val paramMap: MutableMap<String, Any> = HashMap()

        paramMap[PARAM_REMINDER_TYPE] = PARAM_DIAGNOSTICS_REMINDER
        paramMap[PARAM_AGREEMENT] = isAgree
        ApiManager.getInstance().request(
            object : IListener {
                override fun onUploadProgress(
                    transactionId: Int,
                    receivedSoFar: Long,
                    totalSize: Long
                ) {
                }

                override fun onDownloadProgress(
                    transactionId: Int,
                    receivedSoFar: Long,
                    totalSize: Long
                ) {
                }

                // Every server response is treated as success here, whatever its statusCode.
                override fun onServerResponse(
                    transactionId: Int,
                    requestType: RequestType,
                    statusCode: Int,
                    parameterMapList: List<Map<String, Any>>
                ) {
                    // The activity may be gone by the time the response arrives, so it is checked
                    // before the snackbar uses its window.
                    if (isAgree && getActivity() != null) {
                        Snackbar.make(
                            getActivity()!!.window.decorView,
                            getString(R.string.push_diagnostics_reminder_agree_toast),
                            Snackbar.LENGTH_SHORT
                        ).show()
                    }
                    // The question is marked as answered first, then the chosen value is stored.
                    ReminderAgreement.setDiagnosticsReminderAgreementAnswered()
                    ReminderAgreement.diagnosticsReminderAgreement = isAgree
                    dialog.dismiss()
                }

                override fun onException(
                    transactionId: Int,
                    requestType: RequestType,
                    statusCode: Int,
                    errorCode: Int,
                    errorMessage: String?
                ) {
                    // Nothing is stored on failure; current network availability alone picks which
                    // error dialog is shown.
                    if (!Util.isNetworkAvailable()) {
                        DialogsCommon.showNetworkErrorDialog(activity)
                    } else {
                        DialogsCommon.showServerErrorDialog(activity, errorCode)
                    }
                    dialog.dismiss()
                }
            },
            RequestType.DIAGNOSTICS_REMINDER_NOTIFICATION,
            paramMap
        )
    }

    companion object {
        private const val TAG: String = "ReminderAgreeDialogFragment"


        /**
         * Key name of the reminder type parameter for setting the Diagnostics reminder
         * agreement state
         */
        private const val PARAM_REMINDER_TYPE: String = "reminderType"

        /**
         * Key name of the reminder agreement state parameter for setting the Diagnostics
         * reminder agreement state
         */
        private const val PARAM_AGREEMENT: String = "agreement"

        /**
         * Value string for the parameter to set the Diagnostics reminder's agreement state
         */
        private const val PARAM_DIAGNOSTICS_REMINDER: String = "diagnostics"

        @JvmStatic
        fun show(fragmentManager: FragmentManager) {
            // A fragment already under TAG means the dialog is showing or pending, so no duplicate
            // is added.
            if (!(fragmentManager.findFragmentByTag(TAG) != null)) {
                val dialog = ReminderAgreeDialogFragment()
                // This blocks dismissal with back or an outside touch at the fragment level, in
                // addition to the builder's own setCancelable(false).
                dialog.setCancelable(false)
                dialog.show(fragmentManager, TAG)
            }
        }
    }
}
