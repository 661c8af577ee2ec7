/*
 * Wraps the API service's getLive call as a request the caller cannot cancel, since no
 * subscription handle is returned. The reply reaches the caller only through the HttpEntity passed
 * in. The observer is built without a presenter argument.
 */
package com.samsung.android.voc.club.ui.post.live;

import com.samsung.android.voc.club.common.base.BaseModel;
import com.samsung.android.voc.club.common.bean.ResponseData;
import com.samsung.android.voc.club.common.http.HttpEntity;
import com.samsung.android.voc.club.common.http.HttpResultObserver;
import com.samsung.android.voc.club.common.utils.RxSchedulers;
import com.samsung.android.voc.club.ui.post.mybean.livebean.LiveBean;

import java.util.Map;

/**
 * Publishes a live post; success, error and finish go to the given entity.
 */
public class LiveFragmentModel extends BaseModel {

    /**
     * paramsMap goes to getLive unchanged. entity must be non-null, since each of the three
     * callbacks calls it directly.
     */
    public void getLiveData(Map<String, Object> paramsMap, final HttpEntity<ResponseData<LiveBean>> entity) {
        // RxSchedulers.io is composed before subscribe, so threading comes from that transformer
        // rather than from the caller.
        getApiService().getLive(paramsMap)
                .compose(RxSchedulers.io())
                .subscribe(new HttpResultObserver<ResponseData<LiveBean>>() {
                    @Override
                    public void onSuccess(ResponseData<LiveBean> result) {
                        entity.onSuccess(result);
                    }

                    @Override
                    public void onError(String errorMsg) {
                        entity.onError(errorMsg);
                    }

                    @Override
                    public void onFinish() {
                        entity.onFinish();
                    }
                });
    }
}
