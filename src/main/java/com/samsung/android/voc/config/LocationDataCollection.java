/*
 * A switch settings item that registers its event identifiers and hides its whole content view
 * when no location URL is set, so it is visible only when a location URL exists.
 */
package com.samsung.android.voc.config;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;

import com.samsung.android.voc.GlobalData;

class LocationDataCollection extends ConfigItem {
    public LocationDataCollection() {
        setupTitleDescSwitchLayout(2131887566, 2131362517, 2131362519);
        setEventId("S000P208", "S000E2207");
    }

    @Override
    public void onCreateView(@NonNull View view) {
        super.onCreateView(view);
        if (TextUtils.isEmpty(GlobalData.getLocationUrl())) {
            getContentView().setVisibility(View.GONE);
        }
    }
}
