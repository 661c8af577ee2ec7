/*
 * Shows the point-import screen by placing an import fragment in the window content once the base
 * activity reports that permissions are granted.
 */
package com.samsung.android.rewards.ui.swap.importation;

import android.os.Bundle;

import com.samsung.android.rewards.ui.swap.base.RewardsSwapActivity;

public class GlobalRewardsImportActivity extends RewardsSwapActivity {
    @Override
    protected void onPermissionGrant(Bundle savedInstanceState) {
        super.onPermissionGrant(savedInstanceState);

        // Unlike commit(), this does not throw if the activity state was already saved.
        getSupportFragmentManager().beginTransaction().replace(
                android.R.id.content, new GlobalRewardsImportFragment())
                .commitAllowingStateLoss();
    }
}
