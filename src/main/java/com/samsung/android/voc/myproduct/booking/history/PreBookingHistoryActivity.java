/*
 * Hosts the pre-booking history fragment in a toolbar container and passes the intent extras to it
 * as fragment arguments. Both the back key and the toolbar home button end in onBackPressed, so
 * each logs the same event.
 */
package com.samsung.android.voc.myproduct.booking.history;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.MenuItem;

import com.samsung.android.community.R;
import com.samsung.android.voc.VocApplication;
import com.samsung.android.voc.base.BaseActivity;

public class PreBookingHistoryActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_toolbar_container);
        setActionBar();

        Intent intent = getIntent();
        // Only on first creation; after recreation the fragment manager restores the existing
        // fragment, and adding another would duplicate it.
        if (savedInstanceState == null) {
            String fragmentTag = PreBookingHistoryFragment.class.getSimpleName();
            Fragment fragment = new PreBookingHistoryFragment();
            fragment.setArguments(intent.getExtras());
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(br.org.elmetec.butler.R.id.container, fragment, fragmentTag)
                    .commitAllowingStateLoss();
            // Runs the replace at once, so the fragment is attached before onCreate returns.
            getSupportFragmentManager().executePendingTransactions();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Logged after super, so it runs even though the activity has started finishing.
        VocApplication.eventLog("SQH27", "EQH261");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
