/*
 * Presenter for the star-space screen: each public method sends one request through a model from
 * BasePresenter.getModel and reports the outcome to mView. Feed data comes from StarSpaceModel and
 * banners from PhotoActivityModel. Praise, hide and delete go through ZmesModel, and cancel-praise
 * through StarFollowsModel. Most callbacks check that a view is attached before using it, and
 * several error paths report a fixed message to ErrorPostUtil tagged with the endpoint path.
 */
package com.samsung.android.voc.club.ui.main.star.recommend;

import android.app.Activity;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.bean.home.HeaderBean;
import com.samsung.android.voc.club.bean.photo.PhotoPriseResultBean;
import com.samsung.android.voc.club.common.base.BasePresenter;
import com.samsung.android.voc.club.common.bean.ResponseData;
import com.samsung.android.voc.club.common.http.HttpEntity;
import com.samsung.android.voc.club.common.http.HttpResultObserver;
import com.samsung.android.voc.club.ui.hybird.base.BlueToastUtil;
import com.samsung.android.voc.club.ui.main.star.follows.StarFollowsModel;
import com.samsung.android.voc.club.ui.photo.PhotoActivityModel;
import com.samsung.android.voc.club.ui.zircle.home.zmes.model.ZmesModel;
import com.samsung.android.voc.club.utils.ErrorPostUtil;
import com.samsung.android.voc.common.cross.BaseApplication;

import java.util.List;

public class StarSpacePresenter extends BasePresenter<StarSpaceContract.IView> {
    private StarSpaceModel mModel;
    private PhotoActivityModel photoActivityModel;
    private ZmesModel mZmesModel;
    private StarFollowsModel starFollowsModel;
    private Activity mActivity;
    /**
     * The activity is kept to check whether it is finishing or destroyed, to read strings and to
     * show toasts.
     */
    public StarSpacePresenter(Activity activity) {
        mActivity = activity;
        mModel = getModel(StarSpaceModel.class);
        photoActivityModel = getModel(PhotoActivityModel.class);
        mZmesModel = getModel(ZmesModel.class);
        starFollowsModel = getModel(StarFollowsModel.class);
    }
    /**
     * 从接口获取数据
     *
     * @param tId
     * @param page 页码
     * @param rows 每页条数
     */
    public void getStarIndexData(String tId, int page, int rows) {
        // tId, page and rows are passed unchanged to the model.
        mModel.getStarIndexData(tId, page, rows, new HttpEntity<ResponseData<StarSpaceBean>>() {

            @Override
            public void onSuccess(ResponseData<StarSpaceBean> response) {
                // A response arriving after the view is detached or the activity is finishing or
                // destroyed is dropped, and so is one without data. In these cases the view gets
                // neither a success nor an error callback.
                if (mView == null || mActivity.isFinishing() || mActivity.isDestroyed()||response == null||response.getData()==null) {
                    return;
                }
                mView.getStarIndexDataSuccess(response.getData());
            }

            @Override
            public void onError(String errorMessage) {
                if (mView == null || mActivity.isFinishing() || mActivity.isDestroyed()) {
                    return;
                }
                // The view is told about the failure twice: once for its own state and once as a
                // shown message.
                mView.getStarIndexDataError(errorMessage);
                mView.showMsg(errorMessage);
            }

            @Override
            public void onFinish() {
            }
        });

    }

    public void getBanner() {
        // Advertisements are requested for the fixed key "star_KV", and the observer is created
        // with this presenter.
        photoActivityModel.getAdvertisements("star_KV", new HttpResultObserver<ResponseData<List<HeaderBean>>>(this) {
            @Override
            public void onSuccess(ResponseData<List<HeaderBean>> listResponseData) {
                // The banner is set only when status is true and the list is non-empty; otherwise
                // the view keeps what it already shows.
                if(listResponseData != null && listResponseData.getStatus()) {
                    List<HeaderBean> list = listResponseData.getData();
                    if(list != null && list.size() > 0){
                        mView.setBannerData(list);
                    }
                }
            }
            @Override
            public void onFinish() {

            }
            @Override
            public void onError(String errorMessage) {
                // Only an error whose text equals this fixed message is reported, tagged
                // home/getrecommendlist. Banner errors never reach the view.
                if (errorMessage.equals("\u6570\u636e\u8f6c\u6362\u5f02\u5e38")) {
                    ErrorPostUtil.PostErrorForUM("home/getrecommendlist");
                }
            }
        });

    }

