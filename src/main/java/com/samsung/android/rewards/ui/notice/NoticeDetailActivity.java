/*
 * Shows one notice in full by placing a NoticeDetailFragment over the activity's content view. The
 * launching intent is read once permissions are granted, and a later intent from onNewIntent takes
 * the same showDetail path. Nothing is shown while the device is not online.
 */
package com.samsung.android.rewards.ui.notice;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.samsung.android.rewards.common.model.general.NoticeListResp;
import com.samsung.android.rewards.common.util.CommonNetworkUtil;
import com.samsung.android.rewards.ui.base.RewardsBaseActivity;

public class NoticeDetailActivity extends RewardsBaseActivity {

    @Override
    protected void onPermissionGrant(Bundle savedInstanceState) {
        super.onPermissionGrant(savedInstanceState);
        Intent mIntent = getIntent();
        showDetail(mIntent);
    }

    private void showDetail(Intent intent) {
        // When isOnline returns false, no fragment is added and the screen stays blank.
        if (CommonNetworkUtil.isOnline(this, null, true)) {
            if (intent != null) {
                // Either extra may be absent; getInstance skips null values, and with no notice
                // the fragment loads by id alone.
                NoticeListResp.Notice mNotice = intent.getParcelableExtra("notice");
                String mNoticeId = intent.getStringExtra("noticeid");
                FragmentManager fm = getSupportFragmentManager();
                Fragment fragment = fm.findFragmentByTag(NoticeDetailFragment.class.getSimpleName());

                // The fragment is added when none carries this tag or a new intent arrives, so a
                // recreated activity keeps its restored fragment instead of stacking a second one.
                if (fragment == null || intent != getIntent()) {
                    fm.beginTransaction().replace(android.R.id.content,
                            NoticeDetailFragment.getInstance(mNotice, mNoticeId),
                            NoticeDetailFragment.class.getSimpleName()).commitAllowingStateLoss();
                }
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        showDetail(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The result is set on each resume, so it is already in place whenever the activity
        // finishes.
        setResult(Activity.RESULT_OK);
    }
}
