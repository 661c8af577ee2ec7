/*
 * Base screen that forwards result, back-press, destroy and permission events to the web view a
 * subclass supplies through getRewardsWebView, checking for null each time. On start it loads the
 * URL from the launching intent's url extra, but only on the first onStart where that value is
 * non-empty.
 */
package com.samsung.android.sdk.rewardssdk;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.appcompat.app.AppCompatActivity;

@Keep
public abstract class BaseRewardsActivity extends AppCompatActivity implements RewardsWebView.OnSetTitleListener {

    /**
     * Stops later onStart calls, such as on returning from another screen, from loading the intent
     * URL again over the current page.
     */
    private boolean isLoaded = false;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (getRewardsWebView() != null) {
            getRewardsWebView().onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // Back first steps through the page history; only when there is none does the activity's
        // default back handling run.
        if (getRewardsWebView() != null && getRewardsWebView().canGoBack()) {
            getRewardsWebView().goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    protected abstract RewardsWebView getRewardsWebView();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (getRewardsWebView() != null) {
            getRewardsWebView().destroy();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (getRewardsWebView() != null) {
            getRewardsWebView().onRequestPermissionsResult(requestCode, grantResults);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        Intent data = getIntent();
        // Needs a web view, an intent and a non-empty url extra; if any is missing, the flag stays
        // false and a later onStart tries again.
        if (getRewardsWebView() != null && data != null && !TextUtils.isEmpty(data.getStringExtra(RewardsSdkConstants.INTENT_EXTRAS_URL)) && !isLoaded) {
            getRewardsWebView().loadUrl(data.getStringExtra(RewardsSdkConstants.INTENT_EXTRAS_URL));
            isLoaded = true;
        }
    }
}
