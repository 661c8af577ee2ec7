/*
 * Requests one page of the user's campaigns for a site from the club API and applies the
 * RxSchedulers io transformer. It passes the reply to the caller's HttpEntity through request,
 * which forwards the observer's success, error and finish callbacks.
 */
package com.samsung.android.voc.club.ui.campaign;


import com.samsung.android.voc.club.common.base.BaseModel;
import com.samsung.android.voc.club.common.bean.ResponseData;
import com.samsung.android.voc.club.common.http.HttpEntity;
import com.samsung.android.voc.club.common.http.HttpResultObserver;
import com.samsung.android.voc.club.common.utils.RxSchedulers;

import io.reactivex.Observable;

/**
 * Network call of my campaigns: one page of the activities of the given site.
 */
public class MyCampaignModel extends BaseModel {

    public void getMyActivities(int page, int rows, String domain, HttpEntity<ResponseData<MyCampaignBean>> httpEntity) {
        request(getApiService().getMyActivities(page, rows, domain), httpEntity);
    }

    private <T> void request(Observable<T> observable, final HttpEntity<T> httpEntity) {
        // The HttpResultObserver here is built without a presenter argument.
        observable.compose(RxSchedulers.<T>io()).subscribe(new HttpResultObserver<T>() {
            @Override
            public void onSuccess(T data) {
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
