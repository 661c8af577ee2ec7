/*
 * Maps an ErrorResponse from the rewards API to a reaction chosen by its errorCode. Most paths
 * show an AlertDialog. Two codes instead hand off to CI methods on RewardsHandleCiBaseActivity
 * when the activity is one. handleApiError is the entry point, and each private show method builds
 * its own dialog. Their buttons either end the flow through RewardsResetUtils or pass the response
 * and true to the caller's callback. Without a callback, the default and unsupported-country paths
 * finish or reset the activity themselves.
 */
package com.samsung.android.rewards.common.retrofit.general

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.view.Gravity
import androidx.appcompat.app.AlertDialog
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.samsung.android.rewards.R
import com.samsung.android.rewards.common.log.LogUtil
import com.samsung.android.rewards.common.model.ErrorResponse
import com.samsung.android.rewards.common.model.general.PolicyResp
import com.samsung.android.rewards.common.utils.RewardsResetUtils
import com.samsung.android.rewards.common.utils.property.PropertyPlainUtil
import com.samsung.android.rewards.common.utils.sendAnalyticsEventLog
import com.samsung.android.rewards.ui.base.RewardsHandleCiBaseActivity

object RewardsApiCommonErrorUtils {

    private val TAG: String = RewardsApiCommonErrorUtils::class.java.simpleName

    @JvmStatic
    fun showRestrictedUserDialog(context: Context) {
        val message = context.getString(R.string.srs_personal_processing_restricted_msg) + "\n\nhttp://help.support.example"
        AlertDialog.Builder(context)
            .setTitle(R.string.srs_personal_processing_restricted)
            .setMessage(message)
            .setCancelable(false)
            .setPositiveButton(R.string.close) { dialog, _ ->
                dialog.dismiss()
                RewardsResetUtils.sendFinishBroadcast(context)
            }.create().show()
    }

    /**
     * Only the unsupported-country and default paths use cancelable and callback; the other codes
     * ignore both. For example, "RWD0N3601" takes the unsupported-country path, and any code not
     * listed falls through to the default dialog.
     */
    fun handleApiError(
        activity: Activity,
        errorResp: ErrorResponse,
        cancelable: Boolean = true,
        callback: ((res: ErrorResponse, cancelledByUser: Boolean) -> Unit)? = null
    ) {
        LogUtil.i(TAG, "handleApiError() errorResp $errorResp")

        when (errorResp.errorCode) {
            "RWD1N3003" -> showCanNotRejoinDialog(activity, errorResp)
            "RWD1N3005" -> showDuplicatedCIDialog(activity)
            "RWD0N3004" -> showNotExistedUserCI(activity)
            "RWD1N3009" -> showRestrictedUserDialog(activity)
            "CSIF1N1046", "RWD0N3601" -> showNotSupportedCountry(activity, errorResp, cancelable, callback)
            else -> showDefaultErrorDialog(activity, errorResp, cancelable, callback)
        }
    }

    private fun showNotSupportedCountry(
        activity: Activity,
        errorResp: ErrorResponse,
        cancelable: Boolean,
        callback: ((res: ErrorResponse, cancelledByUser: Boolean) -> Unit)?
    ) {
        val builder = AlertDialog.Builder(activity).apply {
            setTitle(R.string.srs_not_support_country_title)
            setMessage(R.string.srs_not_support_country_msg)
            setCancelable(cancelable)
            // OK reports cancelledByUser as true. With no callback it resets and finishes the
            // activity. No cancel listener is set here, so a back-press on a cancelable dialog
            // triggers neither.
            setNeutralButton(R.string.ok)  { _, _ ->
                if (callback == null) {
                    RewardsResetUtils.resetAndFinish(activity)
                } else {
                    callback(errorResp, true)
                }
            }
        }
        // Gravity is set on the created dialog's window before show(), and the safe call skips it
        // when there is no window.
        builder.create().apply {
            window?.setGravity(Gravity.BOTTOM)
        }.show()
    }

    private fun showDefaultErrorDialog(
        activity: Activity,
        errorResp: ErrorResponse,
        cancelable: Boolean,
        callback: ((res: ErrorResponse, cancelledByUser: Boolean) -> Unit)?
    ) {
        val builder = AlertDialog.Builder(activity).apply {
            setMessage(R.string.srs_error_default)
            setCancelable(cancelable)
            // OK and the cancel listener below lead to the same outcome: the activity finishes, or
            // the callback gets the response with true.
            setNeutralButton(R.string.ok) { _, _ ->
                if (callback == null) {
                    activity.finish()
                } else {
                    callback(errorResp, true)
                }
            }
            setOnCancelListener {
                if (callback == null) {
                    activity.finish()
                } else {
                    callback(errorResp, true)
                }
            }
        }

        builder.create().apply {
            window?.setGravity(Gravity.BOTTOM)
        }.show()
    }

    private fun showDuplicatedCIDialog(activity: Activity) {
        // If the activity is not a RewardsHandleCiBaseActivity, this code is dropped without any
        // UI.
        val baseActivity = (activity as? RewardsHandleCiBaseActivity) ?: return
        baseActivity.showDuplicatedCIDialog(true)
    }

    private fun showNotExistedUserCI(activity: Activity) {
        // The CI-exists flag is stored as false before the cast check, so it is cleared even when
        // no validation runs.
        val propPlainUtil = PropertyPlainUtil.getInstance(activity)
        propPlainUtil.setCIExist(false)

        val baseActivity = (activity as? RewardsHandleCiBaseActivity) ?: return
        baseActivity.doValidateCI()
    }

    private fun showCanNotRejoinDialog(activity: Activity, resultInfo: ErrorResponse) {
        // errorMessage is expected to hold JSON for the rejoin-prevention policy. Malformed JSON
        // is logged, and no dialog is shown.
        val rejoinPrevention = try {
            Gson().fromJson(resultInfo.errorMessage, PolicyResp.Withdrawal.RejoinPrevention::class.java)
        } catch (e: JsonSyntaxException) {
            LogUtil.w(TAG, "JsonSyntaxException ${resultInfo.errorMessage}")
            return
        }

        val builder = AlertDialog.Builder(activity)
        // D, M and Y pick the singular string when value is 1 and the plural otherwise. For
        // example, unit "M" with value 3 fills the message with 3 and srs_months. An unknown unit
        // leaves an empty string.
        val unitString = when (rejoinPrevention.unit) {
            "D" -> if (rejoinPrevention.value == 1) activity.getString(R.string.srs_day) else activity.getString(R.string.srs_days)
            "M" -> if (rejoinPrevention.value == 1) activity.getString(R.string.srs_month) else activity.getString(R.string.srs_months)
            "Y" -> if (rejoinPrevention.value == 1) activity.getString(R.string.srs_year) else activity.getString(R.string.srs_years)
            else -> ""
        }

        builder.setTitle(R.string.srs_error_can_not_rejoin_title)
            .setMessage(String.format(activity.getString(R.string.srs_error_can_not_rejoin_msg), rejoinPrevention.value, unitString))
            .setCancelable(true)
            .setNeutralButton(R.string.ok) { dialog, _ ->
                sendAnalyticsEventLog("RW001", "RW0143")
                dialog.dismiss()
                RewardsResetUtils.sendFinishBroadcast(activity)
            }
            .create().apply {
                window?.setGravity(Gravity.BOTTOM)
            }.show()
    }
}
