/*
 * Shows the rewards reset dialog and the network error dialog. The reset dialog closes only
 * through OK, which dismisses it and then calls sendFinishBroadcast2. The network dialog goes
 * through AlertDialogBuilder and can optionally finish its activity on confirm.
 */
package com.samsung.android.rewards.utils

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import com.samsung.android.voc.common.ui.dialog.AlertDialogBuilder
import com.samsung.android.rewards.R

object RewardsDialogUtils {
    @JvmStatic
    fun showResetDialog(context: Context) {
        // The reset message is followed by a blank line and a help address.
        val errMsg = "${context.getString(R.string.srs_reset_message)}\n\nhttp://help.content.example"
        AlertDialog.Builder(context).apply {
            setTitle(R.string.srs_reset_title)
            setMessage(errMsg)
            // Back presses and outside taps do nothing, so OK is the only way out.
            setCancelable(false)
            setPositiveButton(R.string.srs_ok) { dialog, _ ->
                dialog.dismiss()
                sendFinishBroadcast2(context)
            }
        }.create().show()
    }

    /**
     * @param cancelable      : 취소가 가능한지 결정합니다.
     * @param isFinishWithACT : Activity는 종료하고 싶지만 Dialog만 닫을 경우 false해주세요.
     */
    fun showNetworkErrorDialog(
        activity: Activity?,
        cancelable: Boolean = true,
        isFinishWithACT: Boolean = false,
    ) {
        // Skipped for a null or finishing activity, so no dialog is attached to a closing window.
        if (activity != null && !activity.isFinishing) {
            AlertDialogBuilder.alertDialog(activity, "RewardsErrorNetwork") {
                setActivity(activity)
                setBuilder { builder ->
                    builder.setTitle(R.string.srs_network_error_title)
                    builder.setMessage(R.string.srs_network_error_message)
                    builder.setPositiveButton(R.string.srs_confirm) { dialog: DialogInterface, _: Int ->
                        if (isFinishWithACT) activity.finish()
                        dialog.dismiss()
                    }
                    builder.setNegativeButton(R.string.srs_cancel) { dialog: DialogInterface, _: Int -> dialog.dismiss() }
                    // cancelable governs only back-press and outside-tap dismissal; both buttons
                    // always dismiss.
                    builder.setCancelable(cancelable)
                }
            }
        }
    }
}
