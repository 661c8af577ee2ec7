/*
 * Decides whether the user may go on as an OS beta tester and shows a guide dialog when not. It
 * reads beta data from the global configuration manager, checks for a logged-in account, and then
 * maps the tester status either to true or to a message dialog whose OK button only dismisses it.
 * Every path other than status 1 returns false.
 */
package com.samsung.android.voc.report.history

import android.app.Activity
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentManager
import com.samsung.android.voc.common.account.SamsungAccountUtil
import com.samsung.android.voc.common.data.common.GlobalDataType
import com.samsung.android.voc.gethelp.common.data.GlobalDataManager
import com.samsung.android.voc.gethelp.common.data.config.ConfigurationDataManager
import com.samsung.android.voc.libwrapper.util.SecUtilityWrapper
import com.samsung.android.voc.report.R
import com.samsung.android.voc.report.osbeta.dialog.OsBetaSamsungAccountSignInGuideDialogFragment

object HistoryUtils {
    /**
     * Confirms the user's OS beta tester state (tester/non-tester/etc.).
     */
    @JvmStatic
    fun checkOsBetaTesterState(
        activity: Activity?,
        fragmentManager: FragmentManager?
    ): Boolean {
        val configDataManager =
            GlobalDataManager.getInstance()
                .getDataManager(GlobalDataType.CONFIGURATION_DATA) as ConfigurationDataManager
        val osBetaData = configDataManager.betaData
        val osBetaTesterStatus: Int
        // With no beta data, nothing is shown and the method returns false.
        if (osBetaData != null) {
            // The account check runs before the activity null check, so a missing account with a
            // null activity returns false rather than throwing. The sign-in guide is shown only
            // when a fragment manager is given.
            if (SamsungAccountUtil.getLoggedInSAAccount(activity) == null) {
                // launch sign-in guide dialog.
                if (fragmentManager != null) {
                    val guideDialogFragment =
                        OsBetaSamsungAccountSignInGuideDialogFragment()
                    guideDialogFragment.show(
                        fragmentManager,
                        OsBetaSamsungAccountSignInGuideDialogFragment::class.java.getName()
                    )
                }
                return false
            }
            if (activity == null) {
                throw IllegalArgumentException("activity is null")
            }
            // The builder is prepared once and shown only for statuses 0, 2 and 3, each with its
            // own message.
            val guideDialog = AlertDialog.Builder(activity)
                .setPositiveButton(
                    R.string.ok,
                    (DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() })
                )
            osBetaTesterStatus = osBetaData.testerStatus
            // Status 0 picks the tablet or phone wording through SecUtilityWrapper.isTabletDevice.
            // Any status outside 0 to 3 shows no dialog and falls through to return false.
            when (osBetaTesterStatus) {
                // the beta tester is valid.
                1 -> return true
                0 -> guideDialog.setMessage(
                    activity.getString(
                        if (SecUtilityWrapper.isTabletDevice()) R.string.os_beta_program_invalid_account_body_tablet
                        else R.string.os_beta_program_invalid_account_body_phone
                    )
                )
                    .show()
                2 -> guideDialog.setMessage(R.string.report_os_beta_dialog_withdrawn)
                    .show()
                3 -> guideDialog.setMessage(R.string.report_os_beta_dialog_expired)
                    .show()
                else -> {}
            }
        }
        return false
    }
}
