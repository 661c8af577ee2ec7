/*
 * Drives the identity (CI) update flow for an activity. Results for request codes 103 and 104 come
 * back through onActivityResult, which either starts another account request or asks the server to
 * update the user's CI through updateUserCI. The server reply picks the next step. An existing CI
 * calls the subclass hook refreshData. A missing CI after confirmation marks the account as
 * CI-unavailable and shows the call-center dialog. One error code shows the duplicated-CI dialog,
 * and any other error exits. Dialog choices arrive as a reactive result whose button id selects
 * the branch. Every exit path goes through finishWithoutGetCI.
 */
package com.samsung.android.rewards.ui.base

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.samsung.android.rewards.common.controller.AbstractRewardsRequestManager
import com.samsung.android.rewards.common.controller.RewardsRequestManager
import com.samsung.android.rewards.common.log.LogUtil
import com.samsung.android.rewards.common.model.ErrorResponse
import com.samsung.android.rewards.common.model.user.UpdateUserCIResp
import com.samsung.android.rewards.common.samsungaccount.SamsungAccountHelper
import com.samsung.android.rewards.common.util.PropertyPlainUtil
import com.samsung.android.rewards.common.util.PropertyUtil
import com.samsung.android.rewards.common.util.RewardsDialogUtil
import com.samsung.android.rewards.common.util.RewardsUtils
import com.samsung.android.rewards.ui.RewardsMainActivity

abstract class RewardsCIHandleBaseActivity : RewardsBaseActivity() {

    protected override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        LogUtil.d(TAG, "Handle reqCode: $requestCode/ resultCode :$resultCode")
        when (requestCode) {
            // Result data is handled only on OK, but updateUserCI runs for any result code,
            // unforced and not marked as confirmed.
            103 -> {
                if (resultCode == Activity.RESULT_OK) {
                    RewardsUtils.handleSAResultData(this, intent)
                }
                updateUserCI(this, false, false)
            }
            104 -> {
                // 1 is a custom result code, separate from RESULT_OK (-1), and this is the only
                // branch that reads the intent extra.
                if (resultCode == 1) {
                    val isCIValidRequired = intent!!.getBooleanExtra(
                        "name_verification_required", false
                    )

                    // If CI verification is supported, a new access token is requested through an
                    // activity. If only the OS supports it, the update dialog is shown instead. If
                    // neither is supported, nothing further happens.
                    if (isCIValidRequired) {
                        if (RewardsUtils.isSupportCIVerification(this)) {
                            SamsungAccountHelper.getInstance(this).requestAccessTokenUsingActivity(
                                this,
                                PropertyUtil.getInstance().getAccessToken(this),
                                true
                            )
                        } else if (RewardsUtils.isSupportCIVerificationOS()) {
                            showSAUpdateDialog()
                        }
                    } else {
                        // confirmedBySA is true here, so a reply without a CI leads to the
                        // call-center dialog.
                        updateUserCI(this, false, true)
                    }

                } else if (resultCode == Activity.RESULT_OK) {
                    updateUserCI(this, false, true)
                }
            }
            else -> super.onActivityResult(requestCode, resultCode, intent)
        }

    }


    /**
     * No-op hook that runs when the server reports the user's CI exists.
     */
    protected open fun refreshData() {}

    /**
     * On positive with isCIExist true, the update is resent with forceUpdate. The default is true,
     * so the call from onFail takes this path. On positive with isCIExist false, checklist
     * validation starts through the account helper. Negative exits, and other button values do
     * nothing.
     */
    fun showDuplicatedCIDialog(isCIExist: Boolean = true) {
        RewardsDialogUtil.showDuplicatedCIDialog(this)
            .doOnSuccess { which ->
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    if (isCIExist) {
                        updateUserCI(this, true, false)
                    } else {
                        SamsungAccountHelper.getInstance(this.applicationContext)
                            .requestCheckListValidationUsingAcitivity(this)
                    }
                } else if (which == DialogInterface.BUTTON_NEGATIVE) {
                    finishWithoutGetCI()
                }
            }
            .subscribe()
    }

    private fun showSAUpdateDialog() {
        RewardsDialogUtil.showSAUpdateDialog(this)
    }

    /**
     * forceUpdate goes straight to the request manager; confirmedBySA only matters when a
     * successful reply has no CI.
     */
    private fun updateUserCI(context: Context, forceUpdate: Boolean, confirmedBySA: Boolean) {
        RewardsRequestManager.getInstance(context).updateUserCI(object :
            AbstractRewardsRequestManager.RetroResponseCallback {
            override fun onSuccess(o: Any?) {
                val res = o as UpdateUserCIResp
                if (res.isExistCI) {
                    refreshData()
                } else {
                    // Without that confirmation, a missing CI is ignored and the activity stays as
                    // it is.
                    if (confirmedBySA) {
                        PropertyPlainUtil.getInstance(context).setCIUnavailableAcc(true)
                        showCallCenterDialog()
                    }
                }
            }

            override fun onFail(response: ErrorResponse?) {
                LogUtil.d(TAG, "updateUserCI error")
                // A null error response ends handling here, with no dialog and no exit.
                response ?: return
                // The one listed code reopens the duplicated-CI dialog, whose positive button
                // calls updateUserCI again with force; every other code exits.
                when (response.errorCode) {
                    "RWD1N3005" -> showDuplicatedCIDialog()
                    else -> finishWithoutGetCI()
                }
            }
        }, forceUpdate)
    }

    fun showCallCenterDialog() {
        RewardsDialogUtil.showCallCenterDialog(this)
            .doOnSuccess { which ->
                when (which) {
                    DialogInterface.BUTTON_POSITIVE -> {
                        // Exits first, then opens the contact screen from this now-finishing
                        // activity.
                        finishWithoutGetCI()
                        RewardsUtils.goAppContactUs(this)
                    }
                    DialogInterface.BUTTON_NEGATIVE -> {
                        finishWithoutGetCI()
                    }
                    else -> {
                        // do nothing
                    }
                }
            }
            .subscribe()
    }

    /**
     * Sends the local finish broadcast to any registered listeners, then starts the main activity
     * and finishes this one.
     */
    private fun finishWithoutGetCI() {
        LocalBroadcastManager.getInstance(this)
            .sendBroadcast(Intent("com.samsung.android.rewards.FINISHREWARDS"))
        startActivity(Intent(this, RewardsMainActivity::class.java))
        finish()
    }

    companion object {
        private val TAG = RewardsCIHandleBaseActivity::class.java.simpleName
    }
}
