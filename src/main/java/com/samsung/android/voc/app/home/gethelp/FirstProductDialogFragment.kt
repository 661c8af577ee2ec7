/*
 * Shows a cancelable alert asking the user to register a product; OK routes to the product
 * registration screen. When the fragment has no activity, the default dialog is returned instead.
 * TAG is the name used when showing the fragment.
 */
package com.samsung.android.voc.app.home.gethelp

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.samsung.android.voc.app.R
import com.samsung.android.voc.common.actionlink.LinkCenter

class FirstProductDialogFragment : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return activity?.let {
            AlertDialog.Builder(it)
                .setMessage(R.string.product_first_registration_description1)
                .setPositiveButton(R.string.product_dialog_ok) { _, _ ->
                    LinkCenter.route(activity, "voc://view/myproduct/register", null)
                }
                .setCancelable(true)
                .create()
        } ?: super.onCreateDialog(savedInstanceState)
    }

    companion object {
        const val TAG = "FirstProductDialogFragment"
    }
}
