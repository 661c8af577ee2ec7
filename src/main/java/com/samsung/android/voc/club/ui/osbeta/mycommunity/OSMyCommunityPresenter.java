/*
 * Requests the user profile through OSMyCommunityModel and turns each outcome into calls on the
 * view. The isShowLoading flag chooses between replacing the content with an error state and
 * showing a short message. Every callback returns early when mView is null, so responses that
 * arrive after the view detaches do nothing.
 */
package com.samsung.android.voc.club.ui.osbeta.mycommunity;

import android.content.Context;

import com.samsung.android.voc.club.common.base.BasePresenter;
import com.samsung.android.voc.club.common.bean.ResponseData;
import com.samsung.android.voc.club.common.http.HttpResultObserver;

public class OSMyCommunityPresenter extends BasePresenter<OSMyCommunityContract.IView> {
    private Context context;
    private OSMyCommunityModel myCommunityModel;

    public OSMyCommunityPresenter(Context context) {
        this.context = context;
        myCommunityModel = getModel(OSMyCommunityModel.class);
    }

    public void getUserInfo(final boolean isShowLoading) {
        // Only the first load and retries show the full loading view; refreshes rely on the
        // pull-to-refresh header instead.
        if (isShowLoading){
            mView.showLoading();
        }
        myCommunityModel.getUserInfo(new HttpResultObserver<ResponseData<OSMyCommunityUserInfoBean>>() {
            @Override
            public void onSuccess(ResponseData<OSMyCommunityUserInfoBean> bean) {
                if (mView == null) {
                    return;
                }
                // A null response shows an error view with empty text when loading was shown;
                // otherwise it only ends loading.
                if (bean == null) {
                    if (isShowLoading) {
                        mView.onError("");
                    }else {
                        mView.hideLoading();
                    }
                }else if (!bean.getStatus() || bean.getData() == null) {
                    // A false status or missing data carries the server's error text to the view.
                    if (isShowLoading) {
                        mView.onError(bean.getError());
                    }else {
                        mView.showMsg(bean.getError());
                    }
                }else {
                    mView.onUserInfo(bean.getData());
                }
            }

            @Override
            public void onError(String msg) {
                if (mView == null) {
                    return;
                }
                // A transport failure shows the no-network view after a full load, or a message
                // after a refresh.
                if (!isShowLoading){
                    mView.showMsg(msg);
                }else {
                    mView.onNetWorkError(msg);
                }
            }

            @Override
            public void onFinish() {
                if (mView == null) {
                    return;
                }
                // Ends loading for every outcome, closing the refresh header and any progress
                // dialog.
                mView.hideLoading();
            }
        });
    }
}
