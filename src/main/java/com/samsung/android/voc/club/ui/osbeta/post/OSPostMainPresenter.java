/*
 * Loads the topic options through OSPostMainModel and reports to the view, and builds the
 * exit-confirmation dialog. loadOption reports failure when the response status is false, when its
 * data is null, or when the request errors. Otherwise it stores the data in topics and calls
 * loadTopicsSuccess. Both callbacks return early when mView is null, so a reply that arrives with
 * no view attached is dropped.
 */
package com.samsung.android.voc.club.ui.osbeta.post;

import com.samsung.android.voc.club.common.base.BaseActivity;
import com.samsung.android.voc.club.common.base.BasePresenter;
import com.samsung.android.voc.club.common.bean.ResponseData;
import com.samsung.android.voc.club.common.http.HttpEntity;
import com.samsung.android.voc.club.ui.osbeta.post.selecttopic.OSTopicBean;
import com.samsung.android.voc.club.utils.SingleBtnDialog;

public class OSPostMainPresenter extends BasePresenter<OSPostMainContract.IView>{
    private OSPostMainModel mOsPostMainModel = getModel(OSPostMainModel.class);
    OSTopicBean topics;

    public void loadOption(String model, String os) {

        mOsPostMainModel.getTopics(model, os, new HttpEntity<ResponseData<OSTopicBean>>() {
            @Override
            public void onSuccess(ResponseData<OSTopicBean> responseData) {
                if (mView == null) {
                    return;
                }
                // A false status passes the server's own error text to the view, while null data
                // gets a fixed message instead.
                if (!responseData.getStatus() ) {
                    mView.loadTopicsFailed(responseData.getError());
                    return;
                }
                if (responseData.getData() == null) {
                    mView.loadTopicsFailed("返回数据为空");
                    return;
                }
                topics = responseData.getData();
                mView.loadTopicsSuccess(topics);
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onError(String error) {
                if (mView == null) {
                    return;
                }
                mView.loadTopicsFailed(error);
            }
        });
    }
    public void showConfirmAndCancelDialog(BaseActivity activity) {
        // Built per call with the ALL_TYPE style, so each exit attempt shows a new dialog.
        SingleBtnDialog dialog = new SingleBtnDialog(activity, SingleBtnDialog.ALL_TYPE);
        dialog.setConfirmAndCancelListener( new SingleBtnDialog.ConfirmAndCancelListener(){
            @Override
            public void doAterConfirm() {
                // Confirm finishes the activity passed in; cancel has no action here.
                activity.finish();
            }

            @Override
            public void doAterCencel() {

            }
        });
        dialog.setContent("确定退出编辑么？");
        dialog.show();
    }
}
