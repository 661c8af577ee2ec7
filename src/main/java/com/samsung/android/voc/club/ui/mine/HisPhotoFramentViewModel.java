/*
 * Model that fetches photo lists for the profile screens. One call loads another user's photos by
 * uid; the other calls getMyPhoto, which takes no uid. Each builds the request through
 * getApiService, applies the RxSchedulers.io() transformer and subscribes with an
 * HttpResultObserver. That observer passes onSuccess, onError and onFinish unchanged to the
 * caller's HttpEntity. All status checks and view updates are therefore left to that callback.
 */
package com.samsung.android.voc.club.ui.mine;

import com.samsung.android.voc.club.common.base.BaseModel;
import com.samsung.android.voc.club.common.bean.ResponseData;
import com.samsung.android.voc.club.common.http.HttpEntity;
import com.samsung.android.voc.club.common.http.HttpResultObserver;
import com.samsung.android.voc.club.common.utils.RxSchedulers;
import com.samsung.android.voc.club.ui.mine.bean.MyPostPhotoBean;

public class HisPhotoFramentViewModel extends BaseModel {
    /**
     * 获取他人的图片列表
     */
    public void getHisPhotoLists(int uid, String orderType, boolean isGood, int page, int rows, final HttpEntity<ResponseData<MyPostPhotoBean>> entity) {
        // The parameters pass through untouched in this order. Paging, ordering and the isGood
        // filter are entirely the caller's choice.
        getApiService().getHisPhoto(uid, orderType, isGood, page, rows)
                .compose(RxSchedulers.io())
                .subscribe(new HttpResultObserver<ResponseData<MyPostPhotoBean>>() {

                    @Override
                    public void onSuccess(ResponseData<MyPostPhotoBean> getHisPhotoListsData) {
                        // The full response, including a false status, is handed on unchanged;
                        // this model never inspects it.
                        entity.onSuccess(getHisPhotoListsData);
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
     * 获取我的图片列表
     */
    public void getMyPhotoList(String orderType, boolean isGood, int page, int rows, final HttpEntity<ResponseData<MyPostPhotoBean>> entity) {
        // Uses the same chain as getHisPhotoLists, differing only in the service method and the
        // missing uid.
        getApiService().getMyPhoto(orderType,isGood,page,rows)
                .compose(RxSchedulers.io())
                .subscribe(new HttpResultObserver<ResponseData<MyPostPhotoBean>>() {
                    @Override
                    public void onSuccess(ResponseData<MyPostPhotoBean> getMyPhotoListData) {
                        entity.onSuccess(getMyPhotoListData);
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
