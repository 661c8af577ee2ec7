/*
 * Issues the requests for pages of the user's card bag and for recording when a gift is used; both
 * apply the RxSchedulers.io() transformer and deliver results to the caller's observer.
 */
package com.samsung.android.voc.club.ui.zircle.mygalaxy.myticket;

import com.samsung.android.voc.club.common.base.BaseModel;
import com.samsung.android.voc.club.common.bean.ResponseData;
import com.samsung.android.voc.club.common.http.HttpResultObserver;
import com.samsung.android.voc.club.common.utils.RxSchedulers;

public class ZCircleMyTicketModel extends BaseModel {


    public void getMyCardBag(int page, int rows,HttpResultObserver<ResponseData<ZCircleMyTicketBean>> obser) {
        getApiService().getMyZircleMyCardBag(page, rows).compose(RxSchedulers.<ResponseData<ZCircleMyTicketBean>>io())
                .subscribe(obser);
    }

    /**
     * The three ids are sent as the strings given, with no null or format check here.
     */
    public void recordUsageTime(String giftDetailId, String postId, String registrationId, HttpResultObserver<ResponseData<String>> obser) {
        getApiService().recordUsageTime(giftDetailId, postId, registrationId).compose(RxSchedulers.<ResponseData<String>>io())
                .subscribe(obser);
    }

}
