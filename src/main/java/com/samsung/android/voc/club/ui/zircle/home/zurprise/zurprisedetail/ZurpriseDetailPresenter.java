/*
 * Bridges the zurprise detail screen and ZurpriseDetailModel. Each public method starts one
 * request on the model, passing this presenter and an anonymous HttpResultObserver that routes the
 * outcome back to the attached view. On success the view and result are null-checked, then (for
 * every call but the detail load) getStatus picks the success or the error callback. On error the
 * view shows the message, hides loading and gets the matching error callback. onFinish is empty in
 * all six observers, and mView is checked before every view call so results that arrive after the
 * view is gone are dropped.
 */
package com.samsung.android.voc.club.ui.zircle.home.zurprise.zurprisedetail;

import com.samsung.android.voc.club.bean.photo.PhotoCheckIsPriseListBean;
import com.samsung.android.voc.club.bean.photo.PhotoPriseResultBean;
import com.samsung.android.voc.club.bean.photo.PostCollectedResultBean;
import com.samsung.android.voc.club.common.base.BasePresenter;
import com.samsung.android.voc.club.common.bean.ResponseData;
import com.samsung.android.voc.club.common.http.HttpResultObserver;
import com.samsung.android.voc.club.ui.zircle.home.zurprise.ZurpriseIndexBean;
import com.samsung.android.voc.club.utils.ErrorPostUtil;

import java.util.List;
import java.util.Map;

public class ZurpriseDetailPresenter extends BasePresenter<ZurpriseDetailContract.IView> {
    /**
     * Fetched once, when the presenter is constructed, through BasePresenter.getModel, and shared
     * by all six requests.
     */
    private ZurpriseDetailModel mModel = getModel(ZurpriseDetailModel.class);

