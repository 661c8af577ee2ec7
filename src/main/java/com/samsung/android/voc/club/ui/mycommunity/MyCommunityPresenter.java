/*
 * Links MyCommunityModel's requests to the view held in BasePresenter's mView. Each public method
 * may show a loading indicator, starts one request and turns the HttpResultObserver callbacks into
 * view calls. Every callback except logout's returns early when mView is null, so a response that
 * arrives after the view is gone is dropped. In each request, onFinish hides the loading
 * indicator. When the error text equals the fixed message checked in onError, an endpoint path is
 * passed to ErrorPostUtil.PostErrorForUM.
 */
package com.samsung.android.voc.club.ui.mycommunity;

import android.content.Context;

import com.samsung.android.voc.club.bean.mycommunity.MyCommunityCommonBean;
import com.samsung.android.voc.club.bean.mycommunity.MyCommunityUserInfoBean;
import com.samsung.android.voc.club.bean.mycommunity.MyInvitedCodeBean;
import com.samsung.android.voc.club.common.base.BasePresenter;
import com.samsung.android.voc.club.common.bean.ResponseData;
import com.samsung.android.voc.club.common.http.HttpResultObserver;
import com.samsung.android.voc.club.utils.ErrorPostUtil;

public class MyCommunityPresenter extends BasePresenter<MyCommunityContract.IView> {
    private MyCommunityModel myCommunityModel;
    private Context context;
    public MyCommunityPresenter(Context context){
        this.context=context;
        // The model comes from BasePresenter.getModel rather than being built with new.
        myCommunityModel=getModel(MyCommunityModel.class);
    }

    /**
     * isShowLoading also picks how failures are reported. When true, failures go to onError or
     * onNetWorkError; when false, they go to showMsg.
     */
    public void getUserInfo(boolean isShowLoading){
        if(isShowLoading){
            mView.showLoading();
        }
        myCommunityModel.getUserInfo(new HttpResultObserver<ResponseData<MyCommunityUserInfoBean>>() {
            @Override
            public void onSuccess(ResponseData<MyCommunityUserInfoBean> myCommunityUserInfoBeanResponseData) {
                if(mView==null){
                    return;
                }
                String errorMsg ="";

                // The response is handled here when it is non-null and either has data or has a
                // false status. A true status with null data goes to the else branch. For example,
                // status true with data present calls onUserInfo. Status false with a null error
                // calls onError("") or showMsg("").
                if(myCommunityUserInfoBeanResponseData!=null&&(myCommunityUserInfoBeanResponseData.getData()!=null||!myCommunityUserInfoBeanResponseData.getStatus())) {
                    if (myCommunityUserInfoBeanResponseData.getStatus()) {
                        mView.onUserInfo(myCommunityUserInfoBeanResponseData.getData());
                    } else {
                        if (isShowLoading){
                            mView.onError(myCommunityUserInfoBeanResponseData.getError()!=null?myCommunityUserInfoBeanResponseData.getError():errorMsg);
                        }else {
                            mView.showMsg(myCommunityUserInfoBeanResponseData.getError()!=null?myCommunityUserInfoBeanResponseData.getError():errorMsg);
                        }
                    }
                }else {
                    // This branch covers a null response or a true status with no data. With
                    // loading shown it reports onError(""); otherwise it only hides loading.
                    if (isShowLoading){
                        mView.onError("");
                    }else {
                        mView.hideLoading();
                    }
                }
            }

            @Override
            public void onFinish() {
                if(mView==null){
                    return;
                }
                mView.hideLoading();
            }

            // The network error follows the same isShowLoading split as a failed status. Reporting
            // happens before the path is posted.
            @Override
            public void onError(String msg) {
                if(mView==null){
                    return;
                }
                if (isShowLoading) {
                    mView.onNetWorkError(msg);
                } else {
                    mView.showMsg(msg);
                }
                // msg.equals is called on msg directly, so the posting check depends on msg being
                // non-null.
                if (msg.equals("数据转换异常")){
                    ErrorPostUtil.PostErrorForUM("mygalaxy/getuserinfo");
                }
            }
        });
    }

