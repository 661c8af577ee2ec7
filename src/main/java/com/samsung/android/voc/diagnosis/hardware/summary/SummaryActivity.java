/*
 * Hosts the diagnosis summary fragment in a toolbar container titled with the diagnosis string.
 */
package com.samsung.android.voc.diagnosis.hardware.summary;

import android.os.Bundle;

import com.samsung.android.rewards.R;
import com.samsung.android.voc.base.BaseActivity;

public class SummaryActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_toolbar_container);
        setActionBar();
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(R.string.diagnosis);
        }
        // After recreation the saved state brings back the fragment already attached, so a new one
        // is added only on first creation.
        if (savedInstanceState == null) {
            attachFragmentAsSingle(new SummaryFragment());
        }
    }
}
