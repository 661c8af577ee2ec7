/*
 * Full-screen host for a ScreenShotFragment: it passes the launching intent's extras to the
 * fragment as its arguments and hands back presses to it after logging a usage event.
 */
package com.samsung.android.voc.feedback.askandreport;

import android.content.Intent;
import android.os.Bundle;

import com.samsung.android.voc.R;
import com.samsung.android.voc.common.ui.BaseActivity;

import unnamed.ScreenShotFragment;
import unnamed.UsageLogger;

public class ScreenShotActivity extends BaseActivity {
    public ScreenShotFragment fragment = null;

    @Override
    public void onBackPressed() {
        UsageLogger.logEvent("572", "5731");
        // fragment is created in onCreate, so back presses reach the fragment that received this
        // intent's extras.
        fragment.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_screenshot);
        Intent intent = getIntent();
        fragment = new ScreenShotFragment();
        fragment.setArguments(intent.getExtras());
        this.addFragment(fragment);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
