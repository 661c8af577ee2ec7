/*
 * Sets the shared toolbar container layout and, on first creation only, adds a new
 * PreBookingFragment to R.id.container; its arguments are null when the intent has no extras.
 */
package com.samsung.android.voc.myproduct.repairservice.booking.book;

import android.os.Bundle;

import com.samsung.android.voc.common.ui.BaseActivity;
import com.samsung.android.voc.common.ui.BaseActivityManager;
import com.samsung.android.voc.myproduct.R;

/**
 * Hosts the booking form (PreBookingFragment) and passes the launching intent's extras on as its
 * arguments.
 */
public class PreBookingActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_toolbar_container);
        setActionBar();

        // Skipped after recreation, when the fragment manager already restores the form, so no
        // second form fragment gets stacked.
        if (savedInstanceState == null) {
            PreBookingFragment fragment = new PreBookingFragment();
            fragment.setArguments(getIntent().getExtras());
            // commitAllowingStateLoss avoids an exception if state was already saved, though the
            // transaction may then be lost.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, fragment, PreBookingFragment.class.getSimpleName())
                    .commitAllowingStateLoss();
        }
    }

    @Override
    public BaseActivityManager getBaseActivityManager() {
        return new BaseActivityManager(this);
    }
}
