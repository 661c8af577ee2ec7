/*
 * Title and description row that opens the membership information screen. Because isSupport
 * returns false, createConfigs always hides it, and ConfigFragment then hides the divider of the
 * next profile row instead.
 */
package com.samsung.android.voc.config;

import android.view.View;

import com.samsung.android.loyalty.R;
import com.samsung.android.voc.ActionLinkManager;
import com.samsung.android.voc.VocApplication;

class InformationConfig extends ConfigItem {

        public InformationConfig() {
            setupTitleDescLayout(3, R.id.preference_membership_my_info, R.string.myinfo_title_myinfo, R.string.myinfo_description_myinfo);
        }

        @Override
        public boolean isSupport() {
            return false;
        }

        /**
         * The event is logged only after the activity check passes; then the fixed membership
         * information link is opened.
         */
        @Override
        public void onClick(View v) {
            if(getSafeActivity() == null) return;

            VocApplication.eventLog("S000P202", "S000E2044");
            ActionLinkManager.performActionLink(getSafeActivity(), "voc://activity/loyalty/membership/information");
        }
    }
