/*
 * Hosts the open-source license screen: a floating-toolbar layout with an up button and the
 * license title shows a new LicenseFragment, and AppTracker records the screen each time the
 * activity starts.
 */
package com.samsung.android.voc.setting.license;

import android.os.Bundle;

import com.samsung.android.voc.R;
import com.samsung.android.voc.common.ui.BaseActivity;

import unnamed.AppTracker;
import unnamed.LicenseFragment;

public class LicenseActivity extends BaseActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_floating_toolbar_container);
        this.setDisplayHomeAsUp(-1);
        this.setTitle(R.string.app_info_fragment_open_source_license);
        this.showFragment(new LicenseFragment());
    }

    @Override
    public final void onStart() {
        super.onStart();
        AppTracker.trackScreen(this);
    }
}
