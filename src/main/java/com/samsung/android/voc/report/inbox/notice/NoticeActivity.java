/*
 * Hosts the notice list screen. It sets up a toolbar container layout, removes any pending
 * "noticePush" notification, and attaches a NoticeFragment that takes the launching intent's
 * extras as its arguments.
 */
package com.samsung.android.voc.report.inbox.notice;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.samsung.android.voc.common.usabilitylog.UsabilityLogger;
import com.samsung.android.voc.gethelp.common.smp.SmpNotiManager;
import com.samsung.android.voc.gethelp.common.ui.BaseGethelpActivity;
import com.samsung.android.voc.report.R;

public class NoticeActivity extends BaseGethelpActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_toolbar_container);
        setActionBar();

        SmpNotiManager.removeNotification("noticePush");

        // Only on first creation: after recreation the fragment manager restores the existing
        // fragment, so attaching again would add a second copy.
        if (savedInstanceState == null) {
            Intent intent = getIntent();
            Fragment fragment = new NoticeFragment();
            fragment.setArguments(intent.getExtras());
            attachFragmentAsSingle(fragment);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        UsabilityLogger.eventLog("SBS21", "EBS201");
    }
}
