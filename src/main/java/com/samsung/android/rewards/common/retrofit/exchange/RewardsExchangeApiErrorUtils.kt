/*
 * Turns an exchange API error response into feedback for the user. The code is looked up in
 * RewardsExchangeErrorCode. Partner-related codes get a dialog whose strings are filled with the
 * partner name, SWAP_ERROR_DEFAULT goes to the common rewards error handler, and any other code
 * gets a dialog with no format arguments. Every dialog is bottom-aligned and can only be closed
 * through its buttons, which report back through the callback with the original response and
 * whether OK was pressed.
 */
package com.samsung.android.rewards.common.retrofit.exchange

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.view.Gravity
import androidx.appcompat.app.AlertDialog
import com.samsung.android.rewards.R
import com.samsung.android.rewards.common.log.LogUtil
import com.samsung.android.rewards.common.model.ErrorResponse
import com.samsung.android.rewards.common.retrofit.general.RewardsApiCommonErrorUtils
import com.samsung.android.rewards.exchange.RewardsExchangeErrorCode
import com.samsung.android.rewards.exchange.RewardsExchangeErrorCode.SWAP_ERROR_DEFAULT
import com.samsung.android.rewards.exchange.RewardsExchangeErrorCode.SWAP_ERROR_NOT_JOIN_PARTNER
import com.samsung.android.rewards.exchange.RewardsExchangeErrorCode.SWAP_ERROR_PARTNER_ACCOUNT_ALREADY_LINKED
import com.samsung.android.rewards.exchange.RewardsExchangeErrorCode.SWAP_ERROR_PARTNER_ACCOUNT_LOCKED
import com.samsung.android.rewards.exchange.RewardsExchangeErrorCode.SWAP_ERROR_PARTNER_DETAIL_NO_SIGN_UP
import com.samsung.android.rewards.exchange.RewardsExchangeErrorCode.SWAP_ERROR_PARTNER_SYSTEM_ERROR

object RewardsExchangeApiErrorUtils {
    private val TAG = RewardsExchangeApiErrorUtils::class.java.simpleName

    @SuppressLint("RestrictedApi")
    fun handleExchangeApiError(
        activity: Activity,
        errorResp: ErrorResponse,
        callback: ((errorResp: ErrorResponse, isPositiveBtnClicked: Boolean) -> Unit),
        partnerName: String?
    ) {
        LogUtil.i(TAG, "handleExchangeApiError() errorResp $errorResp")

        // The same lookup is repeated in getExchangeErrorDialog, so both places must agree on
        // which entry a code maps to.
        val errorCode = RewardsExchangeErrorCode[errorResp.errorCode]
        when (errorCode) {
            // These codes show an OK-only dialog with partnerName as the single format argument.
            SWAP_ERROR_PARTNER_SYSTEM_ERROR, SWAP_ERROR_PARTNER_DETAIL_NO_SIGN_UP, SWAP_ERROR_NOT_JOIN_PARTNER ->{
                getExchangeErrorDialog(activity, errorResp, callback, false, partnerName).show()
            }
            SWAP_ERROR_PARTNER_ACCOUNT_ALREADY_LINKED -> {
                // Only the already-linked case adds a Cancel button; partnerName is passed as both
                // the first and second format argument for strings that use it twice.
                getExchangeErrorDialog(activity, errorResp, callback, true, partnerName, partnerName).show()
            }
            SWAP_ERROR_PARTNER_ACCOUNT_LOCKED -> {
                getExchangeErrorDialog(activity, errorResp, callback, false, partnerName, partnerName).show()
            }
            // No dialog is shown on this path, so the callback is never invoked.
            SWAP_ERROR_DEFAULT ->
                RewardsApiCommonErrorUtils.handleApiError(activity, errorResp)
            else ->
                getExchangeErrorDialog(activity, errorResp, callback, false).show()
        }
    }

    private fun getExchangeErrorDialog(
        activity: Activity, errorResp: ErrorResponse, callback:
        ((errorResp: ErrorResponse, isPositiveBtnClicked: Boolean) -> Unit),
        negativeBtn: Boolean,
        vararg params: String?
    ): Dialog {
        val builder = AlertDialog.Builder(activity)
        val errorCode = RewardsExchangeErrorCode[errorResp.errorCode]
        // A title resource of 0 means the entry has no title, so title stays null and setTitle is
        // skipped.
        val title = if (errorCode.errorTitle == 0) {
            null
        } else {
            activity.getString(errorCode.errorTitle, *params)
        }
        // The generic message gets the code appended in parentheses, so for code "X" it reads
        // "<default text> (X)", letting users quote which error occurred.
        val message = if (errorCode.errorMessage == R.string.srs_error_default) {
            activity.getString(errorCode.errorMessage) + " (" + (errorCode.errorCode) + ")"
        } else {
            activity.getString(errorCode.errorMessage, *params)
        }

        title?.let {
            builder.setTitle(it)
        }
        builder.setMessage(message)
        // Back press and outside taps cannot dismiss the dialog, so it closes only through a
        // button and the callback always runs when it does.
        builder.setCancelable(false)
        builder.setPositiveButton(android.R.string.ok) { _, _ ->
            callback.invoke(errorResp, true)
        }

        if(negativeBtn) {
            builder.setNegativeButton(R.string.srs_cancel) { _, _ ->
                callback.invoke(errorResp, false)
            }
        }

        return builder.create().apply {
            // The dialog window is moved to the bottom of the screen before it is returned.
            window?.setGravity(Gravity.BOTTOM)
        }
    }
}
