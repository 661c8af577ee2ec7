/*
 * Defines the three tiles of the beta home screen, each pairing an icon and title resource with
 * the action link it opens and the usability event id logged on tap.
 */
package com.samsung.android.voc.osbeta;

import com.samsung.android.voc.R;
import com.samsung.android.voc.common.actionlink.ActionUri;
import com.samsung.android.voc.common.constant.FeedbackHistoryType;

enum OsBetaHomeIconType {
    OS_BETA_FEEDBACK_LIST(R.drawable.beta_ic_errorreport, R.string.os_beta_feedback,
            "voc://view/history?historyType=" + FeedbackHistoryType.OS_BETA_HISTORY.ordinal(), "EBT3"),
    OS_BETA_COMMUNITY(R.drawable.beta_ic_community, R.string.os_beta_community,
            "voc://view/osBetaCommunity", "EBT4"),
    OS_BETA_NOTICE(R.drawable.beta_ic_notice, R.string.os_beta_notice, ActionUri.OS_BETA_NOTICE_ACTIVITY.toString(), "EBT5");


    int mIconRes, mTitleStringRes;
    String mEventId, mActionLink;

    OsBetaHomeIconType(int iconRes, int titleStringRes, String actionLink, String id) {
        this.mIconRes = iconRes;
        this.mTitleStringRes = titleStringRes;
        this.mActionLink = actionLink;
        this.mEventId = id;
    }
}
