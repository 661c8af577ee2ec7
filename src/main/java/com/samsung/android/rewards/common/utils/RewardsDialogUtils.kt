/*
 * Each function here builds an AlertDialog from string resources, moves its window to the bottom
 * of the screen with Gravity.BOTTOM, then shows it. The functions returning Unit show the dialog
 * at once and do their work inside the button handlers, such as downloading an app or resetting.
 * The call-center and duplicated-CI functions wrap the dialog in an RxJava Single instead: nothing
 * is built until subscription, and the subscriber receives the DialogInterface constant of the
 * button pressed. The context must be able to host a dialog, and the duplicated-CI variant also
 * requires it to be an Activity.
 */
package com.samsung.android.rewards.common.utils

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.samsung.android.rewards.R
import com.samsung.android.rewards.common.model.general.Expiration
import com.samsung.android.rewards.utils.downloadApp
import io.reactivex.Single
import io.reactivex.SingleEmitter

object RewardsDialogUtils {
    fun showExpirationListDialog(context: Context, expirationList: List<Expiration>) {
        // The message text is derived from the expiration list by RewardsUiUtils, so what the user
        // reads depends entirely on that helper.
        val expiringPointDialogDescription = RewardsUiUtils.getExpiringPointDialogDescription(context, expirationList)
        val expiringPointListDialogBuilder = AlertDialog.Builder(context)
                .setTitle(R.string.srs_dialog_points_expiring_soon_with_point)
                .setMessage(expiringPointDialogDescription)
                .setCancelable(false)
                .setNeutralButton(R.string.ok) { _, _ -> }
        val dialog = expiringPointListDialogBuilder.create()
        // The window is nullable; the safe call skips positioning rather than failing, and gravity
        // is set before show() so the dialog first appears at the bottom.
        val window = dialog.window
        window?.setGravity(Gravity.BOTTOM)

        dialog.show()
    }

    fun showSAUpdateDialog(context: Context) {
        // Cancelable, so back press closes it without side effects; only the positive button
        // triggers downloadApp with the fixed package name.
        val alertDialogBuilder = AlertDialog.Builder(context)
                .setTitle(R.string.srs_update_sa_title)
                .setMessage(R.string.srs_update_sa_message)
                .setCancelable(true).setPositiveButton(R.string.srs_update) { _, _ ->
                    downloadApp(context, "com.samsung.android.mobileservice")
                }
        val dialog = alertDialogBuilder.create()
        val window = dialog.window
        window?.setGravity(Gravity.BOTTOM)

        dialog.show()
    }

    /**
     * The dialog is shown only when the Single is subscribed. Each button emits its
     * DialogInterface button value. Cancelling without a button emits the negative value.
     */
    fun showCallCenterDialog(context: Context) : Single<Int> {
        return Single.create { emitter: SingleEmitter<Int> ->
            val builder = AlertDialog.Builder(context)
            builder.setTitle(R.string.srs_samsung_account)
            builder.setMessage(RewardsUiUtils.getCallcenterMsg(context))
            builder.setCancelable(true)
            // The second lambda argument is the clicked button's constant, here BUTTON_POSITIVE
            // (-1), forwarded unchanged to the subscriber.
            builder.setPositiveButton(R.string.srs_menu_contact) { _,  value ->
                emitter.onSuccess(value)
            }
            builder.setNegativeButton(R.string.ok) { _,  value ->
                emitter.onSuccess(value)
            }
            // Because cancelling also emits BUTTON_NEGATIVE (-2), the subscriber cannot tell a
            // cancel from a press of OK.
            builder.setOnCancelListener {
                emitter.onSuccess(DialogInterface.BUTTON_NEGATIVE)
            }

            val dialog = builder.create()
            val window = dialog.window
            window?.setGravity(Gravity.BOTTOM)
            // The message view is looked up after show(), once the dialog's content views have
            // been set up.
            dialog.show()
            // The message may contain a clickable span
            val text = dialog.findViewById(android.R.id.message) as TextView?
            text?.movementMethod = LinkMovementMethod.getInstance()
        }
    }

    fun showDuplicatedCIDialog(context: Context): Single<Int> {
        return Single.create { emitter: SingleEmitter<Int> ->
            val builder = AlertDialog.Builder(context)
            builder.setTitle(R.string.srs_error_duplicated_ci_title)
            builder.setMessage(R.string.srs_error_duplicated_ci_message)
            // Not cancelable, so the two buttons are the only ways out of this dialog.
            builder.setCancelable(false)
            // Use emits BUTTON_POSITIVE (-1) and leaves the hosting Activity running.
            builder.setPositiveButton(R.string.srs_use) { _,  value ->   emitter.onSuccess(value) }
            // Cancel emits BUTTON_NEGATIVE (-2) and then finishes the Activity; the cast requires
            // the context to be an Activity, otherwise it throws ClassCastException.
            builder.setNegativeButton(R.string.srs_cancel) { _,  value -> emitter.onSuccess(value)
                (context as Activity).finish()
            }
            builder.setOnCancelListener {
                (context as Activity).finish()
            }
            val dialog = builder.create()
            val window = dialog.window
            window?.setGravity(Gravity.BOTTOM)

            dialog.show()
        }
    }

    fun showResetDialog(context: Context) {
        val alertDialogBuilder = AlertDialog.Builder(context)
                .setMessage(R.string.srs_reset_warning).setPositiveButton(R.string.ok) { _, _ ->
                    RewardsResetUtils.resetAndFinish(context)
                }
        val dialog = alertDialogBuilder.create()
        val window = dialog.window
        window?.setGravity(Gravity.BOTTOM)

        dialog.show()
    }
}