    public void logout(){
        myCommunityModel.logout(new HttpResultObserver<ResponseData>() {
            @Override
            public void onSuccess(ResponseData responseData) {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onError(String msg) {

            }
        });
    }

    /**
     * content is final because the success callback passes it back to the view. The view can then
     * show the new signature even when the response carries no bean.
     */
    public void editSign(final String content){
        mView.showLoading("");
        myCommunityModel.editSign(content, new HttpResultObserver<ResponseData<MyCommunityCommonBean>>() {
            @Override
            public void onSuccess(ResponseData<MyCommunityCommonBean> responseData) {
                if(mView==null){
                    return;
                }
                // A null response only hides loading, and the view gets no success or error call.
                if(responseData==null){
                    mView.hideLoading();
                    return;
                }
                if(responseData.getStatus()){
                    // With status true, the bean is forwarded only when it is present and
                    // isState() is true. Otherwise onEditSignSuccess receives null together with
                    // the content.
                    if(responseData.getData()!=null&&responseData.getData().isState()){
                        mView.onEditSignSuccess(responseData.getData(),content);
                    }else {
                        mView.onEditSignSuccess(null,content);
                    }
                }else {
                    // A false status shows the server error text through showMsg, and onFinish
                    // still hides loading.
                    mView.showMsg(responseData.getError());
                }
            }

            @Override
            public void onFinish() {
                if(mView==null){
                    return;
                }
                mView.hideLoading();
            }

            @Override
            public void onError(String msg) {
                if(mView==null){
                    return;
                }
                mView.showMsg(msg);
                if (msg.equals("数据转换异常")){
                    ErrorPostUtil.PostErrorForUM("mygalaxy/updatesignature");
                }
            }
        });
    }

    /**
     * Unlike editSign and getInviteCode, this method does not call showLoading before the request.
     * Its callbacks still call hideLoading.
     */
    public void updateAvatar(String avatar){
        myCommunityModel.updateAvatar(avatar, new HttpResultObserver<ResponseData<MyCommunityCommonBean>>() {
            @Override
            public void onSuccess(ResponseData<MyCommunityCommonBean> responseData) {
                if(mView==null){
                    return;
                }
                if(responseData==null){
                    mView.hideLoading();
                    return;
                }
                // On a true status the data is forwarded without a null check, so
                // onUpdateAvatarSuccess may receive null.
                if(responseData.getStatus()){
                    mView.onUpdateAvatarSuccess(responseData.getData());
                }else {
                    mView.showMsg(responseData.getError());
                }
            }

            @Override
            public void onFinish() {
                if(mView==null){
                    return;
                }
                mView.hideLoading();
            }

            @Override
            public void onError(String msg) {
                if(mView==null){
                    return;
                }
                mView.showMsg(msg);
                if (msg.equals("数据转换异常")){
                    ErrorPostUtil.PostErrorForUM("mygalaxy/updateavatar");
                }
            }
        });
    }

    /**
     * Like editSign, this calls mView.showLoading("") before any null check on mView.
     */
    public void getInviteCode(){
        mView.showLoading("");
        myCommunityModel.getInviteCode(new HttpResultObserver<ResponseData<MyInvitedCodeBean>>() {
            @Override
            public void onSuccess(ResponseData<MyInvitedCodeBean> myInvitedCodeBeanResponseData) {
                if(mView==null){
                    return;
                }
                if(myInvitedCodeBeanResponseData==null){
                    mView.hideLoading();
                    return;
                }
                // On a true status the data goes straight to onGetInviteCodeSuccess. On a false
                // status the error is turned into a String by concatenation before showMsg.
                if(myInvitedCodeBeanResponseData.getStatus()){
                    mView.onGetInviteCodeSuccess(myInvitedCodeBeanResponseData.getData());
                }else {
                    mView.showMsg(""+myInvitedCodeBeanResponseData.getError());
                }
            }

            @Override
            public void onError(String msg) {
                if(mView==null){
                    return;
                }
                mView.showMsg(""+msg);
                if (msg.equals("数据转换异常")){
                    ErrorPostUtil.PostErrorForUM("mygalaxy/getinvitecode");
                }
            }

            // onFinish is declared after onError here, but it does the same work as in the other
            // requests: it hides loading when the view is present.
            @Override
            public void onFinish() {
                if(mView==null){
                    return;
                }
                mView.hideLoading();
            }
        });
    }

}
