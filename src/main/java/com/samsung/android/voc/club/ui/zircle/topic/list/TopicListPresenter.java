/*
 * Connects the topic post list view to two models: TopicListModel for the paged fetch and
 * cancel-praise, and ZmesModel for praise, hide and delete. Every result callback checks mView
 * first, so a response that arrives when there is no view is dropped. Row actions pass the adapter
 * position through to the view so it can update that row. The class also keeps list state (saved
 * items, current page, total) that the view can read and write.
 */
package com.samsung.android.voc.club.ui.zircle.topic.list;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.bean.photo.PhotoPriseResultBean;
import com.samsung.android.voc.club.common.base.BasePresenter;
import com.samsung.android.voc.club.common.bean.ResponseData;
import com.samsung.android.voc.club.common.http.HttpEntity;
import com.samsung.android.voc.club.ui.hybird.base.BlueToastUtil;
import com.samsung.android.voc.club.ui.zircle.home.zmes.bean.ZmesListBean;
import com.samsung.android.voc.club.ui.zircle.home.zmes.model.ZmesModel;
import com.samsung.android.voc.club.ui.zircle.topic.TopicListBean;
import com.samsung.android.voc.club.ui.zircle.topic.TopicListModel;
import com.samsung.android.voc.club.utils.ErrorPostUtil;
import com.samsung.android.voc.club.utils.ProgressDialogUtils;
import com.samsung.android.voc.common.cross.BaseApplication;
import com.samsung.android.voc.common.data.CommonData;

import java.util.ArrayList;
import java.util.List;

public class TopicListPresenter extends BasePresenter<TopicListContract.IView> {

    private TopicListModel model;
    private ZmesModel mZmesModel;
    private int mRecycleScrollPosition;
    /**
     * setSaveList stores the list it is given without copying, so clearSaveData empties that same
     * list object.
     */
    private List<ZmesListBean> saveList;
    private int mCurrentPage;
    private int total;


    public TopicListPresenter() {
        model = new TopicListModel();
        mZmesModel = new ZmesModel();
        saveList = new ArrayList<>();
        total = 0;
    }


    //专题帖子列表
    public void getPostListByTag(String postTagIds, String orderType, int page, int rows) {
        model.getPostListByTag(postTagIds, orderType, page, rows, new HttpEntity<ResponseData<TopicListBean>>() {
            @Override
            public void onSuccess(ResponseData<TopicListBean> data) {
                // The loading dialog is stopped here and again in onFinish. On the error path only
                // onFinish stops it.
                ProgressDialogUtils.stopLoading();
                if (mView == null) return;
                // A null response produces no view callback, neither a result nor an error.
                if (data != null) {
                    mView.showTopicListResult(data.getData());
                }

            }

            @Override
            public void onError(String errMsg) {
                if (mView == null) return;
                mView.showTopicErrorResult(errMsg);
            }

            @Override
            public void onFinish() {
                ProgressDialogUtils.stopLoading();
            }
        });
    }

    //点赞
    public void getTopicListPraise(int pid, int position) {
        // Success requires a response, a payload and a message. If any is missing, onError is
        // called with a localized fallback text, so the view gets a single error path.
        mZmesModel.getZmePraise(pid, new HttpEntity<ResponseData<PhotoPriseResultBean>>() {
            @Override
            public void onSuccess(ResponseData<PhotoPriseResultBean> data) {
                if (data != null && data.getData() != null && data.getData().getMessage() != null) {
                    if (mView == null) return;
                    ((TopicListContract.LocalIView) mView).showTopicListPraiseSuccess(data.getData().getMessage(), position);
                    BlueToastUtil.showSocialToast(mView.getBaseActivity(), data);
                } else {
                    onError(BaseApplication.Companion.getInstance().getString(R.string.club_zmes_list_priase_error));
                }
            }

            @Override
            public void onError(String errMsg) {
                if (mView != null) ((TopicListContract.LocalIView) mView).showTopicListPraiseError(errMsg);
                // One fixed error text triggers an error report tagged with the endpoint path.
                // Hide and delete follow the same pattern with their own paths.
                if (errMsg.equals("\u6570\u636e\u8f6c\u6362\u5f02\u5e38")) {
                    ErrorPostUtil.PostErrorForUM("zme/praise");
                }
            }

            @Override
            public void onFinish() {
            }
        });
    }

    public void cancelPraise(int pId, int position) {
        model.cancelPraise(pId, new HttpEntity<ResponseData<Object>>() {
            @Override
            public void onSuccess(ResponseData<Object> data) {
                if (mView == null || data == null) return;
                // The response's status flag decides the outcome. On failure, the server's error
                // text is passed to the view unchanged.
                if (data.getStatus()) {
                    mView.showCancelPraiseSuccess(CommonData.getGlobalContext().getString(R.string.club_cancel_praise_success), position);
                } else {
                    mView.showCancelPraiseError(data.getError());
                }
            }

            @Override
            public void onError(String errMsg) {
                if (mView == null) return;
                mView.showCancelPraiseError(errMsg);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    //隐藏
    public void getTopicListHide(int pId, final int position) {
        mZmesModel.getZmesHide(pId, new HttpEntity<String>() {
            @Override
            public void onSuccess(String data) {
                // Any non-null string counts as success and is passed raw to the view. Null goes
                // through onError with a localized message.
                if (data != null) {
                    if (mView != null) mView.showTopicListHideSuccess(data, position);
                } else {
                    onError(BaseApplication.Companion.getInstance().getString(R.string.club_zmes_list_hide_error));
                }
            }

            @Override
            public void onError(String errMsg) {
                if (mView != null) mView.showTopicListHideError(errMsg);
                if (errMsg.equals("\u6570\u636e\u8f6c\u6362\u5f02\u5e38")) {
                    ErrorPostUtil.PostErrorForUM("zme/hidpost");
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }

    //删除
    public void getTopicListDelete(int pId, final int position) {
        mZmesModel.getZmesDelete(pId, new HttpEntity<String>() {
            @Override
            public void onSuccess(String data) {
                // Same rule as hide: a non-null body is success, and a null body is routed to
                // onError with a delete-specific message.
                if (data != null) {
                    if (mView != null) mView.showTopicListDeleteSuccess(data, position);
                } else {
                    onError(BaseApplication.Companion.getInstance().getString(R.string.club_zmes_list_delete_error));
                }
            }

            @Override
            public void onError(String errMsg) {
                if (mView != null) mView.showTopicListDeleteError(errMsg);
                if (errMsg.equals("\u6570\u636e\u8f6c\u6362\u5f02\u5e38")) {
                    ErrorPostUtil.PostErrorForUM("zme/delpost");
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }

    public void setRecycleScrollPosition(int mRecycleScrollPosition) {
        this.mRecycleScrollPosition = mRecycleScrollPosition;
    }

    public List<ZmesListBean> getSaveList() {
        return saveList;
    }

    public void setSaveList(List<ZmesListBean> saveList) {
        this.saveList = saveList;
    }


    public void setCurrentPage(int mCurrentPage) {
        this.mCurrentPage = mCurrentPage;
    }

    public int getCurrentPage() {
        return mCurrentPage;
    }

    public void clearSaveData() {
        saveList.clear();
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
