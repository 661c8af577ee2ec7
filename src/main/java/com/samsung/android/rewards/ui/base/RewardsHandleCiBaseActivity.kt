/*
 * Drives the follow-up flow after account screens return to this activity, choosing among a server
 * CI update, a duplicate-CI prompt, a CI validation request and a call-center prompt.
 * onActivityResult routes request codes 103 and 105 into updateUserCI or into one of the dialogs.
 * updateUserCI posts the update and branches on the response: refreshData when the server reports
 * a CI, the call-center dialog when it does not, and the duplicate dialog or finish() on failure.
 * The duplicate dialog can call updateUserCI again with isCIExist true, so these methods form a
 * loop. Negative dialog buttons close the activity.
 */
package com.samsung.android.rewards.ui.base

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import com.samsung.android.rewards.common.controller.AbstractRewardsRequestManager
import com.samsung.android.rewards.common.controller.RewardsRequestManager
import com.samsung.android.rewards.common.log.LogUtil
import com.samsung.android.rewards.common.model.ErrorResponse
import com.samsung.android.rewards.common.model.user.UpdateUserCIResp
import com.samsung.android.rewards.common.samsungaccount.SamsungAccountHelper
import com.samsung.android.rewards.common.utils.RewardsDialogUtils
import com.samsung.android.rewards.common.utils.RewardsUtils
import com.samsung.android.rewards.common.utils.property.PropertyPlainUtil
import com.samsung.android.rewards.common.utils.property.PropertyUtil

abstract class RewardsHandleCiBaseActivity : RewardsBaseActivity() {

    companion object {
        private val TAG = RewardsHandleCiBaseActivity::class.java.simpleName
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        LogUtil.d(TAG, "onActivityResult() reqCode: $requestCode resultCode: $resultCode")
        when (requestCode) {
            103 -> {
                if (resultCode == RESULT_OK){
                    RewardsUtils.handleSAResultData(this, data)
                }
                // This runs for every result code; only an OK result has its data handed to
                // handleSAResultData first.
                updateUserCI(this@RewardsHandleCiBaseActivity, isCIExist = false, isConsentSA = false)
            }

            105 -> {
                if (resultCode == RESULT_OK) {
                    updateUserCI(this@RewardsHandleCiBaseActivity, isCIExist = false, isConsentSA = true)
                } else {
                    // Only a non-OK result with name_verification_required true picks among the
                    // three fallbacks below. Missing data or a false flag goes to updateUserCI,
                    // exactly like an OK result.
                    if (data?.getBooleanExtra("name_verification_required", false) == true) {
                        if (RewardsUtils.isSupportCIVerification(this@RewardsHandleCiBaseActivity)) {
                            val helper = SamsungAccountHelper.getInstance(this@RewardsHandleCiBaseActivity)
                            // The access token is read from PropertyUtil and passed with it, so
                            // the request reuses the stored token.
                            helper.requestAccessTokenUsingActivity(this@RewardsHandleCiBaseActivity, PropertyUtil.getInstance().getAccessToken(this@RewardsHandleCiBaseActivity), true)
                        }else if (RewardsUtils.isSupportCIVerificationOS()) {
                            showSAUpdateDialog()
                        } else {
                            showCallCenterDialog()
                        }
                    } else {
                        updateUserCI(this@RewardsHandleCiBaseActivity, isCIExist = false, isConsentSA = true)
                    }
                }
            }

            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * The positive button either resends the update with isCIExist true or, when called with false
     * as updateUserCI's failure path does, starts checklist validation instead. The negative
     * button closes the activity. subscribe() is what starts the dialog stream, and doOnSuccess
     * receives the tapped button.
     */
    fun showDuplicatedCIDialog(isCIExist: Boolean = true) {
        RewardsDialogUtils.showDuplicatedCIDialog(this@RewardsHandleCiBaseActivity).doOnSuccess {
            when (it) {
                DialogInterface.BUTTON_POSITIVE -> {
                    if (isCIExist)
                        updateUserCI(this@RewardsHandleCiBaseActivity, isCIExist = true, isConsentSA = false)
                    else
                        doValidateCI()
                }
                DialogInterface.BUTTON_NEGATIVE -> finish()
            }
        }.subscribe()
    }

    fun doValidateCI() {
        val helper = SamsungAccountHelper.getInstance(applicationContext)
        helper.requestCheckListValidationUsingActivity(this@RewardsHandleCiBaseActivity, true)
    }

    private fun showSAUpdateDialog() {
        RewardsDialogUtils.showSAUpdateDialog(this@RewardsHandleCiBaseActivity)
    }

    /**
     * isCIExist is forwarded to the request, while isConsentSA matters only when the server
     * answers that no CI exists.
     */
    private fun updateUserCI(context: Context, isCIExist: Boolean, isConsentSA: Boolean) {
        RewardsRequestManager.getInstance(context).updateUserCI(object : AbstractRewardsRequestManager.RetroResponseCallback {
            override fun onSuccess(data: Any?) {
                // The cast assumes onSuccess delivers an UpdateUserCIResp, so null or any other
                // type throws here.
                if ((data as UpdateUserCIResp).isExistCI) {
                    refreshData()
                } else {
                    // When the CI verification was confirmed through SA, mark the account as CI unavailable.
                    if (isConsentSA) {
                        val propertyPlainUtil = PropertyPlainUtil.getInstance(context)
                        propertyPlainUtil.setCIUnavailableAcc(true)
                    }
                    showCallCenterDialog()
                }
            }

            override fun onFail(errorResponse: ErrorResponse?) {
                LogUtil.d(TAG, "updateUserCI error")
                // A null errorResponse yields a null code and ends in finish().
                when (errorResponse?.errorCode) {
                    "RWD1N3005" -> showDuplicatedCIDialog(isCIExist = false)
                    else -> finish()
                }
            }
        }, isCIExist)
    }

    /**
     * Either button closes this activity; the positive one then opens contact-us.
     */
    fun showCallCenterDialog() {
        RewardsDialogUtils.showCallCenterDialog(this@RewardsHandleCiBaseActivity).doOnSuccess {
            when (it) {
                DialogInterface.BUTTON_POSITIVE -> {
                    finish()
                    RewardsUtils.goAppContactUs(this)
                }
                DialogInterface.BUTTON_NEGATIVE -> finish()
            }
        }.subscribe()
    }

    /**
     * Hook that runs once updateUserCI succeeds with isExistCI true. It is empty here, so
     * subclasses override it to reload their content.
     */
    protected open fun refreshData() {}
}
