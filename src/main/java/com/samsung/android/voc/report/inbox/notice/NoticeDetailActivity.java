/*
 * Hosts a single notice's detail screen by handing the intent extras to a NoticeDetailFragment. It
 * also records the executed_by_s_finder flag so that back navigation can close more than this
 * screen.
 */
package com.samsung.android.voc.report.inbox.notice;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.samsung.android.voc.common.usabilitylog.UsabilityLogger;
import com.samsung.android.voc.gethelp.common.ui.BaseGethelpActivity;
import com.samsung.android.voc.report.R;

public class NoticeDetailActivity extends BaseGethelpActivity {
    private static final String KEY_EXECUTED_BY_S_FINDER = "executed_by_s_finder";
    private boolean mExecutedBySFinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_toolbar_container);

        setActionBar();

        Intent intent = getIntent();
        Fragment fragment = new NoticeDetailFragment();
        fragment.setArguments(intent.getExtras());
        // Read once per creation from the extras, false when absent.
        mExecutedBySFinder = intent.getExtras().getBoolean(KEY_EXECUTED_BY_S_FINDER, false);
        attachFragmentAsSingle(fragment);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        UsabilityLogger.eventLog("SBS23", "EBS221");
        // With the flag set, finishAffinity also finishes the activities below this one in the
        // task that share its affinity, instead of returning to them.
        if (mExecutedBySFinder) {
            finishAffinity();
        }
    }
}
