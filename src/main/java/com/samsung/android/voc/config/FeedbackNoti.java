/*
 * Title, description and switch row for the feedback notification group. It does not override
 * isSupport, and its switch behaviour comes from SwitchNoticeConfigItem.
 */
package com.samsung.android.voc.config;

import com.samsung.android.loyalty.R;
import com.samsung.android.voc.push.VocNotification;

class FeedbackNoti extends SwitchNoticeConfigItem {


        public FeedbackNoti() {
            setupTitleDescSwitchLayout(R.id.preference_feedback_notifications, R.string.preference_word_feedback_, R.string.feedback_screen_notification_text);
            setupNoticeGroup(VocNotification.Group.FEEDBACK);
            setEventId("S000E2123");
        }
    }
