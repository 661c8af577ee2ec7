/*
 * Supplies the quit screen's data and sends the withdrawal request. getPoint parses the cached
 * Greeting response off the main thread and delivers the balance, or 0 on error. getLeavePolicy
 * fetches the "withdrawal" policy behind a progress dialog. quit asks the view to authenticate,
 * and the fragment calls requestToQuit after authentication succeeds. The asynchronous callbacks
 * that touch the view check first that it is still there.
 */
package com.samsung.android.rewards.ui.setting.myinfo.quit;

import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.samsung.android.rewards.common.RequestId;
import com.samsung.android.rewards.common.controller.AbstractRewardsRequestManager;
import com.samsung.android.rewards.common.controller.RewardsRequestManager;
import com.samsung.android.rewards.common.log.LogUtil;
import com.samsung.android.rewards.common.model.ErrorResponse;
import com.samsung.android.rewards.common.model.general.HomeInfoResp;
import com.samsung.android.rewards.common.model.general.PolicyResp;
import com.samsung.android.rewards.common.publisher.RewardsDataPublisher;
import com.samsung.android.rewards.common.util.RewardsSALoggingUtils;
import com.samsung.android.rewards.ui.base.BaseRewardsPresenter;
import com.samsung.android.rewards.utils.ResetUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RewardsQuitPresenter extends BaseRewardsPresenter<RewardsQuitView> {

    RewardsQuitPresenter(RewardsQuitView view) {
        super(view);
    }

    void getPoint() {
        // JSON from the publisher's Greeting subject is parsed on the computation scheduler with a
        // new Gson per emission, and the result is delivered on the main thread.
        RewardsDataPublisher.getInstance().getSubject(RequestId.Greeting)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation()).map(json -> new Gson().fromJson(json, HomeInfoResp.class))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(responseObject -> {
                    if (isViewAttached()) {
                        getView().setPoint(responseObject.point.balance);
                    }
                }, throwable -> {
                    LogUtil.w(TAG, "ParseJson " + throwable, throwable);
                    if (isViewAttached()) {
                        // A parse failure shows 0 rather than leaving the field blank; the error
                        // also ends this subscription.
                        getView().setPoint(0);
                    }
                });
    }

    void getLeavePolicy() {
        // Without a view, no progress dialog is shown and no request is sent.
        RewardsQuitView view = getView();
        if (view == null) {
            return;
        }
        // The progress dialog shown here is hidden in both the success and the failure callback.
        view.showProgressDialog();
        RewardsRequestManager.getInstance().getPolicy("withdrawal", new AbstractRewardsRequestManager.RetroResponseCallback() {
            @Override
            public void onSuccess(Object response) {
                RewardsQuitView viewInner = getView();
                if (viewInner != null) {
                    viewInner.hideProgressDialog();
                    if (response != null && response instanceof PolicyResp) {
                        PolicyResp policyResp = (PolicyResp) response;
                        if (policyResp != null && policyResp.withdrawal != null) {
                            // If the response is not a PolicyResp or has no withdrawal section,
                            // only the progress dialog is hidden and the notices stay hidden.
                            viewInner.rejoinPrevention(policyResp.withdrawal.rejoinPrevention);
                        }
                    }
                }
            }

            @Override
            public void onFail(ErrorResponse errorResponse) {
                RewardsQuitView viewInner = getView();
                if (viewInner != null) {
                    viewInner.hideProgressDialog();
                    viewInner.showErrorDialog();
                }
            }
        });
    }

    void quit() {
        // Called only from the survey's OK button.
        getView().startAuthentication();
    }

    void requestToQuit(Context context) {
        // The request manager gets the application context, while the broadcast and reset below
        // use the context passed in.
        RewardsRequestManager.getInstance(context.getApplicationContext()).userWithdrawal(new AbstractRewardsRequestManager.RetroResponseCallback() {
            @Override
            public void onSuccess(Object response) {
                RewardsSALoggingUtils.sendAnalyticsEventLog("RW035", "RW0138"
                        , -1L, 0);
                // On success the view is not touched: the quit broadcast is sent and the app is
                // reset to sign-in.
                context.sendBroadcast(new Intent("com.samsung.android.rewards.QUIT_REWARDS"));
                ResetUtil.resetAndStartSignIn(context);
            }

            @Override
            public void onFail(ErrorResponse errorResponse) {
                // The error dialog's button cancels and finishes the activity.
                RewardsQuitView viewInner = getView();
                if (viewInner != null) {
                    viewInner.hideProgressDialog();
                    viewInner.showErrorDialog();
                }
            }
        });
    }

}
