/*
 * Settings row with a title and description that opens the permission screen through its action
 * link and logs the click.
 */
package com.samsung.android.voc.config;

import android.text.TextUtils;
import android.view.View;

import com.samsung.android.voc.ActionLinkManager;
import com.samsung.android.voc.GlobalData;
import com.samsung.android.voc.VocApplication;
import com.samsung.android.voc.link.ActionLink;

class PermissionConfig extends ConfigItem {
    public PermissionConfig() {
        setupTitleDescLayout(1, 2131887556, 2131361860, 2131362714);
    }

    @Override
    public void onClick(View view) {
        if (getSafeActivity() == null)
            return;
        VocApplication.eventLog("S000P202", "S000E2051");
        ActionLinkManager.performActionLink(getSafeActivity(), ActionLink.PERMISSION_ACTIVITY.toString());
    }

    /**
     * Shown only when the country code equals "KR"; TextUtils.equals returns false for a null
     * code, so an unknown country hides the row.
     */
    @Override
    public boolean isSupport() {
        return TextUtils.equals(GlobalData.getCountryCode(), "KR");
    }
}
