/*
 * Connects the activity, as the contract view, to the model. Each public method shows a loading
 * indicator on mView, starts a model request and maps the observer's callbacks onto view methods.
 * Every callback returns early when mView is null. A false status is sent to onError for the
 * profile load and to showMsg for the follow actions. onFinish hides the progress loading in all
 * three requests.
 */
package com.samsung.android.voc.club.ui.osbeta.friendcommunity;

import android.content.Context;

import com.samsung.android.voc.club.bean.mycommunity.MyCommunityCommonBean;
import com.samsung.android.voc.club.common.base.BasePresenter;
import com.samsung.android.voc.club.common.bean.ResponseData;
import com.samsung.android.voc.club.common.http.HttpResultObserver;

public class OSFriendCommunityPresenter extends BasePresenter<OSFriendCommunityContract.IView> {

    private OSFriendCommunityModel mModel;
    private Context mContext;
    public OSFriendCommunityPresenter(Context context) {
        mContext = context;
        // The model instance comes from the base presenter's getModel and is reused for every
        // request.
        mModel= getModel(OSFriendCommunityModel.class);
    }

    public void getFriendUserInfo(int userId) {
        // Full-page loading, unlike the progress loading the follow actions use.
        mView.showLoading();
        mModel.getOSFriendUserInfo(userId, new HttpResultObserver<ResponseData<OSFriendUserInfoBean>>() {
            @Override
            public void onFinish() {
                if (mView == null) {return;}
                mView.hideLoading();
            }

            @Override
            public void onSuccess(ResponseData<OSFriendUserInfoBean> userInfo) {
                if (mView == null) {return;}
                // A null response shows the load-error state with an empty message.
                if (userInfo == null) {
                    mView.onError("");
                    return;
                }
                // With a false status, the server's error text is shown in the error state instead
                // of content.
                if (userInfo.getStatus()) {
                    mView.onFriendUserInfo(userInfo.getData());
                }else {
                    mView.onError(userInfo.getError());
                }

            }

            @Override
            public void onError(String msg) {
                if (mView == null) {return;}
                // Any request failure is shown as the no-network state, and msg is discarded.
                mView.onNetWorkError();
            }
        });
    }

    public void addFollow(int followId) {
        mView.showLoading("");
        mModel.addFollow(followId,new HttpResultObserver<ResponseData<MyCommunityCommonBean>>() {
            @Override
            public void onSuccess(ResponseData<MyCommunityCommonBean> myCommunityData) {
                if (mView == null) {
                    return;
                }
                // A null response only hides the loading; no message is shown and the follow state
                // stays unchanged.
                if (myCommunityData == null) {
                    mView.hideLoading();
                    return;
                }
                if (myCommunityData.getStatus()) {
                    mView.onAddFollowSuccess(myCommunityData);
                } else {
                    // showMsg toasts a non-empty error and also hides the loading.
                    mView.showMsg(myCommunityData.getError());
                }
            }

            @Override
            public void onFinish() {
                if (mView == null) {
                    return;
                }
                mView.hideLoading();
            }

            @Override
            public void onError(String msg) {
                if (mView == null) {
                    return;
                }
                // Failure text is toasted only if non-empty, and the follow state stays unchanged.
                mView.showMsg(msg);
            }
        });
    }

    public void cancelFollow(int followId) {
        mView.showLoading("");
        mModel.cancelFollow(followId, new HttpResultObserver<ResponseData<MyCommunityCommonBean>>() {
            @Override
            public void onSuccess(ResponseData<MyCommunityCommonBean> mResponseData) {
                if (mView == null) {
                    return;
                }
                if (mResponseData == null) {
                    mView.hideLoading();
                    return;
                }
                if(mResponseData.getStatus()){
                    // Mirror of addFollow; only the success callback differs.
                    mView.onCancelFollowSuccess(mResponseData);
                }else {
                    mView.showMsg(mResponseData.getError());
                }
            }

            @Override
            public void onError(String msg) {
                if (mView == null) {
                    return;
                }
                mView.showMsg(msg);
            }

            @Override
            public void onFinish() {
                if (mView == null) {
                    return;
                }
                mView.hideLoading();
            }
        });
    }
}
