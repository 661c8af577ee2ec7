/*
 * Hosts OsBetaSignUpIntroFragment in a toolbar container and passes it the launching intent's
 * extras as arguments. It sends back presses to that fragment and logs toolbar up presses.
 */
package com.samsung.android.voc.report.osbeta;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import com.samsung.android.voc.common.usabilitylog.UsabilityLogger;
import com.samsung.android.voc.gethelp.common.ui.BaseGethelpActivity;
import com.samsung.android.voc.report.R;

public class OsBetaSignUpIntroActivity extends BaseGethelpActivity {
    private OsBetaSignUpIntroFragment mFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_activity_toolbar_container);

        setActionBar();

        // The fragment is created only on first launch. After recreation the restored fragment is
        // reused but mFragment stays null, so back presses take the default path.
        if(savedInstanceState == null) {
            Intent intent = getIntent();
            mFragment = new OsBetaSignUpIntroFragment();
            Bundle bundle = intent.getExtras();
            mFragment.setArguments(bundle);
            attachFragmentAsSingle(mFragment);
        }
    }

    @Override
    public void onBackPressed() {
        // While the fragment reference is held, the fragment alone decides what back does; the
        // default handling is skipped.
        if (mFragment != null) {
            mFragment.onBackPressed();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // An up press is logged before normal handling continues.
        if (item.getItemId() == android.R.id.home) {
            UsabilityLogger.eventLog("SBT5", "EBT51");
        }
        return super.onOptionsItemSelected(item);
    }
}
