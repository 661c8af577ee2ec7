/*
 * Hosts the diagnosis summary screen: it sets a toolbar container layout, titles the action bar
 * and places a single SummaryFragment.
 */
package com.samsung.android.voc.diagnostic.hardware.summary;

import android.os.Bundle;

import com.samsung.android.voc.common.ui.BaseActivity;
import com.samsung.android.voc.common.ui.BaseActivityManager;
import com.samsung.android.voc.diagnostic.R;

public class SummaryActivity extends BaseActivity {

    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_toolbar_container);

        getWindow().setBackgroundDrawable(null);
        setActionBar();
        if (getSupportActionBar() != null) getSupportActionBar().setTitle(R.string.diagnostic_additional_checks);

        // On recreation the fragment manager restores the existing fragment, so adding one only on
        // a fresh start avoids two copies.
        if (savedInstanceState == null) {
            attachFragmentAsSingle(new SummaryFragment());
        }
    }

    @Override
    public BaseActivityManager getBaseActivityManager() {
        return null;
    }
}
