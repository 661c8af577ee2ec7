/*
 * Contract the detail presenter uses to deliver a loaded notice to the fragment.
 */
package com.samsung.android.rewards.ui.notice;

import com.samsung.android.rewards.common.model.general.NoticeDetailResp;
import com.samsung.android.rewards.ui.base.BaseFragmentView;

interface NoticeDetailView extends BaseFragmentView {

    void setDetailContent(NoticeDetailResp resp);
}
