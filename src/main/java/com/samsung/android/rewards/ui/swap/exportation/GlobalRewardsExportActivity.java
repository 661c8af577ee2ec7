/*
 * Hosts the export swap screen. After the base activity has loaded the partner, it places a new
 * export fragment in the content view, committing even after state has been saved.
 */
package com.samsung.android.rewards.ui.swap.exportation;

import android.os.Bundle;

import com.samsung.android.rewards.ui.swap.base.RewardsSwapActivity;

public class GlobalRewardsExportActivity extends RewardsSwapActivity {


    @Override
    protected void onPermissionGrant(Bundle savedInstanceState) {
        super.onPermissionGrant(savedInstanceState);
        getSupportFragmentManager().beginTransaction().replace(android.R.id.content, new GlobalRewardsExportFragment()).commitAllowingStateLoss();
    }
}
