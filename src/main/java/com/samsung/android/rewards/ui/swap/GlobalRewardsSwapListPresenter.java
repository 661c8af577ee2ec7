/*
 * Presenter for the swap screens. It fetches the user's point balance, the partner list and
 * per-partner point details, asks the server to unlink a partner, and hands results to the
 * attached view. Callbacks check that a view is attached before touching it, and a progress dialog
 * is shown while requests run. Detail requests share a counter, so overlapping requests keep the
 * progress dialog up until the last reply. Point details can also be sent as a local broadcast
 * instead of going to the view.
 */
package com.samsung.android.rewards.ui.swap;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.samsung.android.rewards.common.RequestId;
import com.samsung.android.rewards.common.controller.AbstractRewardsRequestManager;
import com.samsung.android.rewards.common.controller.RewardsRequestManager;
import com.samsung.android.rewards.common.log.LogUtil;
import com.samsung.android.rewards.common.model.ErrorResponse;
import com.samsung.android.rewards.common.model.exchange.PartnerDetailResponse;
import com.samsung.android.rewards.common.model.exchange.PartnerListResponse;
import com.samsung.android.rewards.common.model.general.HomeInfoResp;
import com.samsung.android.rewards.common.publisher.RewardsDataPublisher;
import com.samsung.android.rewards.ui.base.BaseRewardsPresenter;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

public class GlobalRewardsSwapListPresenter extends BaseRewardsPresenter<GlobalRewardsSwapListMvpView> {
    /**
     * Application context, so the presenter holds no reference to an activity while sending local
     * broadcasts.
     */
    private Context mApplicationContext;
    /**
     * Number of detail requests still awaiting a reply. It is raised before each request and
     * lowered in both callbacks.
     */
    private int mDetailReqCount = 0;

    // Constructor
    GlobalRewardsSwapListPresenter(Context context) {
        if( null == context )
            throw new IllegalArgumentException("context");

        // Created here so requestPoint can add its subscription to it.
        mCompositeDisposable = new CompositeDisposable();
        mApplicationContext = context.getApplicationContext();
    }

    public void requestPoint() {
        LogUtil.i(TAG, "requestPoint()");

        // Waits for the Greeting data as a JSON string and parses it into HomeInfoResp. The point
        // balance is then passed to the view as an int on the main thread.
        mCompositeDisposable.add(RewardsDataPublisher.getInstance().getSubjectWithRequest(RequestId.Greeting)
                .flatMap(r -> Observable.create((ObservableEmitter<HomeInfoResp> emitter) -> {
                    HomeInfoResp resp;
                    Gson gson = new Gson();

                    // An empty reply completes the stream without a value, so setPoint is not
                    // called.
                    if (TextUtils.isEmpty(r)) {
                        emitter.onComplete();
                        return;
                    }

                    try {
                        resp = gson.fromJson(r, HomeInfoResp.class);
                        emitter.onNext(resp);
                    } catch (JsonSyntaxException jse) {
                        emitter.onError(jse);
                    }
                    emitter.onComplete();
                }))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.computation())
                .subscribe(resp -> {
                    GlobalRewardsSwapListMvpView view = getView();
                    view.setPoint(resp.point.balance.intValue());

                }, error -> LogUtil.w(TAG, "updatePointView " + error, error)));
    }

    /**
     * send=true broadcasts the partner's balance, and false hands it to the view. For example, two
     * overlapping calls raise mDetailReqCount to 2. The first reply lowers it to 1 and leaves the
     * progress dialog up; the second lowers it to 0 and hides it.
     */
    public void getPartnerDetailPoint(final String partnerID, final boolean send){
        showProgress(true);
        mDetailReqCount++;
        RewardsRequestManager.getInstance().getPartnerDetail(new AbstractRewardsRequestManager.RetroResponseCallback() {
            @Override
            public void onSuccess(Object body) {
                // The counter is lowered before the attachment check, so it stays correct even for
                // replies that arrive with no view.
                mDetailReqCount--;
                if (isViewAttached()) {
                    if (mDetailReqCount == 0){
                        showProgress(false);
                    }

                    PartnerDetailResponse response = (PartnerDetailResponse) body;
                    displayDetailPoint(response, partnerID, send);
                }
            }

            @Override
            public void onFail(ErrorResponse result) {
                mDetailReqCount--;
                LogUtil.d(TAG, "onFail : " + mDetailReqCount);
                if (isViewAttached()) {
                    if (mDetailReqCount == 0){
                        showProgress(false);
                    }

                    // A failed detail first marks the partner's point as -1 with the error code,
                    // then gives the view the full error to handle.
                    getView().setPartnerPoint(true, -1, partnerID, result.errorCode);

                    GlobalRewardsSwapListMvpView view = getView();
                    view.handleSwapError(result, partnerID);
                }
            }
        }, partnerID, "point");
    }

    private void displayDetailPoint(PartnerDetailResponse response, String partnerID, boolean send){
        // The broadcast uses the application context, so it goes out whether or not a view is
        // attached.
        if (send) {
            Intent intent = new Intent("action_partner_point_information_changed");
            intent.putExtra("extra_partner_id", partnerID);
            intent.putExtra("extra_partner_point", response.point.balance);
            LocalBroadcastManager.getInstance(mApplicationContext).sendBroadcast(intent);
        } else if (isViewAttached()){
            getView().setPartnerPoint(false, response.point.balance,partnerID, null);
        }
    }

    /**
     * Failures here only hide the progress dialog; no error is passed to the view.
     */
    public void getPartnerList() {
        showProgress(true);
        RewardsRequestManager.getInstance().getSwapPartnerList(new AbstractRewardsRequestManager.RetroResponseCallback() {
            @Override
            public void onSuccess(Object body) {
                if(!isViewAttached()){
                    LogUtil.d(TAG, "view is not attached");
                    return;
                }

                showProgress(false);
                PartnerListResponse response = (PartnerListResponse) body;
                getView().setPartnerList(response.partners);
            }

            @Override
            public void onFail(ErrorResponse result) {
                showProgress(false);
            }
        });
    }

    /**
     * Sends the "withdrawal" partner update for the given partner. On success the view's logout is
     * called; on failure only the progress dialog is hidden.
     */
    public void logout(final String partnerID) {

        showProgress(true);

        RewardsRequestManager.getInstance().updatePartnerInformation(new AbstractRewardsRequestManager.RetroResponseCallback() {
            @Override
            public void onSuccess(Object body) {
                if (!isViewAttached()) {
                    LogUtil.d(TAG, "onSuccess View is not attached");
                    return;
                }

                getView().logout();
            }

            @Override
            public void onFail(ErrorResponse result) {
                if (!isViewAttached()) {
                    LogUtil.d(TAG, "onFail View is not attached");
                    return;
                }

                showProgress(false);
            }
        }, partnerID, null, "withdrawal", null);
    }

    /**
     * Returns false and does nothing when no view is attached, so callbacks can call it at any
     * point without their own check.
     */
    private boolean showProgress(boolean show){
        if (!isViewAttached()){
            LogUtil.d(TAG, "showProgress View is not attached");
            return false;
        }

        if(show){
            getView().showProgressDialog();
        } else {
            getView().hideProgressDialog();
        }

        return true;
    }
}
