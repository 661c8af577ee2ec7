/*
 * Shows an OsBetaMainFragment under a toolbar and marks the app as in OS beta mode for as long as
 * this activity lives. onCreate sets the isOsBetaMode preference and OsBetaManager's mode to true.
 * onDestroy sets both back to false before the superclass teardown, so the two flags are kept in
 * step.
 */
package com.samsung.android.voc.osbeta;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.samsung.android.voc.R;

import unnamed.OsBetaMainFragment;
import unnamed.OsBetaManager;
import unnamed.PreferencesUtil;
import unnamed.ToolbarBaseActivity;
import unnamed.ViewUtils;

public class OsBetaMainActivity extends ToolbarBaseActivity {
    public OsBetaMainActivity() {
        super(6);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_toolbar_container);
        initToolbar(-1);
        // Skipped when state is restored, since the framework brings back the fragment added
        // earlier.
        if (savedInstanceState == null) {
            Intent intent = this.getIntent();

            Fragment fragment = new OsBetaMainFragment();
            Bundle bundle = intent.getExtras();
            fragment.setArguments(bundle);
            replaceFragment(fragment);
        }

        ActionBar actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(false);
        }

        Toolbar toolbar = this.toolbar;
        if (toolbar != null) {
            // The same converted value is used for both the start and end content insets.
            int padding = ViewUtils.dpToPx(24.0f);
            toolbar.setContentInsetsAbsolute(padding, padding);
        }

        int state = ViewUtils.state;
        final SharedPreferences pref = PreferencesUtil.getDefaultPreferences();
        // apply() writes to disk asynchronously, while the in-memory preference value changes at
        // once.
        pref.edit()
                .putBoolean("isOsBetaMode", true)
                .apply();
        OsBetaManager manager = OsBetaManager.INSTANCE;
        OsBetaManager.setOsBetaMode(true);
    }

    @Override
    public final void onDestroy() {
        int state = ViewUtils.state;
        final SharedPreferences pref = PreferencesUtil.getDefaultPreferences();
        pref.edit()
                .putBoolean("isOsBetaMode", false)
                .apply();

        OsBetaManager manager = OsBetaManager.INSTANCE;
        OsBetaManager.setOsBetaMode(false);
        super.onDestroy();
    }

}
