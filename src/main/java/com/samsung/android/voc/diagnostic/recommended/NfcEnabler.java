/*
 * Handles a tap on the NFC row. Turning NFC on applies at once, while turning it off first shows a
 * confirmation dialog anchored to the NFC row; only its positive button applies the change, and
 * cancel leaves the setting as it is. When no optimize run is in progress, the row is first
 * redrawn with the opposite of the requested value.
 */
package com.samsung.android.voc.diagnostic.recommended;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;

import com.samsung.android.voc.common.ui.dialog.AlertDialogBuilder;
import com.samsung.android.voc.diagnostic.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

class NfcEnabler extends SettingEnabler {
    private ViewGroup viewGroup;

    NfcEnabler(Context context, EnableManager presenter, ViewGroup viewGroup) {
        super(context, presenter);
        this.viewGroup = viewGroup;
    }

    @Override
    void onStateClicked(final SettingManager.SettingType type, boolean enable, boolean startOptimize, boolean zeroState) {
        final int dialogTitle = R.string.diagnostic_optimize_Nfc_off_dlg_title;
        final int dialogMessage = R.string.diagnostic_optimize_Nfc_off_dlg_message;
        if (!enable) {
            new AlertDialog.Builder(mContext).setTitle(dialogTitle).setMessage(dialogMessage);
            if(!startOptimize) {
                // With enable false the row is redrawn as true, still on, before the user answers;
                // only a confirmed OK later calls setSettingEnable.
                mPresenter.updateUI(SettingManager.SettingType.NFC, !enable);
            }
            AlertDialogBuilder.Companion.alertDialog((Activity) mContext, new Function1<AlertDialogBuilder.Builder, Unit>() {
                @Override
                public Unit invoke(AlertDialogBuilder.Builder builder) {
                    builder.setAlertContext(mContext);
                    builder.setAnchor(viewGroup.findViewById(R.id.optimize_nfc));
                    builder.setActionBuilder(new Function1<AlertDialog.Builder, AlertDialog.Builder>() {
                        @Override
                        public AlertDialog.Builder invoke(AlertDialog.Builder dialogBuilder) {
                            dialogBuilder.setTitle(dialogTitle).setMessage(dialogMessage);
                            // OK applies enable, which is false on this branch, so NFC is turned
                            // off.
                            dialogBuilder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface v, int which) {
                                    mPresenter.setSettingEnable(SettingManager.SettingType.NFC, enable);
                                }
                            });
                            // The empty listener leaves both NFC and the row unchanged; the button
                            // only dismisses the dialog.
                            dialogBuilder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface v, int which) {
                                }
                            });
                            return dialogBuilder;
                        }
                    });
                    return null;
                }
            });
        } else {
            // With enable true the row is drawn as false first, then NFC is switched on directly
            // with no dialog.
            if(!startOptimize) {
                mPresenter.updateUI(SettingManager.SettingType.NFC, !enable);
            }
            mPresenter.setSettingEnable(SettingManager.SettingType.NFC, enable);
        }
    }
}
