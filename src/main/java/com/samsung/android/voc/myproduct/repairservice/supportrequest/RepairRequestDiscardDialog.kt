/*
 * Shows a confirmation dialog whose positive button finishes the hosting activity and whose
 * negative button only dismisses it. The static show() attaches it to the parent fragment's child
 * fragment manager under a fixed tag.
 */
package com.samsung.android.voc.myproduct.repairservice.supportrequest

import android.app.Dialog
import android.os.Bundle

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment

import com.samsung.android.voc.R

class RepairRequestDiscardDialog : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AlertDialog.Builder(requireActivity()).apply {
            setMessage(R.string.leave_page_wo_callback_request)
            setCancelable(true)
            setNegativeButton(R.string.cancel, null)
            // This finishes the whole activity, not only the parent fragment that showed the
            // dialog.
            setPositiveButton(R.string.booking_edit_leave_button) { _, _ ->
                requireActivity().finish()
            }
        }.create()
    }

    companion object {

        private fun newInstance() = RepairRequestDiscardDialog()

        @JvmStatic
        fun show(parent: Fragment) {
            val fm = parent.childFragmentManager
            // The tag lookup keeps a second copy from being stacked when show is called again
            // while one is still attached.
            if (fm.findFragmentByTag("RepairRequestDiscardDialog") != null) {
                return
            }
            val dialog = newInstance()

            dialog.show(fm, "RepairRequestDiscardDialog")
        }

    }
}
