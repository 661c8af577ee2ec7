package com.samsung.android.voc.club.ui.osbeta.post;

import com.samsung.android.voc.club.ui.osbeta.post.selecttopic.OSTopicBean;

import com.samsung.android.voc.club.common.base.BaseModel;
import com.samsung.android.voc.club.common.bean.ResponseData;
import com.samsung.android.voc.club.common.http.HttpEntity;
import com.samsung.android.voc.club.common.http.HttpResultObserver;
import com.samsung.android.voc.club.common.utils.RxSchedulers;

import io.reactivex.Observable;

/**
 * Network call of the OS beta post screen: the topics a post can be filed under (the server answers the same options for every model and OS version).
 */
public class OSPostMainModel extends BaseModel {

    public void getTopics(String model, String os, HttpEntity<ResponseData<OSTopicBean>> httpEntity) {
        request(getApiService().getOSbetaOptions(), httpEntity);
    }

    private <T> void request(Observable<T> observable, final HttpEntity<T> httpEntity) {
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
