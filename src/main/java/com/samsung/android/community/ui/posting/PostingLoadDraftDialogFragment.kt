/*
 * Asks whether to load a saved draft or start a new post, and forwards the choice to the parent
 * PostingFragment. Back presses and outside touches cannot dismiss the dialog, so one of the two
 * buttons must be chosen. Both buttons call setInitialData: before clearDraft on create-new, and
 * after loadDraft on load.
 */
package com.samsung.android.community.ui.posting

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.samsung.android.community.R

class PostingLoadDraftDialogFragment: DialogFragment() {

    companion object {
        fun show(fg: Fragment) {
            val fragmentManager = fg.childFragmentManager
            // A dialog already added under this tag stops a second one from being shown, for
            // example when show is called twice in a row.
            if (fragmentManager.findFragmentByTag("PostingLoadDraftDialog") != null) {
                return
            }
            val dialog = PostingLoadDraftDialogFragment()
            dialog.isCancelable = false
            dialog.show(fragmentManager, "PostingLoadDraftDialog")
        }
    }

    /**
     * null when the parent is not a PostingFragment; each helper below then does nothing.
     */
    private val postingFragment:PostingFragment?
        get() = parentFragment as? PostingFragment

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AlertDialog.Builder(requireActivity())
                .setTitle(R.string.load_draft_header)
                .setMessage(R.string.load_saved_draft_msg)
                .setNegativeButton(R.string.create_new_btn
                ) { dialog: DialogInterface, _: Int ->
                    dialog.dismiss()
                    setInitialData()
                    clearDraft()
                }
                .setPositiveButton(R.string.load_btn
                ) { dialog: DialogInterface, _: Int ->
                    dialog.dismiss()
                    loadDraft()
                    setInitialData()
                }
                .setCancelable(false)
                .create()
    }

    private fun setInitialData() {
        postingFragment?.setInitialData()
    }

    private fun loadDraft() {
        postingFragment?.loadDraft()
    }

    private fun clearDraft() {
        postingFragment?.clearDraft()
    }
}
