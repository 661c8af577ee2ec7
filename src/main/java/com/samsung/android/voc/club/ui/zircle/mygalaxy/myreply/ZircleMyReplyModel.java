/*
 * Fetches one page of the user's replies by passing page and rows to the API service, applying the
 * RxSchedulers.io() transformer and subscribing the caller's observer, which gets the result.
 */
package com.samsung.android.voc.club.ui.zircle.mygalaxy.myreply;

import com.samsung.android.voc.club.common.base.BaseModel;
import com.samsung.android.voc.club.common.bean.ResponseData;
import com.samsung.android.voc.club.common.http.HttpResultObserver;
import com.samsung.android.voc.club.common.utils.RxSchedulers;

public class ZircleMyReplyModel extends BaseModel {

    public void getMyReply(int page, int rows, HttpResultObserver<ResponseData<ZCircleMyReplyBean>>  obser) {
        getApiService().getMyZircleReply(page, rows).compose(RxSchedulers.<ResponseData<ZCircleMyReplyBean>>io())
                .subscribe(obser);
    }
}
