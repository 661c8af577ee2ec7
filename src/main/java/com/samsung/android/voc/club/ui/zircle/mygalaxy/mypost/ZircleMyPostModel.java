/*
 * Issues the server requests behind the user's own post list, post deletion and another user's
 * post list. Each method builds the request from the API service, applies the RxSchedulers.io()
 * transformer and hands results or errors to the observer the caller passes in.
 */
package com.samsung.android.voc.club.ui.zircle.mygalaxy.mypost;

import com.samsung.android.voc.club.common.base.BaseModel;
import com.samsung.android.voc.club.common.bean.ResponseData;
import com.samsung.android.voc.club.common.http.HttpResultObserver;
import com.samsung.android.voc.club.common.utils.RxSchedulers;
import com.samsung.android.voc.club.ui.zircle.mygalaxy.mycontent.ZCircleMyPostBean;

public class ZircleMyPostModel extends BaseModel {

    public void getMyContent(int page, int rows, HttpResultObserver<ResponseData<ZCircleMyPostBean>> obser) {
        // page and rows reach the service unchanged; no range check is made here.
        getApiService().getMyContent(page, rows).compose(RxSchedulers.<ResponseData<ZCircleMyPostBean>>io())
                .subscribe(obser);
    }

    public void delZirclePost(int pid, HttpResultObserver<ResponseData<String>> obser){
        getApiService().delZirclePost(pid).compose(RxSchedulers.<ResponseData<String>>io()).subscribe(obser);
    }

    //根据UID查询其他人主贴列表接口
    public void getFriendContent(int uid, int page, int rows,HttpResultObserver<ResponseData<ZCircleMyPostBean>>  obser){
        getApiService().getFriendContent(uid, page, rows).compose(RxSchedulers.<ResponseData<ZCircleMyPostBean>>io()).subscribe(obser);
    }
}
