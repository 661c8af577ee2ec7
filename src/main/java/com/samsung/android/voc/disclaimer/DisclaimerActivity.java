/*
 * Hosts the disclaimer screen, then forwards the launching intent onward. onCreate shows a
 * DisclaimerFragment, marked as a rewards flow with the link's country when the intent data uses
 * the rewards scheme. An install referrer may deliver an action link meanwhile.
 * proceedToNextActivity puts that link into the current intent, hands the intent to
 * LauncherActivity, and finishes unless the target needs sign-in.
 */
package com.samsung.android.voc.disclaimer;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.android.material.R;
import com.samsung.android.voc.LauncherActivity;
import com.samsung.android.voc.base.BaseActivity;
import com.samsung.android.voc.common.actionlink.ActionUri;
import com.samsung.android.voc.common.referrer.StoreInstallReferrer;

public class DisclaimerActivity extends BaseActivity {

    private static final String _TAG = DisclaimerActivity.class.getSimpleName();
    private ItvSettingsGuide settingsGuide;
    private StoreInstallReferrer installReferrer = StoreInstallReferrer.getInstance();
    /**
     * Empty until the referrer callback supplies a link; while empty, the intent keeps its own
     * data.
     */
    private String actionLink = "";
    /**
     * Replaced in onNewIntent, so the newest intent is the one forwarded.
     */
    private Intent mIntent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.d(_TAG, "onCreate");
        super.onCreate(savedInstanceState);
        setContentView(2131492874);

        setUpReferrer();

        mIntent = getIntent();
        // On recreation the fragment manager restores the existing fragment, so a new one is added
        // only on first creation.
        if (savedInstanceState == null) {
            Fragment fragment = new DisclaimerFragment();
            if (isRewardsActionLink()) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("rewards", true);
                bundle.putString("rewardsCountry", getRewardsCountryISO());
                fragment.setArguments(bundle);
            }
            pushFragment(fragment);
        }
    }

    private boolean isRewardsActionLink() {
        if (mIntent != null) {
            try {
                String uri = mIntent.getDataString();
                if (uri != null) {
                    Uri rewardsUri = Uri.parse(uri);
                    String actionScheme = rewardsUri.getScheme();
                    return "samsungrewards".equals(actionScheme);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    private String getRewardsCountryISO() {
        if (mIntent != null) {
            try {
                // Returns the iso query parameter, or null when it is absent, when there is no
                // intent, or when parsing throws.
                Uri rewardsUri = Uri.parse(mIntent.getDataString());
                return rewardsUri.getQueryParameter("iso");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    private void setUpReferrer() {
        installReferrer.withActionLink(this, actionLink -> {
            this.actionLink = actionLink;
            Log.d(_TAG, "Action link : " + actionLink);
            return null;
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (settingsGuide != null) {
            settingsGuide.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        if (settingsGuide != null) {
            settingsGuide.setVisibility(View.GONE);
            settingsGuide = null;
        }
        // Closes the shared referrer before calling through to super.
        installReferrer.close();
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        this.mIntent = intent;
    }

    @Override
    public void onBackPressed() {
        if (!isFinishing()) {
            super.onBackPressed();

            // super pops a fragment first; if the back stack is then empty, nothing is left to
            // show and the activity closes.
            if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
                finish();
            }
        }
    }

    public void pushFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(2130837518, 2130837518)
                .replace(R.id.container, fragment)
                .commitAllowingStateLoss();
        // Runs the replace now, so the new fragment is attached when pushFragment returns.
        // Allowing state loss keeps the commit from throwing after onSaveInstanceState.
        getSupportFragmentManager().executePendingTransactions();
    }

    void proceedToNextActivity() {
        Intent intent = mIntent;
        if (!TextUtils.isEmpty(actionLink)) {
            try {
                // setData changes the held intent itself; a parse exception leaves its original
                // data.
                intent.setData(Uri.parse(actionLink));
            } catch (Exception e) { // pass invalid URI
            }
        }
        LauncherActivity.handleIntent(this, intent);
        if (!ActionUri.needSignIn(this, intent.getDataString())) { // Do not need finish for Login
            finish();
        }
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK for request 2000 closes this screen.
        if (requestCode == 2000 && resultCode != RESULT_OK) {
            finish();
        }
    }

}
