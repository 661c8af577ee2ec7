/*
 * Sends an urgent log report from a dialog, checking connectivity first and then Samsung account
 * sign-in. sendFeedbackIfSignIn is the entry point. With no network it shows a toast and closes
 * the caller dialog, and without sign-in it opens the add-account flow. Otherwise it calls
 * sendReport, then releases the dump service hold and moves the task to the background. sendReport
 * checks the connection again and asks for confirmation when not on Wi-Fi. sendFeedback passes the
 * text from UrgentLogUtils and the view model's subtitle to FeedbackViewModel.sendFeedback.
 */
package com.samsung.android.voc.report.emergency

import android.app.Activity
import android.content.DialogInterface
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment

import com.samsung.android.voc.common.account.SamsungAccountUtil
import com.samsung.android.voc.common.cross.BaseApplication
import com.samsung.android.voc.common.log.SCareLog
import com.samsung.android.voc.common.ui.DialogsCommon
import com.samsung.android.voc.common.util.NetworkUtil
import com.samsung.android.voc.common.util.NetworkUtils
import com.samsung.android.voc.common.util.SamsungAccountUtils
import com.samsung.android.voc.common.widget.SMToast
import com.samsung.android.voc.report.R
import com.samsung.android.voc.report.feedback.askandreport.FeedbackViewModel
import com.samsung.android.voc.report.log.DumpUploader

class UrgentLogDialogHelper : DialogInterface.OnClickListener, DialogInterface.OnCancelListener, DialogInterface.OnShowListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
    }

    override fun onCancel(dialog: DialogInterface?) {
    }

    override fun onShow(dialog: DialogInterface?) {
    }

    companion object {

        /**
         * Clears the dump uploader's service hold before moving the task to the back. Passing true
         * lets moveTaskToBack work even when this activity is not the task's root, and the
         * activity is not finished.
         */
        private fun releaseHoldDumpServiceAndMoveTaskToBack(activity: Activity) {
            DumpUploader.serviceHold(activity, false)
            activity.moveTaskToBack(true)
        }

        /**
         * Note: Report the urgent log, only if user is signed in.
         *
         * @param activity  the host activity.
         * @param fragment  the caller, requesting the sign-in info
         * @param viewModel report entity.
         * @param dialog    the caller dialog, dismissed once the report is sent.
         */
        fun sendFeedbackIfSignIn(activity: Activity, fragment: Fragment?, viewModel: FeedbackViewModel, dialog: DialogInterface?) {
            if (!NetworkUtil.isNetworkAvailable(activity)) {
                SMToast.makeText(activity, R.string.network_error_dialog_body, Toast.LENGTH_SHORT).show()
                dialog?.dismiss()
            } else if (!SamsungAccountUtil.isSignIn(activity)) {
                // Starts the add-account dialog from the fragment when one is given, otherwise
                // from the activity. The caller dialog is not dismissed in this branch.
                if (fragment != null) {
                    SamsungAccountUtils.startAddSamsungAccountDialog(fragment)
                } else {
                    SamsungAccountUtils.startAddSamsungAccountDialog(activity)
                }
            } else {
                // Reached only when the network is available and the user is signed in. The dialog
                // is dismissed last, after the report has been handed off and the task moved back.
                sendReport(activity, viewModel)
                releaseHoldDumpServiceAndMoveTaskToBack(activity)
                dialog?.dismiss()
            }
        }

        /**
         * Check the network status; over Wi-Fi send directly, otherwise ask for confirmation first.
         *
         * @param activity  the host activity.
         * @param viewModel report entity.
         */
        private fun sendReport(activity: Activity, viewModel: FeedbackViewModel) {
            SCareLog.i("UrgentLogDialogHelper", "send urgent report ")
            // The connection is checked again here, this time through the application instance. If
            // it is gone, a network error dialog is shown and nothing is sent.
            if (!NetworkUtil.isNetworkAvailable(BaseApplication.instance)) {
                DialogsCommon.showNetworkErrorDialog(activity)
            } else if (NetworkUtils.isWifiNetwork(activity.applicationContext)) {
                sendFeedback(activity, viewModel)
            } else {
                // On a non-Wi-Fi connection the report is sent only when the user taps OK. Cancel
                // has no listener, so it just closes the dialog without sending anything.
                activity.run {
                    val dialog = AlertDialog.Builder(this).apply {
                        setTitle(R.string.report_wifi_caution_title)
                        setMessage(R.string.report_wifi_caution_text)
                        setNegativeButton(R.string.cancel, null)
                        setPositiveButton(R.string.ok) { _, _ -> sendFeedback(activity, viewModel) }
                    }.create()
                    dialog.show()
                }
            }
        }

        /**
         * Without authority processing.
         */
        private fun sendFeedback(activity: Activity, viewModel: FeedbackViewModel) {
            // The report body is built by UrgentLogUtils.getUrgentLogContent, and the subtitle is
            // taken unchanged from the view model.
            viewModel.sendFeedback(UrgentLogUtils.getUrgentLogContent(activity), viewModel.subTitle)
        }
    }

}
