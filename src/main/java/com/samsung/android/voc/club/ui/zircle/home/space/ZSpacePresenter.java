/*
 * Presenter for the space screen. It passes tag, tag-filtered post list, praise and cancel-praise
 * requests to two models and sends each result to the attached view, checking for a detached
 * (null) view in every callback. It also keeps screen state that the view reads and writes:
 * current topic id, page, saved post list, tag list, total, selected tab and a showing-more flag.
 * Post-list replies are gated on mTopicId, so setTopicId must be called with the new topic before
 * getPostListByTag is asked for its pages.
 */
package com.samsung.android.voc.club.ui.zircle.home.space;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.bean.photo.PhotoPriseResultBean;
import com.samsung.android.voc.club.common.base.BasePresenter;
import com.samsung.android.voc.club.common.bean.ResponseData;
import com.samsung.android.voc.club.common.http.HttpEntity;
import com.samsung.android.voc.club.ui.hybird.base.BlueToastUtil;
import com.samsung.android.voc.club.ui.zircle.home.zmes.bean.ZmesListBean;
import com.samsung.android.voc.club.ui.zircle.home.zmes.model.ZmesModel;
import com.samsung.android.voc.club.ui.zircle.post.ZmePostTagsBean;
import com.samsung.android.voc.club.ui.zircle.post.ZmePostTagsItem;
import com.samsung.android.voc.club.ui.zircle.topic.TopicListBean;
import com.samsung.android.voc.club.utils.ErrorPostUtil;
import com.samsung.android.voc.club.utils.ProgressDialogUtils;
import com.samsung.android.voc.common.cross.BaseApplication;
import com.samsung.android.voc.common.data.CommonData;

import java.util.ArrayList;
import java.util.List;

public class ZSpacePresenter extends BasePresenter<ZSpaceContract.IView> {
    /**
     * Serves tags, post lists and cancel-praise; praise goes through mZmesModel instead.
     */
    private ZSpaceModel model = new ZSpaceModel();
    private ZmesModel mZmesModel = new ZmesModel();

    //标签list
    private List<ZmePostTagsItem> topicList = new ArrayList<>();

    //帖子列表
    private List<ZmesListBean> saveList = new ArrayList<>();

    //提供给接口的参数
    private String mTopicId;
    /**
     * Only stored for the view; getPostListByTag takes its page from the caller, not from this
     * field.
     */
    private int mCurrentPage;

    private int mRecycleScrollPosition;

    /**
     * Item total kept for the view; starts at 0 and changes only through setTotal.
     */
    private int total = 0;
    private int selectedTabPosition = 0;
    private boolean isShowingMore = false;

    public ZSpacePresenter(){
        // Default topic "0", so a post-list request with tags "0" is shown before any setTopicId
        // call.
        mTopicId = "0";
    }

