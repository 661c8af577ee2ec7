package com.samsung.android.voc.club.ui.star.model;

import com.samsung.android.voc.club.bean.home.UserBasicInfoBean;
import com.samsung.android.voc.club.bean.login.UserLoginBean;
import com.samsung.android.voc.club.common.base.BaseModel;
import com.samsung.android.voc.club.common.bean.ResponseData;
import com.samsung.android.voc.club.common.utils.RxSchedulers;
import com.samsung.android.voc.club.ui.star.bean.StarExchageBean;

import io.reactivex.Observable;
import io.reactivex.Observer;

public class StarExchangeModel extends BaseModel{
    /**
     * Applies the shared io_main transformer before subscribing the caller's observer; the
     * presenter runs every request of this model through here.
     */
    public <T> void invoke(Observable<T> apiObservable, Observer<T> observer) {
        apiObservable.compose(RxSchedulers.io_main())
                .subscribe(observer);
    }

    public Observable<ResponseData<UserLoginBean>> getUserInfo() {
        // Emits only once both requests have emitted, and an error from either fails the whole
        // stream. Credits replace the star coins only when both payloads and userinfo exist;
        // loginInfoResult is returned either way.
        return Observable.combineLatest(getUserBasicInfo(), getApiService().getLoginUserInfo(), (basicInfoResult, loginInfoResult) -> {
            // 把余额赋值给用户信息bean里的星币值
            UserBasicInfoBean userBasicInfo = basicInfoResult.getData();
            UserLoginBean loginUserInfo = loginInfoResult.getData();
            if (userBasicInfo!=null&&loginUserInfo!=null&&loginUserInfo.getUserinfo()!=null){
                loginUserInfo.getUserinfo().setStarCoins(userBasicInfo.getCredits());
            }
            return loginInfoResult;
        });
    }

    public Observable<ResponseData<StarExchageBean>> earnPoint() {
        return getApiService().getExchageData();
    }

    public Observable<ResponseData<UserBasicInfoBean>> getUserBasicInfo() {
        return getApiService().getUserBasicInfo();
    }

}
