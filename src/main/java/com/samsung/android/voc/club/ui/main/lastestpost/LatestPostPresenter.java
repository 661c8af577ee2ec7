/*
 * Sends the latest-post screen's requests through LatestPostModel and passes the results to the
 * attached view: one page of posts, like and unlike, collect and uncollect. Each callback first
 * checks that mView is still set and does nothing if it is not. On success with a true status, the
 * data goes to the view, and the like and collect calls also pass the row position with true for
 * like or collect and false for a cancel. A false status is sent through onError by the list and
 * like calls, but straight to the view's error method by the two collection calls, so those skip
 * hideLoading and the report. onError hides loading, posts a report tagged with the request path
 * when the error equals one fixed literal, then tells the view.
 */
package com.samsung.android.voc.club.ui.main.lastestpost;

import com.samsung.android.voc.club.bean.forum.ForumListBean;
import com.samsung.android.voc.club.bean.photo.PhotoPriseResultBean;
import com.samsung.android.voc.club.common.base.BasePresenter;
import com.samsung.android.voc.club.common.bean.ResponseData;
import com.samsung.android.voc.club.common.http.HttpEntity;
import com.samsung.android.voc.club.utils.ErrorPostUtil;

import java.util.HashMap;
import java.util.Map;

public class LatestPostPresenter extends BasePresenter<LatestPostContract.IView> {

    private LatestPostModel mModel;

    public LatestPostPresenter() {
        super();
        // The base presenter creates the model from its class.
        mModel = getModel(LatestPostModel.class);
    }

    public void getLatestPostInfo(int page) {
        Map<String, Object> map = new HashMap<>();
        // The caller chooses the page; the page size is fixed at 20 rows.
        map.put("page", page);
        map.put("rows", 20);
        mModel.getLatestPostInfo(this, map, new HttpEntity<ResponseData<ForumListBean>>() {
            @Override
            public void onSuccess(ResponseData<ForumListBean> data) {
                // A null response is ignored: the view gets neither a success nor an error call.
                if (null != mView && null != data) {
                    if (data.getStatus()) {
                        mView.getLatestPostInfoSuccess(data.getData());
                    } else {
                        // A false status reuses onError, so it hides loading and is reported the
                        // same way as a request failure.
                        onError(data.getError());
                    }
                }
            }

            @Override
            public void onError(String error) {
                // Returns early if the view has detached before the response arrives.
                if (null == mView) return;
                mView.hideLoading();
                //埋点：上报数据转换异常
                if (error.equals("\u6570\u636e\u8f6c\u6362\u5f02\u5e38")) {
                    // The tag names the request path, so the report shows which call failed.
                    ErrorPostUtil.PostErrorForUM("forum/RecentList");
                }
                mView.getLatestPostInfoFail(error);
            }

            @Override
            public void onFinish() {
            }
        });
    }

    public void praisePost(final ForumListBean.ListBean entity, final int position) {
        // The post id is sent as a string built by concatenation, while cancelPraisePost passes it
        // unchanged.
        mModel.praisePost(this, "" + entity.getPId(), new HttpEntity<ResponseData<PhotoPriseResultBean>>() {
            @Override
            public void onSuccess(ResponseData<PhotoPriseResultBean> data) {
                if (null != mView && null != data) {
                    if (data.getStatus()) {
                        // true tells the view the post is now liked; the cancel call passes false,
                        // so the view can update the row at that position.
                        mView.praisePostSuccess(data.getData(), position, true);
                    } else {
                        onError(data.getError());
                    }
                }
            }

            @Override
            public void onError(String error) {
                if (null == mView) return;
                mView.hideLoading();
                //埋点：上报数据转换异常
                if (error.equals("\u6570\u636e\u8f6c\u6362\u5f02\u5e38")) {
                    ErrorPostUtil.PostErrorForUM("post/praise");
                }
                mView.praisePostError(error);
            }

            @Override
            public void onFinish() {
            }
        });
    }


    public void cancelPraisePost(final ForumListBean.ListBean entity, final int position) {
        mModel.cancelPraisePost(this, entity.getPId(), new HttpEntity<ResponseData<Object>>() {
            @Override
            public void onSuccess(ResponseData<Object> data) {
                if (null != mView && null != data) {
                    if (data.getStatus()) {
                        mView.cancelPraisePostSuccess(data.getData(), position, false);
                    } else {
                        onError(data.getError());
                    }
                }
            }

            @Override
            public void onError(String error) {
                if (null == mView) return;
                mView.hideLoading();
                //埋点：上报数据转换异常
                if (error.equals("\u6570\u636e\u8f6c\u6362\u5f02\u5e38")) {
                    ErrorPostUtil.PostErrorForUM("post/canclepraise");
                }
                mView.cancelPraisePostError(error);
            }

            @Override
            public void onFinish() {
            }
        });
    }

    public void collectedPost(final ForumListBean.ListBean entity, final int position) {
        Map<String, Object> params = new HashMap<>();
        // A collection is keyed by ForumType 1 and the post id as Oid; cancelCollectedPost sends
        // the same two keys.
        params.put("ForumType", 1);
        params.put("Oid", entity.getPId());
        mModel.collectedPost(this, params, new HttpEntity<ResponseData<Object>>() {
            @Override
            public void onSuccess(ResponseData<Object> data) {
                if (null != mView && null != data) {
                    if (data.getStatus()) {
                        mView.collectedPostSuccess(data.getData(), position, true);
                    } else {
                        // Unlike the list and like calls, a false status goes straight to the
                        // view's error method, so loading is not hidden here.
                        mView.collectedPostError(data.getError());
                    }
                }
            }

            @Override
            public void onError(String error) {
                if (null == mView) return;
                mView.hideLoading();
                //埋点：上报数据转换异常
                if (error.equals("\u6570\u636e\u8f6c\u6362\u5f02\u5e38")) {
                    ErrorPostUtil.PostErrorForUM("post/collection");
                }
                mView.collectedPostError(error);
            }

            @Override
            public void onFinish() {
            }
        });
    }

    public void cancelCollectedPost(final ForumListBean.ListBean entity, final int position) {
        Map<String, Object> params = new HashMap<>();
        params.put("ForumType", 1);
        params.put("Oid", entity.getPId());
        mModel.cancelCollectedPost(this, params, new HttpEntity<ResponseData<Object>>() {
            @Override
            public void onSuccess(ResponseData<Object> data) {
                if (null != mView && null != data) {
                    if (data.getStatus()) {
                        // false tells the view the post is no longer collected, for the row at
                        // that position.
                        mView.cancelCollectedPostSuccess(data.getData(), position, false);
                    } else {
                        mView.cancelCollectedPostError(data.getError());
                    }
                }
            }

            @Override
            public void onError(String error) {
                if (null == mView) return;
                mView.hideLoading();
                //埋点：上报数据转换异常
                if (error.equals("\u6570\u636e\u8f6c\u6362\u5f02\u5e38")) {
                    ErrorPostUtil.PostErrorForUM("post/cancelcollection");
                }
                mView.cancelCollectedPostError(error);
            }

            @Override
            public void onFinish() {
            }
        });
    }


}
