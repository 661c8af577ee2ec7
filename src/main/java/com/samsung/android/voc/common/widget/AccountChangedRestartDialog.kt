/*
 * Shows an alert telling the user the account changed and offering two choices: restart the app or
 * exit it. Callers create it with newInstance, can attach extra click listeners through the
 * chained setters, and then call show. Each button runs the caller's listener first and then
 * dismisses the dialog. The restart button then calls ConfigUtils with the host activity. The exit
 * button instead finishes the task's activities and kills the app's own process.
 */
package com.samsung.android.voc.common.widget

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.os.Process

import androidx.core.app.ActivityCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

import com.samsung.android.voc.R
import com.samsung.android.voc.common.util.ConfigUtils

class AccountChangedRestartDialog : DialogFragment() {
    private var positiveString // 양수단 버튼 문자열.
            : String? = null
    private var negativeString // 음수단 버튼 문자열.
            : String? = null
    /**
     * Optional. When set, it runs before the dialog is dismissed and the app restarts, so it
     * cannot stop the restart.
     */
    private var onPositiveListener // 양수단 버튼 OnClickListener
            : DialogInterface.OnClickListener? = null
    /**
     * Optional. When set, it runs before the dialog is dismissed and the process is killed.
     */
    private var onNegativeListener // 음수단 버튼 OnClickListener
            : DialogInterface.OnClickListener? = null

    /**
     * 양수단 텍스트와 함께 클릭 리스너를 지정한다.
     *
     * @param positiveString
     * @param positiveDismissListener
     */
    fun setPositiveListener(
        positiveString: String?,
        positiveDismissListener: DialogInterface.OnClickListener?
    ): AccountChangedRestartDialog {
        this.positiveString = positiveString
        onPositiveListener = positiveDismissListener
        return this
    }

    /**
     * 음수단 텍스트와 함께 클릭 리스너를 지정한다.
     *
     * @param negativeString
     * @param negativeDismissListener
     */
    fun setNegativeListener(
        negativeString: String?,
        negativeDismissListener: DialogInterface.OnClickListener?
    ): AccountChangedRestartDialog {
        this.negativeString = negativeString
        onNegativeListener = negativeDismissListener
        return this
    }

    /**
     * AlertDialog 를 표시한다.
     *
     * @param manager
     * @return AccountChangedRestartDialog
     */
    fun show(manager: FragmentManager?): AccountChangedRestartDialog {
        // Returns at once when the fragment is already attached, so repeated show calls add it
        // only once.
        if (isAdded) return this
        if (manager == null) return this

        // commitAllowingStateLoss lets the add go through even after the host has saved its state,
        // at the cost that this change may not survive a state restore.
        manager.beginTransaction()?.add(this, TAG)?.commitAllowingStateLoss()
        // Runs the add synchronously, so isAdded is already true on return and a second show call
        // hits the guard above.
        manager.executePendingTransactions()

        return this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Theme_AppCompat_Light_Dialog_MinWidth 적용.
        setStyle(STYLE_NO_TITLE, R.style.Theme_AppCompat_Light_Dialog_MinWidth)
        // DialogFragment copies this flag onto the dialog it shows, so a back press does not close
        // it even though the builder below passes true.
        setCancelable(false)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AlertDialog.Builder(activity)
            .setTitle(activity?.getString(R.string.account_change_dialog_title))
            .setMessage(activity?.getString(R.string.account_change_dialog_message))
            .setPositiveButton(activity?.getString(R.string.account_change_dialog_restart_app)) { dialog: DialogInterface, which: Int ->
                if (onPositiveListener != null) {
                    // The caller's listener still sees the dialog while it is showing, and the
                    // restart follows whatever the listener does.
                    onPositiveListener!!.onClick(dialog, which)
                }
                dialog.dismiss()
                ConfigUtils.restartApplication(activity)
            }
            .setNegativeButton(activity?.getString(R.string.account_change_dialog_exit_app)) { dialog: DialogInterface, which: Int ->
                if (onNegativeListener != null) {
                    onNegativeListener!!.onClick(dialog, which)
                }
                dialog.dismiss()
                // Finishes this activity and the activities below it in the task with the same
                // affinity, and the next line then ends the process. activity!! throws if the
                // fragment is already detached.
                ActivityCompat.finishAffinity(activity!!)
                Process.killProcess(Process.myPid())
            }
            .setCancelable(true)
            .create()
    }

    companion object {
        private const val TAG = "AccountChangedRestartDialog"

        /**
         * JvmStatic lets Java callers write AccountChangedRestartDialog.newInstance() without the
         * Companion qualifier.
         */
        @JvmStatic
        fun newInstance(): AccountChangedRestartDialog {
            return AccountChangedRestartDialog()
        }
    }
}
