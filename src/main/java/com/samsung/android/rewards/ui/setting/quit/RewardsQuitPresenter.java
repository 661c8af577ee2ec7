/*
 * Backs the leave-rewards screen. It shows the point balance from the Greeting data publisher,
 * fetches the withdrawal policy to show the rejoin-prevention details, and asks the view to start
 * authentication. requestToQuit sends the withdrawal request. On success it logs an event,
 * broadcasts a quit intent and resets to sign-in; on failure it hides the progress dialog and
 * shows an error through the view.
 */
package com.samsung.android.rewards.ui.setting.quit;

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
        // Parses the published Greeting JSON into HomeInfoResp on a computation thread, then sets
        // the point balance on the main thread only if the view is still attached.
        RewardsDataPublisher.getInstance().getSubject(RequestId.Greeting)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .map(jsonString -> new Gson().fromJson(jsonString, HomeInfoResp.class))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resp ->  {
                    if (isViewAttached()) {
                        // Update total points
                        getView().setPoint(resp.point.balance);
                    }
                }, error -> {
                    // Any parse or stream error logs a warning and shows a balance of 0 instead.
                    LogUtil.w(TAG, "ParseJson " + error, error);
                    if (isViewAttached()) {
                        getView().setPoint(0);
                    }
                });
    }

    /**
     * Without an attached view, no request is made. Otherwise the progress dialog stays up until
     * either callback hides it.
     */
    void getLeavePolicy() {
        RewardsQuitView view = getView();
        if (view == null) {
            return;
        }
        view.showProgressDialog();

        RewardsRequestManager.getInstance().getPolicy("withdrawal", new AbstractRewardsRequestManager.RetroResponseCallback() {
            @Override
            public void onSuccess(Object response) {
                RewardsQuitView view = getView();
                if (view == null) {
                    return;
                }
                view.hideProgressDialog();
                // The policy is forwarded only when the response is a PolicyResp with a withdrawal
                // section. Any other response just closes the progress dialog.
                if (response instanceof PolicyResp) {
                    PolicyResp data = (PolicyResp) response;
                    if (data != null && data.withdrawal != null) {
                        view.rejoinPrevention(data.withdrawal.rejoinPrevention);
                    }
                }
            }

            @Override
            public void onFail(ErrorResponse error) {
                RewardsQuitView view = getView();
                if (view == null) {
                    return;
                }
                view.hideProgressDialog();
                view.showErrorDialog();
            }
        });
    }

    /**
     * Assumes an attached view, since getView() is called here without a null check.
     */
    void quit() {
        getView().startAuthentication();
    }

    void requestToQuit(Context context) {
        // The request manager gets the application context. The caller's context is used later for
        // the broadcast and the reset.
        RewardsRequestManager.getInstance(context.getApplicationContext()).userWithdrawal(new AbstractRewardsRequestManager.RetroResponseCallback() {
            @Override
            public void onSuccess(Object response) {
                RewardsSALoggingUtils.sendAnalyticsEventLog(
                        "RW035",
                        "RW0138",
                        -1L, 0);

                // The success path does not touch the view or its progress dialog. It broadcasts
                // the quit action, then resets app state and starts sign-in.
                context.sendBroadcast(new Intent("com.samsung.android.rewards.QUIT_REWARDS"));
                ResetUtil.resetAndStartSignIn(context);
            }

            @Override
            public void onFail(ErrorResponse error) {
                // Failure closes the progress dialog and shows an error only if a view is still
                // attached.
                RewardsQuitView view = getView();
                if (view == null) {
                    return;
                }
                view.hideProgressDialog();
                view.showErrorDialog();
            }
        });
    }
}
