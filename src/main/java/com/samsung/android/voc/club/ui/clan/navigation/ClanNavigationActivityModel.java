/*
 * Sends the clan navigation's requests to the club API: the index page, setting or clearing the
 * user's location, and the nearby-user search. Each public call only picks the API method and
 * passes its arguments through. request then applies the RxSchedulers io transformer and
 * subscribes an HttpResultObserver that forwards success, error and finish to the caller's
 * HttpEntity.
 */
package com.samsung.android.voc.club.ui.clan.navigation;

import com.samsung.android.voc.club.ui.clan.navigation.bean.ClanIndexBean;
import com.samsung.android.voc.club.ui.clan.navigation.bean.CleanNearByUserBean;

import com.samsung.android.voc.club.common.base.BaseModel;
import com.samsung.android.voc.club.common.bean.ResponseData;
import com.samsung.android.voc.club.common.http.HttpEntity;
import com.samsung.android.voc.club.common.http.HttpResultObserver;
import com.samsung.android.voc.club.common.utils.RxSchedulers;

import io.reactivex.Observable;

/**
 * Network calls of the clan navigation: the clan index page, the user's location (update, clear) and the users nearby.
 */
public class ClanNavigationActivityModel extends BaseModel {

    public void getClanIndex(int page, int rows, HttpEntity<ResponseData<ClanIndexBean>> httpEntity) {
        request(getApiService().getClanIndexDataNew(page, rows), httpEntity);
    }

    public void updateLocation(String city, String location, int type, HttpEntity<ResponseData<Object>> httpEntity) {
        // city, location and type go to the API unchanged; this class neither checks nor formats
        // them.
        request(getApiService().updateClanLocation(city, location, type), httpEntity);
    }

    public void clearLocation(HttpEntity<ResponseData<Object>> httpEntity) {
        request(getApiService().clearClanLocation(), httpEntity);
    }

    public void searchNearBy(String city, int page, int rows, HttpEntity<ResponseData<CleanNearByUserBean>> httpEntity) {
        // The search is keyed by city and paged by page and rows, so the same city can be fetched
        // one page at a time.
        request(getApiService().searchNearbyUser(city, page, rows), httpEntity);
    }

    private <T> void request(Observable<T> observable, final HttpEntity<T> httpEntity) {
        observable.compose(RxSchedulers.<T>io()).subscribe(new HttpResultObserver<T>() {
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
