/*
 * Sends the evaluation or discussion list request, the phone product series request, and the
 * praise, unpraise, collect and uncollect requests to the model, then routes each result to the
 * view. Every request passes the presenter itself plus an anonymous callback, and each callback
 * checks mView for null before touching it, because the view can be detached while a request is
 * pending. Empty or failed responses are redirected into the callback's own onError, so the view
 * sees a single error path. When the error text is the data-conversion message,
 * ErrorPostUtil.PostErrorForUM is also called with the matching endpoint path.
 */
package com.samsung.android.voc.club.ui.main.evaluationdiscussion;

import com.samsung.android.voc.club.bean.photo.PhotoPriseResultBean;
import com.samsung.android.voc.club.common.base.BasePresenter;
import com.samsung.android.voc.club.common.bean.ResponseData;
import com.samsung.android.voc.club.common.http.HttpEntity;
import com.samsung.android.voc.club.common.http.HttpResultObserver;
import com.samsung.android.voc.club.utils.ErrorPostUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EvaluationOrDiscussionPresenter extends BasePresenter<EvaluationOrDiscussionContract.IView> {

    /**
     * Obtained once in the constructor through getModel; every request method depends on it.
     */
    private EvaluationOrDiscussionModel mModel;

    public EvaluationOrDiscussionPresenter() {
        mModel = getModel(EvaluationOrDiscussionModel.class);
    }


    /**
     * 获取评测或讨论列表数据
     */
    public void getEvaluationOrDiscussionData(HashMap<String,Object> params) {
        // The same callback receives both the success and the error results; its onFinish is
        // empty, so nothing happens when the request completes.
        mModel.getEvaluationOrDiscussionData(this, params, new HttpResultObserver<ResponseData<ForumPageBean>>() {
            @Override
            public void onSuccess(ResponseData<ForumPageBean> data) {

                if (mView != null) {
                    // Only a successful status with a non-null list counts as data. A null
                    // response, a false status or a missing list all become the fixed empty-data
                    // message.
                    if (data != null && data.getStatus() && data.getData() != null && data.getData().getList() != null) {
                        mView.getEvaluationOrDiscussionDataSuccess(data.getData());
                    } else {
                        onError("空数据，请重新连接！");
                    }
                }
            }

            @Override
            public void onError(String error) {
                if (mView != null){
                    // The literal comparison means only this exact text is reported under the
                    // endpoint name; any other error text goes straight to the view.
                    if (error.equals("数据转换异常")){
                        ErrorPostUtil.PostErrorForUM("forum/MixtureList");
                    }
                    mView.getEvaluationOrDiscussionDataError(error);
                }
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * 获取手机产品系列数据
     */
    public void getPhoneProducts() {
        if (mView != null) {
            // The loading indicator is shown before the request, and the view is checked first
            // because it may already be detached.
            mView.showLoading("正在加载...");
        }
        mModel.getPhoneProducts(this, new HttpEntity<ResponseData<List<PhoneProductSeriesBean>>>() {
            @Override
            public void onSuccess(ResponseData<List<PhoneProductSeriesBean>> data) {
                if (mView != null) {
                    // A true status alone is not enough: an empty series list is also sent to
                    // onError, carrying the server's error text, which the view shows through
                    // showMsg.
                    if (data.getStatus() && data.getData().size() > 0) {
                        mView.getPhoneProductsSuccess(data.getData());
                    } else {
                        onError(data.getError());
                    }
                }
            }

            @Override
            public void onError(String error) {
                if (mView != null) {
                    mView.showMsg(error);
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * 点赞
     */
    public void onPraisePost(final ForumPageBean.ListBean entity, final int position) {
        // The model takes the post id as a String here, so it is concatenated with an empty
        // string; the cancel call below passes the id unconverted.
        mModel.onPraisePost(this, entity.getPId() + "", new HttpEntity<ResponseData<PhotoPriseResultBean>>() {
            @Override
            public void onSuccess(ResponseData<PhotoPriseResultBean> data) {
                if (mView != null) {
                    // A null response produces no view call at all, not even hideLoading.
                    if (data != null) {
                        if (data.getStatus()) {
                            // The trailing true tells the view that the item is now praised; the
                            // cancel path passes false.
                            mView.praisePostSuccess(data.getData(), position, true);
                        } else {
                            onError(data.getError());
                        }
                    }
                }
            }

            @Override
            public void onError(String error) {
                if (mView != null) {
                    mView.hideLoading();
                    if (error.equals("数据转换异常")){
                        ErrorPostUtil.PostErrorForUM("post/praise");
                    }
                    mView.praisePostError(error);
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * 取消点赞
     */
    public void onCancelPraisePost(final ForumPageBean.ListBean entity, final int position) {
        mModel.onCancelPraisePost(this, entity.getPId(), new HttpEntity<ResponseData<Object>>() {
            @Override
            public void onSuccess(ResponseData<Object> data) {
                if (mView != null) {
                    if (data != null) {
                        if (data.getStatus()) {
                            mView.cancelPraisePostSuccess(data.getData(), position, false);
                        } else {
                            onError(data.getError());
                        }
                    }
                }
            }

            @Override
            public void onError(String error) {
                if (mView != null) {
                    mView.hideLoading();
                    if (error.equals("数据转换异常")){
                        ErrorPostUtil.PostErrorForUM("post/canclepraise");
                    }
                    mView.cancelPraisePostError(error);
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * 收藏
     */
    public void onCollectedPost(final ForumPageBean.ListBean entity, final int position) {
        Map<String, Object> params = new HashMap<>();
        // ForumType is fixed at 1 for both collect and uncollect, and Oid carries the post id.
        params.put("ForumType", 1);
        params.put("Oid", entity.getPId());
        mModel.onCollectedPost(this, params, new HttpEntity<ResponseData<Object>>() {
            @Override
            public void onSuccess(ResponseData<Object> data) {
                if (mView != null) {
                    if (data != null) {
                        if (data.getStatus()) {
                            mView.collectedPostSuccess(data.getData(), position, true);
                        } else {
                            // Unlike the praise paths, a false status goes directly to
                            // collectedPostError, so it skips hideLoading and the error reporting
                            // in onError.
                            mView.collectedPostError(data.getError());
                        }
                    }
                }
            }

            @Override
            public void onError(String error) {
                if (mView != null) {
                    mView.hideLoading();
                    if (error.equals("数据转换异常")){
                        ErrorPostUtil.PostErrorForUM("post/collection");
                    }
                    mView.collectedPostError(error);
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * 取消收藏
     */
    public void onCancelCollectedPost(final ForumPageBean.ListBean entity, final int position) {
        Map<String, Object> params = new HashMap<>();
        params.put("ForumType", 1);
        params.put("Oid", entity.getPId());
        mModel.onCancelCollectedPost(this, params, new HttpEntity<ResponseData<Object>>() {
            @Override
            public void onSuccess(ResponseData<Object> data) {
                if (mView != null) {
                    if (data != null) {
                        if (data.getStatus()) {
                            // The trailing false marks the item as no longer collected.
                            mView.cancelCollectedPostSuccess(data.getData(), position, false);
                        } else {
                            // A false status reports the error text directly, skipping hideLoading
                            // and the conversion-error report.
                            mView.cancelCollectedPostError(data.getError());
                        }
                    }
                }
            }

            @Override
            public void onError(String error) {
                if (mView != null) {
                    mView.hideLoading();
                    if (error.equals("数据转换异常")){
                        ErrorPostUtil.PostErrorForUM("post/cancelcollection");
                    }
                    mView.cancelCollectedPostError(error);
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }
}
