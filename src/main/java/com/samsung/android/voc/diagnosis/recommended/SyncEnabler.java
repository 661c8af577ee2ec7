/*
 * Asks for confirmation before auto sync is changed. The dialog title depends on the requested
 * value. The message also depends on whether the device is a tablet, though both device kinds
 * share the same turn-off message. Apply forwards the change to the presenter. Cancel leaves the
 * setting untouched.
 */
package com.samsung.android.voc.diagnosis.recommended;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;

import com.samsung.android.voc.R;
import com.samsung.android.voc.common.ui.dialog.AlertDialogBuilder;
import com.samsung.android.voc.diagnosis.recommended.SettingManager.SettingType;
import com.samsung.android.voc.libwrapper.util.SecUtilityWrapper;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Holds the view group in which the dialog's anchor view is looked up.
 */
class SyncEnabler extends SettingEnabler {

    private ViewGroup viewGroup;
    SyncEnabler(Context context, EnableManager presenter, ViewGroup viewGroup) {
        super(context, presenter);
        this.viewGroup = viewGroup;
    }

    @Override
    void onStateClicked(SettingType type, boolean enable, boolean userClick, boolean viewReset) {
        int dialogTitle = enable ? R.string.voc_recommended_auto_sync_dialog_title_on : R.string.voc_recommended_auto_sync_dialog_title_off;

        int dialogMessage;
        if(SecUtilityWrapper.isTabletDevice()) {
            // The tablet choice affects only the turn-on message; turning off uses the same
            // message either way.
            dialogMessage = enable ? R.string.voc_recommended_auto_sync_dialog_message_tablet_on : R.string.voc_recommended_auto_sync_dialog_message_off;

        } else {
            dialogMessage = enable ? R.string.voc_recommended_auto_sync_dialog_message_on : R.string.voc_recommended_auto_sync_dialog_message_off;
        }
        // For a change not made by the user, the row is set to the opposite of the requested value
        // before the dialog appears.
        if(!userClick) {
            mPresenter.updateUI(SettingType.AUTO_SYNC, !enable);
        }
        // mContext must be an Activity here, or the cast throws.
        AlertDialogBuilder.Companion.alertDialog((Activity)mContext, "recommended_auto_sync", new Function1<AlertDialogBuilder.Builder, Unit>() {
            @Override
            public Unit invoke(AlertDialogBuilder.Builder builder) {
                builder.setAlertContext(mContext);
                // The dialog is anchored to the auto-sync switch view, found by id inside the view
                // group passed in at construction.
                builder.setAnchor(viewGroup.findViewById(R.id.anchor_recommended_switch_autosync));
                builder.setActionBuilder(new Function1<AlertDialog.Builder, AlertDialog.Builder>() {
                    @Override
                    public AlertDialog.Builder invoke(AlertDialog.Builder builder) {
                        builder.setTitle(dialogTitle)
                                .setMessage(dialogMessage);

                        builder.setPositiveButton(R.string.common_apply
                                , new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // The setting changes only here, after the user confirms;
                                        // enable is the value captured when the click arrived.
                                        mPresenter.setSettingEnable(SettingType.AUTO_SYNC, enable);
                                    }
                                });

                        // Cancel only closes the dialog; nothing is written.
                        builder.setNegativeButton(R.string.common_cancel,
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                    }
                                }
                        );
                        return builder;
                    }
                });
                return null;
            }
        });


    }

}
