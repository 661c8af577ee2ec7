/*
 * Base for gift-points screens that watch SIM state broadcasts while in the foreground and react
 * to the phone number status. The receiver is registered in onResume and unregistered in onPause,
 * so checks run only while the screen is visible. Each broadcast runs checkPhoneNumber, which
 * opens a dialog chosen by the status it reads.
 */
package com.samsung.android.rewards.ui.giftpoints;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import androidx.appcompat.app.AlertDialog;
import android.view.Gravity;

import com.samsung.android.rewards.R;
import com.samsung.android.rewards.common.ui.RewardsDialogBuilder;
import com.samsung.android.rewards.ui.base.RewardsCIHandleBaseActivity;
import com.samsung.android.rewards.utils.RewardsUtils;

public abstract class RewardsGiftBaseActivity extends RewardsCIHandleBaseActivity {
    protected BroadcastReceiver mSimCardRemoval = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The intent's extras are not read, so every SIM state change, not just a removal,
            // triggers a fresh status check.
            if ( intent != null) {
                checkPhoneNumber();
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.intent.action.SIM_STATE_CHANGED");
        registerReceiver(mSimCardRemoval, filter);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // This must stay paired with the registration in onResume, because unregistering a
        // receiver that is not registered throws IllegalArgumentException.
        unregisterReceiver(mSimCardRemoval);
    }

    protected void checkPhoneNumber() {
        int status = RewardsUtils.checkPhoneNumberStatus(getApplicationContext());
        // Status 1 leads to the SIM dialog and status 0 to the reset dialog; any other value
        // leaves the screen as it is.
        if (status == 1) {
            showSimInsertDialog();
        } else if (status == 0) {
            showResetDialog();
        }
    }

    private void showSimInsertDialog() {
        // The dialog can't be dismissed by back or by an outside touch, so the only way out is OK,
        // which also finishes this activity.
        AlertDialog.Builder builder = new RewardsDialogBuilder(this);
        AlertDialog errorDialog = builder.setTitle(R.string.srs_gift_points)
                .setMessage(R.string.srs_insert_sim_for_gift)
                .setCancelable(false)
                .setPositiveButton(R.string.ok, (dialog, which) -> {
                    dialog.dismiss();
                    finish();
                })
                .create();
        errorDialog.getWindow().setGravity(Gravity.BOTTOM);
        errorDialog.setCancelable(false);
        errorDialog.show();
    }
}
