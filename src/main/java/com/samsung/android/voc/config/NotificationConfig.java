/*
 * Settings row that, when clicked, logs a page and event pair and opens the notification screen
 * through its action link; clicks are ignored while no activity is available.
 */
package com.samsung.android.voc.config;

import android.view.View;

import com.samsung.android.voc.ActionLinkManager;
import com.samsung.android.voc.VocApplication;
import com.samsung.android.voc.link.ActionLink;

class NotificationConfig extends ConfigItem {
    public NotificationConfig() {
        setupLayout(1, 2131887554, 2131363104);
    }

    @Override
    public void onClick(View view) {
        if (getSafeActivity() == null)
            return;
        VocApplication.eventLog("S000P202", "S000E2045");
        ActionLinkManager.performActionLink(getSafeActivity(), ActionLink.NOTIFICATION_ACTIVITY.toString());
    }
}
