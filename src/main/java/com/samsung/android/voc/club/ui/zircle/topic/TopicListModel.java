/*
 * Both calls pass their service request to request. It applies the shared RxSchedulers.io
 * transformer and subscribes an observer that forwards success, error and finish to the caller's
 * HttpEntity.
 */
package com.samsung.android.voc.club.ui.zircle.topic;

import com.samsung.android.voc.club.common.base.BaseModel;
import com.samsung.android.voc.club.common.bean.ResponseData;
import com.samsung.android.voc.club.common.http.HttpEntity;
import com.samsung.android.voc.club.common.http.HttpResultObserver;
import com.samsung.android.voc.club.common.utils.RxSchedulers;

import io.reactivex.Observable;

/**
 * Network calls of a topic's post list: the posts under the given tags, and cancelling a praise.
 */
public class TopicListModel extends BaseModel {

    /**
     * tags and orderType are sent as given, as single strings; page and rows are not checked here.
     */
    public void getPostListByTag(String tags, String orderType, int page, int rows, HttpEntity<ResponseData<TopicListBean>> httpEntity) {
        request(getApiService().getPostListByTag(tags, orderType, page, rows), httpEntity);
    }

    public void cancelPraise(int pId, HttpEntity<ResponseData<Object>> httpEntity) {
        request(getApiService().cancelPraise(pId), httpEntity);
    }

    /**
     * The observer is built with the no-argument constructor, with no presenter given, unlike the
     * models that pass one in.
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
