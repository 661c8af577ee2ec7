/*
 * Shows an alert dialog asking for notification permission, with a settings button and a cancel
 * button whose listeners come from setClickListener before the dialog is built. The body text is a
 * string resource id taken from the fragment arguments, with a fixed default body used when the
 * fragment has no arguments.
 */
package com.samsung.android.voc.common.util.permission

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

import com.samsung.android.voc.common.util.R

class NotificationPermissionCustomDialogFragment : DialogFragment() {
    private var positiveClickListener: DialogInterface.OnClickListener? = null
    private var negativeClickListener: DialogInterface.OnClickListener? = null

    fun setClickListener(
        positiveClickListener: DialogInterface.OnClickListener,
        negativeClickListener: DialogInterface.OnClickListener?
    ) {
        this.positiveClickListener = positiveClickListener
        this.negativeClickListener = negativeClickListener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = AlertDialog.Builder(requireActivity())
            .setTitle(R.string.permission_notification_custom_popup_title)
            .setPositiveButton(R.string.settings, positiveClickListener)
            .setNegativeButton(R.string.dialog_cancel_button, negativeClickListener)

        // setMessage returns the builder, which is never null, so the inner fallback is not
        // reached. With any arguments bundle present, the body is whatever int is stored under
        // that key, and only a null bundle selects the default body.
        arguments?.let {
            dialog.setMessage(it.getInt("notificationDialogBodyString"))
                ?: dialog.setMessage(R.string.permission_notification_custom_popup_body)
        } ?: dialog.setMessage(R.string.permission_notification_custom_popup_body)

        return dialog.create()
    }
}
