/*
 * Hosts OsBetaWithdrawalFragment in a toolbar container layout and hands it the launching intent's
 * extras unchanged as its arguments.
 */
package com.samsung.android.voc.report.osbeta;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import com.samsung.android.voc.common.usabilitylog.UsabilityLogger;
import com.samsung.android.voc.gethelp.common.ui.BaseGethelpActivity;
import com.samsung.android.voc.report.R;

public class OsBetaWithdrawalActivity extends BaseGethelpActivity {
    private OsBetaWithdrawalFragment mFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.common_activity_toolbar_container);
        setActionBar();

        // Runs only on a fresh start. After recreation the fragment manager restores the fragment
        // it already had, so mFragment stays null in that case.
        if (savedInstanceState == null) {
            Intent intent = getIntent();
            mFragment = new OsBetaWithdrawalFragment();
            Bundle args = intent.getExtras();
            mFragment.setArguments(args);
            attachFragmentAsSingle(mFragment);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                // A press on Up/Home is logged first; super then handles the navigation itself.
                UsabilityLogger.eventLog("SBT6", "EBT61");
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
