/*
 * Sets the builder's actionBuilder to a lambda that gives the dialog the given message resource
 * and a single OK button with no listener of its own.
 */
package com.samsung.android.voc.community.ui.posting

import androidx.appcompat.app.AlertDialog

import com.samsung.android.voc.R
import com.samsung.android.voc.common.ui.dialog.AlertDialogBuilder

internal class ErrorDialogConfigurer(private val messageId: Int) : Function1<AlertDialogBuilder.Builder, Unit> {
    override fun invoke(dialogBuilder: AlertDialogBuilder.Builder) {
        dialogBuilder.actionBuilder = { builder: AlertDialog.Builder ->
            builder.setMessage(messageId)
                    .setPositiveButton(R.string.dialog_ok_button, null)
        }
    }
}
