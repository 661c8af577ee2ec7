/*
 * Fetches the clan navigation list from the API service and relays the outcome to a
 * caller-supplied HttpEntity. The request observable is composed with RxSchedulers.io() and
 * subscribed with safeSubscribe. Success and error are forwarded unchanged, while the observer's
 * onFinish does nothing, so the entity's own onFinish is never called from here.
 */
package com.samsung.android.voc.club.ui.clan;

import com.samsung.android.voc.club.bean.clan.ClanNavigationBean;
import com.samsung.android.voc.club.common.base.BaseModel;
import com.samsung.android.voc.club.common.bean.ResponseData;
import com.samsung.android.voc.club.common.http.HttpEntity;
import com.samsung.android.voc.club.common.http.HttpResultObserver;
import com.samsung.android.voc.club.common.utils.RxSchedulers;

import java.util.List;

public class ClanNavigationActivityModel extends BaseModel {

    public void getNavigation(HttpEntity<ResponseData<List<ClanNavigationBean>>> entity) {
        getApiService().getClanNavigation()
                .compose(RxSchedulers.io())
                .safeSubscribe(new HttpResultObserver<ResponseData<List<ClanNavigationBean>>>() {
                    @Override
                    public void onSuccess(ResponseData<List<ClanNavigationBean>> listResponseData) {
                        entity.onSuccess(listResponseData);
                    }

                    @Override
                    public void onError(String reason) {
                        entity.onError(reason);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }
}
