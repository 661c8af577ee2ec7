/*
 * Base for gift-point screens that re-checks the device's phone number whenever the SIM state
 * changes while the screen is in the foreground. A receiver is registered in onResume and
 * unregistered in onPause, and it calls checkPhoneNumber. checkPhoneNumber shows a blocking
 * insert-SIM dialog for status 1 or the shared reset dialog for status 0. Subclasses inherit this
 * and can also call checkPhoneNumber themselves.
 */
package com.samsung.android.rewards.ui.giftpoints.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.Gravity;

import androidx.appcompat.app.AlertDialog;

import com.samsung.android.rewards.R;
import com.samsung.android.rewards.common.ui.RewardsDialogBuilder;
import com.samsung.android.rewards.common.utils.RewardsDialogUtils;
import com.samsung.android.rewards.utils.RewardsUtils;
import com.samsung.android.rewards.ui.base.RewardsHandleCiBaseActivity;

public abstract class RewardsGiftBaseActivity extends RewardsHandleCiBaseActivity {

    /**
     * Every non-null broadcast triggers a check, whatever SIM state the intent carries.
     */
    protected BroadcastReceiver mSimCardRemoval = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
               checkPhoneNumber();
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.SIM_STATE_CHANGED");
        // Registration here must stay paired with the unregister in onPause, because unregistering
        // a receiver that is not registered throws IllegalArgumentException.
        registerReceiver(mSimCardRemoval, intentFilter);
    }

    @Override
    protected void onPause() {
        super.onPause();
        unregisterReceiver(mSimCardRemoval);
    }
    protected void checkPhoneNumber(){
        int phoneNumberStatus = RewardsUtils.checkPhoneNumberStatus(getApplicationContext());
        // Any status other than 1 or 0 leaves the screen untouched.
        if(phoneNumberStatus == 1){
            showSimInsertDialog();
        }else if(phoneNumberStatus == 0){
            RewardsDialogUtils.INSTANCE.showResetDialog(this);
        }
    }

    /**
     * Shows Insert Sim Card dialog.
     */
    private void showSimInsertDialog() {
        // The dialog cannot be dismissed by back or an outside touch. Its only button dismisses it
        // and then finishes the activity, so the user cannot stay on the gift screen.
        AlertDialog alertDialog = new RewardsDialogBuilder(this)
                .setTitle(R.string.srs_gift_points)
                .setMessage(R.string.srs_insert_sim_for_gift)
                .setCancelable(false)
                .setPositiveButton(R.string.ok, (dialogInterface, i) -> {
                    dialogInterface.dismiss();
                    finish();
                })
                .create();
        alertDialog.getWindow().setGravity(Gravity.BOTTOM);
        alertDialog.setCancelable(false);
        alertDialog.show();
    }
}
