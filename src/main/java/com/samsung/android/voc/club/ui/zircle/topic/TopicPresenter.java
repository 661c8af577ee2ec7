/*
 * Fetches a topic's posts and the list of post tags through two models and passes each result or
 * error message to the attached view. Both models are set in an instance initializer, which runs
 * before any constructor body. Every success and error callback skips the view when mView is null.
 */
package com.samsung.android.voc.club.ui.zircle.topic;

import com.samsung.android.voc.club.common.base.BasePresenter;
import com.samsung.android.voc.club.common.bean.ResponseData;
import com.samsung.android.voc.club.common.http.HttpEntity;
import com.samsung.android.voc.club.ui.zircle.post.ZmePostModel;
import com.samsung.android.voc.club.ui.zircle.post.ZmePostTagsBean;
import com.samsung.android.voc.club.utils.ProgressDialogUtils;

import java.util.List;

public class TopicPresenter extends BasePresenter<TopicContract.IView> {
    private TopicListModel model;
    private ZmePostModel zmePostModel;

    {
        model = getModel(TopicListModel.class);
        zmePostModel = getModel(ZmePostModel.class);
    }

    public void getPostListByTag(String id) {
        // Sends the tag id with the fixed arguments "hot", 1 and 1. The loading dialog is stopped
        // in both onSuccess and onFinish, while onError does not stop it itself.
        model.getPostListByTag(id, "hot", 1, 1, new HttpEntity<ResponseData<TopicListBean>>() {
            @Override
            public void onSuccess(ResponseData<TopicListBean> data) {
                ProgressDialogUtils.stopLoading();
                // When the response is null the view gets neither a result nor an error call.
                if (mView != null && data != null) {
                    mView.showPostListResult(data.getData());
                }
            }

            @Override
            public void onError(String msg) {
                if (mView != null) {
                    mView.showPostListErrorResult(msg);
                }
            }

            @Override
            public void onFinish() {
                ProgressDialogUtils.stopLoading();
            }
        });
    }

    public void getPostTags() {
        // Passes false as the first argument. No loading dialog is involved here, which is why
        // onFinish is empty.
        zmePostModel.getPostTags(false, new HttpEntity<ResponseData<List<ZmePostTagsBean>>>() {
            @Override
            public void onSuccess(ResponseData<List<ZmePostTagsBean>> data) {
                if (mView != null && data != null) {
                    mView.showTags(data.getData());
                }
            }

            @Override
            public void onError(String msg) {
                if (mView != null) {
                    mView.showTagErrorResults(msg);
                }
            }

            @Override
            public void onFinish() {
            }
        });
    }
}
