/*
 * Shows an alert dialog with a title and body about the notification feedback channel, a settings
 * button and a cancel button. Callers pass the button listeners through setClickListener, and that
 * call has to come before onCreateDialog runs, because the builder reads both fields only at that
 * moment.
 */
package com.samsung.android.voc.common.util.permission

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

import com.samsung.android.voc.common.util.R

class NotificationFeedbackChannelOnDialogFragment : DialogFragment() {
    /**
     * These listeners live only in fields, not in the arguments bundle, so a fragment instance the
     * system re-creates starts with both set to null.
     */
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
        return AlertDialog.Builder(requireActivity())
            .setTitle(R.string.permission_notification_feedback_channel_on_needed_title)
            .setMessage(R.string.permission_notification_feedback_channel_on_needed_body)
            .setPositiveButton(R.string.settings, positiveClickListener)
            .setNegativeButton(R.string.dialog_cancel_button, negativeClickListener)
            .create()
    }
}
