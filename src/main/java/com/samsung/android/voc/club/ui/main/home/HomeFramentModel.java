/*
 * Wraps the home screen's API calls: each method gets an observable from getApiService(), composes
 * it with RxSchedulers.io(), and subscribes an HttpResultObserver that relays the outcome to the
 * caller's HttpEntity. The sign-in, sign-status and icon-data calls also treat a response whose
 * data is null as an error, passing that response's error string to onError instead of calling
 * onSuccess. Only the two praise calls pass the presenter to the observer and forward onFinish;
 * the other methods leave onFinish empty, so their callers never receive it. The methods share no
 * state and can be called in any order.
 */
package com.samsung.android.voc.club.ui.main.home;

import com.samsung.android.voc.club.bean.home.HeaderBean;
import com.samsung.android.voc.club.bean.home.HomeCenterBean1;
import com.samsung.android.voc.club.bean.home.MainIconDataResultBean;
import com.samsung.android.voc.club.bean.home.SignBean;
import com.samsung.android.voc.club.bean.home.SignStats;
import com.samsung.android.voc.club.bean.photo.PhotoPriseResultBean;
import com.samsung.android.voc.club.common.base.BaseModel;
import com.samsung.android.voc.club.common.base.BasePresenter;
import com.samsung.android.voc.club.common.bean.ResponseData;
import com.samsung.android.voc.club.common.http.HttpEntity;
import com.samsung.android.voc.club.common.http.HttpResultObserver;
import com.samsung.android.voc.club.common.utils.RxSchedulers;

import java.util.List;

/**
 * Keeps no fields of its own; each request lives only in the subscription its method creates.
 */
public class HomeFramentModel extends BaseModel {

    /**
     * 获取广告
     */
    public void getAdvertisements(String code, HttpEntity<ResponseData<List<HeaderBean>>> entity) {
        // The banner list for the given code is passed on without checks: a response with null
        // data still reaches entity.onSuccess, unlike in getSign.
        getApiService().getHomeBanners(code)
                .compose(RxSchedulers.<ResponseData<List<HeaderBean>>>io())
                .subscribe(new HttpResultObserver<ResponseData<List<HeaderBean>>>() {
                    @Override
                    public void onSuccess(ResponseData<List<HeaderBean>> mHeaderData) {
                        entity.onSuccess(mHeaderData);
                    }

                    @Override
                    public void onError(String mHeaderError) {
                        entity.onError(mHeaderError);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    public void getindexdata(int page, int rows, String model, String version, String buyerCode, HttpEntity<ResponseData<HomeCenterBean1>> entity) {
        // The paging arguments go straight to the API, and the whole response, including a null
        // data field, is handed to onSuccess; the presenter reads getData() from it.
        getApiService().getindexdata(page, rows, model, version,buyerCode)
                .compose(RxSchedulers.<ResponseData<HomeCenterBean1>>io())
                .subscribe(new HttpResultObserver<ResponseData<HomeCenterBean1>>() {
                    @Override
                    public void onSuccess(ResponseData<HomeCenterBean1> mHomeBeanData) {
                        entity.onSuccess(mHomeBeanData);
                    }

                    @Override
                    public void onError(String mHomeBeanError) {
                        entity.onError(mHomeBeanError);
                    }

                    @Override
                    public void onFinish() {

                    }
                });

    }

/**
     * 获取签到
     */
    public void getSign(HttpEntity<ResponseData<SignBean>> entity) {
        getApiService().getSign()
                .compose(RxSchedulers.<ResponseData<SignBean>>io())
                .subscribe(new HttpResultObserver<ResponseData<SignBean>>() {
                    @Override
                    public void onSuccess(ResponseData<SignBean> mSignData) {
                        // A response that arrives but carries no data is turned into an error
                        // here, so the caller's onSuccess can rely on getData() being non-null.
                        if (mSignData.getData() != null) {
                            entity.onSuccess(mSignData);
                        }
                        else {
                            entity.onError(mSignData.getError());
                        }
                    }

                    @Override
                    public void onError(String mSignError) {
                        entity.onError(mSignError);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    /**
     * 获取是否签到过
     */
    public void getIssign(int uid, HttpEntity<ResponseData<SignStats>> entity) {
        getApiService().getIssign(uid)
                .compose(RxSchedulers.<ResponseData<SignStats>>io())
                .subscribe(new HttpResultObserver<ResponseData<SignStats>>() {
                    @Override
                    public void onSuccess(ResponseData<SignStats> getIsSignData) {
                        // Example: a response whose sign-status data is null yields
                        // onError(getError()), so the presenter's setSignStat is never reached
                        // with null.
                        if (getIsSignData.getData() != null) {
                            entity.onSuccess(getIsSignData);
                        }
                        else {
                            entity.onError(getIsSignData.getError());
                        }
                    }

                    @Override
                    public void onError(String getIsSignError) {
                        entity.onError(getIsSignError);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    /**
     * 获取主界面图标数据
     */
    public void getMainicondata(String version, int datatype, String brand, HttpEntity<ResponseData<List<MainIconDataResultBean>>> entity) {
        getApiService().getmainicondata(version, datatype, brand)
                .compose(RxSchedulers.<ResponseData<List<MainIconDataResultBean>>>io())
                .subscribe(new HttpResultObserver<ResponseData<List<MainIconDataResultBean>>>() {
                    @Override
                    public void onSuccess(ResponseData<List<MainIconDataResultBean>> mMainIconDataResultData) {
                        // The icon list is only checked for null: an empty list still counts as
                        // success.
                        if (mMainIconDataResultData.getData() != null) {
                            entity.onSuccess(mMainIconDataResultData);
                        }
                        else {
                            entity.onError(mMainIconDataResultData.getError());
                        }
                    }

                    @Override
                    public void onError(String mMainIconDataResultDataError) {
                        entity.onError(mMainIconDataResultDataError);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    /**
     * The presenter is handed to the observer's constructor. onSuccess receives the raw response,
     * and the caller checks its status flag itself.
     */
    public void praisePost(BasePresenter mPresenter, String pId, HttpEntity<ResponseData<PhotoPriseResultBean>> entity) {
        getApiService().praisePhotoPost(pId)
                .compose(RxSchedulers.<ResponseData<PhotoPriseResultBean>>io())
                .subscribe(new HttpResultObserver<ResponseData<PhotoPriseResultBean>>(mPresenter) {
                    @Override
                    public void onSuccess(ResponseData<PhotoPriseResultBean> result) {
                        entity.onSuccess(result);
                    }

                    @Override
                    public void onError(String error) {
                        entity.onError(error);
                    }

                    @Override
                    public void onFinish() {
                        entity.onFinish();
                    }
                });
    }

    /**
     * The id is an Integer here while praisePost takes a String; the untyped Object data is passed
     * through as it is.
     */
    public void cancelPraisePost(BasePresenter mPresenter, Integer pId, HttpEntity<ResponseData<Object>> entity) {
        getApiService().cancelPraise(pId)
                .compose(RxSchedulers.<ResponseData<Object>>io())
                .subscribe(new HttpResultObserver<ResponseData<Object>>(mPresenter) {
                    @Override
                    public void onSuccess(ResponseData<Object> result) {
                        entity.onSuccess(result);
                    }

                    @Override
                    public void onError(String error) {
                        entity.onError(error);
                    }

                    @Override
                    public void onFinish() {
                        entity.onFinish();
                    }
                });
    }
}
