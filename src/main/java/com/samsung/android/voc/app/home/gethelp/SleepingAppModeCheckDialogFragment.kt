/*
 * Shows a cancelable alert dialog that sends the user to the device care sleeping-apps screen and
 * is built through createAnchorDialog on the host activity. The positive button first opens that
 * screen through SleepingAppModeUtil and then forwards the click to a listener given to
 * setClickListener. The negative button forwards the click and then dismisses the dialog.
 * Listeners must be set before the dialog is created.
 */
package com.samsung.android.voc.app.home.gethelp

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.samsung.android.voc.app.R
import com.samsung.android.voc.common.ui.createAnchorDialog

class SleepingAppModeCheckDialogFragment : DialogFragment() {
    /**
     * These callbacks are held only in fields, and a null one is skipped by the safe calls in the
     * button handlers.
     */
    private var positiveClickListener: DialogInterface.OnClickListener? = null
    private var negativeClickListener: DialogInterface.OnClickListener? = null

    fun setClickListener(
        positiveClickListener: DialogInterface.OnClickListener?,
        negativeClickListener: DialogInterface.OnClickListener?
    ) {
        this.positiveClickListener = positiveClickListener
        this.negativeClickListener = negativeClickListener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // With no attached activity, the dialog from the base DialogFragment is returned instead.
        return activity?.let { activity: FragmentActivity ->
            val anchorViewRes = arguments?.getInt("anchorViewRes") ?: -1
            AlertDialog.Builder(activity)
                .setTitle(R.string.sleeping_app_mode_check_dialog_title)
                .setMessage(R.string.get_help_smart_manager)
                .setPositiveButton(R.string.dialog_move_to_mys) { dialog: DialogInterface?, which: Int ->
                    SleepingAppModeUtil.goToSleepingAppLinkOfDeviceCare(activity)
                    positiveClickListener?.onClick(dialog, which)
                }
                .setNegativeButton(R.string.cancel) { dialog: DialogInterface?, which: Int ->
                    negativeClickListener?.onClick(dialog, which)
                    dismiss()
                }
                .setCancelable(true)
                .createAnchorDialog(activity, anchorViewRes)
        } ?: super.onCreateDialog(savedInstanceState)
    }

    companion object {
        const val TAG = "SleepingAppModeCheckDialogFragment"
        fun newInstance(): SleepingAppModeCheckDialogFragment {
            return SleepingAppModeCheckDialogFragment()
        }
    }
}
