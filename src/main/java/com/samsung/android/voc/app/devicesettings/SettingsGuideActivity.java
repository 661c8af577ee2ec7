/*
 * Hosts the guide flow: it runs the action link passed in its intent and receives the
 * SettingsGuide created for it through the Viewer callback. It removes the overlay whenever it
 * returns to the foreground after its first resume, or is destroyed.
 */
package com.samsung.android.voc.app.devicesettings;

import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.samsung.android.voc.app.ActionLinkManager;
import com.samsung.android.voc.common.ui.BaseActivity;
import com.samsung.android.voc.common.ui.BaseActivityManager;

public class SettingsGuideActivity extends BaseActivity implements SettingsGuide.Viewer {
    private boolean first;
    private SettingsGuide mSettingsGuide;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        first = true;

        // Without an "actionLink" extra the activity finishes right away.
        String actionLink = getIntent().getStringExtra("actionLink");
        if (actionLink != null) {
            ActionLinkManager.performActionLink(this, actionLink);
        } else {
            finish();
        }

        // Locks portrait on every API level except exactly 26.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    public BaseActivityManager getBaseActivityManager() {
        return null;
    }

    @Override
    public void setSettingGuide(SettingsGuide settingGuide) {
        mSettingsGuide = settingGuide;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The first onResume follows onCreate. Any later one means the user came back, for example
        // through the guide's back button relaunching this class, so the overlay is removed and
        // the whole task is finished.
        if (first) {
            first = false;
        } else {
            if (mSettingsGuide != null) {
                mSettingsGuide.setVisibility(View.GONE);
                mSettingsGuide.destroy();
            }

            finishAndRemoveTask();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Removes the overlay here too, so the window does not outlive the activity.
        if (mSettingsGuide != null) {
            mSettingsGuide.setVisibility(View.GONE);
            mSettingsGuide.destroy();
        }
    }
}
