/*
 * A template for settings screens. Subclasses supply the fragment, the toolbar title and,
 * optionally, the layout. onCreate sets the layout, styles the container, sets up the toolbar and
 * its title, and shows the fragment only on a fresh start. In popover mode the options menu gains
 * a close item that finishes the activity.
 */
package com.samsung.android.voc.setting.common;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.samsung.android.voc.R;
import com.samsung.android.voc.common.ui.BaseActivity;

import java.util.Objects;

import unnamed.DisplayUtils;
import unnamed.PopOverUtils;
import unnamed.ScreenUtils;
import unnamed.SettingsFragmentFactory;
import unnamed.z3c;

public abstract class ConfigBaseActivity extends BaseActivity {
    public abstract SettingsFragmentFactory createFragment();

    public abstract String getToolbarTitle();

    /**
     * Subclasses may override this; SendLogSettingActivity, for example, swaps in the plain
     * toolbar container.
     */
    public int getLayoutResId() {
        return R.layout.activity_floating_toolbar_container;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(getLayoutResId());
        DisplayUtils.applyContainerStyle(findViewById(R.id.container), false);
        initToolbar(-1);
        ScreenUtils.applyTo(this);
        z3c actionBar = x();
        // Throws NullPointerException right here, before the title is set, if x() returns no
        // action bar.
        Objects.requireNonNull(actionBar);
        actionBar.u0(getToolbarTitle());
        findViewById(R.id.container).setBackgroundColor(getColor(R.color.sep_background));
        // Only on a fresh start; when the activity is recreated with saved state, no new fragment
        // is created here.
        if (bundle == null) {
            showFragment(createFragment());
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        if (PopOverUtils.isPopOver(this)) {
            getMenuInflater().inflate(R.menu.menu_popover_close, menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Every item other than the popover close goes to the base handling unchanged.
        if (menuItem.getItemId() != R.id.action_popover_close) {
            return super.onOptionsItemSelected(menuItem);
        }
        finish();
        return true;
    }
}
