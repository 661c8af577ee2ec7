/*
 * Wraps four post API calls (listing, praising, hiding and deleting), each composed with
 * RxSchedulers.io() and reported to the caller's HttpEntity. List, hide and delete unwrap the
 * response and treat it as failed unless status is true and code is 0, passing the error text to
 * onError. Praise hands back the whole response unchecked. All four forward onFinish, so a caller
 * can end its loading state in one place.
 */
package com.samsung.android.voc.club.ui.zircle.home.zmes.model;

import com.samsung.android.voc.club.bean.photo.PhotoPriseResultBean;
import com.samsung.android.voc.club.common.base.BaseModel;
import com.samsung.android.voc.club.common.bean.ResponseData;
import com.samsung.android.voc.club.common.http.HttpEntity;
import com.samsung.android.voc.club.common.http.HttpResultObserver;
import com.samsung.android.voc.club.common.utils.RxSchedulers;
import com.samsung.android.voc.club.ui.zircle.home.zmes.bean.ZerviceList;
import com.samsung.android.voc.club.ui.zircle.home.zmes.bean.ZmesListBean;

public class ZmesModel extends BaseModel {

    /**
     * Requests one page of posts; the first request argument is fixed at 0, followed by page,
     * count and typeId.
     */
    public void getZmeList(int page, int count, String typeId, final HttpEntity<ZerviceList<ZmesListBean>> httpEntity) {
        getApiService().getZmeList(0,page,count,typeId).compose(RxSchedulers.io()).
                subscribe(new HttpResultObserver<ResponseData<ZerviceList<ZmesListBean>>>() {
                    @Override
                    public void onSuccess(ResponseData<ZerviceList<ZmesListBean>> getZmeListData) {
                        if (!getZmeListData.getStatus() || getZmeListData.getCode() !=0) {
                            httpEntity.onError(getZmeListData.getError());
                        } else {
                            // An accepted response with no data is turned into a failure. Calling
                            // this observer's own onError forwards the response's error text to
                            // httpEntity, so httpEntity.onSuccess never receives null from this
                            // method.
                            if (getZmeListData.getData() == null) {
                                onError(getZmeListData.getError());
                                return;
                             }
                            httpEntity.onSuccess(getZmeListData.getData());
                        }
                    }

                    @Override
                    public void onError(String getZmeListErrorMsg) {
                        httpEntity.onError(getZmeListErrorMsg);
                    }

                    @Override
                    public void onFinish() {
                        httpEntity.onFinish();
                    }
                });
    }

    /**
     * Unlike the other calls, this one makes no status or code check; the full ResponseData
     * reaches onSuccess, so the caller must inspect status, code and data itself.
     */
    public void getZmePraise(int pid, final HttpEntity<ResponseData<PhotoPriseResultBean>> httpEntity) {
        getApiService().getZmePraise(pid).compose(RxSchedulers.io()).
                subscribe(new HttpResultObserver<ResponseData<PhotoPriseResultBean>>() {
                    @Override
                    public void onSuccess(ResponseData<PhotoPriseResultBean> getZmePraiseData) {
                        httpEntity.onSuccess(getZmePraiseData);
                    }

                    @Override
                    public void onError(String getZmePraiseErrorMsg) {
                        httpEntity.onError(getZmePraiseErrorMsg);
                    }

                    @Override
                    public void onFinish() {
                        httpEntity.onFinish();
                    }
                });
    }

    /**
     * Hides the post with the given id; on success the response's string data is passed on without
     * a null check.
     */
    public void getZmesHide(int pId, final HttpEntity<String> httpEntity) {
        getApiService().getZmeHide(pId).compose(RxSchedulers.io()).
                subscribe(new HttpResultObserver<ResponseData<String>>() {
                    @Override
                    public void onSuccess(ResponseData<String> getZmesHideData) {
                        if (!getZmesHideData.getStatus() || getZmesHideData.getCode() != 0) {
                            httpEntity.onError(getZmesHideData.getError());
                        } else {
                            httpEntity.onSuccess(getZmesHideData.getData());
                        }
                    }

                    @Override
                    public void onError(String getZmesHideErrorMsg) {
                        httpEntity.onError(getZmesHideErrorMsg);
                    }

                    @Override
                    public void onFinish() {
                       httpEntity.onFinish();
                    }
                });
    }

    /**
     * Follows the same flow as getZmesHide but against the delete call; a false status or a
     * non-zero code reaches onError with the server's error text.
     */
    public void getZmesDelete(int pId, final HttpEntity<String> httpEntity) {
        getApiService().getZmeDelete(pId).compose(RxSchedulers.io()).
                subscribe(new HttpResultObserver<ResponseData<String>>() {
                    @Override
                    public void onSuccess(ResponseData<String> getZmesDeleteData) {
                        if (!getZmesDeleteData.getStatus() || getZmesDeleteData.getCode()!= 0) {
                            httpEntity.onError(getZmesDeleteData.getError());
                        } else {
                            httpEntity.onSuccess(getZmesDeleteData.getData());
                        }
                    }

                    @Override
                    public void onError(String getZmesDeleteErrorMsg) {
                        httpEntity.onError(getZmesDeleteErrorMsg);
                    }

                    @Override
                    public void onFinish() {
                        httpEntity.onFinish();
                    }
                });
    }
}
