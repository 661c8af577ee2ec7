/*
 * Sends the community account requests for user info, logout, signature edit, avatar update and
 * invite code. Each method takes the API stream from BaseModel's getApiService(), applies the
 * RxSchedulers.io() transformer and subscribes the caller's observer. Results reach the caller
 * only through that observer, because no method returns a value.
 */
package com.samsung.android.voc.club.ui.mycommunity;

import com.samsung.android.voc.club.bean.mycommunity.MyCommunityCommonBean;
import com.samsung.android.voc.club.bean.mycommunity.MyCommunityUserInfoBean;
import com.samsung.android.voc.club.bean.mycommunity.MyInvitedCodeBean;
import com.samsung.android.voc.club.common.base.BaseModel;
import com.samsung.android.voc.club.common.bean.ResponseData;
import com.samsung.android.voc.club.common.http.HttpResultObserver;
import com.samsung.android.voc.club.common.utils.RxSchedulers;

public class MyCommunityModel extends BaseModel {
    public void getUserInfo(HttpResultObserver<ResponseData<MyCommunityUserInfoBean>> observer) {
        // The transformer is applied before subscribe so the scheduling from RxSchedulers covers
        // the whole request. The model keeps no reference to the observer after subscribing.
        getApiService().getUserInfo().compose(RxSchedulers.io()).subscribe(observer);
    }

    public void logout(HttpResultObserver<ResponseData> observer) {
        getApiService().logOut().compose(RxSchedulers.io()).subscribe(observer);
    }

    public void editSign(String content, HttpResultObserver<ResponseData<MyCommunityCommonBean>> observer) {
        getApiService().editSign(content).compose(RxSchedulers.io()).subscribe(observer);
    }

    public void updateAvatar(String url, HttpResultObserver<ResponseData<MyCommunityCommonBean>> observer) {
        getApiService().updateAvatar(url).compose(RxSchedulers.io()).subscribe(observer);
    }

    public void getInviteCode(HttpResultObserver<ResponseData<MyInvitedCodeBean>> obser) {
        getApiService().getInviteCode().compose(RxSchedulers.io()).subscribe(obser);
    }

}
