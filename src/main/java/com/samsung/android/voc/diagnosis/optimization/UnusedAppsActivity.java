/*
 * Shows UnusedAppsFragment inside a toolbar layout and passes the intent extras to it as its
 * arguments. Both the toolbar home button and the back key first ask RatePopup whether to show the
 * uninstall rating popup. If it shows, the navigation is consumed and the screen stays open.
 * Otherwise home logs a usability event and both proceed normally.
 */
package com.samsung.android.voc.diagnosis.optimization;

import android.os.Bundle;
import android.view.MenuItem;

import com.samsung.android.rewards.R;
import com.samsung.android.voc.base.BaseActivity;
import com.samsung.android.voc.common.di.extension.DIUsabilityLogKt;
import com.samsung.android.voc.common.util.RatePopup;

public class UnusedAppsActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_toolbar_container);

        Bundle args = getIntent().getExtras();
        setActionBar();
        UnusedAppsFragment frag = new UnusedAppsFragment();
        frag.setArguments(args);
        attachFragmentAsSingle(frag);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // This check runs before the item is inspected, so a shown popup consumes any menu item,
        // not only home.
        if (RatePopup.showPopup(this, RatePopup.PopupType.UNINSTALL)) {
            return false;
        }

        if (item.getItemId() == android.R.id.home) {
            // The event is logged only for home, and only when no popup was shown.
            DIUsabilityLogKt.eventLog("SPC4", "EPC51");
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        if (RatePopup.showPopup(this, RatePopup.PopupType.UNINSTALL)) {
            return;
        }
        super.onBackPressed();
    }
}
