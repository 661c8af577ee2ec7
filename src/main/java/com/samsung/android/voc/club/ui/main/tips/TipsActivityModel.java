/*
 * Sends the tips page's network requests: fetching the tips list, liking and unliking a post, and
 * collecting and uncollecting one. Each method gets a call from getApiService, composes it with
 * RxSchedulers.io() and subscribes an HttpResultObserver built with the given presenter. Each
 * forwards success and error to the caller's HttpEntity. Only praisePost and cancelPraisePost also
 * forward onFinish; the other three leave it empty, so their callers get no finish callback from
 * here.
 */
package com.samsung.android.voc.club.ui.main.tips;

import com.samsung.android.voc.club.bean.forum.ForumListBean;
import com.samsung.android.voc.club.bean.photo.PhotoPriseResultBean;
import com.samsung.android.voc.club.common.base.BaseModel;
import com.samsung.android.voc.club.common.base.BasePresenter;
import com.samsung.android.voc.club.common.bean.ResponseData;
import com.samsung.android.voc.club.common.http.HttpEntity;
import com.samsung.android.voc.club.common.http.HttpResultObserver;
import com.samsung.android.voc.club.common.utils.RxSchedulers;

import java.util.Map;

public class TipsActivityModel extends BaseModel {
    /**
     * The request parameters are passed through as an untyped Map. The whole ResponseData wrapper
     * is handed to onSuccess unchanged.
     */
    public void getTipData(BasePresenter presenter, Map map, final HttpEntity<ResponseData<ForumListBean>> httpEntity) {
        getApiService().getTipsInfo(map).compose(RxSchedulers.io())
                .subscribe(new HttpResultObserver<ResponseData<ForumListBean>>(presenter) {

                    @Override
                    public void onSuccess(ResponseData<ForumListBean> forumListBeanResponseData) {
                        httpEntity.onSuccess(forumListBeanResponseData);
                    }

                    @Override
                    public void onError(String responseThrowable) {
                        // The observer reports errors as a String, which is passed through as it
                        // is.
                        httpEntity.onError(responseThrowable);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    /**
     * Likes a post by its id, passed as a String. The outcome arrives as a PhotoPriseResultBean
     * inside ResponseData.
     */
    public void praisePost(BasePresenter presenter, String pId,
                           final HttpEntity<ResponseData<PhotoPriseResultBean>> priseResultEntity) {
        getApiService().praisePhotoPost(pId).compose(RxSchedulers.io())
                .subscribe(new HttpResultObserver<ResponseData<PhotoPriseResultBean>>(presenter) {

                    @Override
                    public void onSuccess(ResponseData<PhotoPriseResultBean> data) {
                        priseResultEntity.onSuccess(data);
                    }

                    @Override
                    public void onError(String s) {
                        priseResultEntity.onError(s);
                    }

                    @Override
                    public void onFinish() {
                        // Forwarded after success or error, so callers can end any loading state
                        // here.
                        priseResultEntity.onFinish();
                    }
                });
    }

    /**
     * Takes an Integer id, unlike praisePost's String id. The response body is left as an untyped
     * Object.
     */
    public void cancelPraisePost(BasePresenter presenter, Integer postId, final HttpEntity<ResponseData<Object>> entity) {
        getApiService().cancelPraise(postId).compose(RxSchedulers.io())
                .subscribe(new HttpResultObserver<ResponseData<Object>>(presenter) {

                    @Override
                    public void onSuccess(ResponseData<Object> data) {
                        entity.onSuccess(data);
                    }

                    @Override
                    public void onError(String s) {
                        entity.onError(s);
                    }

                    @Override
                    public void onFinish() {
                        entity.onFinish();
                    }
                });
    }

    /**
     * Collects a post using the request parameters in the map. The caller's entity never gets
     * onFinish from this method.
     */
    public void collectedPost(BasePresenter presenter, Map map, final HttpEntity<ResponseData<Object>> entity) {
        getApiService().collection(map).compose(RxSchedulers.io())
                .subscribe(new HttpResultObserver<ResponseData<Object>>(presenter) {

                    @Override
                    public void onSuccess(ResponseData<Object> data) {
                        entity.onSuccess(data);
                    }

                    @Override
                    public void onError(String s) {
                        entity.onError(s);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    /**
     * Removes a post from the collection. It forwards success and error only, the same as
     * collectedPost.
     */
    public void cancelCollectedPost(BasePresenter presenter, Map map, final HttpEntity<ResponseData<Object>> entity) {
        getApiService().cancleCollection(map).compose(RxSchedulers.io())
                .subscribe(new HttpResultObserver<ResponseData<Object>>(presenter) {

                    @Override
                    public void onSuccess(ResponseData<Object> data) {
                        entity.onSuccess(data);
                    }

                    @Override
                    public void onError(String s) {
                        entity.onError(s);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }
}
