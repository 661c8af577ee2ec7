/*
 * Settings row that opens the UNUSED_APPS_ACTIVITY action link and logs its page and event
 * identifiers.
 */
package com.samsung.android.voc.config;

import com.samsung.android.voc.link.ActionLink;

class UninstallApp extends ActionLinkConfigItem {
    public UninstallApp() {
        setupLayout(1, 2131887563, 2131363220);
        setupLink(ActionLink.UNUSED_APPS_ACTIVITY);
        setEventId("S000P208", "S000E1304");
    }
}
