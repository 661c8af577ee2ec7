/*
 * Applies a report-reason radio selection once its delayed message arrives. Choosing "other" shows
 * the free-text field and raises the keyboard; any other choice hides both. The Send button is
 * enabled for other choices, and for "other" only when the field already has text, so picking
 * "other" with an empty field disables Send until the text watcher turns it back on.
 */
package com.samsung.android.voc.community.privatemessage.detail

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.samsung.android.voc.R

@SuppressLint("HandlerLeak")
internal class ReportCheckedChangeHandler(private val listener: ReportCheckedChangeListener, private val checkedId: Int) : Handler() {
    override fun handleMessage(msg: Message) {
        var isReportReasonOtherChecked = false
        if (checkedId == R.id.report_dialog_item_other) {
            isReportReasonOtherChecked = true
        }
        listener.dialogFragment.mOtherEditText!!.visibility = if (isReportReasonOtherChecked) View.VISIBLE else View.GONE
        var enableConfirm = true
        if (isReportReasonOtherChecked) {
            enableConfirm = !TextUtils.isEmpty(listener.dialogFragment.mOtherEditText!!.text)
            listener.dialogFragment.showKeyBoard(listener.context, listener.dialogFragment.mOtherEditText)
        } else {
            listener.dialogFragment.hideKeyboard(listener.context, listener.dialogFragment.mOtherEditText)
        }
        // If the dialog is missing or is not an AlertDialog, the visibility and keyboard changes
        // still apply but the button is left as it is.
        val dialog = listener.dialogFragment.dialog as? AlertDialog ?: return
        val button = dialog.getButton(DialogInterface.BUTTON_POSITIVE)
        if (button != null) {
            button.isEnabled = enableConfirm
        }
    }
}
