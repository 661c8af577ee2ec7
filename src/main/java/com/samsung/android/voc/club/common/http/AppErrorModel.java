/*
 * Requests the app error data through the API service, composed with RxSchedulers.io_main(), and
 * forwards the outcome to the caller's HttpEntity. A response counts as success only when it is
 * non-null, has data and its status is true; otherwise onError receives the server error text or
 * an empty string.
 */
package com.samsung.android.voc.club.common.http;

import com.samsung.android.voc.club.bean.home.UndermaintenanceBean;
import com.samsung.android.voc.club.common.base.BaseModel;
import com.samsung.android.voc.club.common.bean.ResponseData;
import com.samsung.android.voc.club.common.utils.RxSchedulers;

public class AppErrorModel extends BaseModel {
    /**
     * The observer is built without an IRxDisposable, so its subscription is not registered for
     * disposal.
     */
    public void getAppError(HttpEntity<UndermaintenanceBean> httpEntity) {
        getApiService().getAppError()
                .compose(RxSchedulers.io_main())
                .subscribe(new HttpResultObserver<ResponseData<UndermaintenanceBean>>() {
                    @Override
                    public void onSuccess(ResponseData<UndermaintenanceBean> model) {

                        // A missing model or data is reported as an error with an empty message
                        // even if status is true, so onSuccess never receives null.
                        if (null == model || null == model.getData()) {
                            onError("");
                        } else {
                            if (model.getStatus()) {
                                httpEntity.onSuccess(model.getData());
                            } else {
                                // A false status with a null error becomes "", keeping the message
                                // passed to the caller non-null.
                                onError(null == model.getError() ? "" : model.getError());
                            }

                        }
                    }

                    @Override
                    public void onError(String e) {
                        httpEntity.onError(e);
                    }

                    @Override
                    public void onFinish() {
                        httpEntity.onFinish();
                    }
                });
    }
}
