/*
 * Hosts AvailableCentersFragment in a toolbar container and passes the launching intent's extras
 * to it as its arguments. The fragment is added only on first creation, so after recreation the
 * fragment the system restores is used again. Back navigation, from the back key or the toolbar
 * home button, logs an event after the normal back handling.
 */
package com.samsung.android.voc.myproduct.booking.centers;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.MenuItem;

import com.samsung.android.community.R;
import com.samsung.android.voc.VocApplication;
import com.samsung.android.voc.base.BaseActivity;

public class AvailableCentersActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_toolbar_container);
        setActionBar();

        Intent intent = getIntent();
        // Skipped when there is saved state, because the fragment manager has already restored the
        // fragment into the container.
        if (savedInstanceState == null) {
            String tag = AvailableCentersFragment.class.getSimpleName();
            Fragment f = new AvailableCentersFragment();
            Bundle bundle = intent.getExtras();
            f.setArguments(bundle);
            // commitAllowingStateLoss does not throw if state has already been saved.
            // executePendingTransactions runs the replace at once, so the fragment is attached
            // before onCreate returns.
            getSupportFragmentManager().beginTransaction().replace(br.org.elmetec.butler.R.id.container, f, tag).commitAllowingStateLoss();
            getSupportFragmentManager().executePendingTransactions();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        VocApplication.eventLog("SQH23", "EQH221");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()) {
            case android.R.id.home:
                // The toolbar home button goes through onBackPressed, so it logs the same event as
                // the back key.
                onBackPressed();
                return true;
            default:return super.onOptionsItemSelected(item);
        }
    }

}
