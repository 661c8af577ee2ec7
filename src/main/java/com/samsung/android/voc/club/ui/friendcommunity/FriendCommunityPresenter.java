/*
 * Drives the friend community screen's requests. Each public method asks FriendCommunityModel to
 * send a request and passes an observer that turns the outcome into calls on the attached IView. A
 * true status hands the data to the view, while a false status, a null body or an onError call
 * becomes an error or message. Loading is hidden in onFinish. Every callback returns early when
 * mView is null, so a view that detached before the reply arrives is not touched.
 */
package com.samsung.android.voc.club.ui.friendcommunity;

import android.content.Context;

import com.samsung.android.voc.club.bean.friendcommunity.FriendUserInfoBean;
import com.samsung.android.voc.club.bean.mycommunity.MyCommunityCommonBean;
import com.samsung.android.voc.club.common.base.BasePresenter;
import com.samsung.android.voc.club.common.bean.ResponseData;
import com.samsung.android.voc.club.common.http.HttpResultObserver;
import com.samsung.android.voc.club.utils.ErrorPostUtil;

public class FriendCommunityPresenter extends BasePresenter<FriendCommunityContract.IView> {

    private FriendCommunityModel mModel;

    private Context mContext;

    /**
     * The model comes from BasePresenter.getModel and is shared by all three request methods.
     */
    public FriendCommunityPresenter(Context mContext){
        this.mContext = mContext;
        this.mModel = getModel(FriendCommunityModel.class);
    }
    // 查询用户信息
    public void getFriendUserInfo( int UID, boolean showLoading){
        if (showLoading){
            mView.showLoading();
        }
        mModel.getFriendUserInfo(UID, new HttpResultObserver<ResponseData<FriendUserInfoBean>>() {
            @Override
            public void onSuccess(ResponseData<FriendUserInfoBean> mResponseData) {
                if (mView == null){
                    return;
                }
                // A null body is reported through onError with an empty message, the same as a
                // false status with no error text.
                if (mResponseData == null){
                    mView.onError("");
                    return;
                }
                if (mResponseData.getStatus()){
                    mView.onFriendUserInfo(mResponseData.getData());
                }else{
                    // Example: status false with error null sends "" to onError; with error "x" it
                    // sends "x".
                    mView.onError(mResponseData.getError() != null ? mResponseData.getError() : "");
                }
            }

            @Override
            public void onError(String errorMessages) {
                if (mView == null){
                    return;
                }
                // Unlike the failures in onSuccess, this path calls onNetWorkError and passes no
                // message.
                mView.onNetWorkError();
                // Only the data-conversion error text is reported through ErrorPostUtil, tagged
                // with this endpoint's path; other failures are shown but not reported.
                if (errorMessages.equals("数据转换异常")){
                    ErrorPostUtil.PostErrorForUM("friendgalaxy/getuserinfo");
                }
            }

            @Override
            public void onFinish() {
                if (mView == null){
                    return;
                }
                mView.hideLoading();
            }
        });
    }

    // 添加关注
    public void addFollow(int UID){
        mView.showLoading("");
        mModel.addFollow(UID, new HttpResultObserver<ResponseData<MyCommunityCommonBean>>() {
            @Override
            public void onSuccess(ResponseData<MyCommunityCommonBean> mResponseData) {
                if (mView == null){
                    return;
                }
                // A null body only hides the loader and shows no message, unlike
                // getFriendUserInfo, which reports an error.
                if (mResponseData == null){
                    mView.hideLoading();
                    return;
                }
                if (mResponseData.getStatus()){
                    mView.onAddFollowSuccess(mResponseData);
                }else{
                    mView.showMsg(mResponseData.getError() == null ? "" : mResponseData.getError());
                }
            }

            @Override
            public void onFinish() {
                if (mView == null){
                    return;
                }
                mView.hideLoading();
            }

            @Override
            public void onError(String errorMessages) {

                if (mView == null){
                    return;
                }
                // Here the raw error text goes to showMsg instead of onNetWorkError, so follow
                // failures appear as a message on the current screen.
                mView.showMsg(errorMessages);
                if (errorMessages.equals("数据转换异常")){
                    ErrorPostUtil.PostErrorForUM("friendgalaxy/addfollows");
                }
            }
        });
    }

    // 取消关注
    public void cancelFollow(int UID){
        mView.showLoading("");
        mModel.cancelFollow(UID, new HttpResultObserver<ResponseData<MyCommunityCommonBean>>() {
            @Override
            public void onFinish() {
                if (mView == null){
                    return;
                }
                mView.hideLoading();
            }

            @Override
            public void onSuccess(ResponseData<MyCommunityCommonBean> mMyCommunityCommonData) {
                if (mView == null){
                    return;
                }
                if (mMyCommunityCommonData == null){
                    mView.hideLoading();
                    return;
                }
                if (mMyCommunityCommonData.getStatus()){
                    mView.onCancelFollowSuccess(mMyCommunityCommonData);
                }else{
                    mView.showMsg(mMyCommunityCommonData.getError() == null ? "" : mMyCommunityCommonData.getError());
                }
            }

            @Override
            public void onError(String mErrorString) {
                if (mView == null){
                    return;
                }
                mView.showMsg(mErrorString);
                if (mErrorString.equals("数据转换异常")){
                    ErrorPostUtil.PostErrorForUM("friendgalaxy/cancelfollows");
                }
            }
        });
    }
}
