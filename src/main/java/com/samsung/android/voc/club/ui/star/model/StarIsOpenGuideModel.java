/*
 * Fetches two guide flags from the API service, each as an OpenGuideBean, and relays the result to
 * a caller-supplied HttpEntity. Each request is switched by RxSchedulers.io_main before
 * subscription. An anonymous HttpResultObserver then turns the ResponseData envelope into either
 * onSuccess with the unwrapped bean or onError with a message, and forwards onFinish unchanged. No
 * state is kept between calls.
 */
package com.samsung.android.voc.club.ui.star.model;

import com.samsung.android.voc.club.bean.home.OpenGuideBean;
import com.samsung.android.voc.club.common.base.BaseModel;
import com.samsung.android.voc.club.common.bean.ResponseData;
import com.samsung.android.voc.club.common.http.HttpEntity;
import com.samsung.android.voc.club.common.http.HttpResultObserver;
import com.samsung.android.voc.club.common.utils.RxSchedulers;

public class StarIsOpenGuideModel extends BaseModel {
    /**
     * From the response branch below, httpEntity gets either onSuccess or onError, never both.
     */
    public void getIsopenguide(final HttpEntity<OpenGuideBean> httpEntity) {
        getApiService().getIsopenguide().compose(RxSchedulers.io_main())
                .subscribe(new HttpResultObserver<ResponseData<OpenGuideBean>>() {
                    @Override
                    public void onSuccess(final ResponseData<OpenGuideBean> rep) {
                        // A null body or null data is reported as an error with an empty message
                        // before the status is checked, so a true status with null data still
                        // fails.
                        if (rep != null && rep.getData() != null) {
                            if (rep.getStatus()) {
                                httpEntity.onSuccess(rep.getData());
                            } else {
                                // A false status with no error text gives an empty string, never
                                // null; onError here is this observer's own override, which
                                // forwards to httpEntity.
                                String error = rep.getError() != null ? rep.getError() : "";
                                onError(error);
                            }
                        } else {
                            onError("");
                        }
                    }

                    @Override
                    public void onError(final String error) {
                        httpEntity.onError(error);
                    }

                    @Override
                    public void onFinish() {
                        httpEntity.onFinish();
                    }
                });
    }

    public void getIsshowsamsungpointsguide(final HttpEntity<OpenGuideBean> httpEntity) {
        getApiService().getIsshowsamsungpointsguide().compose(RxSchedulers.io_main())
                .subscribe(new HttpResultObserver<ResponseData<OpenGuideBean>>() {
                    @Override
                    public void onSuccess(final ResponseData<OpenGuideBean> rep) {
                        // Same envelope rules as getIsopenguide: data must be non-null and status
                        // true for onSuccess to fire.
                        if (rep != null && rep.getData() != null) {
                            if (rep.getStatus()) {
                                httpEntity.onSuccess(rep.getData());
                            } else {
                                String error = rep.getError() != null ? rep.getError() : "";
                                onError(error);
                            }
                        } else {
                            onError("");
                        }
                    }

                    @Override
                    public void onError(final String error) {
                        httpEntity.onError(error);
                    }

                    @Override
                    public void onFinish() {
                        httpEntity.onFinish();
                    }
                });
    }
}
