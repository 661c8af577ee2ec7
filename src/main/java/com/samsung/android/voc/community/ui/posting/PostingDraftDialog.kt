/*
 * Shows the draft dialog and reports the user's choice to the parent fragment through
 * DraftDialogContainer. Arguments set by newInstance choose between two layouts: with noSave true,
 * a discard-or-cancel dialog whose message and discard button text can be overridden; otherwise a
 * save, discard or cancel dialog with fixed texts. Callbacks reach only a parent fragment that
 * implements the container; any other parent, or none, gets nothing. Every dismissal of either
 * layout also ends in onDraftDismiss.
 */
package com.samsung.android.voc.community.ui.posting

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

import com.samsung.android.voc.R

/**
 * 게시글 드래프트 저장/폐기/취소 Dialog
 */
class PostingDraftDialog : DialogFragment() {
    /**
     * Implemented by the parent fragment; because a button click also dismisses the dialog,
     * onDraftDismiss follows onDraftSave or onDraftDiscard.
     */
    interface DraftDialogContainer {
        fun onDraftDismiss()
        fun onDraftSave()
        fun onDraftDiscard()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val noSave = arguments?.getBoolean("noSave") ?: false
        // Zero means no custom resource, which is what newInstance stores by default and what
        // getInt returns for a missing key or missing arguments.
        var discardMessage = arguments?.getInt("discardMessage") ?: 0
        var discardButton = arguments?.getInt("discardButton") ?: 0
        return if (noSave) {
            if (discardMessage == 0)
                discardMessage = R.string.discard_changes
            if (discardButton == 0)
                discardButton = R.string.dialog_discard_button
            AlertDialog.Builder(activity!!)
                    .setMessage(discardMessage)
                    .setNegativeButton(R.string.dialog_cancel_button, null)
                    .setPositiveButton(discardButton) { _: DialogInterface?, _: Int ->
                        val frag = parentFragment
                        // A parent that is not a DraftDialogContainer gets no callback, and the
                        // click only closes the dialog.
                        if (frag != null && frag is DraftDialogContainer) {
                            frag.onDraftDiscard()
                        }
                    }
                    .create()
        } else {
            // Save layout: neutral cancels, negative discards and positive saves; the
            // discardMessage and discardButton arguments are ignored here.
            AlertDialog.Builder(activity!!)
                    .setMessage(R.string.community_posting_warning_message)
                    .setNeutralButton(R.string.dialog_cancel_button, null)
                    .setNegativeButton(R.string.dialog_discard_button) { _: DialogInterface?, _: Int ->
                        val frag = parentFragment
                        if (frag != null && frag is DraftDialogContainer) {
                            frag.onDraftDiscard()
                        }
                    }
                    .setPositiveButton(R.string.community_posting_save) { _: DialogInterface?, _: Int ->
                        val frag = parentFragment
                        if (frag != null && frag is DraftDialogContainer) {
                            frag.onDraftSave()
                        }
                    }
                    .create()
        }
    }

    /**
     * Runs after any dismissal, whether by a button, cancel or back.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        val frag = parentFragment
        if (frag != null && frag is DraftDialogContainer) {
            frag.onDraftDismiss()
        }
    }

    companion object {
        /**
         * A 0 for either id falls back to the built-in discard texts, and both ids are used only
         * when noSave is true.
         */
        fun newInstance(noSave: Boolean, discardMessage: Int = 0, discardButton: Int = 0): PostingDraftDialog {
            val f = PostingDraftDialog()
            val args = Bundle()
            args.putBoolean("noSave", noSave)
            args.putInt("discardMessage", discardMessage)
            args.putInt("discardButton", discardButton)
            f.arguments = args
            return f
        }
    }
}
