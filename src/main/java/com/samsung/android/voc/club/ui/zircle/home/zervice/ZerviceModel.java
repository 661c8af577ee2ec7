/*
 * One request for the service list. The options map goes to getZerviceData as given,
 * RxSchedulers.io() is composed onto the call, and an HttpResultObserver hands success, error and
 * finish straight to the caller's HttpEntity. Paging and any check of the reply's code are the
 * caller's work.
 */
package com.samsung.android.voc.club.ui.zircle.home.zervice;

import com.samsung.android.voc.club.common.base.BaseModel;
import com.samsung.android.voc.club.common.bean.ResponseData;
import com.samsung.android.voc.club.common.http.HttpEntity;
import com.samsung.android.voc.club.common.http.HttpResultObserver;
import com.samsung.android.voc.club.common.utils.RxSchedulers;

import java.util.Map;

/**
 * Network call of the service list (page and rows in the options).
 */
public class ZerviceModel extends BaseModel {

    public void getZerviceData(Map<String, Object> options, final HttpEntity<ResponseData<ZerviceBean>> httpEntity) {
        // The explicit type argument on io() keeps the composed observable typed as
        // ResponseData<ZerviceBean>, which the observer below needs to match.
        getApiService().getZerviceData(options).compose(RxSchedulers.<ResponseData<ZerviceBean>>io())
                .subscribe(new HttpResultObserver<ResponseData<ZerviceBean>>() {
                    @Override
                    public void onSuccess(ResponseData<ZerviceBean> data) {
                        // The whole ResponseData is passed on, not just its ZerviceBean.
                        httpEntity.onSuccess(data);
                    }

                    @Override
                    public void onError(String msg) {
                        httpEntity.onError(msg);
                    }

                    @Override
                    public void onFinish() {
                        httpEntity.onFinish();
                    }
                });
    }
}
