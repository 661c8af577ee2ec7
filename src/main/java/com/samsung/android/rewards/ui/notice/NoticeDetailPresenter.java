/*
 * Fetches one notice's details. requestNoticeDetail shows progress and asks RewardsRequestManager
 * by id. Its callback hides progress and passes either the NoticeDetailResp or the error to the
 * view.
 */
package com.samsung.android.rewards.ui.notice;

import com.samsung.android.rewards.common.controller.AbstractRewardsRequestManager;
import com.samsung.android.rewards.common.controller.RewardsRequestManager;
import com.samsung.android.rewards.common.model.ErrorResponse;
import com.samsung.android.rewards.common.model.general.NoticeDetailResp;
import com.samsung.android.rewards.ui.base.BaseRewardsPresenter;

public class NoticeDetailPresenter extends BaseRewardsPresenter<NoticeDetailView> {

  /**
   * The view is handed in at construction, unlike the list presenter.
   */
  NoticeDetailPresenter(NoticeDetailView view) {
    super(view);
  }

  void requestNoticeDetail(String noticeId) {
    getView().showProgressDialog();
    RewardsRequestManager.getInstance().getNoticeDetail(new AbstractRewardsRequestManager.RetroResponseCallback() {
      @Override
      public void onSuccess(Object object) {
        // Responses that arrive after the view detaches are dropped, so no detached view is
        // touched.
        if (isViewAttached()) {
          getView().hideProgressDialog();
          getView().setDetailContent((NoticeDetailResp) object);
        }
      }

      @Override
      public void onFail(ErrorResponse error) {
        if (isViewAttached()) {
          getView().hideProgressDialog();
          getView().handleApiError(error, true);
        }
      }
    }, noticeId);
  }
}
