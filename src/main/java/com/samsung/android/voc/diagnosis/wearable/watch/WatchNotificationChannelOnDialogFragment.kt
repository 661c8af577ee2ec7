/*
 * Shows an alert dialog whose message includes a notification channel name, with a settings button
 * and a cancel button. `create` stores the name in the fragment arguments, and `onCreateDialog`
 * reads it back. The two click listeners live only in fields and are read when the dialog is
 * built. `setClickListener` therefore has to run before the dialog is created, and an instance the
 * system re-creates starts with both listeners null.
 */
package com.samsung.android.voc.diagnosis.wearable.watch

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.samsung.android.voc.common.base.BundleOf
import com.samsung.android.voc.diagnosis.R

class WatchNotificationChannelOnDialogFragment : DialogFragment() {
    private var positiveClickListener: DialogInterface.OnClickListener? = null
    private var negativeClickListener: DialogInterface.OnClickListener? = null
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The name is null when the fragment was not built through create, because nothing else
        // fills the arguments.
        val channelName = arguments?.getString(NOTIFICATION_CHANNEL_NAME)
        // `activity!!` throws if the fragment is not attached when the dialog is built.
        return AlertDialog.Builder(activity!!)
            .setMessage(getString(R.string.diagnosis_watch_wifi_channel_denied, channelName))
            .setPositiveButton(R.string.settings, positiveClickListener)
            .setNegativeButton(R.string.dialog_cancel_button, negativeClickListener )
            .create()
    }

    /**
     * Only listeners set before onCreateDialog reach the buttons, because the builder copies
     * whatever the fields hold at that moment.
     */
    fun setClickListener(positiveClickListener: DialogInterface.OnClickListener, negativeClickListener: DialogInterface.OnClickListener?) {
        this.positiveClickListener = positiveClickListener
        this.negativeClickListener = negativeClickListener
    }

    companion object {
        /**
         * Key shared by create and onCreateDialog for the channel name inside the arguments
         * bundle.
         */
        private const val NOTIFICATION_CHANNEL_NAME = "channelName"
        @JvmStatic
        fun create(channelName: String): WatchNotificationChannelOnDialogFragment {
            val fragment = WatchNotificationChannelOnDialogFragment()
            fragment.arguments = BundleOf(NOTIFICATION_CHANNEL_NAME to channelName)
            return fragment
        }
    }
}