    public void getZurpriseDetailData(int pid, int photoType, int page) {
        // The page size is fixed at 20 rows; only the page index comes from the caller.
        mModel.getZurpriseDetailData(this, pid, photoType, page, 20, new HttpResultObserver<ResponseData<ZurpriseIndexBean>>() {
            @Override
            public void onSuccess(ResponseData<ZurpriseIndexBean> result) {
                // The data is forwarded without consulting getStatus, so whatever getData returns
                // reaches the view, even when it is null.
                if (mView != null && result != null) {
                    mView.getZurpriseDetailDataSuccess(result.getData());
                }
            }

            @Override
            public void onError(String msg) {
                if (mView == null) {
                    return;
                }
                mView.showMsg(msg);
                mView.hideLoading();
                // The endpoint key is reported through ErrorPostUtil only when the message equals
                // this exact fixed string; any other error is shown and passed on but not
                // reported. The same check runs in every observer below, each with its own
                // endpoint key.
                if (msg.equals("数据转换异常")) {
                    ErrorPostUtil.PostErrorForUM("zurprise/getzurpriseindexdata");
                }
                // This comes after showMsg and hideLoading, so the view has already shown the
                // message when its own error handler runs.
                mView.getZurpriseDetailDataError(msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    public void checkPostIsPraised(String pId) {
        // The response is a list, but the view receives at most one element.
        mModel.checkPostIsPraised(this, pId, new HttpResultObserver<ResponseData<List<PhotoCheckIsPriseListBean>>>() {
            @Override
            public void onSuccess(ResponseData<List<PhotoCheckIsPriseListBean>> result) {
                if (mView != null && result != null) {
                    if (result.getStatus()) {
                        List<PhotoCheckIsPriseListBean> list = result.getData();
                        // On a null or empty list the method returns quietly, so neither the
                        // success nor the error callback fires and the view sees no outcome.
                        if (list == null || list.size() == 0) {
                            return;
                        }
                        // Only the first element is used; any further entries are ignored.
                        mView.checkPostIsPraisedSuccess(list.get(0));
                    } else {
                        // A response with a false status goes to the error callback with the
                        // server's error value instead of a transport message.
                        mView.checkPostIsPraisedError(result.getError());
                    }
                }
            }

            @Override
            public void onError(String msg) {
                if (mView == null) {
                    return;
                }
                mView.showMsg(msg);
                mView.hideLoading();
                if (msg.equals("数据转换异常")) {
                    ErrorPostUtil.PostErrorForUM("post/checkispraised");
                }
                mView.checkPostIsPraisedError(msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    public void praisePost(String pId) {
        // Follows the status-split pattern: a successful HTTP response can still go to
        // praisePostError when its status flag is false.
        mModel.praisePost(this, pId, new HttpResultObserver<ResponseData<PhotoPriseResultBean>>() {
            @Override
            public void onSuccess(ResponseData<PhotoPriseResultBean> result) {
                if (mView != null && result != null) {
                    if (result.getStatus()) {
                        mView.praisePostSuccess(result.getData());
                    } else {
                        mView.praisePostError(result.getError());
                    }
                }
            }

            @Override
            public void onError(String msg) {
                if (mView == null) {
                    return;
                }
                mView.showMsg(msg);
                mView.hideLoading();
                if (msg.equals("数据转换异常")) {
                    ErrorPostUtil.PostErrorForUM("post/praise");
                }
                mView.praisePostError(msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }


    public void checkPostIsCollected(int type, int oId) {
        // The type and object id are passed to the model unchanged; this presenter does no
        // checking of either value.
        mModel.checkPostIsCollected(this, type, oId, new HttpResultObserver<ResponseData<PostCollectedResultBean>>() {
            @Override
            public void onSuccess(ResponseData<PostCollectedResultBean> result) {
                if (mView != null && result != null) {
                    if (result.getStatus()) {
                        mView.checkPostIsCollectedSuccess(result.getData());
                    } else {
                        mView.checkPostIsCollectedError(result.getError());
                    }
                }
            }

            @Override
            public void onError(String msg) {
                if (mView == null) {
                    return;
                }
                mView.showMsg(msg);
                mView.hideLoading();
                if (msg.equals("数据转换异常")) {
                    ErrorPostUtil.PostErrorForUM("post/checkiscollected");
                }
                mView.checkPostIsCollectedError(msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    public void collectedPost(Map<String, Object> map){

        // The caller builds the map and it is forwarded untouched, so its keys must already match
        // what the model's request expects.
        mModel.collectedPost(this, map, new HttpResultObserver<ResponseData<Object>>() {
            @Override
            public void onSuccess(ResponseData<Object> result) {
                if (mView != null && result != null) {
                    if (result.getStatus()) {
                        mView.collectedPostSuccess(result.getData());
                    } else {
                        mView.collectedPostError(result.getError());
                    }
                }
            }

            @Override
            public void onError(String msg) {
                if (mView == null) {
                    return;
                }
                mView.showMsg(msg);
                mView.hideLoading();
                if (msg.equals("数据转换异常")) {
                    ErrorPostUtil.PostErrorForUM("post/collection");
                }
                mView.collectedPostError(msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    public void cancelCollectedPost(Map<String, Object> map){

        // Mirrors collectedPost with the same map contract; the view receives separate success and
        // error callbacks for cancelling.
        mModel.cancelCollectedPost(this, map, new HttpResultObserver<ResponseData<Object>>() {
            @Override
            public void onSuccess(ResponseData<Object> result) {
                if (mView != null && result != null) {
                    if (result.getStatus()) {
                        mView.cancelCollectedPostSuccess(result.getData());
                    } else {
                        mView.cancelCollectedPostError(result.getError());
                    }
                }
            }

            @Override
            public void onError(String msg) {
                if (mView == null) {
                    return;
                }
                mView.showMsg(msg);
                mView.hideLoading();
                if (msg.equals("数据转换异常")) {
                    ErrorPostUtil.PostErrorForUM("post/cancelcollection");
                }
                mView.cancelCollectedPostError(msg);
            }

            @Override
            public void onFinish() {

            }
        });
    }
}
