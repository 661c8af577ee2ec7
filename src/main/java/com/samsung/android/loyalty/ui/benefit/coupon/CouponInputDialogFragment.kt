/*
 * Shows the outcome of a coupon code entry as a non-cancelable alert built from the arguments set
 * by newInstance. On success it shows a fixed message, and its OK button calls
 * BaseActivityManager.pressBack with the host activity. On failure it shows either an invalid-PIN
 * message or the server message followed by its code.
 */
package com.samsung.android.loyalty.ui.benefit.coupon

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.samsung.android.loyalty.R
import com.samsung.android.voc.common.ui.BaseActivityManager

class CouponInputDialogFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        with(arguments) {
            val code = this?.getString(ARG_CODE)
            val message = this?.getString(ARG_MESSAGE)
            // Code and message must both be present even on success; otherwise the default
            // DialogFragment dialog is returned.
            if (this == null || code == null || message == null) return super.onCreateDialog(savedInstanceState)

            val builder = AlertDialog.Builder(activity!!)
            // An absent flag reads as false, which takes the failure branch.
            val success = getBoolean(ARG_SUCCESS)
            if (success) {
                with(builder) {
                    setMessage(R.string.coupon_dialog_msg_success)
                    setPositiveButton(R.string.dialog_ok) { _, _ ->
                        BaseActivityManager.pressBack(activity)
                    }
                }
            } else {
                // Exact string match. Any other code is shown with its message; for example,
                // message "Expired" with code "E1" shows "Expired" and then "( E1 )" on the next
                // line.
                if (code.compareTo("API.CPN_5002.403") == 0) {
                    builder.setMessage(R.string.coupon_invalid_pin_code)
                } else {
                    builder.setMessage("$message\n( $code )")
                }
                // With a null listener, OK only closes the dialog.
                builder.setPositiveButton(R.string.dialog_ok, null)
            }
            builder.setCancelable(false)

            return builder.create()
        }
    }

    companion object {
        private const val ARG_SUCCESS = "key_success"
        private const val ARG_CODE = "key_code"
        private const val ARG_MESSAGE = "key_message"

        @JvmStatic
        fun newInstance(success: Boolean, code: String?, message: String?) =
                CouponInputDialogFragment().apply {
                    arguments = Bundle().apply {
                        putBoolean(ARG_SUCCESS, success)
                        putString(ARG_CODE, code)
                        putString(ARG_MESSAGE, message)
                    }
                }
    }
}
