/*
 * Issues the latest-posts page's requests to the club API: the list itself, plus praising and
 * collecting a post and cancelling either. Every call applies the RxSchedulers io transformer and
 * subscribes an observer made by relay. relay passes the presenter to HttpResultObserver and
 * forwards its three callbacks to the caller's HttpEntity.
 */
package com.samsung.android.voc.club.ui.main.lastestpost;

import com.samsung.android.voc.club.bean.forum.ForumListBean;
import com.samsung.android.voc.club.bean.photo.PhotoPriseResultBean;
import com.samsung.android.voc.club.common.base.BaseModel;
import com.samsung.android.voc.club.common.base.BasePresenter;
import com.samsung.android.voc.club.common.bean.ResponseData;
import com.samsung.android.voc.club.common.http.HttpEntity;
import com.samsung.android.voc.club.common.http.HttpResultObserver;
import com.samsung.android.voc.club.common.utils.RxSchedulers;

import java.util.Map;

/**
 * The latest posts list and the like / collect requests of its items. Each call forwards success,
 * error and finish to the given entity; the request is tied to the presenter's disposables.
 */
public class LatestPostModel extends BaseModel {

    public void getLatestPostInfo(BasePresenter basePresenter, Map<String, Object> map, HttpEntity<ResponseData<ForumListBean>> entity) {
        // The map goes to getLastestPostInfo unchanged, so any paging or filter keys are up to the
        // caller.
        getApiService().getLastestPostInfo(map).compose(RxSchedulers.io()).subscribe(relay(basePresenter, entity));
    }

    public void praisePost(BasePresenter basePresenter, String pId, HttpEntity<ResponseData<PhotoPriseResultBean>> entity) {
        getApiService().praisePhotoPost(pId).compose(RxSchedulers.io()).subscribe(relay(basePresenter, entity));
    }

    public void cancelPraisePost(BasePresenter basePresenter, int pId, HttpEntity<ResponseData<Object>> entity) {
        // The post id is an int when cancelling but a String when praising, as the two API methods
        // take them.
        getApiService().cancelPraise(pId).compose(RxSchedulers.io()).subscribe(relay(basePresenter, entity));
    }

    public void collectedPost(BasePresenter basePresenter, Map<String, Object> params, HttpEntity<ResponseData<Object>> entity) {
        getApiService().collection(params).compose(RxSchedulers.io()).subscribe(relay(basePresenter, entity));
    }

    public void cancelCollectedPost(BasePresenter basePresenter, Map<String, Object> params, HttpEntity<ResponseData<Object>> entity) {
        getApiService().cancleCollection(params).compose(RxSchedulers.io()).subscribe(relay(basePresenter, entity));
    }

    /**
     * A static method, so the returned anonymous observer keeps no reference to the model; only
     * the presenter and the entity are captured.
     */
    private static <T> HttpResultObserver<T> relay(BasePresenter basePresenter, HttpEntity<T> entity) {
        return new HttpResultObserver<T>(basePresenter) {
            @Override
            public void onSuccess(T data) {
                entity.onSuccess(data);
            }

            @Override
            public void onError(String msg) {
                entity.onError(msg);
            }

            @Override
            public void onFinish() {
                entity.onFinish();
            }
        };
    }
}
