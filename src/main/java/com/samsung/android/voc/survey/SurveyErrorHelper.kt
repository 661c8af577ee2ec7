/*
 * Maps survey error codes to user-facing dialogs. Each of five specific codes shows a
 * non-cancelable dialog with its own message string, and pressing OK finishes the activity. Every
 * other code goes to DialogsCommon.showServerErrorDialog.
 */
package com.samsung.android.voc.survey

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import com.samsung.android.voc.common.log.SCareLog
import com.samsung.android.voc.common.ui.DialogsCommon

object SurveyErrorHelper {
    @JvmStatic
    fun handleError(activity: Activity?, errorCode: Int) {
        // Skips everything for a null or finishing activity, so no dialog is built on a window
        // that is going away.
        if (activity == null || activity.isFinishing) {
            return
        }

        SCareLog.e("SurveyActivity", " error: " + errorCode)
        when (errorCode) {
            4068 -> {
                val msg = activity.getString(R.string.survey_not_available)
                // setCancelable(false) leaves the OK button as the only way out, so the activity
                // always ends after this message.
                AlertDialog.Builder(activity).setMessage(msg).setCancelable(false)
                    .setPositiveButton(R.string.ok) { _, _ -> activity.finish() }.show()
                return
            }

            4069 -> {
                val msg = activity.getString(R.string.survey_already_closed_body)
                AlertDialog.Builder(activity).setMessage(msg).setCancelable(false)
                    .setPositiveButton(R.string.ok) { _, _ -> activity.finish() }.show()
                return
            }

            4074 -> {
                val msg = activity.getString(R.string.survey_already_participated_body)
                AlertDialog.Builder(activity).setMessage(msg).setCancelable(false)
                    .setPositiveButton(R.string.ok) { _, _ -> activity.finish() }.show()
                return
            }

            4075 -> {
                val msg = activity.getString(R.string.survey_not_eligible_user)
                AlertDialog.Builder(activity).setMessage(msg).setCancelable(false)
                    .setPositiveButton(R.string.ok) { _, _ -> activity.finish() }.show()
                return
            }

            4072 -> {
                val msg = activity.getString(R.string.server_error)
                AlertDialog.Builder(activity).setMessage(msg).setCancelable(false)
                    .setPositiveButton(R.string.ok) { _, _ -> activity.finish() }.show()
                return
            }

            else -> DialogsCommon.showServerErrorDialog(activity, errorCode, false)
        }
    }
}
