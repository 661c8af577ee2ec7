/*
 * Fetches the OS beta user profile from the API service and delivers the result to the given
 * observer.
 */
package com.samsung.android.voc.club.ui.osbeta.mycommunity;

import com.samsung.android.voc.club.common.base.BaseModel;
import com.samsung.android.voc.club.common.bean.ResponseData;
import com.samsung.android.voc.club.common.http.HttpResultObserver;
import com.samsung.android.voc.club.common.utils.RxSchedulers;

public class OSMyCommunityModel extends BaseModel {

    public void getUserInfo(HttpResultObserver<ResponseData<OSMyCommunityUserInfoBean>> observer) {
        // RxSchedulers.io is applied before subscribing, and it sets the threads the request and
        // the observer run on.
        getApiService().getOSUserInfo().compose(RxSchedulers.<ResponseData<OSMyCommunityUserInfoBean>>io()).subscribe(observer);
    }
}
