/*
 * Fetches one page of a user's posts from the API service and turns the wrapped response into a
 * plain callback. The unwrapped page goes to onSuccess only when the response status is true and
 * its code is 0. Any other response, or a transport error, reaches onError as a message, and
 * onFinish is passed straight through.
 */
package com.samsung.android.voc.club.ui.zircle.home.zmes.model;

import com.samsung.android.voc.club.common.base.BaseModel;
import com.samsung.android.voc.club.common.bean.ResponseData;
import com.samsung.android.voc.club.common.http.HttpEntity;
import com.samsung.android.voc.club.common.http.HttpResultObserver;
import com.samsung.android.voc.club.common.utils.RxSchedulers;
import com.samsung.android.voc.club.ui.zircle.home.zmes.bean.BaseCenterPage;
import com.samsung.android.voc.club.ui.zircle.home.zmes.bean.ZmesListBean;

public class ZmesMineCenterModel extends BaseModel {
    public void getZmefriendComunity(int uid, int page, int countPerPage,
                                     final HttpEntity<BaseCenterPage<ZmesListBean>> httpEntity) {
        getApiService().getZmefriendComunity(uid,page,countPerPage).compose(RxSchedulers.io())
                .subscribe(new HttpResultObserver<ResponseData<BaseCenterPage<ZmesListBean>>>() {
                    @Override
                    public void onSuccess(ResponseData<BaseCenterPage<ZmesListBean>> getZmefriendComunityData) {
                        // A delivered reply still counts as a failure unless status is true and
                        // code is 0; the data itself is not null-checked here and is passed on as
                        // it is.
                        if (!getZmefriendComunityData.getStatus() || getZmefriendComunityData.getCode() !=0) {
                            httpEntity.onError(getZmefriendComunityData.getError());
                        } else {
                            httpEntity.onSuccess(getZmefriendComunityData.getData());
                        }
                    }

                    @Override
                    public void onError(String getZmeFriendsComunityErrorMsg) {
                        httpEntity.onError(getZmeFriendsComunityErrorMsg);
                    }

                    @Override
                    public void onFinish() {
                        httpEntity.onFinish();
                    }
                });
    }
}
