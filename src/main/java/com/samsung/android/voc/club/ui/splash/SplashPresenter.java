/*
 * Sits between the splash view and SplashModel, turning each network result into one view callback
 * while the view is attached, so the startup flow always moves on. Ad results become onAppAds with
 * a list or null, user-info results become onUserInfo with a bean or null, and server errors are
 * also toasted with the context kept from the constructor. Results arriving after the view is gone
 * are dropped.
 */
package com.samsung.android.voc.club.ui.splash;

import android.content.Context;
import android.os.Build;

import com.samsung.android.voc.club.bean.login.UserLoginBean;
import com.samsung.android.voc.club.bean.splash.AdverBean;
import com.samsung.android.voc.club.common.LoginUtils;
import com.samsung.android.voc.club.common.base.BasePresenter;
import com.samsung.android.voc.club.common.bean.ResponseData;
import com.samsung.android.voc.club.common.http.HttpResultObserver;
import com.samsung.android.voc.club.utils.ToastUtil;

import java.util.List;
import java.util.Map;

public class SplashPresenter extends BasePresenter<SplashContract.IView> {
    private SplashModel mSplashModel;
    private Context mContext;
    public SplashPresenter(Context context){
        this.mContext=context;
        mSplashModel=getModel(SplashModel.class);
    }

    public void getAppAds() {
        // Build.BRAND and Build.MODEL are sent as the two request parameters.
        mSplashModel.getAppAds(Build.BRAND,Build.MODEL,new HttpResultObserver<ResponseData<List<AdverBean>>>() {
            @Override
            public void onSuccess(ResponseData<List<AdverBean>> bean) {
                if(mView==null){
                    return;
                }
                if(bean.getStatus()){
                    // An empty list is reported as null, so the view has one case for nothing to
                    // show; e.g. a successful response with [] opens the main screen rather than
                    // an ad.
                    if(isNullOrZero(bean.getData())){
                        mView.onAppAds(null);
                    }else {
                        mView.onAppAds(bean.getData());
                    }
                }else{
                    // A failed status toasts the server error, with null shown as the text "null",
                    // and still reports no ads so startup does not stall.
                    ToastUtil.toastS(mContext,bean.getError()+"");
                    mView.onAppAds(null);
                }
            }

            @Override
            public void onError(String msg) {
                if(mView==null){
                    return;
                }
                mView.showMsg(msg);
                // A network error shows its message and also reports no ads.
                mView.onAppAds(null);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * 获取登录用户信息
     */
    public void getLoginUserInfo() {
        mSplashModel.getLoginUserInfo(LoginUtils.getUserToken(this.mContext), new HttpResultObserver<ResponseData<UserLoginBean>>() {

            @Override
            public void onSuccess(ResponseData<UserLoginBean> bean) {
                if (mView == null) {
                    return;
                }
                if (bean.getStatus()) {
                    // The bean may itself be null; the view handles that like a failure.
                    mView.onUserInfo(bean.getData());
                } else {
                    ToastUtil.toastS(mContext, bean.getError() + "");
                    mView.onUserInfo(null);
                }
            }

            @Override
            public void onError(String msg) {
                if (mView == null) {
                    return;
                }
                // No toast on a network error; the view still goes on to the ad request.
                mView.onUserInfo(null);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * True for null and for an empty List, array or Map; any other type, e.g. a String, counts as
     * non-empty.
     */
    private boolean isNullOrZero(Object o) {
        if (o == null) {
            return true;
        }

        if (o instanceof List) {
            return ((List) o).size() == 0;
        } else if (o instanceof Object[]) {
            return ((Object[]) o).length == 0;
        } else if (o instanceof Map) {
            return ((Map) o).size() == 0;
        } else {
            return false;
        }
    }
}
