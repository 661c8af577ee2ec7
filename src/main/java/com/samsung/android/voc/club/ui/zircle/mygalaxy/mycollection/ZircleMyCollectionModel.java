/*
 * Requests for the user's saved posts: one fetches a page of the collection and the other deletes
 * a single entry by id. Both go through the same API-service-then-RxSchedulers.io chain, and the
 * caller's observer receives the outcome.
 */
package com.samsung.android.voc.club.ui.zircle.mygalaxy.mycollection;

import com.samsung.android.voc.club.common.base.BaseModel;
import com.samsung.android.voc.club.common.bean.ResponseData;
import com.samsung.android.voc.club.common.http.HttpResultObserver;
import com.samsung.android.voc.club.common.utils.RxSchedulers;

public class ZircleMyCollectionModel extends BaseModel {

    public void getMycollection(int pageNum, int pageRows,  HttpResultObserver<ResponseData<ZCircleMyCollectionBean>> obser){
      // pageNum and pageRows are passed to the service unchanged.
      getApiService().getMyZircleCollection(pageNum,pageRows) .compose(RxSchedulers.<ResponseData<ZCircleMyCollectionBean>>io()).subscribe(obser);
    }

    public void delMyCollection(int id,  HttpResultObserver<ResponseData<String>> obser){
        // The id is forwarded as it is; this model does not check it before the request.
        getApiService().delMyZircleCollection(id) .compose(RxSchedulers.<ResponseData<String>>io()).subscribe(obser);
    }
}
