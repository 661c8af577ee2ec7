package com.samsung.android.voc.club.ui.main.star.follows;

import com.samsung.android.voc.club.common.base.BaseModel;
import com.samsung.android.voc.club.common.bean.ResponseData;
import com.samsung.android.voc.club.common.http.HttpEntity;
import com.samsung.android.voc.club.common.http.HttpResultObserver;
import com.samsung.android.voc.club.common.utils.RxSchedulers;

import io.reactivex.Observable;

/**
 * Network calls of the star tab's follows page: the followed users' posts page by page, following
 * and unfollowing a user, and taking back a praise. Each passes the whole reply to the caller,
 * which checks it.
 */
public class StarFollowsModel extends BaseModel {

    public void getStarFollowsData(long lastRowTimeStamp, int page, int rows, final HttpEntity<ResponseData<StarFollowsBean>> httpEntity) {
        request(getApiService().getStarFollowsData(lastRowTimeStamp, page, rows), httpEntity);
    }

    public void addFollow(int uid, final HttpEntity<ResponseData<StarFollowsResultBean>> httpEntity) {
        request(getApiService().starAddFollow(uid), httpEntity);
    }

    public void cancelFollow(int uid, final HttpEntity<ResponseData<StarFollowsResultBean>> httpEntity) {
        request(getApiService().starCancelFollow(uid), httpEntity);
    }

    public void cancelPraise(int pid, final HttpEntity<ResponseData<Object>> httpEntity) {
        request(getApiService().cancelPraise(pid), httpEntity);
    }

    static <T> void request(Observable<T> call, final HttpEntity<T> httpEntity) {
        call.compose(RxSchedulers.io()).subscribe(new HttpResultObserver<T>() {
            @Override
            public void onSuccess(T data) {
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
