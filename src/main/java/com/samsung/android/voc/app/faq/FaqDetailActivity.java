/*
 * Hosts a FaqDetailFragment in a toolbar container and passes the launching Intent's extras to it
 * as arguments. It implements SettingsGuide.Viewer so a settings guide can register with it. Any
 * registered guide is hidden and destroyed when the activity resumes and again when it is
 * destroyed. Up navigation is logged before default handling.
 */
package com.samsung.android.voc.app.faq;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import com.samsung.android.voc.R;
import com.samsung.android.voc.app.devicesettings.SettingsGuide;
import com.samsung.android.voc.common.ui.BaseActivity;
import com.samsung.android.voc.common.ui.BaseActivityManager;
import com.samsung.android.voc.common.usabilitylog.UsabilityLogger;

public class FaqDetailActivity extends BaseActivity implements SettingsGuide.Viewer {
    private SettingsGuide mSettingsGuide;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_toolbar_container);
        getWindow().setBackgroundDrawable(null);

        setActionBar();

        Intent intent = getIntent();

        FaqDetailFragment faqFragment = new FaqDetailFragment();
        // Extras may be null; the fragment skips reading arguments when none are set.
        faqFragment.setArguments(intent.getExtras());
        attachFragmentAsSingle(faqFragment);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // mSettingsGuide is not cleared here, so onDestroy repeats these calls on the same guide.
        if(mSettingsGuide != null) {
            mSettingsGuide.setVisibility(View.GONE);
            mSettingsGuide.destroy();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(mSettingsGuide != null) {
            mSettingsGuide.setVisibility(View.GONE);
            mSettingsGuide.destroy();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Only the home or up item is logged; the return value always comes from the
            // superclass.
            UsabilityLogger.eventLog("SFQ3",
                    "EFQ21");
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public BaseActivityManager getBaseActivityManager() {
        return null;
    }

    @Override
    public void setSettingGuide(SettingsGuide settingsGuide) {
        mSettingsGuide = settingsGuide;
    }
}
