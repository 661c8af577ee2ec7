/*
 * Builds and shows alert dialogs for reward screens, each anchored to the bottom of the screen: an
 * expiring-points notice, an update prompt, a contact prompt and a confirm-or-cancel choice. Every
 * method builds through RewardsDialogBuilder, sets the window gravity after create() and before
 * show(), then shows the dialog. The two methods returning Single build their dialog inside the
 * create block. Nothing appears until the Single is subscribed, and then it appears on the
 * subscribing thread. Each of these two emits the Int button code of the choice that closed the
 * dialog.
 */
package com.samsung.android.rewards.common.util

import android.content.Context
import android.content.DialogInterface
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.widget.TextView

import androidx.appcompat.app.AlertDialog

import com.samsung.android.rewards.R
import com.samsung.android.rewards.common.model.general.Expiration
import com.samsung.android.rewards.common.ui.RewardsDialogBuilder
import com.samsung.android.rewards.utils.downloadApp

import io.reactivex.Single

object RewardsDialogUtil {
    fun showExpirationListDialog(context: Context, expirationList: List<Expiration>) {
        val infoText: String = RewardsUiUtils.getExpiringPointDialogDescription(context, expirationList)

        // Not cancelable, so back and outside touches do nothing and only the OK button closes it;
        // its empty listener relies on the button's default dismissal.
        val alertDialog: AlertDialog = RewardsDialogBuilder(context)
            .setTitle(R.string.srs_dialog_points_expiring_soon_with_point)
            .setMessage(infoText)
            .setNeutralButton(R.string.ok) { dialog, which -> }
            .setCancelable(false)
            .create()
        // The window can be null, hence the safe call; gravity must be set before show() to take
        // effect on first display.
        alertDialog.window?.setGravity(Gravity.BOTTOM)
        alertDialog.show()
    }

    fun showSAUpdateDialog(context: Context) {
        // Cancelable with only a positive button, so dismissing by back or an outside touch is the
        // only way to decline.
        val alertDialog: AlertDialog = RewardsDialogBuilder(context)
            .setTitle(R.string.srs_update_sa_title)
            .setMessage(R.string.srs_update_sa_message)
            .setCancelable(true)
            .setPositiveButton(R.string.srs_update) { dialog, which ->
                downloadApp(context, "com.samsung.android.mobileservice")
            }
            .create()
        alertDialog.window?.setGravity(Gravity.BOTTOM)
        alertDialog.show()
    }

    fun showCallCenterDialog(context: Context): Single<Int> {
        // Emits the `which` code, for example BUTTON_POSITIVE (-1) for contact or BUTTON_NEGATIVE
        // (-2) for OK.
        return Single.create<Int> {
            val alertDialog = RewardsDialogBuilder(context).setTitle(R.string.srs_samsung_account)
                .setMessage(RewardsUiUtils.getCallcenterMsg(context))
                .setCancelable(true)
                .setPositiveButton(R.string.srs_menu_contact) { dialog, which ->
                    it.onSuccess(which)
                }.setNegativeButton(R.string.ok) { dialog, which ->
                    it.onSuccess(which)
                }.create()
            alertDialog.window?.setGravity(Gravity.BOTTOM)
            // Maps back or outside dismissal to BUTTON_NEGATIVE, so a cancel reaches subscribers
            // the same way as pressing OK.
            alertDialog.setOnCancelListener { _ ->
                it.onSuccess(DialogInterface.BUTTON_NEGATIVE)
            }
            // findViewById for the message view is done after show(), because the dialog's content
            // view is only installed once it is shown.
            alertDialog.show()
            // make the clickable span in the message work
            alertDialog.findViewById<TextView>(android.R.id.message)?.movementMethod =
                LinkMovementMethod.getInstance()
        }
    }

    fun showDuplicatedCIDialog(context: Context): Single<Int> {
        return Single.create {
            // Not cancelable, so the Single succeeds only when one of the two buttons is pressed.
            val alertDialog: AlertDialog = RewardsDialogBuilder(context)
                .setTitle(R.string.srs_error_duplicated_ci_title)
                .setMessage(R.string.srs_error_duplicated_ci_message)
                .setCancelable(false)
                .setPositiveButton(R.string.srs_use) { dialog, which ->
                    it.onSuccess(which)
                }
                .setNegativeButton(R.string.srs_cancel) { dialog, which ->
                    it.onSuccess(which)
                }
                .create()
            alertDialog.window?.setGravity(Gravity.BOTTOM)
            alertDialog.show()
        }
    }
}
