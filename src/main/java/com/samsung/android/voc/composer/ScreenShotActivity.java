/*
 * Full-screen host for a single ScreenShotFragment; the fragment receives the launching intent's
 * extras as its arguments and handles the back key.
 */
package com.samsung.android.voc.composer;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.samsung.android.voc.base.BaseActivity;
import com.samsung.android.voc.common.usabilitylog.common.UsabilityLogger;

public class ScreenShotActivity extends BaseActivity {
    private final String TAG = ScreenShotActivity.class.getSimpleName();

    ScreenShotFragment currentFragment = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // These flags let the content lay out behind the system bars while keeping the insets
        // stable.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        setContentView(2131492879);

        Intent intent = getIntent();
        ScreenShotFragment fragment = new ScreenShotFragment();
        // The fragment is kept in a field so that onBackPressed can delegate to it.
        currentFragment = fragment;
        fragment.setArguments(intent.getExtras());
        attachFragmentAsSingle(fragment);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so this activity does not close on its own; that is
        // left to the fragment.
        UsabilityLogger.eventLog("572", "5731");
        currentFragment.onBackPressed();
    }
}
