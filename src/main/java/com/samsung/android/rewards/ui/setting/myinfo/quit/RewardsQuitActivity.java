/*
 * Hosts the quit screen: after the base permission handling, the fragment is added to the content
 * view only when the device is online; if it is offline, the method returns and no fragment is
 * added.
 */
package com.samsung.android.rewards.ui.setting.myinfo.quit;

import android.os.Bundle;

import com.samsung.android.rewards.common.util.CommonNetworkUtil;
import com.samsung.android.rewards.ui.base.RewardsBaseActivity;

public class RewardsQuitActivity extends RewardsBaseActivity {

    @Override
    protected void onPermissionGrant(Bundle savedInstanceState) {
        super.onPermissionGrant(savedInstanceState);
        if (!CommonNetworkUtil.isOnline(this, null, true)) {
            return;
        }
        getSupportFragmentManager().
                beginTransaction().replace(android.R.id.content, new RewardsQuitFragment()).
                commitAllowingStateLoss();
    }
}
