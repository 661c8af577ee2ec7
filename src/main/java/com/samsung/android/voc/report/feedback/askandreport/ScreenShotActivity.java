/*
 * Shows a full-screen screenshot preview. onCreate lays the window out edge to edge, hides the
 * status bar and attaches a ScreenShotFragment built from the intent extras, and onDestroy shows
 * the status bar again. Back presses are logged to usability and Adobe analytics and then passed
 * to the fragment instead of the default handling.
 */
package com.samsung.android.voc.report.feedback.askandreport;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.samsung.android.voc.common.analytics.AdobeAnalyticUtils;
import com.samsung.android.voc.common.deeplink.DeepLinkOpponent;
import com.samsung.android.voc.common.usabilitylog.UsabilityLogger;
import com.samsung.android.voc.common.util.Utility;
import com.samsung.android.voc.gethelp.common.ui.BaseGethelpActivity;
import com.samsung.android.voc.report.R;

import java.util.HashMap;
import java.util.Map;

public class ScreenShotActivity extends BaseGethelpActivity implements DeepLinkOpponent {

    ScreenShotFragment currentFragment = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // API 30 and later use setDecorFitsSystemWindows in place of the older layout flags; both
        // let content draw behind the system bars.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            getWindow().setDecorFitsSystemWindows(false);
        } else {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        setContentView(R.layout.activity_screenshot);
        final Intent intent = getIntent();
        // A new fragment is built on every onCreate, including recreation, and it is the one back
        // presses reach.
        currentFragment = new ScreenShotFragment();
        currentFragment.setArguments(intent.getExtras());
        attachFragmentAsSingle(currentFragment);
        Utility.setStatusBarVisibility(getWindow(), false);

    }

    @Override
    public void onBackPressed() {

        UsabilityLogger.eventLog("572", "5731");
        HashMap<String, Object> contextData = new HashMap<String, Object>();
        contextData.put("app.button", "返回");
        AdobeAnalyticUtils.addEventLogAdobe("盖乐世社区:APP:售后:发送反馈:填写反馈:影像预览", contextData);

        currentFragment.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Utility.setStatusBarVisibility(this);
    }
}
