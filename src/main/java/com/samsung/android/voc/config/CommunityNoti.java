/*
 * Title, description and switch row tied to the community notification group; it is built only
 * when community is supported, and otherwise createConfigs hides its view.
 */
package com.samsung.android.voc.config;

import com.samsung.android.loyalty.R;
import com.samsung.android.voc.GlobalData;
import com.samsung.android.voc.push.VocNotification;

class CommunityNoti extends SwitchNoticeConfigItem {

        public CommunityNoti() {
            setupTitleDescSwitchLayout(R.id.preference_community_notifications, R.string.preference_word_community_notifications_, R.string.preference_word_community_notifications_description);
            setupNoticeGroup(VocNotification.Group.COMMUNITY);
            setEventId("S000E2124");
        }

        @Override
        public boolean isSupport() {
            return GlobalData.isCommunitySupported();
        }
    }
