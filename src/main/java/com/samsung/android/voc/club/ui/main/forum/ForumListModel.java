/*
 * Issues forum API calls through getApiService(), composes each Observable with RxSchedulers.io(),
 * and subscribes with an HttpResultObserver bound to the given presenter, which relays the results
 * to the caller's callback. The methods differ in what they relay. The list and setCollection
 * calls log each event but do not forward onFinish. cancelCollection forwards only success and
 * error. The praise, unpraise and collectedPost calls forward onFinish too. setCollection and
 * collectedPost hit the same collection endpoint.
 */
package com.samsung.android.voc.club.ui.main.forum;

import com.samsung.android.voc.club.bean.forum.ForumListBean;
import com.samsung.android.voc.club.bean.photo.PhotoPriseResultBean;
import com.samsung.android.voc.club.common.base.BaseModel;
import com.samsung.android.voc.club.common.base.BasePresenter;
import com.samsung.android.voc.club.common.bean.ResponseData;
import com.samsung.android.voc.club.common.http.HttpEntity;
import com.samsung.android.voc.club.common.http.HttpResultObserver;
import com.samsung.android.voc.club.common.utils.RxSchedulers;
import com.samsung.android.voc.common.log.SCareLog;

import java.util.Map;

public class ForumListModel extends BaseModel {

    public ForumListModel() {
        super();
    }

    /**
     * The raw Map is passed unchanged as the list request parameters. The caller is never told
     * when the request finishes, because onFinish only logs.
     */
    public void getForumListData(BasePresenter mPresenter, Map hashmap, HttpEntity<ResponseData<ForumListBean>> entity) {
        getApiService().getForumList(hashmap).compose(RxSchedulers.<ResponseData<ForumListBean>>io())
                .subscribe(new HttpResultObserver<ResponseData<ForumListBean>>(mPresenter) {
                    @Override
                    public void onSuccess(ResponseData<ForumListBean> data) {
                        SCareLog.d("ForumListModel-->onSuccess");
                        entity.onSuccess(data);
                    }

                    @Override
                    public void onError(String msg) {
                        SCareLog.d("ForumListModel-->onError");
                        entity.onError(msg);
                    }

                    @Override
                    public void onFinish() {
                        SCareLog.d("ForumListModel-->onFinish");
                    }
                });
    }

    /**
     * Uses the same collection endpoint as collectedPost, but takes an HttpEntity callback, logs
     * after forwarding, and does not forward onFinish.
     */
    public void setCollection(BasePresenter mPresenter, Map hashmap, HttpEntity<ResponseData<Object>> entity) {
        getApiService().collection(hashmap).compose(RxSchedulers.<ResponseData<Object>>io())
                .subscribe(new HttpResultObserver<ResponseData<Object>>(mPresenter) {
                    @Override
                    public void onSuccess(ResponseData<Object> data) {
                        entity.onSuccess(data);
                        SCareLog.d("ForumListModel-->onSuccess");
                    }

                    @Override
                    public void onError(String error) {
                        entity.onError(error);
                        SCareLog.d("ForumListModel-->onError");
                    }

                    @Override
                    public void onFinish() {
                        SCareLog.d("ForumListModel-->onFinish");
                    }
                });
    }

    /**
     * Calls the cancleCollection endpoint, spelled as the API service names it. Success and error
     * are forwarded with no logging, and completion is not reported to the caller.
     */
    public void cancelCollection(BasePresenter mPresenter, Map hashmap, HttpEntity<ResponseData<Object>> entity) {
        getApiService().cancleCollection(hashmap).compose(RxSchedulers.<ResponseData<Object>>io())
                .subscribe(new HttpResultObserver<ResponseData<Object>>(mPresenter) {
                    @Override
                    public void onSuccess(ResponseData<Object> data) {
                        entity.onSuccess(data);
                    }

                    @Override
                    public void onError(String error) {
                        entity.onError(error);
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }

    /**
     * 点赞
     */
    public void praisePost(BasePresenter mPresenter, String pId, final HttpEntity<ResponseData<PhotoPriseResultBean>> entity) {
        // The post id is sent as a String, and all three callbacks, including onFinish, are
        // relayed to the caller.
        getApiService().praisePhotoPost(pId).compose(RxSchedulers.<ResponseData<PhotoPriseResultBean>>io())
                .subscribe(new HttpResultObserver<ResponseData<PhotoPriseResultBean>>(mPresenter) {
                    @Override
                    public void onSuccess(ResponseData<PhotoPriseResultBean> data) {
                        entity.onSuccess(data);
                    }

                    @Override
                    public void onError(String error) {
                        entity.onError(error);
                    }

                    @Override
                    public void onFinish() {
                        entity.onFinish();
                    }
                });
    }

    /**
     * 取消点赞
     */
    public void cancelPraisePost(BasePresenter mPresenter, Integer pId, final HttpEntity<ResponseData<Object>> entity) {
        // Takes the id as a boxed Integer, matching what the presenter passes from getPId, and
        // relays all three callbacks.
        getApiService().cancelPraise(pId).compose(RxSchedulers.<ResponseData<Object>>io())
                .subscribe(new HttpResultObserver<ResponseData<Object>>(mPresenter) {
                    @Override
                    public void onSuccess(ResponseData<Object> data) {
                        entity.onSuccess(data);
                    }

                    @Override
                    public void onError(String error) {
                        entity.onError(error);
                    }

                    @Override
                    public void onFinish() {
                        entity.onFinish();
                    }
                });
    }

    /**
     * 收藏
     */
    public void collectedPost(BasePresenter mPresenter, Map<String, Object> params, final HttpResultObserver<ResponseData<Object>> entity) {
        // The caller's callback is itself an HttpResultObserver rather than an HttpEntity, and the
        // inner observer forwards success, error and finish to it.
        getApiService().collection(params).compose(RxSchedulers.<ResponseData<Object>>io())
                .subscribe(new HttpResultObserver<ResponseData<Object>>(mPresenter) {
                    @Override
                    public void onSuccess(ResponseData<Object> data) {
                        entity.onSuccess(data);
                    }

                    @Override
                    public void onError(String error) {
                        entity.onError(error);
                    }

                    @Override
                    public void onFinish() {
                        entity.onFinish();
                    }
                });
    }

}
