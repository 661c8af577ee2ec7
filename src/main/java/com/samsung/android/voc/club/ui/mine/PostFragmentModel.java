/*
 * Wraps the club API calls for post and reply lists, post deletion and liking, so callers get
 * results through an HttpEntity callback instead of handling Rx streams. Each method calls the
 * matching getApiService() endpoint and applies RxSchedulers.io() through compose. It then
 * subscribes an HttpResultObserver whose onSuccess, onError and onFinish are passed unchanged to
 * the given entity. Only the two like methods pass a BasePresenter to the observer; the rest use
 * its no-argument constructor. No state is kept between calls.
 */
package com.samsung.android.voc.club.ui.mine;

import com.samsung.android.voc.club.bean.photo.PhotoPriseResultBean;
import com.samsung.android.voc.club.common.base.BaseModel;
import com.samsung.android.voc.club.common.base.BasePresenter;
import com.samsung.android.voc.club.common.bean.ResponseData;
import com.samsung.android.voc.club.common.http.HttpEntity;
import com.samsung.android.voc.club.common.http.HttpResultObserver;
import com.samsung.android.voc.club.common.utils.RxSchedulers;
import com.samsung.android.voc.club.ui.mine.bean.MyPostBean;
import com.samsung.android.voc.club.ui.mine.bean.MyRepleyBean;

/**
 * getApiService() comes from BaseModel. Every method here returns void and keeps no handle to its
 * subscription.
 */
public class PostFragmentModel extends BaseModel {

    /**
     * 获取我的发帖
     */
    public void getMyPost(String orderType, int page, int rows, final HttpEntity<ResponseData<MyPostBean>> getMyPostEntity) {
        // page and rows go straight to the endpoint with no range check, and orderType is sent as
        // given.
        getApiService().getMyPost(orderType, page, rows)
                .compose(RxSchedulers.io())
                .subscribe(new HttpResultObserver<ResponseData<MyPostBean>>() {
                    @Override
                    public void onSuccess(ResponseData<MyPostBean> result) {
                        // The whole ResponseData wrapper is handed on, so checking its inner
                        // status or data is up to the entity.
                        getMyPostEntity.onSuccess(result);
                    }

                    @Override
                    public void onError(String errorMsg) {
                        getMyPostEntity.onError(errorMsg);
                    }

                    @Override
                    public void onFinish() {
                        // onFinish is forwarded the same way as the success and error callbacks.
                        getMyPostEntity.onFinish();
                    }
                });
    }

    /**
     * 获取我的回帖
     */
    public void getMyReply(String orderType, int page, int rows, final HttpEntity<ResponseData<MyRepleyBean>> getMyReplyEntity) {
        // Follows the same flow as getMyPost but calls the reply endpoint, yielding a
        // MyRepleyBean.
        getApiService().getMyreply(orderType, page, rows)
                .compose(RxSchedulers.io())
                .subscribe(new HttpResultObserver<ResponseData<MyRepleyBean>>() {
                    @Override
                    public void onSuccess(ResponseData<MyRepleyBean> result) {
                        getMyReplyEntity.onSuccess(result);
                    }

                    @Override
                    public void onError(String errorMsg) {
                        getMyReplyEntity.onError(errorMsg);
                    }

                    @Override
                    public void onFinish() {
                        getMyReplyEntity.onFinish();
                    }
                });
    }

    /**
     * 获取他人发帖
     */
    public void getHisPost(String orderType, String uId, int page, int rows, final HttpEntity<ResponseData<MyPostBean>> getHisPostEntity) {
        // Same as getMyPost, with the other user's id uId placed before the paging arguments. uId
        // is not checked for null or empty.
        getApiService().getHisPost(orderType, uId, page, rows)
                .compose(RxSchedulers.io())
                .subscribe(new HttpResultObserver<ResponseData<MyPostBean>>() {
                    @Override
                    public void onSuccess(ResponseData<MyPostBean> result) {
                        getHisPostEntity.onSuccess(result);
                    }

                    @Override
                    public void onError(String errorMsg) {
                        getHisPostEntity.onError(errorMsg);
                    }

                    @Override
                    public void onFinish() {
                        getHisPostEntity.onFinish();
                    }
                });
    }

    /**
     * 获取他人回帖
     */
    public void getHisReply(String orderType, String uId, int page, int rows, final HttpEntity<ResponseData<MyRepleyBean>> getHisReplyEntity) {
        // The reply-list counterpart of getHisPost: it takes the same uId and paging arguments.
        getApiService().getHisReply(orderType, uId, page, rows)
                .compose(RxSchedulers.io())
                .subscribe(new HttpResultObserver<ResponseData<MyRepleyBean>>() {
                    @Override
                    public void onSuccess(ResponseData<MyRepleyBean> result) {
                        getHisReplyEntity.onSuccess(result);
                    }

                    @Override
                    public void onError(String errorMsg) {
                        getHisReplyEntity.onError(errorMsg);
                    }

                    @Override
                    public void onFinish() {
                        getHisReplyEntity.onFinish();
                    }
                });
    }


    /**
     * 删除帖子
     */
    public void deletePost(String pId, String tId, String fId, HttpEntity<ResponseData<String>> deletePostEntity) {
        // The three ids are sent together as given, and the server result arrives as a
        // ResponseData of String.
        getApiService().deletePost(pId, tId, fId)
                .compose(RxSchedulers.io())
                .subscribe(new HttpResultObserver<ResponseData<String>>() {
                    @Override
                    public void onSuccess(ResponseData<String> result) {
                        // deletePostEntity is not declared final but can be used here because it
                        // is never reassigned, which makes it effectively final.
                        deletePostEntity.onSuccess(result);
                    }

                    @Override
                    public void onError(String errorMsg) {
                        deletePostEntity.onError(errorMsg);
                    }

                    @Override
                    public void onFinish() {
                        deletePostEntity.onFinish();
                    }
                });
    }

    /**
     * Unlike the list calls, the observer here is built with basePresenter. The endpoint is
     * praisePhotoPost, called with the post id pId.
     */
    public void praisePost(BasePresenter basePresenter, String pId, final HttpEntity<ResponseData<PhotoPriseResultBean>> getMyPostEntity) {
        getApiService().praisePhotoPost(pId)
                .compose(RxSchedulers.io())
                .subscribe(new HttpResultObserver<ResponseData<PhotoPriseResultBean>>(basePresenter) {
                    @Override
                    public void onSuccess(ResponseData<PhotoPriseResultBean> result) {
                        getMyPostEntity.onSuccess(result);
                    }

                    @Override
                    public void onError(String errorMsg) {
                        getMyPostEntity.onError(errorMsg);
                    }

                    @Override
                    public void onFinish() {
                        getMyPostEntity.onFinish();
                    }
                });
    }

    /**
     * Takes an Integer id, whereas praisePost takes a String pId, and the result body is an
     * untyped Object.
     */
    public void cancelPraisePost(BasePresenter basePresenter, Integer id, final HttpEntity<ResponseData<Object>> getMyPostEntity) {
        getApiService().cancelPraise(id)
                .compose(RxSchedulers.io())
                .subscribe(new HttpResultObserver<ResponseData<Object>>(basePresenter) {
                    @Override
                    public void onSuccess(ResponseData<Object> result) {
                        getMyPostEntity.onSuccess(result);
                    }

                    @Override
                    public void onError(String errorMsg) {
                        getMyPostEntity.onError(errorMsg);
                    }

                    @Override
                    public void onFinish() {
                        getMyPostEntity.onFinish();
                    }
                });
    }

}
