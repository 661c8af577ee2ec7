/*
 * Asks the user to confirm an auto-sync change with a dialog before applying it. The setting is
 * written only when the positive button is pressed. Cancel writes nothing and leaves any toggle
 * reverted below as it is.
 */
package com.samsung.android.voc.setting;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.samsung.android.voc.R;

class SyncEnabler extends SettingEnabler {

    SyncEnabler(Context context, EnableManager presenter) {
        super(context, presenter);
    }

    @Override
    void onStateClicked(SettingManager.SettingType type, boolean enable, boolean needUpdateUI, boolean userClicked) {
        // Title and message are chosen by direction, so turning on and turning off show different
        // texts.
        final int dialogTitle = enable ? R.string.change_sync_dialog_title_enable : R.string.change_sync_dialog_title_disable;
        final int dialogMessage = enable ? R.string.change_sync_dialog_message_enable : R.string.change_sync_dialog_message_disable;
        // Final copy of the requested value, read by the positive-button listener after the dialog
        // is confirmed.
        final boolean settingEnable = enable;
        final AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle(dialogTitle)
                .setMessage(dialogMessage);

        // If the UI is not updated by the caller, set toggle back to the inverse of what the user selected
        if (!needUpdateUI) {
            mPresenter.updateUI(SettingManager.SettingType.AUTO_SYNC, !enable);
        }

        // Negative button does nothing
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });

        // set positive button
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Uses the fixed AUTO_SYNC type rather than the `type` argument, so this enabler
                // only ever changes auto-sync.
                mPresenter.setSettingEnable(SettingManager.SettingType.AUTO_SYNC, settingEnable);
            }
        };
        builder.setPositiveButton(R.string.setting_okay, listener);

        // Show
        builder.create().show();
    }

}
