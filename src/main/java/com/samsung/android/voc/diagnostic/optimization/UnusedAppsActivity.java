/*
 * Hosts the unused apps screen by showing an UnusedAppsFragment, built from the launching intent's
 * extras, in the shared toolbar container layout. Up and back first give RatePopup a chance to
 * appear with the UNINSTALL type, and the up button logs a usability event.
 */
package com.samsung.android.voc.diagnostic.optimization;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.Nullable;

import com.samsung.android.voc.common.ui.BaseActivity;
import com.samsung.android.voc.common.ui.BaseActivityManager;
import com.samsung.android.voc.common.usabilitylog.UsabilityLogger;
import com.samsung.android.voc.common.util.RatePopup;
import com.samsung.android.voc.diagnostic.R;

public class UnusedAppsActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_activity_toolbar_container);
        getWindow().setBackgroundDrawable(null);
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        setActionBar();

        UnusedAppsFragment fragment = new UnusedAppsFragment();
        // The intent's extras, or null if it had none, become the fragment's arguments.
        fragment.setArguments(bundle);

        attachFragmentAsSingle(fragment);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // While the rating popup is shown, false is returned without logging the event or running
        // the default handling.
        if(RatePopup.showPopup(this, RatePopup.PopupType.UNINSTALL))
            return false;
        if(menuItem.getItemId() == android.R.id.home) {
            UsabilityLogger.eventLog("SPC4", "EPC51");
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onBackPressed() {
        // Back does nothing while the rating popup is shown.
        if(RatePopup.showPopup(this, RatePopup.PopupType.UNINSTALL))
            return;
        super.onBackPressed();
    }

    @Nullable
    @Override
    public BaseActivityManager getBaseActivityManager() {
        return null;
    }
}
