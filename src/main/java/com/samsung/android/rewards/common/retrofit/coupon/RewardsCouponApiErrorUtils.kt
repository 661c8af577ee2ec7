package com.samsung.android.rewards.common.retrofit.coupon

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.view.Gravity
import androidx.appcompat.app.AlertDialog
import com.samsung.android.rewards.R
import com.samsung.android.rewards.common.log.LogUtil
import com.samsung.android.rewards.common.model.ErrorResponse
import com.samsung.android.rewards.common.retrofit.general.RewardsApiCommonErrorUtils
import com.samsung.android.rewards.coupons.RewardsCouponsErrorCode

object RewardsCouponApiErrorUtils {

    private val TAG = RewardsCouponApiErrorUtils::class.java.simpleName

    /**
     * @param activity  activity used to show the error
     * @param errorResp error response from api server
     * @param callback  call this if user clicked on dialog
     */
    @SuppressLint("VscTextResourceString")
    fun handleCouponApiError(activity: Activity, errorResp: ErrorResponse, callback: (errorResp: ErrorResponse, clickedOk: Boolean) -> Unit) {
        LogUtil.i(TAG, "handleCouponApiError() errorResp $errorResp")
        // Default-mapped codes go to the common handler, and the callback is never called for
        // them. All other codes show a dialog with only an OK button, so the callback always gets
        // clickedOk = true.
        when (RewardsCouponsErrorCode[errorResp.errorCode.orEmpty()]) {
            RewardsCouponsErrorCode.COUPON_ERROR_DEFAULT -> RewardsApiCommonErrorUtils.handleApiError(activity, errorResp)
            else -> getCouponErrorDialog(activity, errorResp, callback, false).show()
        }
    }

    /**
     * Get error dialog for rewards coupons
     *
     * @param context     context used to initialized dialog
     * @param errorResp   error response from api server
     * @param callback    call this if user clicked on dialog
     * @param negativeBtn show negative button or not
     */
    private fun getCouponErrorDialog(context: Activity, errorResp: ErrorResponse, callback: (errorResp: ErrorResponse, clickedOk: Boolean) -> Unit, negativeBtn: Boolean, vararg args: String): Dialog {
        val builder = AlertDialog.Builder(context)
        val rewardsCouponsErrorCode = RewardsCouponsErrorCode[errorResp.errorCode.orEmpty()]
        // Zero means the code has no title resource, so no title is set.
        if (rewardsCouponsErrorCode.errorTitle != 0) {
            builder.setTitle(context.getString(rewardsCouponsErrorCode.errorTitle, *args))
        }
        // the default error message also shows the error code
        builder.setMessage(
            if (rewardsCouponsErrorCode.errorMessage == R.string.srs_error_default) {
                context.getString(rewardsCouponsErrorCode.errorMessage) +
                    " (" + rewardsCouponsErrorCode.errorCode + ")"
            } else {
                context.getString(rewardsCouponsErrorCode.errorMessage, *args)
            }
        )
        // Not cancelable, so the dialog closes only through a button, which always invokes the
        // callback.
        builder.setCancelable(false)
        builder.setPositiveButton(android.R.string.ok) { _, _ -> callback(errorResp, true) }
        if (negativeBtn) {
            builder.setNegativeButton(R.string.srs_cancel) { _, _ -> callback(errorResp, false) }
        }
        val dialog = builder.create()
        // Set on the created dialog so it appears at the bottom when shown.
        dialog.window?.setGravity(Gravity.BOTTOM)
        return dialog
    }
}
