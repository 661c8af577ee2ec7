/*
 * Fetches post and reply pages from the API service, for the current user or for a given user id.
 * Each method builds its request, applies RxSchedulers.io(), and subscribes with an
 * HttpResultObserver. That observer forwards onSuccess, onError and onFinish unchanged to the
 * caller's HttpEntity, so the caller handles all interpretation of the response.
 */
package com.samsung.android.voc.club.ui.osbeta.mine.theme;

import com.samsung.android.voc.club.common.base.BaseModel;
import com.samsung.android.voc.club.common.bean.ResponseData;
import com.samsung.android.voc.club.common.http.HttpEntity;
import com.samsung.android.voc.club.common.http.HttpResultObserver;
import com.samsung.android.voc.club.common.utils.RxSchedulers;

public class OSPostFragmentModel extends BaseModel {
    /**
     * page and rows go to getOSMyPost unchanged. The result arrives only through the entity's
     * callbacks, not as a return value.
     */
    public void getMyPost(int page, int rows, final HttpEntity<ResponseData<OSPostBean>> osMyPostEntity){
        getApiService().getOSMyPost(page,rows)
                .compose(RxSchedulers.io())
                .subscribe(new HttpResultObserver<ResponseData<OSPostBean>>() {


                    @Override
                    public void onSuccess(ResponseData<OSPostBean> osMyPostData) {
                        // The whole ResponseData wrapper is forwarded, including failed-status
                        // responses, so the caller must check status itself.
                        osMyPostEntity.onSuccess(osMyPostData);
                    }

                    @Override
                    public void onFinish() {
                        // onFinish is forwarded in addition to the result callbacks, so the caller
                        // receives both.
                        osMyPostEntity.onFinish();
                    }

                    @Override
                    public void onError(String e) {
                        osMyPostEntity.onError(e);
                    }
                });
    }

    /**
     * Same forwarding pattern as getMyPost, but it calls getOSMyreply and carries OSReplyBean
     * data.
     */
    public void getMyReply(int page,int rows,final HttpEntity<ResponseData<OSReplyBean>> osMyReplyEntity){
        getApiService().getOSMyreply(page,rows)
                .compose(RxSchedulers.io())
                .subscribe(new HttpResultObserver<ResponseData<OSReplyBean>>() {
                    @Override
                    public void onError(String e) {
                        osMyReplyEntity.onError(e);
                    }

                    @Override
                    public void onSuccess(ResponseData<OSReplyBean> osMyReplyData) {
                        osMyReplyEntity.onSuccess(osMyReplyData);
                    }

                    @Override
                    public void onFinish() {
                        osMyReplyEntity.onFinish();
                    }
                });
    }

    /**
     * uid is a String here and is passed to getOSHisPost unchanged along with page and rows.
     */
    public void getHisPost(String uid,int page,int rows,final HttpEntity<ResponseData<OSPostBean>> osHisPostEntity){
        getApiService().getOSHisPost(uid,page,rows)
                .compose(RxSchedulers.io())
                .subscribe(new HttpResultObserver<ResponseData<OSPostBean>>() {
                    @Override
                    public void onSuccess(ResponseData<OSPostBean> data) {
                        osHisPostEntity.onSuccess(data);
                    }

                    @Override
                    public void onError(String e) {
                        osHisPostEntity.onError(e);
                    }

                    @Override
                    public void onFinish() {
                        osHisPostEntity.onFinish();
                    }
                });
    }

    /**
     * Another user's replies, with the same pass-through of uid, page and rows as getHisPost.
     */
    public void getHisReply(String uid,int page,int rows,final HttpEntity<ResponseData<OSReplyBean>> osHisReplyEntity){
        getApiService().getOSHisReply(uid,page,rows)
                .compose(RxSchedulers.io())
                .subscribe(new HttpResultObserver<ResponseData<OSReplyBean>>() {
                    @Override
                    public void onSuccess(ResponseData<OSReplyBean> data) {
                        osHisReplyEntity.onSuccess(data);
                    }

                    @Override
                    public void onError(String e) {
                        osHisReplyEntity.onError(e);
                    }

                    @Override
                    public void onFinish() {
                        osHisReplyEntity.onFinish();
                    }
                });
    }


}
