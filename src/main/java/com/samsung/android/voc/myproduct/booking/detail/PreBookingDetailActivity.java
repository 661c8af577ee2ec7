/*
 * Hosts the booking detail screen by placing a PreBookingDetailFragment, given the launching
 * intent's extras as arguments, into the toolbar container, and logs an event on back navigation.
 */
package com.samsung.android.voc.myproduct.booking.detail;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.MenuItem;

import com.samsung.android.community.R;
import com.samsung.android.voc.VocApplication;
import com.samsung.android.voc.base.BaseActivity;

public class PreBookingDetailActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_toolbar_container);
        setActionBar();

        Intent intent = getIntent();

        // Only on a fresh start; after recreation the fragment manager restores the existing
        // fragment, and adding another would stack a duplicate.
        if (savedInstanceState == null) {
            String tag = PreBookingDetailFragment.class.getSimpleName();
            PreBookingDetailFragment f = new PreBookingDetailFragment();
            Bundle bundle = intent.getExtras();
            f.setArguments(bundle);
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, f, tag)
                    .commitAllowingStateLoss();
            // Runs the replace at once so the fragment exists when onCreate returns.
            getSupportFragmentManager().executePendingTransactions();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Logged after super.onBackPressed, so it fires for both the system back key and the
        // toolbar home button.
        VocApplication.eventLog("SQH22", "EQH211");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        boolean returnValue;

        switch (item.getItemId()) {
            // Home goes through onBackPressed so the same event is logged as for the back key.
            case android.R.id.home:
                onBackPressed();
                returnValue = true;
                break;
            default:
                returnValue = super.onOptionsItemSelected(item);
        }
        return returnValue;
    }

}
