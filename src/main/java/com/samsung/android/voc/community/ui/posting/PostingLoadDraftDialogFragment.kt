/*
 * Asks whether to load a saved draft or start a new post and drives the parent PostingFragment to
 * match. show adds the dialog to the given fragment's child manager, so that fragment is the
 * parent; if it is not a PostingFragment, both buttons only close the dialog. The dialog cannot be
 * cancelled, so the user must choose one of the two buttons.
 */
package com.samsung.android.voc.community.ui.posting

import android.app.Dialog
import android.os.Bundle

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment

import com.samsung.android.voc.R

/**
 * 드래프트를 불러오는 다이얼로그
 */
class PostingLoadDraftDialogFragment : DialogFragment() {
    private val postingFragment: PostingFragment?
        get() = parentFragment  as? PostingFragment

    companion object {
        fun show(fg: Fragment) {
            val fm = fg.childFragmentManager
            // An existing dialog under this tag means one is already shown, so a second is not
            // stacked on it.
            if (fm.findFragmentByTag("PostingLoadDraftDialog") != null) {
                return
            }
            with(PostingLoadDraftDialogFragment()) {
                isCancelable = false
                show(fm, "PostingLoadDraftDialog")
            }
        }

    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AlertDialog.Builder(requireActivity())
                .setTitle(R.string.load_draft_header)
                .setMessage(R.string.load_saved_draft_msg)
                .setNegativeButton(R.string.create_new_btn) { dialog, _ ->
                    dialog.dismiss()
                    // New post: initial data is set before the stored draft is cleared, the
                    // reverse of the load branch below.
                    setInitialData()
                    clearDraft()
                }
                .setPositiveButton(R.string.load_btn) { dialog, _ ->
                    dialog.dismiss()
                    // Load: the draft is loaded first, then setInitialData runs.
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
