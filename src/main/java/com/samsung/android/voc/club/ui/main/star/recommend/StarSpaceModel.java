package com.samsung.android.voc.club.ui.main.star.recommend;

import com.samsung.android.voc.club.common.base.BaseModel;
import com.samsung.android.voc.club.common.bean.ResponseData;
import com.samsung.android.voc.club.common.http.HttpEntity;
import com.samsung.android.voc.club.common.http.HttpResultObserver;
import com.samsung.android.voc.club.common.utils.RxSchedulers;

/**
 * Network call of the star tab's recommend page: one page of a topic's posts (all topics when
 * tId is null). The whole reply goes to the caller, which checks it.
 */
public class StarSpaceModel extends BaseModel {

    public void getStarIndexData(String tId, int page, int rows, final HttpEntity<ResponseData<StarSpaceBean>> httpEntity) {
        getApiService().getStarIndexData(tId, page, rows).compose(RxSchedulers.io())
                .subscribe(new HttpResultObserver<ResponseData<StarSpaceBean>>() {
                    @Override
                    public void onSuccess(ResponseData<StarSpaceBean> data) {
                        httpEntity.onSuccess(data);
                    }

                    @Override
                    public void onError(String msg) {
                        httpEntity.onError(msg);
                    }

                    @Override
                    public void onFinish() {
                        httpEntity.onFinish();
                    }
                });
    }
}
