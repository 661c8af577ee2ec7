/*
 * Acts as the network layer for the clan tab. Each method calls one endpoint on the base model's
 * API service, applies RxSchedulers.io() and subscribes. getClanList subscribes the caller's
 * observer directly. The four post actions instead subscribe a new HttpResultObserver built with
 * the given presenter, and that observer forwards results to the caller's callback. All arguments
 * go to the API unchanged; page and rows travel as strings.
 */
package com.samsung.android.voc.club.ui.clan.fragment;

import com.samsung.android.voc.club.bean.clan.ClanListResultBean;
import com.samsung.android.voc.club.bean.photo.PhotoPriseResultBean;
import com.samsung.android.voc.club.common.base.BaseModel;
import com.samsung.android.voc.club.common.base.BasePresenter;
import com.samsung.android.voc.club.common.bean.ResponseData;
import com.samsung.android.voc.club.common.http.HttpResultObserver;
import com.samsung.android.voc.club.common.utils.RxSchedulers;

import java.util.Map;

public class ClanTabFragmentModel extends BaseModel {

    /**
     * All filters are passed through unchanged as strings, and callBack receives every event of
     * the request.
     */
    public void getClanList(String domain, String forumTopic, String page, String rows, String orderType, String postType, HttpResultObserver<ResponseData<ClanListResultBean>> callBack) {
        getApiService()
                .getClanList(domain, forumTopic, page, rows, orderType, postType)
                .compose(RxSchedulers.io())
                .subscribe(callBack);
    }

    public void praisePost(BasePresenter basePresenter, String pId, HttpResultObserver<ResponseData<PhotoPriseResultBean>> callBack) {
        // The wrapping observer is given basePresenter through its constructor. Success, error and
        // finish are each passed on to callBack.
        getApiService()
                .praisePhotoPost(pId)
                .compose(RxSchedulers.io())
                .subscribe(new HttpResultObserver<ResponseData<PhotoPriseResultBean>>(basePresenter) {
                    @Override
                    public void onSuccess(ResponseData<PhotoPriseResultBean> data) {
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

    /**
     * Cancel-praise takes the post id as an Integer, while praisePost takes a String.
     */
    public void cancelPraisePost(BasePresenter basePresenter, Integer id, HttpResultObserver<ResponseData<Object>> callBack) {
        getApiService()
                .cancelPraise(id)
                .compose(RxSchedulers.io())
                .subscribe(new HttpResultObserver<ResponseData<Object>>(basePresenter) {
                    @Override
                    public void onSuccess(ResponseData<Object> data) {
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

    /**
     * The caller's map goes unchanged to the collection endpoint, so the caller decides which
     * fields are sent. Success and error are passed on to callBack.
     */
    public void collectedPost(BasePresenter basePresenter, Map map, HttpResultObserver<ResponseData<Object>> callBack) {
        getApiService()
                .collection(map)
                .compose(RxSchedulers.io())
                .subscribe(new HttpResultObserver<ResponseData<Object>>(basePresenter) {
                    @Override
                    public void onSuccess(ResponseData<Object> data) {
                        callBack.onSuccess(data);
                    }

                    @Override
                    public void onError(String msg) {
                        callBack.onError(msg);
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }


    /**
     * Same pattern as collectedPost, but calls the cancleCollection endpoint with the caller's
     * map.
     */
    public void cancelCollectedPost(BasePresenter basePresenter, Map map, HttpResultObserver<ResponseData<Object>> callBack) {
        getApiService()
                .cancleCollection(map)
                .compose(RxSchedulers.io())
                .subscribe(new HttpResultObserver<ResponseData<Object>>(basePresenter) {
                    @Override
                    public void onSuccess(ResponseData<Object> data) {
                        callBack.onSuccess(data);
                    }

                    @Override
                    public void onError(String msg) {
                        callBack.onError(msg);
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }

}
