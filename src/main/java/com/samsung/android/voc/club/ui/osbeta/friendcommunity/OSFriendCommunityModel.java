/*
 * Sends the three requests for this screen: loading a friend's profile, following and unfollowing.
 * Each method calls the API service endpoint with an integer id, applies RxSchedulers.io() and
 * subscribes the caller's observer, so results reach the caller only through that observer. The
 * model holds no state, and each call starts a new request.
 */
package com.samsung.android.voc.club.ui.osbeta.friendcommunity;

import com.samsung.android.voc.club.bean.mycommunity.MyCommunityCommonBean;
import com.samsung.android.voc.club.common.base.BaseModel;
import com.samsung.android.voc.club.common.bean.ResponseData;
import com.samsung.android.voc.club.common.http.HttpResultObserver;
import com.samsung.android.voc.club.common.utils.RxSchedulers;

public class OSFriendCommunityModel extends BaseModel {

    public void getOSFriendUserInfo(int userId, HttpResultObserver<ResponseData<OSFriendUserInfoBean>>observer){
        getApiService().getOSFriendUserInfo(userId).compose(RxSchedulers.io())
                .subscribe(observer);
    }

    /**
     * addFollow and cancelFollow differ only in the endpoint they call; the id is the user being
     * followed.
     */
    public void addFollow(int followId, HttpResultObserver<ResponseData<MyCommunityCommonBean>> observer) {
        getApiService().addFollow(followId)
                .compose(RxSchedulers.io())
                .subscribe(observer);
    }

    public void cancelFollow(int followId, HttpResultObserver<ResponseData<MyCommunityCommonBean>> observer) {
        getApiService().cancelFollow(followId)
                .compose(RxSchedulers.io())
                .subscribe(observer);
    }
}
