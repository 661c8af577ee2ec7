/*
 * Hosts the permissions screen in a toolbar container and passes the launching intent's extras to
 * a PermissionFragment as its arguments. Creation applies the theme, sets the navigation bar
 * colour and full-screen insets, then makes the toolbar the action bar with an up button, a
 * content description and a title. The menu handler logs an event and finishes the activity when
 * the item id matches. Each resume logs the screen view, and both analytics calls use SBS46.
 */
package com.samsung.android.voc.setting.permission;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.samsung.android.voc.R;

import unnamed.Analytics;
import unnamed.DisplayUtils;
import unnamed.FragmentTransactionCompat;
import unnamed.ThemeHelper;

public class PermissionActivity extends AppCompatActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate and setContentView so the theme is in place when the layout
        // is inflated.
        ThemeHelper.applyTheme(this);
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_toolbar_container);
        this.getWindow().setNavigationBarColor(this.getColor(R.color.sep_background));
        DisplayUtils.setFullScreen(this);
        DisplayUtils.applyInsets(this.findViewById(R.id.main_content), this.getWindow());
        Toolbar toolbar = (Toolbar) this.findViewById(R.id.toolbar);
        if (toolbar != null) {
            toolbar.u(0, 0);
            this.setSupportActionBar(toolbar);
        }

        ActionBar actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.actionbar_up_button);
            actionBar.setHomeActionContentDescription(R.string.action_bar_back_button_navigate_up);
            actionBar.setTitle(R.string.app_info_fragment_permissions);
        }

        // Only on first creation: after recreation the fragment manager restores the earlier
        // fragment, and adding it again would stack a second one.
        if (savedInstanceState == null) {
            Bundle extras = this.getIntent().getExtras();
            Fragment fragment = new PermissionFragment();
            fragment.setArguments(extras);
            FragmentManager fragmentManager = this.getSupportFragmentManager();
            FragmentTransactionCompat fragmentTransactionCompat = new FragmentTransactionCompat(fragmentManager);
            fragmentTransactionCompat.add(R.id.container, fragment, null);
            fragmentTransactionCompat.commit();
        }

    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == 16908332) {
            Analytics.logEvent("SBS46", "EBS419");
            this.finish();
        }

        // Calls super even after finish, so the superclass still handles the item and supplies the
        // return value.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onResume() {
        super.onResume();
        Analytics.logScreen(this, "SBS46");
    }
}
