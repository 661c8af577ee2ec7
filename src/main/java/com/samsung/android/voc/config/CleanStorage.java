/*
 * Title-only row whose tap logs its page and event IDs and opens the clean-storage action link.
 */
package com.samsung.android.voc.config;

import com.samsung.android.loyalty.R;
import com.samsung.android.voc.link.ActionLink;

class CleanStorage extends ActionLinkConfigItem {

    public CleanStorage() {
        setupLayout(1, R.id.preference_clean_storage, R.string.clean_storage_title);
        setupLink(ActionLink.CLEAN_STORAGE_ACTIVITY);
        setEventId("S000P208", "S000E2203");
    }

}
