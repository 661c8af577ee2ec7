package com.samsung.android.voc.club.ui.zircle.home;

import com.samsung.android.voc.club.bean.login.UserLoginBean;
import com.samsung.android.voc.club.common.base.BaseModel;
import com.samsung.android.voc.club.common.bean.ResponseData;
import com.samsung.android.voc.club.common.http.HttpEntity;
import com.samsung.android.voc.club.common.http.HttpResultObserver;
import com.samsung.android.voc.club.common.utils.RxSchedulers;
import com.samsung.android.voc.club.ui.zircle.bean.ZircleHomeBean1;
import com.samsung.android.voc.club.ui.zircle.bean.ZpremierGroupTitlePopupBean;
import com.samsung.android.voc.club.ui.zircle.bean.ZpremierPopupBean;

import io.reactivex.Observable;

import java.util.List;

/**
 * Network calls of the fold community's home (zircle): its index page by page (sorted by
 * orderType, of a forum topic and a board), the device models it covers, the signed-in user's
 * information, the Zpremier pop-ups and the group title the user picks. Each passes the whole
 * reply to the caller, which checks it.
 */
public class ZircleFragmentModel extends BaseModel {

    public void getZircleIndexData(int page, int rows, String orderType, int forumTopic, int ptId,
            HttpEntity<ResponseData<ZircleHomeBean1>> httpEntity) {
        request(getApiService().getZircleIndexData(page, rows, orderType, forumTopic, ptId), httpEntity);
    }

    public void getZircleModels(HttpEntity<ResponseData<List<String>>> httpEntity) {
        request(getApiService().getZircleModels(), httpEntity);
    }

    public void getLoginUserInfo(HttpEntity<ResponseData<UserLoginBean>> httpEntity) {
        request(getApiService().getLoginUserInfo(), httpEntity);
    }

    public void getZpremierPopup(HttpEntity<ResponseData<ZpremierPopupBean>> httpEntity) {
        request(getApiService().getZpremierPopup(), httpEntity);
    }

    public void getZpremierGroupTitlePopup(HttpEntity<ResponseData<ZpremierGroupTitlePopupBean>> httpEntity) {
        request(getApiService().getZpremierGroupTitlePopup(), httpEntity);
    }

    public void setGroupTitle(int titleId, HttpEntity<ResponseData<Object>> httpEntity) {
        request(getApiService().setGroupTitle(titleId), httpEntity);
    }

    public void saveZpremierPopupTime(HttpEntity<ResponseData<Object>> httpEntity) {
        request(getApiService().saveZpremierPopupTime(), httpEntity);
    }

    private static <T> void request(Observable<T> call, final HttpEntity<T> httpEntity) {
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
