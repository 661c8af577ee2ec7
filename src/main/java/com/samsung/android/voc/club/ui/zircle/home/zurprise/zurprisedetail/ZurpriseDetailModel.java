/*
 * Each public method takes one request from the API service and hands it to request. request
 * applies the shared RxSchedulers.io transformer and subscribes a wrapper HttpResultObserver built
 * with the presenter. The wrapper forwards onSuccess, onError and onFinish unchanged to the
 * caller's observer, so the caller never subscribes anything itself.
 */
package com.samsung.android.voc.club.ui.zircle.home.zurprise.zurprisedetail;

import com.samsung.android.voc.club.bean.photo.PhotoCheckIsPriseListBean;
import com.samsung.android.voc.club.bean.photo.PhotoPriseResultBean;
import com.samsung.android.voc.club.bean.photo.PostCollectedResultBean;
import com.samsung.android.voc.club.common.base.BaseModel;
import com.samsung.android.voc.club.common.base.BasePresenter;
import com.samsung.android.voc.club.common.bean.ResponseData;
import com.samsung.android.voc.club.common.http.HttpResultObserver;
import com.samsung.android.voc.club.common.utils.RxSchedulers;
import com.samsung.android.voc.club.ui.zircle.home.zurprise.ZurpriseIndexBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

/**
 * Network calls of a Zurprise (surprise) post and its photos: the detail page by page, whether
 * posts are praised, praising, whether a post is collected, collecting and taking a collection
 * back. The requests are tracked by the presenter (disposed with it) and their results passed on.
 */
public class ZurpriseDetailModel extends BaseModel {

    public void getZurpriseDetailData(BasePresenter presenter, int pid, int state, int page, int rows,
            HttpResultObserver<ResponseData<ZurpriseIndexBean>> callBack) {
        // pid, state, page and rows go to the server as given; no paging arithmetic is done here.
        request(presenter, getApiService().getZurpriseDetailData(pid, state, page, rows), callBack);
    }

    public void checkPostIsPraised(BasePresenter presenter, String pIds,
            HttpResultObserver<ResponseData<List<PhotoCheckIsPriseListBean>>> callBack) {
        // Several post ids travel as one string, passed through as built by the caller.
        request(presenter, getApiService().checkPhotoPostIsPraised(pIds), callBack);
    }

    public void praisePost(BasePresenter presenter, String pId, HttpResultObserver<ResponseData<PhotoPriseResultBean>> callBack) {
        request(presenter, getApiService().praisePhotoPost(pId), callBack);
    }

    /**
     * Collection state is looked up by forum type and object id, not by the string pId used for
     * praise.
     */
    public void checkPostIsCollected(BasePresenter presenter, int forumType, int oId,
            HttpResultObserver<ResponseData<PostCollectedResultBean>> callBack) {
        request(presenter, getApiService().checkPostIsCollected(forumType, oId), callBack);
    }

    /**
     * The map is sent as built by the caller; collecting and cancelling take the same map shape
     * and differ only in the service method.
     */
    public void collectedPost(BasePresenter presenter, Map<String, Object> map, HttpResultObserver<ResponseData<Object>> callBack) {
        request(presenter, getApiService().collection(map), callBack);
    }

    public void cancelCollectedPost(BasePresenter presenter, Map<String, Object> map, HttpResultObserver<ResponseData<Object>> callBack) {
        request(presenter, getApiService().cancleCollection(map), callBack);
    }

    /**
     * The type parameter ties the call's result type to the callback's, so no cast is needed. The
     * wrapper is what gets subscribed, which is why the presenter is passed to it and not taken
     * from callBack. callBack is only used for its three methods.
     */
    private static <T> void request(BasePresenter presenter, Observable<T> call, final HttpResultObserver<T> callBack) {
        // The transformer is applied before subscribing, so the scheduling set by RxSchedulers.io
        // covers both the request and the delivery of its result.
        call.compose(RxSchedulers.io()).subscribe(new HttpResultObserver<T>(presenter) {
            @Override
            public void onSuccess(T data) {
                callBack.onSuccess(data);
            }

            @Override
            public void onError(String msg) {
                callBack.onError(msg);
            }

            @Override
            public void onFinish() {
                callBack.onFinish();
            }
        });
    }
}
