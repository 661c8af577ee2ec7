/*
 * Fetches one page of recent forum posts from the API service with the given query map and relays
 * the outcome to the supplied HttpEntity callback. The request is composed with RxSchedulers.io()
 * and subscribed with an HttpResultObserver. Success passes the whole response through, errors
 * pass only the message string, and each stage is logged.
 */
package com.samsung.android.voc.club.ui.main.lastestpost;

import com.samsung.android.voc.club.bean.forum.ForumListBean;
import com.samsung.android.voc.club.common.base.BaseModel;
import com.samsung.android.voc.club.common.bean.ResponseData;
import com.samsung.android.voc.club.common.http.HttpEntity;
import com.samsung.android.voc.club.common.http.HttpResultObserver;
import com.samsung.android.voc.club.common.utils.RxSchedulers;
import com.samsung.android.voc.common.log.SCareLog;

import java.util.Map;

public class LastestPostModel extends BaseModel {
    public void getLastestPostInfo(Map map, HttpEntity<ResponseData<ForumListBean>> entity) {
        getApiService().getLastestPostInfo(map)
                .compose(RxSchedulers.io())
                .subscribe(new HttpResultObserver<ResponseData<ForumListBean>>() {
                    @Override
                    public void onSuccess(ResponseData<ForumListBean> forumListBeanResponseData) {
                        SCareLog.d("LastestPostModel-->onSuccess");
                        entity.onSuccess(forumListBeanResponseData);
                    }

                    @Override
                    public void onError(String errorMsg) {
                        SCareLog.d("LastestPostModel-->onError");
                        entity.onError(errorMsg);
                    }

                    @Override
                    public void onFinish() {
                        // Finish is only logged; the entity's onFinish is not called from here.
                        SCareLog.d("LastestPostModel-->onFinish");
                    }
                });
    }
}
