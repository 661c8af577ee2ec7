/*
 * Links a partner account in steps picked by the status of the partner item passed in the intent.
 * For a login, the OAuth result code is posted to the server, then the partner's terms are fetched
 * and shown in the terms fragment; a pending-terms status goes straight to that fetch. If the
 * account is already linked, a dialog offers to unlink it, and a successful unlink runs
 * updateScreen again with the same status. Every callback reads mPartnerItem, which must be set
 * before updateScreen runs.
 */
package com.samsung.android.rewards.ui.swap;

import com.samsung.android.rewards.common.model.exchange.PartnerItem;
import android.os.Bundle;
import android.text.TextUtils;

import com.samsung.android.rewards.common.controller.AbstractRewardsRequestManager;
import com.samsung.android.rewards.common.controller.RewardsRequestManager;
import com.samsung.android.rewards.common.log.LogUtil;
import com.samsung.android.rewards.common.model.ErrorResponse;
import com.samsung.android.rewards.common.model.exchange.PartnerDetailResponse;
import com.samsung.android.rewards.common.model.exchange.PartnerListResponse;
import com.samsung.android.rewards.common.ui.oauth.OAuthLoginFragment;
import com.samsung.android.rewards.common.util.RewardsSALoggingUtils;
import com.samsung.android.rewards.common.util.RewardsUtils;
import com.samsung.android.rewards.ui.base.RewardsBaseActivity;

/**
 * Activity for provisioning Partner.
 * This returns "RESULT_OK" to the intent-calling class after a successful partner login.
 * ui flow of this activity would be differed by the partner status.
 * "NOT_LOG_IN" : Login Screen
 * "TERMS_AGREEMENT_PENDING" : Agree to TNC Screen
 */
public class PartnerProvisionActivity extends RewardsBaseActivity implements OAuthLoginFragment.LoginCallback {
    private static final String TAG = PartnerProvisionActivity.class.getSimpleName();

    private PartnerItem mPartnerItem;
    /**
     * Set from the already-linked error message and used as the user id in the unlink request;
     * cleared once that request is sent.
     */
    private String mUserID;
    AbstractRewardsRequestManager.RetroResponseCallback mUpdateAuthCodeLogin = new AbstractRewardsRequestManager.RetroResponseCallback() {
        @Override
        public void onSuccess(Object data) {
            // The result is set as soon as the code is accepted, so it stays RESULT_OK even if the
            // later terms fetch fails and the activity finishes.
            setResult(RESULT_OK);
            showProgressDialog(false);
            RewardsRequestManager.getInstance().getPartnerDetail(mGetTermsInfo, mPartnerItem.id, "terms");
        }

        @Override
        public void onFail(ErrorResponse errResponse) {
            showProgressDialog(false);
            GlobalRewardsSwapErrorCode code = GlobalRewardsSwapErrorCode.get(errResponse.errorCode);
            // Only the already-linked error gets the unlink dialog with the partner name; every
            // other code shows a dialog that just closes the activity.
            if (code == GlobalRewardsSwapErrorCode.PARTNER_ACCOUNT_ALREADY_LINKED) {
                mUserID = errResponse.errorMessage;
                GlobalRewardsSwapErrorDialog.getErrorDialog(PartnerProvisionActivity.this,
                        errResponse.errorCode, mErrorUnlinkDialogListener, true, mPartnerItem.name, mPartnerItem.name)
                        .show();
            } else {
                GlobalRewardsSwapErrorDialog.getErrorDialog(PartnerProvisionActivity.this,
                        errResponse.errorCode, mErrorDialogListener, false).show();
            }
        }
    };

    AbstractRewardsRequestManager.RetroResponseCallback mGetTermsInfo
            = new AbstractRewardsRequestManager.RetroResponseCallback() {
        @Override
        public void onSuccess(Object response) {
            showProgressDialog(false);
            PartnerDetailResponse partnerDetailResponse = (PartnerDetailResponse) response;
            if (partnerDetailResponse != null) {
                // Only a non-empty terms list replaces the screen; a null response or an empty
                // list leaves the current content in place.
                if (partnerDetailResponse.terms != null && !partnerDetailResponse.terms.isEmpty()) {
                    GlobalRewardsSwapTnCFragment fragment = GlobalRewardsSwapTnCFragment.getInstance(partnerDetailResponse.terms, mPartnerItem.id);
                    // The response can arrive after the activity's state is saved; allowing state
                    // loss avoids an IllegalStateException, at the cost of the transaction
                    // possibly being lost.
                    getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commitAllowingStateLoss();
                } else {
                    LogUtil.d(TAG, "onSuccess() but has no terms");
                }
            }
        }
        @Override
        public void onFail(ErrorResponse response) {
            showProgressDialog(false);
            // A failed terms fetch ends the activity without a further dialog.
            finish();
        }
    };

