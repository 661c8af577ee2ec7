/*
 * Runs the reviews-and-discussions page's requests against the club API. The list request
 * subscribes the caller's HttpResultObserver directly. The phone-product, praise, collect and
 * cancel requests subscribe an observer made by relay from the presenter and the caller's
 * HttpEntity. Each chain applies the RxSchedulers io transformer first.
 */
package com.samsung.android.voc.club.ui.main.evaluationdiscussion;

import com.samsung.android.voc.club.bean.photo.PhotoPriseResultBean;
import com.samsung.android.voc.club.common.base.BaseModel;
import com.samsung.android.voc.club.common.base.BasePresenter;
import com.samsung.android.voc.club.common.bean.ResponseData;
import com.samsung.android.voc.club.common.http.HttpEntity;
import com.samsung.android.voc.club.common.http.HttpResultObserver;
import com.samsung.android.voc.club.common.utils.RxSchedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The reviews / discussions list, the phone models of its filter, and the like / collect requests
 * of its items. The HttpEntity calls forward success, error and finish to the entity.
 */
public class EvaluationOrDiscussionModel extends BaseModel {

    public void getEvaluationOrDiscussionData(BasePresenter basePresenter, HashMap<String, Object> params, HttpResultObserver<ResponseData<ForumPageBean>> observer) {
        // The reply is parsed as ForumPageBean, which adds the Bl flag to the ForumListBean body.
        getApiService().getEvaluationOrDiscussionData(params).compose(RxSchedulers.io()).subscribe(observer);
    }

    public void getPhoneProducts(BasePresenter basePresenter, HttpEntity<ResponseData<List<PhoneProductSeriesBean>>> entity) {
        getApiService().getPhoneProducts().compose(RxSchedulers.io()).subscribe(relay(basePresenter, entity));
    }

    public void onPraisePost(BasePresenter basePresenter, String pId, HttpEntity<ResponseData<PhotoPriseResultBean>> entity) {
        getApiService().praisePhotoPost(pId).compose(RxSchedulers.io()).subscribe(relay(basePresenter, entity));
    }

    /**
     * Cancelling takes the post id as an int, while onPraisePost takes it as a String, as the two
     * API methods require.
     */
    public void onCancelPraisePost(BasePresenter basePresenter, int pId, HttpEntity<ResponseData<Object>> entity) {
        getApiService().cancelPraise(pId).compose(RxSchedulers.io()).subscribe(relay(basePresenter, entity));
    }

    public void onCollectedPost(BasePresenter basePresenter, Map<String, Object> params, HttpEntity<ResponseData<Object>> entity) {
        getApiService().collection(params).compose(RxSchedulers.io()).subscribe(relay(basePresenter, entity));
    }

    public void onCancelCollectedPost(BasePresenter basePresenter, Map<String, Object> params, HttpEntity<ResponseData<Object>> entity) {
        getApiService().cancleCollection(params).compose(RxSchedulers.io()).subscribe(relay(basePresenter, entity));
    }

    /**
     * The method is static, so the anonymous observer holds no reference to the model and captures
     * only the presenter and the entity. Java infers T from the entity, so the reply type of each
     * API call must match the entity's type parameter.
     */
    private static <T> HttpResultObserver<T> relay(BasePresenter basePresenter, HttpEntity<T> entity) {
        return new HttpResultObserver<T>(basePresenter) {
            @Override
            public void onSuccess(T data) {
                entity.onSuccess(data);
            }

            @Override
            public void onError(String msg) {
                entity.onError(msg);
            }

            @Override
            public void onFinish() {
                entity.onFinish();
            }
        };
    }
}
