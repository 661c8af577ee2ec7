/*
 * Runs the country change for RewardsChangeCountryFragment as a chain of asynchronous requests.
 * memberCheck asks whether the user is a member in the new country. Non-members get a confirm
 * dialog leading to startSignWithNewCountry, which logs the old device out, wipes data and opens
 * sign-in. Members get an account token request whose result comes back through handleSAResult
 * into signUp, which registers for the new country, logs the old device out and refreshes.
 * getPreviousUserInfo fills the mOld fields that both logout paths send, and runs before each of
 * them.
 */
package com.samsung.android.rewards.ui.setting;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.samsung.android.rewards.common.controller.AbstractRewardsRequestManager;
import com.samsung.android.rewards.common.controller.RewardsRequestManager;
import com.samsung.android.rewards.common.log.LogUtil;
import com.samsung.android.rewards.common.model.ErrorResponse;
import com.samsung.android.rewards.common.model.user.MemberCheckResp;
import com.samsung.android.rewards.common.publisher.RewardsDataPublisher;
import com.samsung.android.rewards.common.samsungaccount.SamsungAccountHelper;
import com.samsung.android.rewards.common.util.PropertyPlainUtil;
import com.samsung.android.rewards.common.util.PropertyUtil;
import com.samsung.android.rewards.common.util.RewardsUtils;
import com.samsung.android.rewards.ui.base.BaseRewardsPresenter;
import com.samsung.android.rewards.ui.signin.SignInActivity;
import com.samsung.android.rewards.utils.ResetUtil;

class RewardsChangeCountryPresenter extends BaseRewardsPresenter<RewardsChangeCountryView> {

    Context mApplicationContext;
    String mNewCountry;
    String mCurrentCountry;
    /**
     * Filled by getPreviousUserInfo just before a logout, so the logout targets the account active
     * when the change began.
     */
    String mOldUserId;
    String mOldUserDeviceId;
    String mOldUserAccessToken;

    RewardsChangeCountryPresenter(Context context, String newCountry, String currentCountry) {
        super();
        this.mApplicationContext = context;
        this.mNewCountry = newCountry;
        this.mCurrentCountry = currentCountry;
    }

    void requestSATokenAndSignUp() {
        // The view is cast to Fragment so the account helper starts its request from it and the
        // result arrives in the fragment's onActivityResult.
        Fragment fragment = (Fragment) getView();
        SamsungAccountHelper saHelper = SamsungAccountHelper.getInstance(mApplicationContext);
        String accessToken = PropertyUtil.getInstance(mApplicationContext).getAccessToken(mApplicationContext);
        saHelper.requestAccessTokenUsingFragment(fragment, accessToken, false);
    }

    void memberCheck() {
        getView().showProgressDialog();
        // The check is made for mNewCountry, passed as the last argument.
        RewardsRequestManager.getInstance(mApplicationContext).memberCheck(mApplicationContext, new AbstractRewardsRequestManager.RetroResponseCallback() {
            @Override
            public void onSuccess(Object response) {
                // Callbacks that arrive after the view detaches do nothing, so no dialog or
                // progress call reaches a gone fragment.
                if (isViewAttached()) {
                    getView().hideProgressDialog();
                    MemberCheckResp memberCheckResp = (MemberCheckResp) response;
                    boolean isMember = memberCheckResp.isMember;
                    // Non-members must confirm joining first; members go straight to the token
                    // request and sign-up.
                    if (!isMember) {
                        getView().showJoinConfirmDialog();
                    } else {
                        requestSATokenAndSignUp();
                    }
                }
            }

            @Override
            public void onFail(ErrorResponse error) {
                if (isViewAttached()) {
                    getView().hideProgressDialog();
                    getView().handleApiError(error, true);
                }
            }
        }, mNewCountry);

    }

