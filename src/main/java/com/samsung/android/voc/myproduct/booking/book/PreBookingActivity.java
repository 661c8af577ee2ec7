/*
 * Shows the pre-booking screen by putting a PreBookingFragment into a toolbar layout and handing
 * it the launching intent's extras as its arguments. On recreation the fragment is not built
 * again, because the FragmentManager restores it. Back presses, whether from the system key or the
 * toolbar home button, go through onBackPressed and log one analytics event each.
 */
package com.samsung.android.voc.myproduct.booking.book;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.MenuItem;

import com.samsung.android.community.R;
import com.samsung.android.voc.VocApplication;
import com.samsung.android.voc.base.BaseActivity;

public class PreBookingActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_toolbar_container);
        setActionBar();

        Intent intent = getIntent();

        // Adding the fragment only on first creation stops a second copy from stacking on the
        // restored one after rotation or process restore.
        if(savedInstanceState == null) {
            String tag = PreBookingFragment.class.getSimpleName();
            Fragment fragment = new PreBookingFragment();
            // May be null when the intent has no extras, and then the fragment gets null
            // arguments.
            Bundle bundler = intent.getExtras();
            fragment.setArguments(bundler);

            // commitAllowingStateLoss avoids an IllegalStateException when the commit comes after
            // state has been saved, and accepts that this transaction can be lost in that case.
            getSupportFragmentManager().beginTransaction()
                    .replace(br.org.elmetec.butler.R.id.container, fragment, tag)
                    .commitAllowingStateLoss();
            // Runs the transaction now, so the fragment is attached before onCreate returns rather
            // than later on the main loop.
            getSupportFragmentManager().executePendingTransactions();
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // Logged after super.onBackPressed, so it is recorded even when the activity finishes.
        VocApplication.eventLog("SQH21", "EQH201");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Routes the toolbar Up button through onBackPressed, so it navigates and logs exactly
            // like the back key.
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
