/*
 * Loads one page of the user's activity list through the shared API service.
 */
package com.samsung.android.voc.club.ui.zircle.mygalaxy.myactivity;

import com.samsung.android.voc.club.common.base.BaseModel;
import com.samsung.android.voc.club.common.bean.ResponseData;
import com.samsung.android.voc.club.common.http.HttpResultObserver;
import com.samsung.android.voc.club.common.utils.RxSchedulers;

public class ZircleMyActivityModel extends BaseModel {

    public void getActivityList(int page, int rows, HttpResultObserver<ResponseData<ZCircleMyActivityBean>> obser) {
        // The RxSchedulers.io transformer is applied before subscribing, and the caller's observer
        // receives the result or the error.
        getApiService().getZCircleMyActivityList(page,rows).compose(RxSchedulers.<ResponseData<ZCircleMyActivityBean>>io()).subscribe(obser);
    }

}
