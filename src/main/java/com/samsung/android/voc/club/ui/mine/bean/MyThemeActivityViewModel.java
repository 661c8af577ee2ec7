/*
 * Fetches a user's posts and replies from the API service and hands each result to the caller's
 * HttpEntity. Two methods ask for the signed-in user's lists, and two ask for another user's
 * lists, chosen by a Uid. Each call passes an order type, a page number and a row count, and
 * applies the RxSchedulers.io() transformer to the observable. It then subscribes an
 * HttpResultObserver whose onSuccess, onError and onFinish callbacks forward to the entity
 * unchanged. The class has no fields of its own, so every call is a separate request and nothing
 * is cached between pages.
 */
package com.samsung.android.voc.club.ui.mine.bean;

import com.samsung.android.voc.club.common.base.BaseModel;
import com.samsung.android.voc.club.common.bean.ResponseData;
import com.samsung.android.voc.club.common.http.HttpEntity;
import com.samsung.android.voc.club.common.http.HttpResultObserver;
import com.samsung.android.voc.club.common.utils.RxSchedulers;

public class MyThemeActivityViewModel extends BaseModel {
    /**
     * Loads one page of the current user's posts; the entity's callbacks run only after the
     * request is subscribed, not before this method returns a value, since it returns nothing.
     */
    public void getMyPost(String OrderType, int page, int rows, final HttpEntity<ResponseData<MyPostBean>> entity) {
        // The compose step must come before subscribe so the scheduling set by RxSchedulers.io()
        // applies to this request.
        getApiService().getMyPost(OrderType,page, rows)
                .compose(RxSchedulers.<ResponseData<MyPostBean>>io())
                .subscribe(new HttpResultObserver<ResponseData<MyPostBean>>() {
                    @Override
                    public void onSuccess(ResponseData<MyPostBean> bean) {
                        entity.onSuccess(bean);
                    }

                    @Override
                    public void onError(String error) {
                        entity.onError(error);
                    }

                    @Override
                    public void onFinish() {
                        entity.onFinish();
                    }
                });
    }

    /**
     * Same flow as getMyPost, but it calls getMyreply and delivers MyRepleyBean pages.
     */
    public void getMyReply(String OrderType, int page, int rows, final HttpEntity<ResponseData<MyRepleyBean>> entity) {
        getApiService().getMyreply(OrderType,page, rows)
                .compose(RxSchedulers.<ResponseData<MyRepleyBean>>io())
                .subscribe(new HttpResultObserver<ResponseData<MyRepleyBean>>() {
                    @Override
                    public void onSuccess(ResponseData<MyRepleyBean> bean) {
                        entity.onSuccess(bean);
                    }

                    @Override
                    public void onError(String error) {
                        entity.onError(error);
                    }

                    @Override
                    public void onFinish() {
                        entity.onFinish();
                    }
                });
    }
    /**
     * Same as getMyPost with an extra Uid that selects whose posts are fetched; the order of
     * arguments to getHisPost is order type, Uid, page, rows.
     */
    public void getHisPost(String OrderType ,String Uid ,int page, int rows, final HttpEntity<ResponseData<MyPostBean>> entity){
        getApiService().getHisPost(OrderType ,Uid, page, rows)
                .compose(RxSchedulers.<ResponseData<MyPostBean>>io())
                .subscribe(new HttpResultObserver<ResponseData<MyPostBean>>() {
                    @Override
                    public void onSuccess(ResponseData<MyPostBean> data) {
                        entity.onSuccess(data);
                    }

                    @Override
                    public void onError(String error) {
                        entity.onError(error);
                    }

                    @Override
                    public void onFinish() {
                        entity.onFinish();
                    }


                });
    }
    /**
     * Reply counterpart of getHisPost; the result type is MyRepleyBean, so callers must pass an
     * entity typed for replies.
     */
    public void getHisReply(String OrderType ,String Uid ,int page, int rows, final HttpEntity<ResponseData<MyRepleyBean>> entity){
        getApiService().getHisReply(OrderType ,Uid, page, rows)
                .compose(RxSchedulers.<ResponseData<MyRepleyBean>>io())
                .subscribe(new HttpResultObserver<ResponseData<MyRepleyBean>>() {
                    @Override
                    public void onSuccess(ResponseData<MyRepleyBean> data) {
                        entity.onSuccess(data);
                    }

                    @Override
                    public void onError(String error) {
                        entity.onError(error);
                    }

                    @Override
                    public void onFinish() {
                        entity.onFinish();
                    }


                });
    }

}
