/*
 * Sends the normal-post form to the API service's getOSPost call and passes the reply to the
 * caller's HttpEntity. The generic request helper applies RxSchedulers.io, subscribes, and
 * forwards success, error and finish one to one. Its observer is built without a presenter
 * argument.
 */
package com.samsung.android.voc.club.ui.osbeta.post.normalpost;

import com.samsung.android.voc.club.ui.post.mybean.normalpostbean.PostBean;

import java.util.Map;

import com.samsung.android.voc.club.common.base.BaseModel;
import com.samsung.android.voc.club.common.bean.ResponseData;
import com.samsung.android.voc.club.common.http.HttpEntity;
import com.samsung.android.voc.club.common.http.HttpResultObserver;
import com.samsung.android.voc.club.common.utils.RxSchedulers;

import io.reactivex.Observable;

/**
 * Network call of the OS beta normal post: publishes the post form.
 */
public class OSNormalPostModel extends BaseModel {

    /**
     * postMap is sent as given. The method returns at once, and the outcome reaches httpEntity
     * later.
     */
    public void publishNormalPost(Map<String, Object> postMap, HttpEntity<ResponseData<PostBean>> httpEntity) {
        request(getApiService().getOSPost(postMap), httpEntity);
    }

    /**
     * Generic, so any API observable paired with an entity of the same type can go through it. The
     * call starts on subscribe.
     */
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
