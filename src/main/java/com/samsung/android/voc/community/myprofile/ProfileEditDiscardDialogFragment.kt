package com.samsung.android.voc.community.myprofile

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import com.samsung.android.voc.R

class ProfileEditDiscardDialogFragment : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AlertDialog.Builder(requireActivity())
            .setMessage(R.string.discard_changes)
            .setNegativeButton(R.string.dialog_cancel_button, null)
            .setPositiveButton(R.string.dialog_discard_button) { _, _ -> listener?.onDiscard() }
            .create()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Kept across a rotation, whose recreated dialog still reaches the retained view model.
        if (activity?.isChangingConfigurations != true) listener = null
    }

    interface DiscardListener {
        fun onDiscard()
    }

    companion object {
        /**
         * Stored statically instead of in arguments, so it holds the listener from the latest show
         * call. It is cleared when the dialog goes away for good.
         */
        internal var listener: DiscardListener? = null
        fun show(activity: AppCompatActivity, listener: DiscardListener) {
            this.listener = listener
            ProfileEditDiscardDialogFragment().show(activity.supportFragmentManager, "ProfileEditDiscardDialogFragment")
        }
    }
}
