/*
 * Contract through which the list presenter delivers fetched notices to the fragment.
 */
package com.samsung.android.rewards.ui.notice;

import com.samsung.android.rewards.common.model.general.NoticeListResp;
import com.samsung.android.rewards.ui.base.BaseFragmentView;

import java.util.List;

interface NoticeListView extends BaseFragmentView {

  void updateNoticeList(List<NoticeListResp.Notice> noticeList);
}
