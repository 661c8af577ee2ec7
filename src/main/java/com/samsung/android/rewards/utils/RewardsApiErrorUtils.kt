/*
 * Maps a rewards API error code to a response on a host activity: some codes are ignored, some
 * show a fixed dialog, one hands cleanup to the CI activity, and the rest show a default dialog.
 * An instance comes from create(), which binds the activity, and the caller then sets the three
 * flags. The dialogs built here read cancelable when they are built and read the finish flags when
 * their handlers run. Each of them is shown anchored to the bottom of the screen.
 */
package com.samsung.android.rewards.utils

import android.app.Activity
import android.view.Gravity

import com.samsung.android.rewards.base.RewardsHandleCiBaseActivity
import com.samsung.android.rewards.common.model.ErrorResponse
import com.samsung.android.rewards.common.model.general.PolicyResponse

import unnamed.RewardsLog
import unnamed.RewardsStrings
import unnamed.g42
import unnamed.h0
import unnamed.u42

class RewardsApiErrorUtils {
    /**
     * Set only by create(); calling handleError on an instance made with the plain constructor
     * throws because this property is still uninitialized.
     */
    private lateinit var activity: Activity
    /**
     * When true, pressing OK in a dialog built here finishes the activity after dismissing the
     * dialog.
     */
    var finishOnConfirm = false
    /**
     * Read by the handler passed to k in each dialog built here; when true, that handler finishes
     * the activity.
     */
    var finishOnCancel = false
    var cancelable = false

    fun handleError(resultInfo: ErrorResponse) {
        // Matching is on the exact code string, and any code not listed falls through to the
        // default dialog.
        when (resultInfo.errorCode) {
            "REWARDS_FAIL_NOT_MEMBER",
            "SA_NEED_CHECK_CI",
            "SA_NOT_LOGIN",
            "SA_01" -> ignoreError()
            "RWD0N3601",
            "CSIF1N1046" -> showCountryNotSupportedDialog()

            "RWD1N3003" -> showRejoinPreventionDialog(resultInfo)
            "RWD0N3004" -> cancelCiHandling()
            "RWD1N3005" -> showRewardsDialog()
            else -> showDefaultErrorDialog(resultInfo)
        }
    }

    private fun cancelCiHandling() {
        // For any other activity type this method does nothing.
        if (activity !is RewardsHandleCiBaseActivity) return
        (activity as RewardsHandleCiBaseActivity).cleanUpAfterError(false)
    }

    private fun ignoreError() {
        // no handling
    }

    private fun showRejoinPreventionDialog(resultInfo: ErrorResponse) {
        val rejoinPrevention =
            try {
                // The error message itself carries the rejoin-prevention data, which is converted
                // here into a RejoinPrevention object.
                g42().l(resultInfo.errorMessage, PolicyResponse.Withdrawal.RejoinPrevention::class.java)
            } catch (e: u42) {
                RewardsLog.error(TAG, "JsonSyntaxException ${resultInfo.errorMessage}")
                // Returning here means the user sees no dialog for this error.
                return
            }

        val builder = h0.a(activity)

        // Picks singular or plural by value. For example, unit "M" with value 1 gives srs_month
        // and with value 3 gives srs_months, while an unknown unit gives an empty string.
        val unitString = when (rejoinPrevention.unit) {
            "D" -> activity.getString(if (rejoinPrevention.value == 1) RewardsStrings.srs_day else RewardsStrings.srs_days)
            "M" -> activity.getString(if (rejoinPrevention.value == 1) RewardsStrings.srs_month else RewardsStrings.srs_months)
            "Y" -> activity.getString(if (rejoinPrevention.value == 1) RewardsStrings.srs_year else RewardsStrings.srs_years)
            else -> ""
        }

        builder.apply {
            q(RewardsStrings.srs_error_can_not_rejoin_title)
            // The message template receives the count first and the unit word second, for example
            // 3 and the months string.
            f(String.format(activity.getString(RewardsStrings.srs_error_can_not_rejoin_msg), rejoinPrevention.value, unitString))
            b(cancelable)
            i(RewardsStrings.ok) { dialog, _ ->
                sendEventLog("RW001", "RW0143")
                dialog.dismiss()
                if (finishOnConfirm) {
                    activity.finish()
                }
            }
            k {
                if (finishOnCancel) {
                    activity.finish()
                }
            }
        }.create().apply {
            // Anchors the created dialog to the bottom of the screen before it is shown.
            window?.setGravity(Gravity.BOTTOM)
        }.show()
    }

    private fun showDefaultErrorDialog(resultInfo: ErrorResponse) {
        h0.a(activity).apply {
            // Only the error message is logged, and the user sees the generic srs_error_default
            // text whatever the code was.
            RewardsLog.debug(TAG, "showDefaultErrorDialog() ${resultInfo.errorMessage}")
            e(RewardsStrings.srs_error_default)
            b(cancelable)
            i(RewardsStrings.ok) { dialog, _ ->
                dialog.dismiss()
                if (finishOnConfirm) {
                    activity.finish()
                }
            }
            k {
                if (finishOnCancel) {
                    activity.finish()
                }
            }
        }.create().apply {
            window?.setGravity(Gravity.BOTTOM)
        }.show()
    }

    private fun showRewardsDialog() {
        // Delegates entirely to RewardsDialogUtils, so the finish and cancelable flags are not
        // applied to this dialog.
        RewardsDialogUtils.showErrorDialog(activity)
    }

    private fun showCountryNotSupportedDialog() {
        h0.a(activity).apply {
            q(RewardsStrings.srs_not_support_country_title)
            e(RewardsStrings.srs_not_support_country_msg)
            b(cancelable)
            i(RewardsStrings.ok) { dialog, _ ->
                dialog.dismiss()
                if (finishOnConfirm) {
                    activity.finish()
                }
            }
            k {
                if (finishOnCancel) {
                    activity.finish()
                }
            }
        }.create().apply {
            window?.setGravity(Gravity.BOTTOM)
        }.show()
    }

    companion object {
        const val TAG = "RewardsApiErrorUtils"

        /**
         * This is the only place where activity is assigned; callers set the flags on the returned
         * instance before calling handleError.
         */
        fun create(activity: Activity): RewardsApiErrorUtils {
            return RewardsApiErrorUtils().apply {
                this.activity = activity
            }
        }
    }
}