    void signUp() {
        getView().showProgressDialog();
        // Old credentials are read before registering, so the logout below sends the values stored
        // before registration.
        getPreviousUserInfo();
        RewardsRequestManager.getInstance(mApplicationContext).registerInfo(mApplicationContext, null, null, new AbstractRewardsRequestManager.RetroResponseCallback() {
            @Override
            public void onSuccess(Object response) {
                // After registration succeeds the stored country switches to the new one. The old
                // device's logout is then sent with the old credentials and the old country.
                PropertyPlainUtil.getInstance().setCurrentCountry(mNewCountry);
                RewardsRequestManager.getInstance(mApplicationContext)
                        .deviceLogout(new AbstractRewardsRequestManager.RetroResponseCallback() {
                            @Override
                            public void onSuccess(Object response) {
                                refreshAfterChangeSuccess();
                            }

                            // A failed logout still refreshes, so the change counts as done once
                            // registration has succeeded.
                            @Override
                            public void onFail(ErrorResponse error) {
                                refreshAfterChangeSuccess();
                            }
                        }, mOldUserId, mOldUserDeviceId, mOldUserAccessToken, mCurrentCountry);
            }

            @Override
            public void onFail(ErrorResponse error) {
                if (isViewAttached()) {
                    getView().hideProgressDialog();
                    getView().handleApiError(error, true);
                }
            }
        }, false, false, mNewCountry);
    }

    void refreshAfterChangeSuccess() {
        // The cache release, data reset and recreate broadcast run even when the view has
        // detached; only the finish step needs the view.
        RewardsDataPublisher.releaseInstance();
        ResetUtil.resetDataCountryChangeCase(mApplicationContext);
        LocalBroadcastManager.getInstance(mApplicationContext).sendBroadcast(new Intent("com.samsung.android.rewards.RECREATEMAIN"));
        if (isViewAttached()) {
            getView().finishCountryChange();
        }
    }

    void startSignWithNewCountry(){
        getPreviousUserInfo();
        // Logout comes first here. Only on its success is all data reset, the new country stored,
        // other rewards screens told to finish and the sign-in activity started.
        RewardsRequestManager.getInstance(mApplicationContext).deviceLogout(new AbstractRewardsRequestManager.RetroResponseCallback() {
            @Override
            public void onSuccess(Object response) {
                ResetUtil.resetAllData(mApplicationContext);
                PropertyPlainUtil.getInstance().setCurrentCountry(mNewCountry);
                LocalBroadcastManager.getInstance(mApplicationContext).sendBroadcast(new Intent("com.samsung.android.rewards.FINISHREWARDS"));
                Intent intent = new Intent(mApplicationContext, SignInActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                mApplicationContext.startActivity(intent);
            }

            @Override
            public void onFail(ErrorResponse error) {
                // On failure nothing is reset and the stored country stays as it was.
                if (isViewAttached()) {
                    getView().handleApiError(error, true);
                }
            }
        }, mOldUserId, mOldUserDeviceId, mOldUserAccessToken, mCurrentCountry);
    }

    private void getPreviousUserInfo() {
        PropertyUtil propertyUtil = PropertyUtil.getInstance(mApplicationContext);
        mOldUserId = propertyUtil.getUserId(mApplicationContext);
        mOldUserDeviceId = propertyUtil.getUserDeviceId(mApplicationContext);
        mOldUserAccessToken = propertyUtil.getUserAuthAccessToken(mApplicationContext);
    }

    void handleSAResult(int requestCode, int resultCode, Intent data) {
        LogUtil.d(TAG, " requestCode : " + requestCode + "resultCode :" + resultCode);

        // Only request code 102 with RESULT_OK continues into signUp. Any other request code hides
        // the progress dialog, while 102 with another result does nothing here.
        if (requestCode == 102) {
            if (resultCode == Activity.RESULT_OK) {
                if (mApplicationContext == null) {
                    return;
                }
                RewardsUtils.handleSAResultData(mApplicationContext, data);
                signUp();
            }
        } else {
            getView().hideProgressDialog();
        }
    }
}
