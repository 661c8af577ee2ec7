/*
 * Shows the version settings fragment in the content area once permissions are granted. The tag
 * lookup stops a fragment restored after recreation from being replaced by a second copy.
 */
package com.samsung.android.rewards.ui.setting;

import android.os.Bundle;

import com.samsung.android.rewards.ui.base.RewardsBaseActivity;

public class RewardsAbountSamsungRewardsActivity extends RewardsBaseActivity {
    @Override
    protected void onPermissionGrant(Bundle savedInstanceState) {
        super.onPermissionGrant(savedInstanceState);

        String fragmentTag = "RewardsSettingVersionFragment";
        if (getSupportFragmentManager().findFragmentByTag(fragmentTag) == null) {
            RewardsSettingVersionFragment version = new RewardsSettingVersionFragment();
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, version, fragmentTag)
                    .commitAllowingStateLoss();
        }
    }
}
