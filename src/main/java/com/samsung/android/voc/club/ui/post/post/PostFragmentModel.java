/*
 * Wraps two API-service calls, one that loads post data and one that submits a normal post draft.
 * Each call applies the RxSchedulers io transformer and forwards its result to an HttpEntity
 * supplied by the caller. A null success payload or a null error message is dropped, so the caller
 * then gets no callback at all, and onFinish is never forwarded.
 */
package com.samsung.android.voc.club.ui.post.post;

import com.samsung.android.voc.club.common.base.BaseModel;
import com.samsung.android.voc.club.common.bean.ResponseData;
import com.samsung.android.voc.club.common.http.HttpEntity;
import com.samsung.android.voc.club.common.http.HttpResultObserver;
import com.samsung.android.voc.club.common.utils.RxSchedulers;
import com.samsung.android.voc.club.ui.post.mybean.normalpostbean.PostBean;

import java.util.Map;

public class PostFragmentModel extends BaseModel {

    /**
     * Passes the caller's map to getPost unchanged; the HttpEntity receives the whole
     * ResponseData, and checking its status is left to the caller.
     */
    public void getPostData(Map params , final HttpEntity<ResponseData<PostBean>> httpEntity){
        getApiService().getPost(params)
                .compose(RxSchedulers.io())
                .subscribe(new HttpResultObserver<ResponseData<PostBean>>() {

                    @Override
                    public void onSuccess(ResponseData<PostBean> data) {
                        // A null body ends the call here, so the presenter sees neither success
                        // nor error for it.
                        if (data == null){
                            return;
                        }
                        httpEntity.onSuccess(data);
                    }

                    @Override
                    public void onError(String msg) {
                        if (msg == null){
                            return;
                        }
                        httpEntity.onError(msg);
                    }

                    // Left empty, so the HttpEntity's own onFinish is not called from this
                    // request.
                    @Override
                    public void onFinish() {

                    }
                });
    }

    /*提交普通发帖论坛草稿*/
    public void submitNormalPostDraft(Map map, final HttpEntity<ResponseData> httpEntity) {
        getApiService().submitPostdraft(map)
                .compose(RxSchedulers.io())
                .safeSubscribe(new HttpResultObserver<ResponseData>() {

                    @Override
                    public void onSuccess(ResponseData responseData) {
                        if (responseData == null){return;}
                        httpEntity.onSuccess(responseData);
                    }

                    @Override
                    public void onError(String msg) {
                        // A null message is dropped in the same way as a null body, which leaves
                        // the caller with no outcome.
                        if (msg == null){return;}
                        httpEntity.onError(msg);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }
}
