/*
 * Hosts a favorites screen. onCreate inflates a toolbar container layout, sets the action bar
 * title when an action bar exists, and places a FavoriteFragment into the container. Usability
 * logging records a page view on each resume, and an event when the home button is pressed, before
 * the normal menu handling runs.
 */
package com.samsung.android.voc.newsandtips.ui;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;

import com.samsung.android.voc.R;
import com.samsung.android.voc.common.ui.BaseActivity;
import com.samsung.android.voc.common.ui.BaseActivityManager;
import com.samsung.android.voc.common.usabilitylog.common.UsabilityLogger;

public class FavoriteActivity extends BaseActivity {
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_toolbar_container);
        setActionBar();
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setTitle(R.string.favorites);
        }
        // Uses replace, so each onCreate, including after recreation, swaps in a fresh fragment
        // instead of adding a second one. commitAllowingStateLoss avoids the exception a plain
        // commit throws once the state has been saved.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, new FavoriteFragment()).commitAllowingStateLoss();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home) {
            UsabilityLogger.eventLog("SNT3", "ENT51", null);
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public final void onResume() {
        super.onResume();
        UsabilityLogger.pageLog("SNT3");
    }

    @Override
    public BaseActivityManager getBaseActivityManager() {
        return new BaseActivityManager(this);
    }
}
