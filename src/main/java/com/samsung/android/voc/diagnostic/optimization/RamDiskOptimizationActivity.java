/*
 * Hosts the RAM and storage optimization screen. It builds a RamDiskFragment from the launching
 * intent's extras and shows it in the shared toolbar container layout. It also starts the
 * process-wide listener that records optimization results. Up and back navigation first give
 * RatePopup a chance to appear with the MEMORY type.
 */
package com.samsung.android.voc.diagnostic.optimization;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.samsung.android.voc.common.ui.BaseActivity;
import com.samsung.android.voc.common.ui.BaseActivityManager;
import com.samsung.android.voc.common.usabilitylog.UsabilityLogger;
import com.samsung.android.voc.common.util.RatePopup;
import com.samsung.android.voc.diagnostic.R;

public class RamDiskOptimizationActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_activity_toolbar_container);
        getWindow().setBackgroundDrawable(null);

        setActionBar();
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();

        // popFragment is called only when the activity is recreated from saved state, and it runs
        // before the fresh RamDiskFragment is attached below; a first launch skips it.
        if(savedInstanceState != null) {
            popFragment();
        }

        Fragment fragment = new RamDiskFragment();
        // The fragment receives the intent's extras as its arguments, or null if the intent
        // carried none.
        fragment.setArguments(bundle);

        attachFragmentAsSingle(fragment);
        // This runs on every creation, but only the first call in the process registers anything,
        // because SmartManagerChecker guards registration with an atomic flag.
        SmartManagerChecker.register(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // While the rating popup is shown, false is returned before the home-event log and before
        // the default handling.
        if(RatePopup.showPopup(this, RatePopup.PopupType.MEMORY))
            return false;

        if(menuItem.getItemId() == android.R.id.home) {
            UsabilityLogger.eventLog("SPC2", "EPC21");
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onBackPressed() {
        // Back is swallowed while the rating popup is shown, so the activity stays open.
        if(RatePopup.showPopup(this, RatePopup.PopupType.MEMORY))
            return;

        super.onBackPressed();
    }

    @Nullable
    @Override
    public BaseActivityManager getBaseActivityManager() {
        return null;
    }


}
