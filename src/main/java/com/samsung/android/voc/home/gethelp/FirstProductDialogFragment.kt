/*
 * Shows a cancelable alert asking the user to register a product first. Its OK button logs a
 * usability event and opens product registration. newInstance stores an anchor view resource in
 * the arguments, and onCreateDialog reads it back so createAnchorDialog can place the dialog next
 * to that view.
 */
package com.samsung.android.voc.home.gethelp

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.samsung.android.voc.R
import com.samsung.android.voc.common.actionlink.ActionUri
import com.samsung.android.voc.common.ui.createAnchorDialog
import com.samsung.android.voc.common.usabilitylog.UsabilityLogger

class FirstProductDialogFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        activity?.let {
            // Falls back to -1 when no arguments were set, for example when the fragment was
            // constructed without newInstance.
            val anchorViewRes = arguments?.getInt(ANCHOR_VIEW_RES_NAME) ?: -1
            val builder = AlertDialog.Builder(it)
                .setMessage(R.string.product_first_registration_notice)
                .setPositiveButton(R.string.ok) { _, _ ->
                    UsabilityLogger.eventLog("SGH1", "EGH33")
                    // Reads activity again when the button is tapped, so it uses whatever activity
                    // the fragment is attached to at that moment.
                    ActionUri.MY_PRODUCT_REGISTER.perform(activity)
                }
                .setCancelable(true)
            return builder.createAnchorDialog(it, anchorViewRes)
        }
        // Reached only when the fragment has no activity; the base DialogFragment dialog is
        // returned instead.
        return super.onCreateDialog(savedInstanceState)
    }

    companion object {
        fun newInstance(anchorViewRes: Int) = FirstProductDialogFragment().apply {
            arguments = Bundle().apply {
                putInt(ANCHOR_VIEW_RES_NAME, anchorViewRes)
            }
        }

        private const val ANCHOR_VIEW_RES_NAME = "anchorViewRes"
    }
}
