/*
 * Confirms an auto-sync change with a dialog before it is applied. The title and message depend on
 * the requested value and on whether the device is a tablet. The dialog is anchored to the
 * auto-sync view in the stored view group, and only its OK button calls setSettingEnable.
 */
package com.samsung.android.voc.diagnostic.recommended;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.samsung.android.voc.common.ui.dialog.AlertDialogBuilder;
import com.samsung.android.voc.diagnostic.R;
import com.samsung.android.voc.libwrapper.util.SecUtilityWrapper;

class SyncEnabler extends SettingEnabler {
    private ViewGroup viewGroup;

    SyncEnabler(Context context, EnableManager presenter, ViewGroup viewGroup) {
        super(context, presenter);
        this.viewGroup = viewGroup;
    }

    @Override
    void onStateClicked(SettingManager.SettingType settingType, boolean enable, boolean switchChecked, boolean isStateOnOff) {
        int dialogTitle;
        if (enable) {
            dialogTitle = R.string.diagnostic_auto_sync_on_dlg_title;
        } else {
            dialogTitle = R.string.diagnostic_auto_sync_off_dlg_title;
        }
        int dialogMessage;
        // Tablets get a different message only when turning sync on; turning it off shows the same
        // message on every device.
        if (SecUtilityWrapper.isTabletDevice()) {
            if (enable) {
                dialogMessage = R.string.diagnostic_auto_sync_on_dlg_message_tablet;
            } else {
                dialogMessage = R.string.diagnostic_auto_sync_off_dlg_message;
            }
        } else {
            if (enable) {
                dialogMessage = R.string.diagnostic_auto_sync_on_dlg_message;
            } else {
                dialogMessage = R.string.diagnostic_auto_sync_off_dlg_message;
            }
        }
        // When the switch is not checked, the UI is set to the inverse of the requested value
        // before the dialog opens. Cancel does nothing more, so that UI state stays as it is.
        if (switchChecked == false) {
            mPresenter.updateUI(SettingManager.SettingType.AUTO_SYNC, !enable);
        }

        // mContext must be an Activity here, or this cast throws ClassCastException.
        AlertDialogBuilder.Companion.alertDialog((Activity) mContext, builder -> {
            builder.setAlertContext(mContext);
            View view = viewGroup.findViewById(R.id.optimize_auto_sync);
            builder.setAnchor(view);
            builder.setActionBuilder(builder1 -> {
                builder1.setTitle(dialogTitle).
                        setMessage(dialogMessage);

                builder1.setPositiveButton(R.string.ok, (dialog, which) -> {
                    mPresenter.setSettingEnable(SettingManager.SettingType.AUTO_SYNC, enable);
                });
                builder1.setNegativeButton(R.string.cancel, (dialog, which) -> {
                });
                return builder1;
            });
            return null;
        });
    }
}
