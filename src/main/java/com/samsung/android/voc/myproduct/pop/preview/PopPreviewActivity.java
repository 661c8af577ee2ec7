/*
 * Full-screen host for a single PopPreviewFragment, which receives this activity's launch-intent
 * extras as its arguments. The status bar is hidden once the fragment is attached and shown again
 * in onDestroy.
 */
package com.samsung.android.voc.myproduct.pop.preview;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.samsung.android.voc.common.ui.BaseActivity;
import com.samsung.android.voc.common.ui.BaseActivityManager;
import com.samsung.android.voc.common.util.Utility;
import com.samsung.android.voc.myproduct.R;

public class PopPreviewActivity extends BaseActivity {

    PopPreviewFragment currentFragment = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These flags let the layout extend behind the system bars, so the preview can use the
        // whole screen.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        setContentView(R.layout.activity_screenshot);

        Intent fragmentIntent = getIntent();
        currentFragment = new PopPreviewFragment();
        // If the intent has no extras, the arguments are null and the fragment loads no image.
        currentFragment.setArguments(fragmentIntent.getExtras());
        attachFragmentAsSingle(currentFragment);

        Utility.setStatusBarVisibility(getWindow(), false);
    }

    @Override
    public BaseActivityManager getBaseActivityManager() {
        return new BaseActivityManager(PopPreviewActivity.this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Restores the status bar after super.onDestroy, so the window is not left with a hidden
        // status bar.
        Utility.setStatusBarVisibility(getWindow(), true);
    }
}
