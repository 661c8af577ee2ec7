/*
 * Fetches the post tag list through ZmePostModel and forwards either the result or the error to
 * the view. Both callbacks are dropped when the view is gone or the activity is finishing or
 * destroyed, so no UI is touched after teardown.
 */
package com.samsung.android.voc.club.ui.zircle.topic.summary;

import android.app.Activity;

import com.samsung.android.voc.club.common.base.BasePresenter;
import com.samsung.android.voc.club.common.bean.ResponseData;
import com.samsung.android.voc.club.common.http.HttpEntity;
import com.samsung.android.voc.club.ui.zircle.post.ZmePostModel;
import com.samsung.android.voc.club.ui.zircle.post.ZmePostTagsBean;

import java.util.List;

public class TopicSummaryPresenter extends BasePresenter<TopicSummaryContract.IView> {
    private Activity mActivity;
    private ZmePostModel zmePostModel;

    public TopicSummaryPresenter(Activity mActivity) {
        this.mActivity = mActivity;
        zmePostModel = getModel(ZmePostModel.class);
    }

    public void getPostTags() {
        zmePostModel.getPostTags(true, new HttpEntity<ResponseData<List<ZmePostTagsBean>>>() {
            @Override
            public void onSuccess(ResponseData<List<ZmePostTagsBean>> data) {
                // A null response is ignored, which leaves the view in its current state with no
                // error shown.
                if (mView != null && data != null && !mActivity.isFinishing() && !mActivity.isDestroyed()) {
                    mView.showTags(data.getData());
                }
            }

            @Override
            public void onError(String error) {
                if (mView != null && !mActivity.isFinishing() && !mActivity.isDestroyed()) {
                    mView.showTagErrorResults(error);
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }

}
