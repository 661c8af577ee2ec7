/*
 * Shows a single dialog chosen from the launching intent's extras. A non-empty app error code
 * takes priority over everything else. Without one, a no-network dialog is built from the passed
 * data connection state.
 */
package com.samsung.android.rewards.common.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.samsung.android.rewards.R;
import com.samsung.android.rewards.common.log.LogUtil;
import com.samsung.android.rewards.common.utils.RewardsResetUtils;

public class RewardsDialogActivity extends AppCompatActivity {
    private static final String TAG = RewardsDialogActivity.class.getSimpleName();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent == null) {
            LogUtil.e(TAG, "onCreate. intent is null.");
            return;
        }

        // When an error code is present, the method returns after handling it, so the network
        // dialog is never built, even if the code is not recognised.
        final String appErrorCode = intent.getStringExtra("extra_app_error");
        if (!TextUtils.isEmpty(appErrorCode)) {
            showAppErrorDialog(appErrorCode);
            return;
        }

        // -4000 is used when the extra is absent, and it is passed unchanged to NetworkDialog.
        int dataConnectionState = intent.getIntExtra("extra_dataConnectionState", -4000);
        AlertDialog dlg = NetworkDialog.createNoNetworkDialog(this, dataConnectionState,
                null, true);
        // No dialog appears when the factory returns null.
        if (dlg != null) {
            dlg.show();
        }
    }

    /**
     * Only the code "RWD1N3009", compared without regard to case, produces a dialog. Any other
     * code shows nothing.
     */
    private void showAppErrorDialog(String appErrorCode) {
        if ("RWD1N3009".equalsIgnoreCase(appErrorCode)) {
            RewardsDialogBuilder builder = new RewardsDialogBuilder(this);
            builder.setTitle(R.string.srs_personal_processing_restricted);
            String msg = getString(R.string.srs_personal_processing_restricted_msg) +
                    "\n\nhttp://help.content.example";
            builder.setMessage(msg);
            // Back and outside taps are ignored, so Close is the only exit. Close sends the finish
            // broadcast and then ends this activity.
            builder.setCancelable(false);
            builder.setPositiveButton(R.string.close, ((dialog, which) -> {
                RewardsResetUtils.sendFinishBroadcast(RewardsDialogActivity.this);
                finish();
            }));
            AlertDialog dlg = builder.create();
            // The window exists only after create(), so gravity is set between create and show.
            Window win = dlg.getWindow();
            win.setGravity(Gravity.BOTTOM);
            dlg.show();
        }
    }

}
