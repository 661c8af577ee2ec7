/*
 * Issues the requests behind the my-beta-tests screen through the club API service. The list call
 * subscribes the caller's own observer. The praise, collect and cancel calls go through request,
 * which wraps the caller's HttpEntity in an HttpResultObserver built with the presenter and
 * forwards its success, error and finish callbacks to that entity. Every call applies the
 * RxSchedulers io transformer before subscribing.
 */
package com.samsung.android.voc.club.ui.betaprefecture.mybetatest;

import com.samsung.android.voc.club.bean.photo.PhotoPriseResultBean;
import com.samsung.android.voc.club.common.base.BaseModel;
import com.samsung.android.voc.club.common.base.BasePresenter;
import com.samsung.android.voc.club.common.bean.ResponseData;
import com.samsung.android.voc.club.common.http.HttpEntity;
import com.samsung.android.voc.club.common.http.HttpResultObserver;
import com.samsung.android.voc.club.common.utils.RxSchedulers;
import com.samsung.android.voc.club.ui.betaprefecture.mybetatest.bean.MyBetaTestBean;

import java.util.Map;

import io.reactivex.Observable;

/**
 * Network calls of my beta tests: the list, praising and collecting a post and cancelling either;
 * each request ends with the presenter.
 */
public class MyBetaTestModel extends BaseModel {

    public void getMyBetaTestList(BasePresenter presenter, Map<String, Object> params, HttpResultObserver<ResponseData<MyBetaTestBean>> observer) {
        getApiService().getMyBetaTest(params).compose(RxSchedulers.<ResponseData<MyBetaTestBean>>io()).subscribe(observer);
    }

    public void praisePost(BasePresenter presenter, String pId, HttpEntity<ResponseData<PhotoPriseResultBean>> httpEntity) {
        // The post id is a String here but an Integer for cancelPraisePost, matching the two API
        // methods.
        request(presenter, getApiService().praisePhotoPost(pId), httpEntity);
    }

    public void cancelPraisePost(BasePresenter presenter, Integer pId, HttpEntity<ResponseData<Object>> httpEntity) {
        request(presenter, getApiService().cancelPraise(pId), httpEntity);
    }

    public void collectedPost(BasePresenter presenter, Map<String, Object> params, HttpEntity<ResponseData<Object>> httpEntity) {
        request(presenter, getApiService().collection(params), httpEntity);
    }

    public void cancelCollectedPost(BasePresenter presenter, Map<String, Object> params, HttpEntity<ResponseData<Object>> httpEntity) {
        request(presenter, getApiService().cancleCollection(params), httpEntity);
    }

    /**
     * Shared by the four post actions. T is the reply type of the API call, so the entity receives
     * the same type the observable emits, and the presenter is passed on to the HttpResultObserver
     * constructor.
     */
    private <T> void request(BasePresenter presenter, Observable<T> observable, final HttpEntity<T> httpEntity) {
        observable.compose(RxSchedulers.<T>io()).subscribe(new HttpResultObserver<T>(presenter) {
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
