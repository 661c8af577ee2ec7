/*
 * Network access for the splash screen: each method gets a request from the API service, applies
 * the RxSchedulers.io() transformer and subscribes the caller's observer, which receives the
 * result or the error.
 */
package com.samsung.android.voc.club.ui.splash;

import com.samsung.android.voc.club.bean.login.UserLoginBean;
import com.samsung.android.voc.club.bean.splash.AdverBean;
import com.samsung.android.voc.club.common.base.BaseModel;
import com.samsung.android.voc.club.common.bean.ResponseData;
import com.samsung.android.voc.club.common.http.HttpResultObserver;
import com.samsung.android.voc.club.common.utils.RxSchedulers;

import java.util.List;

public class SplashModel extends BaseModel {
    public void getAppAds(String appModel,String appVersion,final HttpResultObserver<ResponseData<List<AdverBean>>> observer){
        // Both arguments are passed to the ads request unchanged.
        getApiService().getAppAds(appModel,appVersion).compose(RxSchedulers.io()).subscribe(observer);
    }

    /**
     * 获取登录用户信息
     *
     * @param accessToken         用户token
     * @param httpResultObserver 观察者
     */
    public void getLoginUserInfo( String accessToken, HttpResultObserver<ResponseData<UserLoginBean>> httpResultObserver) {
        getApiService().getLoginUserInfo().compose(RxSchedulers.io()).subscribe(httpResultObserver);
    }
}
