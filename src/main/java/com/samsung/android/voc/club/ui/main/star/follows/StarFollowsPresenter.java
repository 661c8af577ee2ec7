/*
 * Presenter for the star-follows screen that passes each user action to one of three models and
 * routes the asynchronous reply back to the bound view. Every callback first returns silently when
 * the view is detached (mView null), and the feed load also drops replies once the activity is
 * finishing or destroyed. Most operations take an item position from the caller and hand it back
 * unchanged to the view's success callback, so the view can update the row that started the
 * request. Several error handlers compare the message with one fixed string and, on a match, post
 * an error report tagged with the endpoint path. onFinish is empty in every callback.
 */
package com.samsung.android.voc.club.ui.main.star.follows;

import android.app.Activity;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.bean.photo.PhotoPriseResultBean;
import com.samsung.android.voc.club.common.base.BasePresenter;
import com.samsung.android.voc.club.common.bean.ResponseData;
import com.samsung.android.voc.club.common.http.HttpEntity;
import com.samsung.android.voc.club.common.http.HttpResultObserver;
import com.samsung.android.voc.club.ui.hybird.base.BlueToastUtil;
import com.samsung.android.voc.club.ui.zircle.home.zmes.model.ZmesModel;
import com.samsung.android.voc.club.ui.zircle.home.zurprise.zurprisedetail.ZurpriseDetailModel;
import com.samsung.android.voc.club.utils.ErrorPostUtil;
import com.samsung.android.voc.common.cross.BaseApplication;

import java.util.Map;

public class StarFollowsPresenter extends BasePresenter<StarFollowsContract.IView> {
    /**
     * Used for the lifecycle checks in the feed load, as the context for the praise toast and for
     * the cancel-praise confirmation text.
     */
    private Activity mActivity;
    private StarFollowsModel mModel;
    private ZurpriseDetailModel mZurpriseDetailModel;
    private ZmesModel mZmesModel;

    /**
     * All three models come from the base presenter's getModel. mModel serves the feed, follow and
     * cancel-praise calls, mZmesModel serves praise, hide and delete, and mZurpriseDetailModel
     * serves collect and cancel-collect.
     */
    public StarFollowsPresenter(Activity activity) {
        this.mActivity = activity;
        this.mModel = getModel(StarFollowsModel.class);
        this.mZurpriseDetailModel = getModel(ZurpriseDetailModel.class);
        this.mZmesModel = getModel(ZmesModel.class);
    }

