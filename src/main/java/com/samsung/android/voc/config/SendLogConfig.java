/*
 * Settings row that opens the send-log screen through its action link and logs the click, doing
 * nothing when no activity is available.
 */
package com.samsung.android.voc.config;

import android.view.View;

import com.samsung.android.voc.ActionLinkManager;
import com.samsung.android.voc.VocApplication;
import com.samsung.android.voc.link.ActionLink;
import com.samsung.android.voc.log.CallDropLog;
import com.samsung.android.voc.log.SystemErrorLog;

class SendLogConfig extends ConfigItem {
    public SendLogConfig() {
        setupTitleDescLayout(3, 2131887555, 2131363106, 2131363105);
    }

    /**
     * Offered when either system error logging or call drop logging is supported, so it is hidden
     * only if neither feature is.
     */
    @Override
    public boolean isSupport() {
        return SystemErrorLog.isFeatureSupport() || CallDropLog.isFeatureSupport();
    }
    @Override
    public void onClick(View view) {
        if (getSafeActivity() == null)
            return;
        VocApplication.eventLog("S000P202", "S000E2047");
        ActionLinkManager.performActionLink(getSafeActivity(), ActionLink.SEND_LOG_ACTIVITY.toString());
    }

}
