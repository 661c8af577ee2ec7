/*
 * Shows a message dialog built from the account login request string, with an OK button that only
 * dismisses it; without an activity it falls back to the default DialogFragment dialog.
 */
package com.samsung.android.voc.osbeta.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.samsung.android.voc.R

class OsBetaNotSignInDialogFragment: DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        activity?.let {
            return AlertDialog.Builder(it)
                .setMessage(R.string.samsung_account_login_request)
                .setPositiveButton(R.string.ok, null)
                .create()
        }

        return super.onCreateDialog(savedInstanceState)
    }
}
