/*
 * Shows a FAQ detail screen by putting a FaqDetailFragment, given this activity's intent extras as
 * its arguments, into a toolbar container layout. A SettingsGuide handed in through the Viewer
 * callback is kept in one field, then hidden and destroyed whenever the activity resumes or is
 * destroyed. Pressing the up button logs a usability event before the base class handles it.
 */
package com.samsung.android.voc.faq;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.samsung.android.voc.common.usabilitylog.UsabilityLogger;
import com.samsung.android.voc.gethelp.common.devicesettings.SettingsGuide;
import com.samsung.android.voc.gethelp.common.ui.BaseGethelpActivity;

public class FaqDetailActivity extends BaseGethelpActivity implements SettingsGuide.Viewer {
    private SettingsGuide mSettingsGuide;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_toolbar_container);
        // Clears the window's own background drawable, so only the layout's views paint the
        // screen.
        getWindow().setBackgroundDrawable(null);
        setActionBar();
        Intent intent = getIntent();
        Fragment f = new FaqDetailFragment();
        f.setArguments(intent.getExtras());
        attachFragmentAsSingle(f);
    }

    protected void onResume() {
        super.onResume();
        // The field is not cleared after destroy(), so the same guide is hidden and destroyed
        // again on each later resume and in onDestroy.
        if (this.mSettingsGuide != null) {
            this.mSettingsGuide.setVisibility(View.GONE);
            this.mSettingsGuide.destroy();
        }
    }

    protected void onDestroy() {
        super.onDestroy();
        if (this.mSettingsGuide != null) {
            this.mSettingsGuide.setVisibility(View.GONE);
            this.mSettingsGuide.destroy();
        }
    }

    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home) {
            // Only the home item is logged, and the call to super still runs afterwards, so the
            // default up handling is kept.
            UsabilityLogger.eventLog("SFQ3", "EFQ21");
        }
        return super.onOptionsItemSelected(menuItem);
    }

    public void setSettingGuide(SettingsGuide settingGuide) {
        // A later call replaces the stored guide without hiding or destroying the earlier one.
        this.mSettingsGuide = settingGuide;
    }
}
