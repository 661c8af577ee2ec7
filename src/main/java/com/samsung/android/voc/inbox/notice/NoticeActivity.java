/*
 * Screen that hosts a NoticeFragment and hands it the launching intent's extras as its arguments.
 * It also removes the pending "noticePush" notification each time it is created.
 */
package com.samsung.android.voc.inbox.notice;

import android.content.Intent;
import android.os.Bundle;

import com.samsung.android.voc.base.BaseActivity;
import com.samsung.android.voc.common.usabilitylog.common.UsabilityLogger;
import com.samsung.android.voc.smp.SmpNotiManager;

public class NoticeActivity extends BaseActivity {
    private final String TAG = NoticeActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131492885);

        setActionBar();

        SmpNotiManager.removeNotification("noticePush");

        // Android restores the earlier fragment when the activity is recreated, so a new one is
        // built only on a fresh start; otherwise a second copy would be attached.
        if (savedInstanceState == null) {
            Intent intent = getIntent();
            NoticeFragment noticeFragment = new NoticeFragment();
            noticeFragment.setArguments(intent.getExtras());
            attachFragmentAsSingle(noticeFragment);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The event is logged after the default back handling has run.
        UsabilityLogger.eventLog("SBS21", "EBS201");
    }
}
