package com.samsung.android.community.myprofile

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import com.samsung.android.community.R

class ProfileEditDiscardDialogFragment : DialogFragment() {

    interface DiscardListener {
        fun onDiscard()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = AlertDialog.Builder(requireActivity())
            .setMessage(R.string.discard_changes)
            .setNegativeButton(R.string.dialog_cancel_button, null)
            .setPositiveButton(R.string.dialog_discard_button) { dialog, which -> listener?.onDiscard() }
            .create()

    override fun onDestroy() {
        super.onDestroy()
        // Kept across a rotation, whose recreated dialog still reaches the retained view model.
        if (activity?.isChangingConfigurations != true) listener = null
    }

    companion object {
        // Kept in the companion, so it is shared by every instance and outlives dialog recreation.
        // Each show call replaces it, and it is cleared when the dialog goes away for good.
        private var listener: DiscardListener? = null

        fun show(activity: AppCompatActivity, listener: DiscardListener) {
            this.listener = listener
            val fragment = ProfileEditDiscardDialogFragment()
            fragment.show(activity.supportFragmentManager, "ProfileEditDiscardDialogFragment")
        }
    }
}
