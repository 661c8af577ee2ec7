/*
 * Loads the notice list for the list fragment. It shows progress during the request and hands
 * either the notices or the error to the view.
 */
package com.samsung.android.rewards.ui.notice;

import com.samsung.android.rewards.common.controller.AbstractRewardsRequestManager;
import com.samsung.android.rewards.common.controller.RewardsRequestManager;
import com.samsung.android.rewards.common.log.LogUtil;
import com.samsung.android.rewards.common.model.ErrorResponse;
import com.samsung.android.rewards.common.model.general.NoticeListResp;
import com.samsung.android.rewards.ui.base.BaseRewardsPresenter;

class NoticeListPresenter extends BaseRewardsPresenter<NoticeListView> {

    /**
     * A view must be attached, since getView is used before the request starts.
     */
    public void getNoticeList() {
        getView().showProgressDialog();
        RewardsRequestManager.getInstance().getNoticeList(new AbstractRewardsRequestManager.RetroResponseCallback() {
            @Override
            public void onSuccess(Object object) {
                // Callbacks that arrive after the view detaches are logged and ignored, so no
                // detached view is touched.
                if (!isViewAttached()) {
                    LogUtil.d(TAG, "View is not attached");
                    return;
                }
                getView().hideProgressDialog();
                NoticeListResp list = (NoticeListResp) object;
                // Notices pass through unfiltered; NoticeListAdapter removes expired ones.
                getView().updateNoticeList(list.notices);
            }

            @Override
            public void onFail(ErrorResponse error) {
                if (!isViewAttached()) {
                    LogUtil.d(TAG, "View is not attached");
                    return;
                }
                getView().hideProgressDialog();
                getView().handleApiError(error, true);
            }
        });
    }
}
