/*
 * Turns API error responses into user-facing dialogs shown on one activity, chosen by error code.
 * An instance must come from newInstance, which sets the activity, and the cancelable and finish
 * flags should be set before handleApiError runs. The default, unsupported-country and
 * cannot-rejoin dialogs are built alike: they are placed at the bottom of the screen, the OK
 * button dismisses them, and finishActivity and cancelFinish decide whether the activity closes.
 * Duplicate-CI codes hand off to other dialog helpers, and some login and membership codes show
 * nothing.
 */
package com.samsung.android.rewards.common.utils

import android.app.Activity
import android.content.DialogInterface
import android.view.Gravity
import androidx.appcompat.app.AlertDialog
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.samsung.android.rewards.R
import com.samsung.android.rewards.common.log.LogUtil
import com.samsung.android.rewards.common.model.ErrorResponse
import com.samsung.android.rewards.common.model.general.PolicyResp
import com.samsung.android.rewards.ui.base.RewardsHandleCiBaseActivity

class RewardsApiErrorUtils {

    /**
     * Set only by newInstance; calling handleApiError on an instance built with the plain
     * constructor throws UninitializedPropertyAccessException.
     */
    private lateinit var activity: Activity

    /**
     * Read when a dialog is built, so changing it after handleApiError does not affect a dialog
     * already showing.
     */
    private var cancelable: Boolean = false

    /**
     * Read when OK is pressed; if true, the activity finishes right after the dialog is dismissed.
     */
    var finishActivity: Boolean = false
    /**
     * Read when the dialog is cancelled by back or an outside touch, which can only happen when
     * cancelable is true.
     */
    var cancelFinish: Boolean = false

    companion object {
        fun newInstance(activity: Activity): RewardsApiErrorUtils {
            val rewardsApiErrorUtils = RewardsApiErrorUtils()
            rewardsApiErrorUtils.activity = activity
            return rewardsApiErrorUtils
        }
    }

    fun setCancelable(cancelable: Boolean) {
        this.cancelable = cancelable
    }

    fun handleApiError(resultInfo: ErrorResponse) {
        // Several codes share one branch; any code not listed falls through to the generic error
        // dialog.
        when (resultInfo.errorCode) {
            "RWD0N3601",
            "CSIF1N1046" -> showNotSupportedCountry()

            "RWD1N3005" ->
                showDuplicatedCIDialog()

            "RWD0N3004" ->
                showNotExistedUserCI()

            "RWD1N3003" ->
                showCanNotRejoinDialog(resultInfo)

            "SA_NOT_LOGIN",
            "SA_01",
            "SA_NEED_CHECK_CI",
            "REWARDS_FAIL_NOT_MEMBER" ->
                showDoNothing()

            else -> showDefaultErrorDialog(resultInfo)
        }
    }

    private fun showDefaultErrorDialog(resultInfo: ErrorResponse) {
        val builder = AlertDialog.Builder(activity)
        LogUtil.e("RewardsApiErrorUtils", "showDefaultErrorDialog() ${resultInfo.errorMessage}")
        builder.setMessage(R.string.srs_error_default)
        builder.setCancelable(cancelable)
        builder.setNeutralButton(R.string.ok) { dialog, _ ->
            dialog.dismiss()
            if (finishActivity) {
                activity.finish()
            }
        }
        builder.setOnCancelListener {
            if (cancelFinish) {
                activity.finish()
            }
        }
        val dialog = builder.create()
        // Moves the dialog to the bottom of the screen; the null check skips this if the dialog
        // has no window.
        dialog.window?.setGravity(Gravity.BOTTOM)
        dialog.show()
    }

    private fun showNotSupportedCountry() {
        val builder = AlertDialog.Builder(activity)
        builder.setTitle(R.string.srs_not_support_country_title)
        builder.setMessage(R.string.srs_not_support_country_msg)
        builder.setCancelable(cancelable)
        builder.setNeutralButton(R.string.ok) { dialog, _ ->
            dialog.dismiss()
            if (finishActivity) {
                activity.finish()
            }
        }
        builder.setOnCancelListener {
            if (cancelFinish) {
                activity.finish()
            }
        }
        val dialog = builder.create()
        dialog.window?.setGravity(Gravity.BOTTOM)
        dialog.show()
    }

    private fun showDuplicatedCIDialog() {
        RewardsDialogUtils.showDuplicatedCIDialog(activity)
    }

    private fun showNotExistedUserCI() {
        // For any other activity type this error code shows no dialog at all.
        if (activity !is RewardsHandleCiBaseActivity) {
            return
        }
        (activity as RewardsHandleCiBaseActivity).showDuplicatedCIDialog(false)
    }

    private fun showCanNotRejoinDialog(resultInfo: ErrorResponse) {

        // For this code, errorMessage holds JSON rather than display text; malformed JSON is
        // logged and no dialog is shown.
        val resp: PolicyResp.Withdrawal.RejoinPrevention =
            try {
                Gson().fromJson(
                    resultInfo.errorMessage,
                    PolicyResp.Withdrawal.RejoinPrevention::class.java
                )
            } catch (e: JsonSyntaxException) {
                LogUtil.w("RewardsApiErrorUtils", "JsonSyntaxException ${resultInfo.errorMessage}")
                return
            }

        val builder = AlertDialog.Builder(activity)

        var unitString = ""
        // The unit letter picks the label and value 1 picks the singular: unit "M" with value 1
        // gives the month string, value 3 gives months. An unknown unit leaves the label empty.
        when (resp.unit) {
            "D"  -> unitString =
                activity.getString(if (resp.value == 1) R.string.srs_day else R.string.srs_days)
            "M"  -> unitString =
                activity.getString(if (resp.value == 1) R.string.srs_month else R.string.srs_months)
            "Y"  -> unitString =
                activity.getString(if (resp.value == 1) R.string.srs_year else R.string.srs_years)
            else -> {}
        }
        builder.setTitle(R.string.srs_error_can_not_rejoin_title)
        // The format string receives the number and then the unit label, e.g. 30 and the days
        // string.
        builder.setMessage(
            String.format(
                activity.getString(R.string.srs_error_can_not_rejoin_msg),
                resp.value,
                unitString
            )
        )
        builder.setCancelable(cancelable)
        builder.setNeutralButton(
            R.string.ok
        ) { dialog: DialogInterface, _ ->
            sendAnalyticsEventLog(
                "RW001",
                "RW0143",
            )
            dialog.dismiss()
            if (finishActivity) {
                activity.finish()
            }
        }
        builder.setOnCancelListener {
            if (cancelFinish) {
                activity.finish()
            }
        }
        val dialog = builder.create()
        dialog.window?.setGravity(Gravity.BOTTOM)
        dialog.show()
    }

    private fun showDoNothing() {
        // Do nothing
    }
}
