/*
 * Hosts the ask-and-report form. Signed-out users get an add-account dialog and the activity
 * closes; signed-in users get one AskAndReportFragment in the toolbar container layout.
 * mCurrentFragment is the single target for back presses, the toolbar home button and activity
 * results, so closing the screen is left to the fragment's exitFragment.
 */
package com.samsung.android.voc.report.feedback.askandreport;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import com.samsung.android.voc.common.deeplink.DeepLinkOpponent;
import com.samsung.android.voc.common.util.SamsungAccountUtils;
import com.samsung.android.voc.gethelp.common.ui.BaseGethelpActivity;
import com.samsung.android.voc.report.R;

public class ReportActivity extends BaseGethelpActivity implements DeepLinkOpponent {
    protected AskAndReportFragment mCurrentFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Checked before setContentView so a signed-out user never sees the layout; the return
        // skips all fragment setup after finish.
        if (!SamsungAccountUtils.isSignIn(this)) {
            SamsungAccountUtils.startAddSamsungAccountDialog(this);
            finish();
            return;
        }

        setContentView(R.layout.common_activity_toolbar_container);
        getWindow().setBackgroundDrawable(null);
        setActionBar();

        String tag = AskAndReportFragment.class.getSimpleName();
        // Only a first creation builds the fragment from the intent extras. After recreation the
        // fragment manager has already restored it, so it is looked up by the same tag instead of
        // adding a second copy.
        if (savedInstanceState == null) {
            mCurrentFragment = new AskAndReportFragment();
            mCurrentFragment.setArguments(getIntent().getExtras());

            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.container, mCurrentFragment, tag)
                    .commitAllowingStateLoss();

            // Runs the replace now so the fragment is attached before onCreate returns.
            getSupportFragmentManager().executePendingTransactions();

        } else {
            mCurrentFragment = (AskAndReportFragment) getSupportFragmentManager().findFragmentByTag(tag);
        }

    }

    @Override
    public void onBackPressed() {
        // super is not called, so leaving the screen happens only through exitFragment; with no
        // fragment, back does nothing.
        if (mCurrentFragment != null) {
            mCurrentFragment.exitFragment();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            if (mCurrentFragment != null) {
                mCurrentFragment.pageLog();
                mCurrentFragment.exitFragment();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (mCurrentFragment != null) {
            mCurrentFragment.onActivityResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