    AbstractRewardsRequestManager.RetroResponseCallback mUnlinkAccountListener = new AbstractRewardsRequestManager.RetroResponseCallback() {
        @Override
        public void onSuccess(Object data) {
            showProgressDialog(false);
            // Re-entering updateScreen with the unchanged status shows the login screen again, so
            // the user can log in after unlinking.
            updateScreen();
        }

        @Override
        public void onFail(ErrorResponse errResponse) {
            LogUtil.d(TAG, "mUnlinkAccountListener onfail " + errResponse.errorCode);
            // The progress dialog and the error dialog are both posted to the UI thread.
            runOnUiThread(() -> {
                showProgressDialog(false);
                GlobalRewardsSwapErrorDialog.getErrorDialog(PartnerProvisionActivity.this,
                        errResponse.errorCode, mErrorDialogListener, false).show();
            });
        }
    };

    GlobalRewardsSwapErrorDialog.OnDialogButtonClickListener mErrorUnlinkDialogListener
            = (acceptBtnClicked, errorCode) -> {
        if (acceptBtnClicked) {
            RewardsSALoggingUtils.sendAnalyticsEventLog("RW016", "RW0160", -1L, 0);
            // With no stored user id there is nothing to unlink, so accepting just closes the
            // activity.
            if (TextUtils.isEmpty(mUserID)) {
                finish();
            } else {
                showProgressDialog(true);
                RewardsRequestManager.getInstance(getApplicationContext()).unlinkPartnerAccount(mUnlinkAccountListener,
                        mPartnerItem.id, mUserID);
                // Cleared right after the request so that a later dialog cannot reuse an old id.
                mUserID = null;
            }
        } else {
            // Accept and cancel each log their own analytics event before acting.
            RewardsSALoggingUtils.sendAnalyticsEventLog("RW016", "RW0159", -1L, 0);
            finish();
        }
    };

    /**
     * Any button on the plain error dialog closes the activity.
     */
    GlobalRewardsSwapErrorDialog.OnDialogButtonClickListener mErrorDialogListener = (b, code) -> {
        finish();
    };

    @Override
    protected void onPermissionGrant(Bundle savedInstanceState) {
        super.onPermissionGrant(savedInstanceState);
        mPartnerItem = getIntent().getParcelableExtra("extra_partner_info");
        if (mPartnerItem != null) {
            LogUtil.d(TAG, "status : " + mPartnerItem.status);
        }
        updateScreen();
    }

    private void updateScreen() {
        // Statuses other than these two leave the screen unchanged.
        switch (mPartnerItem.status) {
            case "NOT_LOG_IN":  // Display Login Screen
                OAuthLoginFragment fragment = OAuthLoginFragment.getInstance(
                        RewardsUtils.addParameterDeviceLanguage(mPartnerItem.accessPath),
                        PartnerProvisionActivity.this);
                // The login fragment goes through the framework fragment manager and the terms
                // fragment through the support one; both replace the whole content view.
                getFragmentManager().beginTransaction().replace(android.R.id.content,
                        fragment, OAuthLoginFragment.class.getSimpleName())
                        .commitAllowingStateLoss();
                break;
            case "TERMS_AGREEMENT_PENDING":  // Display TNC Screen
                showProgressDialog(true);
                RewardsRequestManager.getInstance(getApplicationContext())
                        .getPartnerDetail(mGetTermsInfo, mPartnerItem.id, "terms");
                break;
        }
    }

    @Override
    public void onResult(String authenticationCode) {
        // A null or empty code only logs, leaving the user on the login screen.
        if (!TextUtils.isEmpty(authenticationCode)) {
            showProgressDialog(true);
            RewardsRequestManager.getInstance().updatePartnerInformation(mUpdateAuthCodeLogin,
                    mPartnerItem.id, authenticationCode, null, null);
        } else {
            LogUtil.d(TAG, "onResult() authenticationCode is empty");
        }
    }

}
