/*
 * Hosts the gift recipient picker, but only once the app may read contacts. onCreate checks
 * READ_CONTACTS and either attaches the fragment at once or asks for the permission.
 * onRequestPermissionsResult attaches the fragment when the grant arrives. refreshData forwards
 * the base activity's refresh to the fragment's contact reload.
 */
package com.samsung.android.rewards.ui.giftpoints.recipientlist;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.samsung.android.rewards.common.log.LogUtil;
import com.samsung.android.rewards.ui.giftpoints.base.RewardsGiftBaseActivity;

public class RewardsRecipientSelectionActivity extends RewardsGiftBaseActivity {
    private static final String TAG = RewardsRecipientSelectionActivity.class.getSimpleName();

    private RewardsRecipientSelectionFragment mRewardsRecipientSelectionFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtil.d(TAG, "RewardsRecipientSelectionActivity init()");
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS)
                != PackageManager.PERMISSION_GRANTED) {
            LogUtil.e(TAG, "Need a contact permission. So, request the contact permission.");
            // Request code 1 must match the case checked in onRequestPermissionsResult, or a grant
            // will never attach the fragment.
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.READ_CONTACTS}, 1);
        } else {
            initFragment();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[],
                                           int[] grantResults) {
        switch (requestCode) {
            case 1: {
                // An empty grantResults array, as when the request is cancelled, counts as a
                // denial and falls through to the failure log and super.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    LogUtil.d(TAG, "Granted the contact permission.");
                    initFragment();
                    return;
                }
            }
        }
        LogUtil.d(TAG, "Failed to get the contact permission.");
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Replaces whatever is in the activity's content area, so calling this twice leaves one
     * picker.
     */
    private void initFragment() {
        mRewardsRecipientSelectionFragment = new RewardsRecipientSelectionFragment();
        getSupportFragmentManager().beginTransaction()
                .replace(android.R.id.content, mRewardsRecipientSelectionFragment, TAG)
                .commit();
    }


    /**
     * Relies on initFragment having run, since the fragment field is set only there.
     */
    @Override
    protected void refreshData() {
        mRewardsRecipientSelectionFragment.refreshContact();
    }
}
