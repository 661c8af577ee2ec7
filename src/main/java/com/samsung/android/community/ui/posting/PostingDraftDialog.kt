/*
 * Asks the user what to do with an unfinished post and passes the choice to the parent fragment
 * when it implements DraftDialogContainer. newInstance stores the options in the fragment
 * arguments, and onCreateDialog reads them back to build either a discard-only dialog or a
 * save/discard/cancel dialog. If the container is not the parent fragment, for example an
 * activity, the callbacks are skipped without error.
 */
package com.samsung.android.community.ui.posting

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

import com.samsung.android.community.R

class PostingDraftDialog : DialogFragment() {

    interface DraftDialogContainer {
        fun onDraftSave()
        fun onDraftDiscard()
        fun onDraftDismiss()
    }

    companion object {
        /**
         * Zero for discardMessage or discardButton means the default discard text is used, as
         * resolved in onCreateDialog.
         */
        fun newInstance(noSave: Boolean, discardMessage: Int = 0, discardButton: Int = 0): PostingDraftDialog {
            val instance = PostingDraftDialog()
            val args = Bundle()
            args.putBoolean("noSave", noSave)
            args.putInt("discardMessage", discardMessage)
            args.putInt("discardButton", discardButton)
            instance.arguments = args
            return instance
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // With no arguments bundle the values fall back to 0 and false, which gives the
        // save/discard/cancel dialog.
        var discardMessage = arguments?.getInt("discardMessage") ?: 0
        var discardButton = arguments?.getInt("discardButton") ?: 0
        val noSave = arguments?.getBoolean("noSave") ?: false

        // noSave shows only cancel and discard. Otherwise a neutral cancel button sits beside
        // discard and save.
        return if (noSave) {
            if (discardMessage == 0)
                discardMessage = R.string.discard_changes
            if (discardButton == 0)
                discardButton = R.string.dialog_discard_button

            AlertDialog.Builder(activity!!)
                    .setMessage(discardMessage)
                    .setNegativeButton(R.string.dialog_cancel_button, null)
                    .setPositiveButton(discardButton) { _, _ ->
                        (parentFragment as? DraftDialogContainer)?.onDraftDiscard()
                    }
                    .create()
        } else
            AlertDialog.Builder(activity!!)
                    .setMessage(R.string.community_posting_warning_message)
                    .setNeutralButton(R.string.dialog_cancel_button, null)
                    .setNegativeButton(R.string.dialog_discard_button) { _, _ ->
                        (parentFragment as? DraftDialogContainer)?.onDraftDiscard()
                    }
                    .setPositiveButton(R.string.community_posting_save) { _, _ ->
                        (parentFragment as? DraftDialogContainer)?.onDraftSave()
                    }
                    .create()
    }

    /**
     * This also runs after a button click, so the container gets onDraftDismiss following
     * onDraftSave or onDraftDiscard.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        (parentFragment as? DraftDialogContainer)?.onDraftDismiss()
    }
}
