/*
 * Hosts the booking edit screen. On first creation it puts a PreBookingEditFragment into the
 * container and passes the intent extras on as its arguments. Both the back key and the toolbar
 * home button log an event and open a confirmation dialog instead of closing directly, so the
 * screen only closes from that dialog.
 */
package com.samsung.android.voc.myproduct.repairservice.booking.edit.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.samsung.android.voc.common.ui.BaseActivity;
import com.samsung.android.voc.common.ui.BaseActivityManager;
import com.samsung.android.voc.common.usabilitylog.UsabilityLogger;
import com.samsung.android.voc.myproduct.R;

public class PreBookingEditActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_toolbar_container);
        setActionBar();

        Intent intent = getIntent();
        // Only on first creation; after recreation the fragment manager restores the fragment
        // itself, and replacing it again would throw away its restored state.
        if (savedInstanceState == null) {
            String tag = PreBookingEditFragment.class.getSimpleName();
            Fragment fragment = new PreBookingEditFragment();
            fragment.setArguments(intent.getExtras());
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, fragment, tag)
                    .commitAllowingStateLoss();
            // Runs the commit now, so the fragment is attached before onCreate returns rather than
            // on a later loop pass.
            getSupportFragmentManager().executePendingTransactions();
        }
    }

    @Override
    public BaseActivityManager getBaseActivityManager() {
        return new BaseActivityManager(this);
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the back key never finishes the activity directly; only the
        // dialog's leave button does.
        UsabilityLogger.eventLog("SQH28", "EQH271");
        showCancelConfirmationDialog();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            UsabilityLogger.eventLog("SQH28", "EQH271");
            showCancelConfirmationDialog();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * The positive button only dismisses the dialog so editing goes on; the negative button
     * finishes the activity.
     */
    private void showCancelConfirmationDialog() {
        new AlertDialog.Builder(this)
                .setMessage(R.string.booking_edit_cancel_dialog_body)
                .setPositiveButton(R.string.cancel, (dialog, which) -> {
                    dialog.dismiss();
                })
                .setNegativeButton(R.string.booking_edit_leave_button, (dialog, which) ->
                        finish())
                .show();
    }
}
