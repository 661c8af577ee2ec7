/*
 * Wraps the club API calls for fan lists, follow lists and following or unfollowing a user. Each
 * method takes its request from getApiService, applies RxSchedulers.io() and subscribes the
 * caller's HttpResultObserver. That observer is the only way results or errors come back, since
 * every method returns nothing.
 */
package com.samsung.android.voc.club.ui.mycommunity;

import com.samsung.android.voc.club.bean.home.UserBasicInfoBean;
import com.samsung.android.voc.club.bean.mycommunity.MyCommunityCommonBean;
import com.samsung.android.voc.club.bean.mycommunity.MyCommunityFansBean;
import com.samsung.android.voc.club.common.base.BaseModel;
import com.samsung.android.voc.club.common.bean.ResponseData;
import com.samsung.android.voc.club.common.http.HttpResultObserver;
import com.samsung.android.voc.club.common.utils.RxSchedulers;

import java.util.List;

public class MyFansModel extends BaseModel {
    /**
     * 获取粉丝列表
     * @param page
     * @param rows
     * @param observer
     */
    public void getMyFans(int page, int rows, final HttpResultObserver<ResponseData<List<MyCommunityFansBean>>>observer){
        // page and rows go to the service unchanged; no range check is made here.
        getApiService().getMyFans(page,rows).compose(RxSchedulers.io()).subscribe(observer);
    }

    /**
     * 添加关注
     * @param followUserId
     * @param observer
     */
    public void addFollow(int followUserId, HttpResultObserver<ResponseData<MyCommunityCommonBean>> observer){
        // addFollow and cancelFollow take the same observer type, so one handler can process both
        // replies.
        getApiService().addFollow(followUserId).compose(RxSchedulers.io()).subscribe(observer);
    }

    /**
     * 取消关注
     * @param cancelUserId
     * @param observer
     */
    public void cancelFollow(int cancelUserId, HttpResultObserver<ResponseData<MyCommunityCommonBean>> observer){
        getApiService().cancelFollow(cancelUserId).compose(RxSchedulers.io()).subscribe(observer);

    }

    /**
     * 获取关注列表
     * @param page
     * @param rows
     * @param observer
     */
    public void getMyFollows(int page, int rows, final HttpResultObserver<ResponseData<List<MyCommunityFansBean>>> observer){
        getApiService().getMyFollows(page,rows).compose(RxSchedulers.io()).subscribe(observer);
    }

    /**
     * 获取他人的 关注列表
     * @param uid
     * @param page
     * @param rows
     * @param observer
     */
    public void getFriendFollow(int uid, int page, int rows, HttpResultObserver<ResponseData<List<MyCommunityFansBean>>> observer){
        // uid picks the other user, whereas getMyFollows and getMyFans take no user id.
        getApiService().getFriendFollows(uid,page,rows).compose(RxSchedulers.io()).subscribe(observer);
    }

    /**
     * 获取他人的粉丝列表
     * @param uid
     * @param page
     * @param rows
     * @param observer
     */
    public void getFriendFans(int uid, int page, int rows, HttpResultObserver<ResponseData<List<MyCommunityFansBean>>> observer){
        getApiService().getFriendFans(uid,page,rows).compose(RxSchedulers.io()).subscribe(observer);

    }

    /**
     * 获取我的粉丝/关注数量
     * @param observer
     */
    public void getFansCount(HttpResultObserver<ResponseData<UserBasicInfoBean>> observer){
        // The counts come from the general user-info request, so the observer reads them from
        // UserBasicInfoBean.
        getApiService().getUserBasicInfo().compose(RxSchedulers.io()).subscribe(observer);
    }



}