    public void getStarSpacePraise(int postId, int position) {
        mZmesModel.getZmePraise(postId, new HttpEntity<ResponseData<PhotoPriseResultBean>>() {
            @Override
            public void onSuccess(ResponseData<PhotoPriseResultBean> zmePriseResultBeanResponseData) {
                // A body missing data or message counts as failure. onError is called with a
                // localized message, so the view gets the error callback and the fixed-message
                // check runs on that text.
                if(zmePriseResultBeanResponseData == null
                    || zmePriseResultBeanResponseData.getData() == null || zmePriseResultBeanResponseData.getData().getMessage() == null) {
                    this.onError(BaseApplication.Companion.getInstance().getString(R.string.club_zmes_list_priase_error));
                } else {
                    if (mView != null) {
                        mView.showStarSpacePraiseSuccess(zmePriseResultBeanResponseData.getData().getMessage(), position);
                    }
                    // The toast is built from the full response and shown even when no view is
                    // attached.
                    BlueToastUtil.showSocialToast(mActivity, zmePriseResultBeanResponseData);
                }
            }

            @Override
            public void onError(String errorMessage) {
                if (mView != null) {
                    mView.showStarSpacePraiseError(errorMessage);
                }
                if (errorMessage.equals("\u6570\u636e\u8f6c\u6362\u5f02\u5e38")) {
                    ErrorPostUtil.PostErrorForUM("zme/praise");
                }
            }

            @Override
            public void onFinish() {

            }
        });

    }

    public void getStarSpaceHide(int postId, int position) {
        mZmesModel.getZmesHide(postId, new HttpEntity<String>() {
            @Override
            public void onSuccess(String data) {
                // A null body counts as failure and goes through onError with the hide error text,
                // so the view sees a single failure path.
                if(data == null) {
                    this.onError(BaseApplication.Companion.getInstance().getString(R.string.club_zmes_list_hide_error));
                } else {
                    if (mView != null) {
                        mView.showStarSpaceHideSuccess(data, position);
                    }
                }
            }

            @Override
            public void onError(String errorMessage) {
                if (mView != null) {
                    mView.showStarSpaceHideError(errorMessage);
                }
                if (errorMessage.equals("\u6570\u636e\u8f6c\u6362\u5f02\u5e38")) {
                    ErrorPostUtil.PostErrorForUM("zme/hidpost");
                }
            }

            @Override
            public void onFinish() {

            }
        });

    }

    public void getStarSpaceDelete(int postId, int position) {
        mZmesModel.getZmesDelete(postId, new HttpEntity<String>() {
            @Override
            public void onSuccess(String data) {
                if(data == null) {
                    // As with hide, a null body is routed through onError, here with the delete
                    // error text.
                    this.onError(BaseApplication.Companion.getInstance().getString(R.string.club_stat_space_delete_error));
                } else {
                    if (mView != null) {
                        mView.showStarSpaceDeleteSuccess(data, position);
                    }
                }
            }

            @Override
            public void onError(String errorMessage) {
                if (mView != null) {
                    mView.showStarSpaceDeleteError(errorMessage);
                }
                if (errorMessage.equals("\u6570\u636e\u8f6c\u6362\u5f02\u5e38")) {
                    ErrorPostUtil.PostErrorForUM("zme/delpost");
                }
            }

            @Override
            public void onFinish() {

            }
        });

    }

    public void cancelPraise(int pId, int position) {
        starFollowsModel.cancelPraise(pId,new HttpEntity<ResponseData<Object>>() {
            @Override
            public void onSuccess(ResponseData<Object> data) {
                if (mView == null ){
                    return;
                }
                // The request can succeed at transport level with status false. In that case the
                // server's error text is shown instead of the success message. position is passed
                // back so the view can update that item.
                if (data.getStatus()) {
                    mView.showCancelPraiseSuccess(mActivity.getString(R.string.club_cancel_praise_success),position);
                } else {
                    mView.showCancelPraiseError(data.getError());
                }
            }

            @Override
            public void onError(String errorMessage) {
                if(mView == null){
                    return;
                }
                mView.showCancelPraiseError(errorMessage);
            }

            @Override
            public void onFinish() {

            }
        });
    }

}
