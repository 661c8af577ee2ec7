/*
 * Gives the post screen five network calls: create a post, update a post, load tags, load board
 * categories and load the users that can be mentioned. Each method gets the service from
 * getApiService(), composes the request with RxSchedulers.io(), and subscribes an
 * HttpResultObserver whose onSuccess, onError and onFinish pass straight to the caller's
 * HttpEntity without changing the data. The class keeps no state of its own, so calls are
 * independent and may be issued in any order.
 */
package com.samsung.android.voc.club.ui.zircle.post;

import com.samsung.android.voc.club.common.base.BaseModel;
import com.samsung.android.voc.club.common.bean.ResponseData;
import com.samsung.android.voc.club.common.http.HttpEntity;
import com.samsung.android.voc.club.common.http.HttpResultObserver;
import com.samsung.android.voc.club.common.utils.RxSchedulers;
import com.samsung.android.voc.club.ui.zircle.bean.ZPostAtBean;

import java.util.List;

/**
 * <pre>
 *     desc   : 发帖接口model
 * </pre>
 */

public class ZmePostModel extends BaseModel {
    /**
     * post发帖提交
     * @param content 正文
     * @param camera 图片List
     * @param selectUserQuote @的人
     * @param tags 标签
     * @param tid 板块id
     * @param zContentPostResponse 发帖响应回调
     */
    public void zContentPost(String content, List<String> camera, List<String> selectUserQuote,
                             String tags, String tid, final HttpEntity<ResponseData<ZmePostBean>> zContentPostResponse) {
        // Arguments go to the service in the same order they arrive; the response wrapper reaches
        // the caller untouched, so any check of its status is left to the HttpEntity.
        getApiService().zContentPost(content, camera, selectUserQuote, tags, tid)
                .compose(RxSchedulers.<ResponseData<ZmePostBean>>io())
                .subscribe(new HttpResultObserver<ResponseData<ZmePostBean>>() {
                    @Override
                    public void onSuccess(ResponseData<ZmePostBean> zContentPostData) {
                        // Forwards the whole ResponseData, not just the inner ZmePostBean.
                        zContentPostResponse.onSuccess(zContentPostData);
                    }

                    @Override
                    public void onError(String msg) {
                        zContentPostResponse.onError(msg);
                    }

                    @Override
                    public void onFinish() {
                        zContentPostResponse.onFinish();
                    }
                });
    }

    /**
     * post修改提交
     * @param pid 帖子id
     * @param context 正文
     * @param camera 图片List
     * @param atUsers @的人
     * @param updateDataRequest 请求接口回调
     */
    public void zUpDataPost(int pid, String context, List<String> camera, List<String> atUsers,
                            final HttpEntity<ResponseData<ZmePostBean>> updateDataRequest) {
        // Unlike zContentPost, no tags or board id are sent; the post is identified only by pid.
        getApiService().zUpDataPost(pid, context, camera, atUsers)
                .compose(RxSchedulers.<ResponseData<ZmePostBean>>io())
                .subscribe(new HttpResultObserver<ResponseData<ZmePostBean>>() {
                    // The callbacks are declared in a different order here, but each still
                    // forwards to the matching HttpEntity method.
                    @Override
                    public void onError(String msg) {
                        updateDataRequest.onError(msg);
                    }

                    @Override
                    public void onSuccess(ResponseData<ZmePostBean> updateDataResponse) {
                        updateDataRequest.onSuccess(updateDataResponse);
                    }

                    @Override
                    public void onFinish() {
                        updateDataRequest.onFinish();
                    }
                });

    }

    /**
     * 获取Tag的接口
     * @param isShowAll 是否要显示全部
     * @param getPostTagResponse tag接口请求回调
     */
    public void getPostTags(boolean isShowAll, final HttpEntity<ResponseData<List<ZmePostTagsBean>>> getPostTagResponse) {
        // Always sends zid 0; no caller can choose another value through this method.
        int zid = 0;
        getApiService().getPostTags(isShowAll, zid)
                .compose(RxSchedulers.<ResponseData<List<ZmePostTagsBean>>>io())
                .safeSubscribe(new HttpResultObserver<ResponseData<List<ZmePostTagsBean>>>() {
                    @Override
                    public void onSuccess(ResponseData<List<ZmePostTagsBean>> postTagsData) {
                        getPostTagResponse.onSuccess(postTagsData);
                    }
                    @Override
                    public void onError(String msg) {
                        getPostTagResponse.onError(msg);
                    }
                    @Override
                    public void onFinish() {
                        getPostTagResponse.onFinish();
                    }
                });
    }

    /**
     * 获取星空圈板块的tab
     * @param PostCategoryResponse 获取Tab接口的回调
     */
    public void getPostCategory(final HttpEntity<ResponseData<StarSpacePostCategoryBean>> PostCategoryResponse) {
        // Takes no parameters; the categories are fetched from a fixed endpoint on the service.
        getApiService().getStarSpacePostCategory()
                .compose(RxSchedulers.<ResponseData<StarSpacePostCategoryBean>>io())
                .safeSubscribe(new HttpResultObserver<ResponseData<StarSpacePostCategoryBean>>() {
                    @Override
                    public void onSuccess(ResponseData<StarSpacePostCategoryBean> data) {
                        PostCategoryResponse.onSuccess(data);
                    }
                    @Override
                    public void onError(String msg) {
                        PostCategoryResponse.onError(msg);
                    }
                    @Override
                    public void onFinish() {
                        PostCategoryResponse.onFinish();
                    }
                });
    }

    /**
     * 获取到@人数据的表
     * @param atUserResponse 接口请求回调
     */
    public void getAtUser(final HttpEntity<ResponseData<ZPostAtBean>> atUserResponse) {
        // Same forwarding pattern as getPostCategory: the mention-user list wrapper is handed to
        // the caller unchanged.
        getApiService().getZPostAtUser()
                .compose(RxSchedulers.<ResponseData<ZPostAtBean>>io())
                .safeSubscribe(new HttpResultObserver<ResponseData<ZPostAtBean>>() {
                    @Override
                    public void onSuccess(ResponseData<ZPostAtBean> data) {
                        atUserResponse.onSuccess(data);
                    }
                    @Override
                    public void onError(String msg) {
                        atUserResponse.onError(msg);
                    }
                    @Override
                    public void onFinish() {
                        atUserResponse.onFinish();
                    }
                });
    }

}
