/*
 * Function object that puts the child-account title, message and positive button on an
 * AlertDialog.Builder and returns that same builder for configure.
 */
package com.samsung.android.rewards.deeplink

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import com.samsung.android.rewards.R.string as RewardsStrings

class UsChildAccountDialogBuilder(private val activity: RewardsUserBlockActivity) : (AlertDialog.Builder)->AlertDialog.Builder {

    override fun invoke(builder: AlertDialog.Builder): AlertDialog.Builder {
        builder.apply {
            setTitle(RewardsStrings.usChildAccountTitle)
            setMessage(RewardsStrings.usChildAccountMessage)
            // The button both dismisses the dialog and finishes the owning activity, so the user
            // leaves the block screen.
            setPositiveButton(RewardsStrings.positiveButton) { dialog: DialogInterface, _: Int ->
                dialog.dismiss()
                activity.finish()
            }
        }
        return builder
    }
}
