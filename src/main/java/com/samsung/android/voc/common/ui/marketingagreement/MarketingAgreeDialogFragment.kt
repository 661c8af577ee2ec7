/*
 * Shows a prompt for news and special offers that the user cannot dismiss except by a button.
 * Either button shows a toast built from the app name, today's date and the settings label, logs a
 * usability event, and then stores the answer through MarketingAgreementUtil. The static show
 * entry keeps the from-home flag in a companion field, which the answer step reads later. Because
 * that field is shared, it holds the value from the most recent show call. A tag lookup stops a
 * second dialog from being added while one is already in the fragment manager.
 */
package com.samsung.android.voc.common.ui.marketingagreement

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.format.DateFormat
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.samsung.android.voc.common.R
import com.samsung.android.voc.common.usabilitylog.common.UsabilityLogger
import com.samsung.android.voc.common.util.DateUtil
import com.samsung.android.voc.common.util.ToastUtil
import com.samsung.android.voc.data.device.DeviceInfo
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class MarketingAgreeDialogFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Without an attached activity the builder has no context, so the default dialog is
        // returned instead.
        val parent = activity ?: return super.onCreateDialog(savedInstanceState)
        return AlertDialog.Builder(parent)
            .setMessage(R.string.popup_get_news_and_special_offers_body)
            .setCancelable(false)
            .setTitle(R.string.popup_get_news_and_special_offers_title)
            .setPositiveButton(R.string.ok) { di: DialogInterface, _: Int -> clickButton(true); di.dismiss() }
            .setNegativeButton(R.string.later) { di: DialogInterface, _: Int -> clickButton(false); di.dismiss() }
            .create()
    }

    private fun clickButton(isAgree: Boolean) {
        // Toast shows the app name, today's date in the locale's order without separators, and the settings label.
        val memberAppName = getString(
            if (DeviceInfo.isJapanDevice()) R.string.members_app_name_jpn
            else R.string.members_app_name
        )
        // getBestDateTimePattern puts month, day and year in the current locale's order, so a
        // day-first locale may yield a dd/MM/yyyy form of the skeleton.
        val simpleDateFormat = SimpleDateFormat(
            DateFormat.getBestDateTimePattern(
                Locale.getDefault(),
                "MM/dd/yyyy"
            )
        )
        val pattern = DateUtil.removeDateSeparatorChar(simpleDateFormat.toPattern())
        val date = SimpleDateFormat(pattern).format(Date(System.currentTimeMillis()))
        val settings = getString(R.string.settings)
        val toastMsgBodyId =
            if (isAgree) R.string.toast_agree_marketing else R.string.toast_disagree_marketing
        // The format string receives the app name, the date and the settings label, in that order,
        // as its positional arguments.
        ToastUtil.show(
            activity, String.format(
                getString(toastMsgBodyId),
                memberAppName,
                date,
                settings
            ), Toast.LENGTH_SHORT
        )
        UsabilityLogger.eventLog(
            "SEP1",
            if (isAgree) "EEP49" else "EEP50"
        )
        setMarketingAgreeAnswer(isAgree)
    }

    private fun setMarketingAgreeAnswer(isAgree: Boolean) {
        activity ?: return
        // A first rejection is recorded only when the prompt was opened from home and the user
        // chose later. Agreeing never records it.
        if (isFromHome && !isAgree) {
            MarketingAgreementUtil.setMarketingAgreementFirstRejection()
        }
        MarketingAgreementUtil.updateMarketingAgreement(isAgree)
    }

    // todo clean. fragment is not for util use.
    companion object {

        /**
         * This is companion state, so every instance reads the value set by the latest show call.
         */
        private var isFromHome = false

        @JvmStatic
        fun show(
            fragmentManager: FragmentManager,
            isFromHome: Boolean
        ) {
            this.isFromHome = isFromHome
            val dialogTag = "MarketingAgreeDialogFragment"
            // If a dialog with this tag already exists, nothing is added, but isFromHome has
            // already been overwritten above.
            if (fragmentManager.findFragmentByTag(dialogTag) == null) {
                val marketingAgreeDialogFragment =
                    MarketingAgreeDialogFragment()
                // Together with setCancelable(false) on the builder, this keeps back presses and
                // outside taps from closing the dialog, so only the two buttons close it.
                marketingAgreeDialogFragment.isCancelable = false
                marketingAgreeDialogFragment.show(fragmentManager, dialogTag)
            }
        }
    }
}
