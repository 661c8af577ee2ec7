/*
 * Notice notification toggle that inherits all switch behaviour and binds it to the NOTICE group
 * and its event id.
 */
package com.samsung.android.voc.config;

import com.samsung.android.voc.push.VocNotification;

class NoticeNoti extends SwitchNoticeConfigItem {
    public NoticeNoti() {
        setupTitleDescSwitchLayout(2131887567, 2131363711, 2131362630);
        setupNoticeGroup(VocNotification.Group.NOTICE);
        setEventId("S000E2122");
    }
}
