/*
 * Fetches one page of index data from the API service, using the schedulers that RxSchedulers.io()
 * applies, and relays the result to the caller's HttpEntity. A data-conversion error text is also
 * reported through ErrorPostUtil with the endpoint path before it is passed on. The observer's
 * onFinish is empty, so the caller's onFinish is never called from here.
 */
package com.samsung.android.voc.club.ui.hybird;

import com.samsung.android.voc.club.common.base.BaseModel;
import com.samsung.android.voc.club.common.bean.ResponseData;
import com.samsung.android.voc.club.common.http.HttpEntity;
import com.samsung.android.voc.club.common.http.HttpResultObserver;
import com.samsung.android.voc.club.common.utils.RxSchedulers;
import com.samsung.android.voc.club.ui.zircle.bean.ZircleHomeBean1;
import com.samsung.android.voc.club.utils.ErrorPostUtil;

public class ZpremierRightBarFragmentModel extends BaseModel {
    public ZpremierRightBarFragmentModel() {
    }


    public void getZircleIndexData(int page, int rows, String orderType, int topic, int pid, HttpEntity<ResponseData<ZircleHomeBean1>> httpEntity) {
        getApiService().getZircleIndexData(page, rows, orderType, topic, pid)
                .compose(RxSchedulers.io())
                .safeSubscribe(new HttpResultObserver<ResponseData<ZircleHomeBean1>>() {

                    @Override
                    public void onSuccess(ResponseData<ZircleHomeBean1> dataBean) {
                        httpEntity.onSuccess(dataBean);
                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onError(String error) {
                        // Only this exact text triggers the report, and every error still reaches
                        // the caller whether or not it was reported.
                        if (error.equals("数据转换异常")) {
                            ErrorPostUtil.PostErrorForUM("zircle/getzircleindexdata");
                        }
                        httpEntity.onError(error);
                    }
                });
    }
}
