/*
 * Hosts a SmartTutorFragment inside a floating-toolbar layout. onCreate inflates the layout, adds
 * the fragment with the launching intent's extras as its arguments only on a fresh start, and
 * installs a menu listener told whether the screen was opened from warranty care. onStart applies
 * edge-to-edge insets to the main content view, and selecting the item with id 16908332 sends an
 * analytics log before the normal handling.
 */
package com.samsung.android.voc.support.smarttutor;

import android.content.Intent;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import com.google.android.material.oneui.floatingactioncontainer.FloatingToolbarLayout;
import com.samsung.android.voc.R;
import com.samsung.android.voc.common.ui.BaseActivity;

import unnamed.ActionBarController;
import unnamed.AnalyticsLogger;
import unnamed.BackStackRecord;
import unnamed.DisplayUtils;
import unnamed.FragmentManager;
import unnamed.InsetsListener;
import unnamed.SmartTutorFragment;
import unnamed.WarrantyCareMenuListener;

public class SmartTutorActivity extends BaseActivity {
    public static final int DEFAULT_VALUE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_smart_tutor_floating_toolbar_container);
        setActionBarType(-1);
        FloatingToolbarLayout floatingToolbarLayout = (FloatingToolbarLayout) findViewById(R.id.sesl_floating_toolbar_layout);
        // The lookup can return null when the layout lacks this view, so the toolbar call is
        // skipped instead of throwing.
        if (floatingToolbarLayout != null) {
            floatingToolbarLayout.d(this);
        }
        Intent intent = getIntent();
        String classTag = SmartTutorFragment.class.getSimpleName();
        // On recreation savedInstanceState is non-null and the fragment manager restores the
        // fragment already added, so adding it again here would put a second copy in the
        // container.
        if (savedInstanceState == null) {
            SmartTutorFragment smartTutorFragment = new SmartTutorFragment();
            smartTutorFragment.setArguments(intent.getExtras());
            FragmentManager fm = getSupportFragmentManager();
            BackStackRecord ft = new BackStackRecord(fm);
            ft.l(R.id.container, smartTutorFragment, classTag);
            ft.g(true, true);
            getSupportFragmentManager().D();
        }
        ActionBarController actionBarController = getActionBarController();
        BaseBundle extras = getIntent().getExtras();
        // True only when extras exist and the referer string equals WARRANTY_CARE exactly; missing
        // extras or a missing referer key give false.
        boolean fromWarrantyCare = extras != null && "WARRANTY_CARE".equals(extras.getString("referer"));
        actionBarController.setListener(new WarrantyCareMenuListener(this, fromWarrantyCare));
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == 16908332) {
            AnalyticsLogger.sendLog("SQH1", "EQH4");
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onStart() {
        super.onStart();
        View content = findViewById(R.id.main_content);
        if (content == null) {
            return;
        }
        // Runs on every start, not just the first, so insets are reapplied each time the activity
        // returns to the foreground.
        DisplayUtils.applyEdgeToEdge(content, true, new InsetsListener(content, 1));
    }
}
