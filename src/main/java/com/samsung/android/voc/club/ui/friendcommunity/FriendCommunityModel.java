/*
 * Sends the friend-profile and follow requests through the API service obtained from BaseModel.
 * Each method applies RxSchedulers.io() to the call and subscribes the caller's observer, so
 * results, errors and completion reach only that observer.
 */
package com.samsung.android.voc.club.ui.friendcommunity;

import com.samsung.android.voc.club.bean.friendcommunity.FriendUserInfoBean;
import com.samsung.android.voc.club.bean.mycommunity.MyCommunityCommonBean;
import com.samsung.android.voc.club.common.base.BaseModel;
import com.samsung.android.voc.club.common.bean.ResponseData;
import com.samsung.android.voc.club.common.http.HttpResultObserver;
import com.samsung.android.voc.club.common.utils.RxSchedulers;

public class FriendCommunityModel extends BaseModel {


  // 查询用户信息
  public void getFriendUserInfo(int UID, HttpResultObserver<ResponseData<FriendUserInfoBean>> mResponseDataHttpResultObserver){
   // UID is passed straight to the service with no check; subscribing here is what starts the
   // request, so each call sends one request.
   getApiService().getFriendUserInfo(UID).compose(RxSchedulers.io()).subscribe(mResponseDataHttpResultObserver);
  }
  // 添加关注
  public void addFollow(int UID, HttpResultObserver<ResponseData<MyCommunityCommonBean>> mResponseDataHttpResultObserver){
    getApiService().addFollow(UID).compose(RxSchedulers.io()).subscribe(mResponseDataHttpResultObserver);
  }
  // 取消关注
  public void cancelFollow(int UID, HttpResultObserver<ResponseData<MyCommunityCommonBean>> mResponseDataHttpResultObserver){
    getApiService().cancelFollow(UID).compose(RxSchedulers.io()).subscribe(mResponseDataHttpResultObserver);
  }
}
