/*
 * Turns the result code of a failed survey request into a dialog for the given activity. Five
 * listed codes each get their own message in a non-cancelable dialog whose OK button finishes the
 * activity. Any other code goes to the shared server error dialog with the raw result code.
 */
package com.samsung.android.voc.app.survey

import android.app.Activity

import androidx.appcompat.app.AlertDialog

import com.samsung.android.voc.club.R
import com.samsung.android.voc.common.log.SCareLog
import com.samsung.android.voc.common.ui.DialogsCommon

object SurveyErrorHelper {
    @JvmStatic
    fun handleError(activity: Activity?, result: Int) {
        // A null activity, or one that is already finishing, gets no dialog at all, and nothing is
        // logged.
        activity?.let {
            if (activity.isFinishing) {
                return
            }

            SCareLog.e("SurveyActivity", " error: $result")
            // errorMsg only carries the looked-up text into the builder; it is not returned or
            // logged.
            var errorMsg = ""
            // The listed branches differ only in their message: for 4069 the dialog shows that
            // branch's string. setCancelable(false) means back presses and outside taps do not
            // dismiss the dialog, so OK, which finishes the activity, is the only way out.
            when (result) {
                4072 -> {
                    errorMsg = activity.getString(R.string.server_error)
                    AlertDialog.Builder(activity)
                            .setMessage(errorMsg)
                            .setCancelable(false)
                            .setPositiveButton(R.string.ok) { _, _ -> activity.finish() }
                            .show()
                }
                4068 -> {
                    errorMsg = activity.getString(2131889289)
                    AlertDialog.Builder(activity)
                            .setMessage(errorMsg)
                            .setCancelable(false)
                            .setPositiveButton(R.string.ok) { _, _ -> activity.finish() }
                            .show()
                }
                4069 -> {
                    errorMsg = activity.getString(2131889284)
                    AlertDialog.Builder(activity)
                            .setMessage(errorMsg)
                            .setCancelable(false)
                            .setPositiveButton(R.string.ok) { _, _ -> activity.finish() }
                            .show()
                }
                4074 -> {
                    errorMsg = activity.getString(2131889285)
                    AlertDialog.Builder(activity)
                            .setMessage(errorMsg)
                            .setCancelable(false)
                            .setPositiveButton(R.string.ok) { _, _ -> activity.finish() }
                            .show()
                }
                4075 -> {
                    errorMsg = activity.getString(2131889290)
                    AlertDialog.Builder(activity)
                            .setMessage(errorMsg)
                            .setCancelable(false)
                            .setPositiveButton(R.string.ok) { _, _ -> activity.finish() }
                            .show()
                }
                else -> DialogsCommon.showServerErrorDialog(activity, result, false)
            }
        }
    }

}
