/*
 * Hosts RecentImprovementFragment under a toolbar, hands it the launching intent's extras as
 * arguments, and records a usability event when the toolbar Up button is tapped.
 */
package com.samsung.android.voc.report.feedback.gate;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import com.samsung.android.voc.common.usabilitylog.UsabilityLogger;
import com.samsung.android.voc.gethelp.common.ui.BaseGethelpActivity;
import com.samsung.android.voc.report.R;

public class RecentImprovementActivity extends BaseGethelpActivity {

    private RecentImprovementFragment mFragment = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_toolbar_container);
        setActionBar();
        // After recreation the fragment manager restores the existing fragment, so no second one
        // is attached. mFragment stays null here, so back presses are not forwarded in that case.
        if (savedInstanceState != null) {
            return;
        }
        Intent intent = this.getIntent();
        mFragment = new RecentImprovementFragment();
        if (intent != null && intent.getExtras() != null) {
            Bundle extra = intent.getExtras();
            mFragment.setArguments(extra);
        }
        attachFragmentAsSingle(mFragment);
    }

    @Override
    public void onBackPressed() {
        // Forwarded only after the default back handling has run.
        super.onBackPressed();
        if (mFragment != null) {
            mFragment.onBackPressed();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            UsabilityLogger.eventLog("SFB4", "EFB41");
        }
        return super.onOptionsItemSelected(item);
    }
}