    /**
     * Hands the view whatever data.getData() holds, which may itself be null; errors reach the
     * view only while it is attached.
     */
    public void getPostTags(boolean isMore, int targetType){
        model.getPostTags(isMore, targetType, new HttpEntity<ResponseData<List<ZmePostTagsBean>>>() {
            @Override
            public void onSuccess(ResponseData<List<ZmePostTagsBean>> data) {
                if(mView != null && data != null){
                    mView.showTags(data.getData());
                }
            }

            @Override
            public void onError(String error) {
                if (mView == null) return;
                mView.showTagsError(error);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * The reply is matched by comparing tags with mTopicId when it arrives, so tags must be
     * non-null. Example: after setTopicId("5") a request for "5" is shown, but if the user
     * switches to "7" before the reply, the "5" page and its error are both dropped.
     */
    public void getPostListByTag(String tags, String orderType, int tagType, int page, int rows){
        model.getPostListByTag(tags, orderType, tagType, page, rows, new HttpEntity<ResponseData<TopicListBean>>() {
            @Override
            public void onSuccess(ResponseData<TopicListBean> data) {
                // The loading dialog is stopped here and again in onFinish, so it is dismissed
                // whether the reply is shown, discarded or failed.
                ProgressDialogUtils.stopLoading();
                // A page of a topic left meanwhile (a load-more still on its way) is not this list's.
                if(mView != null && data != null && tags.equals(mTopicId)){
                    mView.showTopicListResult(data.getData());
                }
            }

            @Override
            public void onError(String error) {
                if (mView == null || !tags.equals(mTopicId)) return;
                mView.showTopicErrorResult(error);
            }

            @Override
            public void onFinish() {
                ProgressDialogUtils.stopLoading();
            }
        });
    }

    /**
     * 点赞
     */
    public void getTopicListPraise( int pid, int position) {
        // Praise goes through mZmesModel, and the view must implement ZSpaceContract.LocalIView or
        // the cast below fails.
        mZmesModel.getZmePraise(pid, new HttpEntity<ResponseData<PhotoPriseResultBean>>() {
            @Override
            public void onSuccess(ResponseData<PhotoPriseResultBean> data) {
                if (mView == null) return;
                // Success needs a non-null message; anything else is routed through this
                // callback's own onError with the localized praise-error text, so both failures
                // take one path.
                if (data != null && data.getData() != null && data.getData().getMessage()!=null) {
                    ((ZSpaceContract.LocalIView)mView).showTopicListPraiseSuccess(data.getData().getMessage(), position);
                    BlueToastUtil.showSocialToast(mView.getBaseActivity(), data);
                } else {
                    onError(BaseApplication.Companion.getInstance().getString(R.string.club_zmes_list_priase_error));
                }
            }

            @Override
            public void onError(String error) {
                if (mView != null) {
                    ((ZSpaceContract.LocalIView)mView).showTopicListPraiseError(error);
                }
                // Only this exact data-conversion error text is also reported to the error log,
                // and error must be non-null for this comparison.
                if(error.equals("数据转换异常")) {
                    ErrorPostUtil.PostErrorForUM("zme/praise");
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
    public void cancelPraise(int pId, final int position){
        model.cancelPraise(pId, new HttpEntity<ResponseData<Object>>() {
            @Override
            public void onSuccess(ResponseData<Object> data) {
                if (mView == null) return;
                // Branches on the response status flag: true shows the localized success text with
                // the row position, false shows the error text carried in the response.
                if (data.getStatus()){
                    mView.showCancelPraiseSuccess(CommonData.getGlobalContext().getString(R.string.club_cancel_praise_success), position);
                }
                else{
                    mView.showCancelPraiseError(data.getError());
                }
            }

            @Override
            public void onError(String error) {
                if (mView == null) return;
                mView.showCancelPraiseError(error);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    public void setRecycleScrollPosition(int mRecycleScrollPosition) {
        this.mRecycleScrollPosition = mRecycleScrollPosition;
    }

    /**
     * Returns the live list, so changes by the caller show up here and clearSaveData empties the
     * caller's copy too.
     */
    public List<ZmesListBean> getSaveList() {
        return saveList;
    }

    /**
     * Replaces the reference; later clearSaveData calls clear this new list.
     */
    public void setSaveList(List<ZmesListBean> saveList) {
        this.saveList = saveList;
    }

    public List<ZmePostTagsItem> getTopicList() {
        return topicList;
    }

    public void setTopicList(List<ZmePostTagsItem> topicList) {
        this.topicList = topicList;
    }

    public void setCurrentPage(int currentPage) {
        mCurrentPage = currentPage;
    }

    public int getCurrentPage(){
        return mCurrentPage;
    }

    public void clearSaveData(){
        saveList.clear();
    }
    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getSelectedTabPosition() {
        return selectedTabPosition;
    }

    public void setSelectedTabPosition(int selectedTabPosition) {
        this.selectedTabPosition = selectedTabPosition;
    }

    public String getTopicId() {
        return mTopicId;
    }

    /**
     * Sets the topic that post-list replies must match to be shown; call it before requesting that
     * topic.
     */
    public void setTopicId(String mTopicId) {
        this.mTopicId = mTopicId;
    }

    public boolean isShowingMore() {
        return isShowingMore;
    }

    public void setShowingMore(boolean showingMore) {
        isShowingMore = showingMore;
    }
}