    /**
     * Requests one page of the followed feed and passes the three arguments to the model
     * unchanged. A null response or null data leads to no view call at all, so the view gets
     * neither success nor error.
     */
    public void getStarFollows(long lastRowTimeStamp, int firtPageNum, int pageNum) {
        mModel.getStarFollowsData(lastRowTimeStamp, firtPageNum, pageNum, new HttpEntity<ResponseData<StarFollowsBean>>() {
            @Override
            public void onSuccess(ResponseData<StarFollowsBean> starFollowsBeanResponseData) {
                // Unlike the other requests, this one also checks the activity lifecycle, so a
                // reply that arrives after the screen closes never touches its views.
                if (mView == null || mActivity.isFinishing() || mActivity.isDestroyed()) {
                    return;
                }
                if (starFollowsBeanResponseData != null && starFollowsBeanResponseData.getData() != null) {
                    mView.getStarFollowsSuccess(starFollowsBeanResponseData.getData());
                }
            }

            @Override
            public void onError(String msg) {
                if (mView == null || mActivity.isFinishing() || mActivity.isDestroyed()) {
                    return;
                }
                // The error reaches the view twice: once through the list's error handler and once
                // as a message shown to the user.
                mView.getStarFollowsError(msg);
                mView.showMsg(msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Sends a praise for the item id; position is only echoed back to the view.
     */
    public void starFollowsPraise(int id, int position) {
        mZmesModel.getZmePraise(id, new HttpEntity<ResponseData<PhotoPriseResultBean>>() {

            @Override
            public void onSuccess(ResponseData<PhotoPriseResultBean> data) {
                if (mView == null) {
                    return;
                }
                // A reply without a message counts as a failure. The code calls this callback's
                // own onError with a localized text, so the view gets showStarFollowsPraiseError
                // instead of success.
                if (data == null || data.getData() == null || data.getData().getMessage() == null) {
                    onError(BaseApplication.Companion.getInstance().getString(R.string.club_zmes_list_priase_error));
                } else {
                    mView.showStarFollowsPraiseSuccess(data.getData().getMessage(), position);
                    // The toast helper receives the whole response, not just the message.
                    BlueToastUtil.showSocialToast(mActivity, data);

                }
            }

            @Override
            public void onError(String msg) {
                if (mView == null) {
                    return;
                }
                mView.showStarFollowsPraiseError(msg);
                // A report tagged "zme/praise" is posted only when msg equals this fixed string;
                // any other message reaches the view only.
                if (msg.equals("\u6570\u636e\u8f6c\u6362\u5f02\u5e38")) {
                    //数据格式转换异常
                    ErrorPostUtil.PostErrorForUM("zme/praise");
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Hide request. A null string reply becomes an error carrying the hide-failure text; otherwise
     * the raw reply goes to the view together with the position.
     */
    public void starFollowsHide(int id, int position) {
        mZmesModel.getZmesHide(id, new HttpEntity<String>() {
            @Override
            public void onSuccess(String s) {
                if (mView == null) {
                    return;
                }
                if (null == s) {
                    onError(BaseApplication.Companion.getInstance().getString(R.string.club_zmes_list_hide_error));
                    return;
                }
                mView.showStarFollowsHideSuccess(s, position);
            }

            @Override
            public void onError(String msg) {
                if (mView == null) {
                    return;
                }
                mView.showStarFollowsHideError(msg);
                if (msg.equals("\u6570\u636e\u8f6c\u6362\u5f02\u5e38")) {
                    //数据格式转换异常
                    ErrorPostUtil.PostErrorForUM("zme/hidpost");
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Delete has the same shape as hide, with its own failure text and report tag.
     */
    public void starFollowsDelete(int id, int position) {
        mZmesModel.getZmesDelete(id, new HttpEntity<String>() {
            @Override
            public void onSuccess(String s) {
                if (mView == null) {
                    return;
                }
                if (null == s) {
                    onError(BaseApplication.Companion.getInstance().getString(R.string.club_stat_space_delete_error));
                    return;
                }
                mView.showStarFollowsDeleteSuccess(s, position);
            }

            @Override
            public void onError(String msg) {
                if (mView == null) {
                    return;
                }
                mView.showStarFollowsDeleteError(msg);
                if (msg.equals("\u6570\u636e\u8f6c\u6362\u5f02\u5e38")) {
                    //数据格式转换异常
                    ErrorPostUtil.PostErrorForUM("zme/delpost");
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Collect request; the presenter itself is passed to the model along with the parameter map
     * built by the caller.
     */
    public void starFollowsCollectedPost(Map<String, Object> map, int postition) {
        mZurpriseDetailModel.collectedPost(this, map, new HttpResultObserver<ResponseData<Object>>() {
            @Override
            public void onSuccess(ResponseData<Object> objectResponseData) {
                if (mView == null) {
                    return;
                }
                if (objectResponseData != null) {
                    // A response with status false shows the server's error text. Status true with
                    // null data leads to no view call.
                    if (!objectResponseData.getStatus()) {
                        mView.showStarFollowsCollectError(objectResponseData.getError());
                    } else if (objectResponseData.getData() != null) {
                        mView.showStarFollowsCollectSuccess(objectResponseData.getData(), postition);
                    }
                }
            }

            @Override
            public void onError(String error) {
                if (mView == null) {
                    return;
                }
                // On failure the view shows the message and hides loading, a report may be posted,
                // and then the collect-error handler is also notified, in that order.
                mView.showMsg(error);
                mView.hideLoading();
                if (error.equals("\u6570\u636e\u8f6c\u6362\u5f02\u5e38")) {
                    //数据格式转换异常
                    ErrorPostUtil.PostErrorForUM("post/collection");
                }
                mView.showStarFollowsCollectError(error);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Cancel-collect decides success from the response status alone; success passes only the
     * position, no data.
     */
    public void starFollowsCancelCollectedPost(Map<String, Object> map, int postition) {
        mZurpriseDetailModel.cancelCollectedPost(this, map, new HttpResultObserver<ResponseData<Object>>() {
            @Override
            public void onSuccess(ResponseData<Object> objectResponseData) {
                if (mView == null) {
                    return;
                }
                if (objectResponseData.getStatus()) {
                    mView.showStarFollowsCancelCollectedSuccess(postition);
                } else {
                    mView.showStarFollowsCancelCollectedError(objectResponseData.getError());
                }
            }

            @Override
            public void onError(String error) {
                if (mView == null) {
                    return;
                }
                mView.showMsg(error);
                mView.hideLoading();
                if (error.equals("\u6570\u636e\u8f6c\u6362\u5f02\u5e38")) {
                    //数据格式转换异常
                    ErrorPostUtil.PostErrorForUM("post/cancelcollection");
                }
                mView.showStarFollowsCancelCollectedError(error);

            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Follow request; success sends the result message and the position, while null data leads to
     * no view call.
     */
    public void starFollowsAddFollows(int id, int position) {
        mModel.addFollow(id, new HttpEntity<ResponseData<StarFollowsResultBean>>() {
            @Override
            public void onSuccess(ResponseData<StarFollowsResultBean> data) {
                if (mView == null) {
                    return;
                }
                if (data != null && data.getData() != null) {
                    mView.showStarFollowsAddFollowsSuccess(data.getData().getMessage(), position);
                }
            }

            @Override
            public void onError(String s) {
                if (mView == null) {
                    return;
                }
                mView.showStarFollowsAddFollowsError(s);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Mirrors the follow request, using cancelFollow and the cancel-follow view callbacks.
     */
    public void starFollowsCancelFollows(int id, int position) {
        mModel.cancelFollow(id, new HttpEntity<ResponseData<StarFollowsResultBean>>() {
            @Override
            public void onSuccess(ResponseData<StarFollowsResultBean> data) {
                if (mView == null) {
                    return;
                }
                if (data != null && data.getData() != null) {
                    mView.showStarFollowsCancelFollowSuccess(data.getData().getMessage(), position);
                }
            }

            @Override
            public void onError(String s) {
                if (mView == null) {
                    return;
                }
                mView.showStarFollowsCancelFollowError(s);
            }

            @Override
            public void onFinish() {

            }
        });
    }


    /**
     * Cancels the praise on pId. Success shows a fixed localized confirmation from the activity
     * rather than server text, and failure shows the server's error.
     */
    public void cancelPraise(int pId, int position) {
        mModel.cancelPraise(pId, new HttpEntity<ResponseData<Object>>() {
            @Override
            public void onSuccess(ResponseData<Object> cancelPraiseResultBeanResponseData) {
                if (mView == null) {
                    return;
                }
                if (cancelPraiseResultBeanResponseData.getStatus()) {
                    mView.showCancelPraiseSuccess(mActivity.getString(R.string.club_cancel_praise_success), position);
                } else {
                    mView.showCancelPraiseError(cancelPraiseResultBeanResponseData.getError());
                }

            }

            @Override
            public void onError(String msg) {
                if (mView == null) {
                    return;
                }
                mView.showCancelPraiseError(msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }


}
