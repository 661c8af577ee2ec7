/*
 * Sends two star status requests to the API service, both answered with a StarStatusBean, and
 * reports back through a caller-supplied HttpEntity. Each request runs through
 * RxSchedulers.io_main. An anonymous HttpResultObserver unwraps the ResponseData: non-null data
 * with a true status reaches onSuccess, anything else becomes onError, and onFinish is passed
 * straight through. The two methods share no state and can be called in any order.
 */
package com.samsung.android.voc.club.ui.star.model;

import com.samsung.android.voc.club.common.base.BaseModel;
import com.samsung.android.voc.club.common.bean.ResponseData;
import com.samsung.android.voc.club.common.http.HttpEntity;
import com.samsung.android.voc.club.common.http.HttpResultObserver;
import com.samsung.android.voc.club.common.utils.RxSchedulers;
import com.samsung.android.voc.club.ui.star.bean.StarStatusBean;

public class StarUpdateStatusModel extends BaseModel {

    /**
     * isful is passed unchanged to getStarStatusData; this class does not interpret it.
     */
    public void getStarUpdateStatus(boolean isful,final HttpEntity<StarStatusBean> httpEntity){
        getApiService().getStarStatusData(isful).compose(RxSchedulers.io_main())
                .subscribe(new HttpResultObserver<ResponseData<StarStatusBean>>() {
                    @Override
                    public void onSuccess(final ResponseData<StarStatusBean> rep) {
                        if (rep != null && rep.getData() != null) {
                            if (rep.getStatus()){
                                httpEntity.onSuccess(rep.getData());
                            }else{
                                // A failed status without error text reaches httpEntity as an
                                // empty string rather than null.
                                String error = rep.getError()!=null?rep.getError():"";
                                onError(error);
                            }
                        } else {
                            // A null response or null data also yields an empty message, so
                            // callers can tell success from failure but not the cause.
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

    /**
     * Takes no input beyond the callback; the returned bean reaches httpEntity only when data is
     * present and status is true.
     */
    public void getUpdateCloseSamsungPointsGuideTime(final HttpEntity<StarStatusBean> httpEntity) {
        getApiService().getUpdateCloseSamsungPointsGuideTime().compose(RxSchedulers.io_main())
                .subscribe(new HttpResultObserver<ResponseData<StarStatusBean>>() {
                    @Override
                    public void onSuccess(final ResponseData<StarStatusBean> rep) {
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
