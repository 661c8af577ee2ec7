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


    companion object {
        // Kept in the companion, so it is shared by every instance and outlives dialog recreation.
        // Each show call replaces it.
        private var listener: DiscardListener? = null

        fun show(activity: AppCompatActivity, listener: DiscardListener) {
            this.listener = listener
            val fragment = ProfileEditDiscardDialogFragment()
            fragment.show(activity.supportFragmentManager, "ProfileEditDiscardDialogFragment")
        }
    }
}
