/*
 * Describes the three tiles on the OS beta home screen. Each constant pairs an icon drawable, a
 * title string, the link opened on tap and the event id logged when the tile is clicked. The
 * fragment adds the tiles one by one, so declaration order does not set their layout.
 */
package com.samsung.android.voc.report.osbeta;

import com.samsung.android.voc.report.R;
import com.samsung.android.voc.report.api.FeedbackHistoryType;

enum OsBetaHomeIconType {
    /**
     * The history link embeds FeedbackHistoryType.OS_BETA_HISTORY by ordinal, so reordering that
     * enum changes this URL.
     */
    OS_BETA_FEEDBACK_LIST(R.drawable.beta_ic_errorreport, R.string.report_os_beta_feedback, "voc://view/history?historyType=" + FeedbackHistoryType.OS_BETA_HISTORY.ordinal(), "EBT3"),
    OS_BETA_COMMUNITY(R.drawable.beta_ic_community, R.string.report_os_beta_community, "voc://view/osBetaCommunity", "EBT4"),
    OS_BETA_NOTICE(R.drawable.beta_ic_notice, R.string.report_os_beta_notice, "voc://view/betanotice", "EBT5");

    int mIconRes;
    int mTitleStringRes;
    String mActionLink;
    String mEventId;

    OsBetaHomeIconType(int iconRes, int titleStringRes, String actionLink, String eventId) {
        this.mIconRes = iconRes;
        this.mTitleStringRes = titleStringRes;
        this.mActionLink = actionLink;
        this.mEventId = eventId;
    }
}
