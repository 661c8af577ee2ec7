/*
 * Handles a click on the NFC row. Turning NFC on goes straight to the presenter. Turning it off
 * first asks for confirmation in a dialog, and NFC is only disabled when the positive button is
 * pressed.
 */
package com.samsung.android.voc.setting;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

class NfcEnabler extends SettingEnabler {
    NfcEnabler(Context context, EnableManager presenter) {
        super(context, presenter);
    }

    @Override
    void onStateClicked(SettingManager.SettingType type, boolean enable, boolean needUpdateUI, boolean userClicked) {
        boolean settingEnable = enable;
        if (!enable) {
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            builder.setTitle(2131362980).setMessage(2131362979);
            // When the caller has not refreshed the row, it is set back to its enabled look while
            // the dialog is open, so cancelling leaves the row accurate.
            if (!needUpdateUI) {
                mPresenter.updateUI(SettingManager.SettingType.NFC, !enable);
            }
            // The negative button only dismisses the dialog and changes nothing.
            builder.setNegativeButton(2131362113, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                }
            });

            DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {

                @Override
                public void onClick(
                        DialogInterface dialog,
                        int which) {
                    mPresenter.setSettingEnable(SettingManager.SettingType.NFC, settingEnable);
                }
            };
            builder.setPositiveButton(2131362962, listener);
            builder.create().show();
        } else {
            mPresenter.setSettingEnable(SettingManager.SettingType.NFC, settingEnable);
        }
    }
}
