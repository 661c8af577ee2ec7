/*
 * Settings row that opens the MY_FILES action link and logs its page and event identifiers.
 */
package com.samsung.android.voc.config;

import com.samsung.android.voc.link.ActionLink;

class MyFilesLink extends ActionLinkConfigItem {
    public MyFilesLink() {
        setupLayout(1, 2131887565, 2131362566);
        setupLink(ActionLink.MY_FILES);
        setEventId("S000P208", "S000E2204");
    }
}
