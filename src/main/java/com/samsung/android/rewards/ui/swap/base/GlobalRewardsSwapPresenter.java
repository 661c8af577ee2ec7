/*
 * Connects a swap screen's view to the rewards backend. Each public method starts one request and
 * hands the outcome back to the attached view. Partner detail, point exchange and partner logout
 * use the request manager's callback API. The point balance comes from a publisher subject, which
 * is parsed with Gson on an RxJava stream. Every callback first checks that the view is still
 * attached, so a screen that closes while a request is in flight receives no further calls.
 */
package com.samsung.android.rewards.ui.swap.base;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;
import com.samsung.android.rewards.common.RequestId;
import com.samsung.android.rewards.common.controller.AbstractRewardsRequestManager;
import com.samsung.android.rewards.common.controller.RewardsRequestManager;
import com.samsung.android.rewards.common.log.LogUtil;
import com.samsung.android.rewards.common.model.ErrorResponse;
import com.samsung.android.rewards.common.model.exchange.PartnerDetailResponse;
import com.samsung.android.rewards.common.model.general.HomeInfoResp;
import com.samsung.android.rewards.common.publisher.RewardsDataPublisher;
import com.samsung.android.rewards.ui.base.BaseRewardsPresenter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

public class GlobalRewardsSwapPresenter extends BaseRewardsPresenter<GlobalRewardsSwapMvpView> {

    /**
     * Singleton request manager used by every request method; it is taken from the context given
     * to the constructor.
     */
    RewardsRequestManager mRewardsRequestManager;

    public GlobalRewardsSwapPresenter(Context context) {
        mRewardsRequestManager = RewardsRequestManager.getInstance(context);
        // The composite comes from the base presenter and is created here so requestPoint can add
        // its subscription to it.
        mCompositeDisposable = new CompositeDisposable();
    }


    public void getPartnerDetailInformation(String partnerId, String... informations) {
        // The view is used here without an attach check, so this method must be called while a
        // view is attached.
        getView().showProgressDialog();
        // Joins the requested sections with commas: ("information") gives "information", ("a",
        // "b") gives "a,b", and no arguments give an empty string.
        String query = TextUtils.join(",", informations);
        mRewardsRequestManager.getPartnerDetail(new AbstractRewardsRequestManager.RetroResponseCallback() {
            @Override
            public void onSuccess(Object result) {

                // A reply can arrive after the screen is gone; returning early avoids touching a
                // detached view, and the dialog then goes away with that view.
                if (!isViewAttached()) {
                    LogUtil.d(TAG, "onSuccess View is not attached");
                    return;
                }

                getView().hideProgressDialog();
                // The cast relies on the manager delivering a PartnerDetailResponse for this
                // request.
                getView().setPartnerDetail((PartnerDetailResponse) result);
            }

            @Override
            public void onFail(ErrorResponse errorResponse) {

                if (!isViewAttached()) {
                    LogUtil.d(TAG, "onFail View is not attached");
                    return;
                }

                getView().hideProgressDialog();
                getView().handleApiError(errorResponse);
            }

        }, partnerId, query);


    }

    public void requestPoint() {


        LogUtil.i(TAG, "requestPoint()");

        // Kept in the composite so the subscription can be disposed together with the presenter's
        // other work.
        mCompositeDisposable.add(
                RewardsDataPublisher.getInstance().getSubjectWithRequest(RequestId.Greeting)
                        .flatMap(jsonString -> {

                                LogUtil.w(TAG, "ParseJson");

                                final Gson gson = new Gson();
                                // Wrapping the parse in Observable.create turns Gson failures into
                                // onError, which reaches the error consumer below instead of
                                // throwing inside flatMap.
                                return Observable.<HomeInfoResp>create(emitter -> {
                                    try {
                                        final HomeInfoResp response = gson.fromJson(jsonString, HomeInfoResp.class);
                                        emitter.onNext(response);
                                    } catch (JsonSyntaxException | JsonIOException | NullPointerException e) {
                                        emitter.onError(e);
                                    }
                                    emitter.onComplete();
                                });


                        })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(resp -> {

                            if (!isViewAttached()) {
                                LogUtil.w(TAG, "requestPoint View is not attached");
                                return;
                            }


                            // intValue truncates the balance to an int, so a fractional balance
                            // such as 120.7 becomes 120.
                            final int balance = resp.point.balance.intValue();
                            getView().setPoint(balance);


                        }, throwable -> LogUtil.w(TAG, "requestPoint failed: " + throwable.getMessage())));
    }

    /**
     * Shows no progress dialog. The view learns the result only through onSwapFinish. direction is
     * a value such as "EXPORT", and amount is the raw text typed into the input.
     */
    public void swapPoint(String partnerId, String direction, String amount) {

        mRewardsRequestManager.exchangePoint(new AbstractRewardsRequestManager.RetroResponseCallback() {
            @Override
            public void onSuccess(Object result) {
                if (!isViewAttached()) {
                    LogUtil.d(TAG, "swapPoint onSuccess View is not attached");
                    return;
                }

                getView().onSwapFinish(true);
            }

            @Override
            public void onFail(ErrorResponse errorResponse) {
                if (!isViewAttached()) {
                    LogUtil.d(TAG, "swapPoint onFail View is not attached");
                    return;
                }

                // The swap is reported as finished with false before the error is handled, so the
                // view leaves its swap state before it shows the failure.
                getView().onSwapFinish(false);
                getView().handleApiError(errorResponse);
            }
        }, partnerId, direction, amount);
    }

    /**
     * Withdraws the partner link by sending "withdrawal" as the update action. Only a successful
     * reply tells the view to log out; a failure goes to the shared API error handler.
     */
    public void logout(String partnerId) {

        getView().showProgressDialog();
        mRewardsRequestManager.updatePartnerInformation(new AbstractRewardsRequestManager.RetroResponseCallback() {
            @Override
            public void onSuccess(Object result) {
                if (!isViewAttached()) {
                    LogUtil.d(TAG, "logout onSuccess View is not attached");
                    return;
                }

                getView().hideProgressDialog();
                getView().logout();
            }

            @Override
            public void onFail(ErrorResponse errorResponse) {
                if (!isViewAttached()) {
                    LogUtil.d(TAG, "logout onFail View is not attached");
                    return;
                }

                getView().hideProgressDialog();
                getView().handleApiError(errorResponse);
            }
        }, partnerId, null, "withdrawal", null);
    }
}
