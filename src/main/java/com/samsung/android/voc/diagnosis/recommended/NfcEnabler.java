/*
 * Handles taps on the NFC row. Turning NFC on is passed straight to the presenter, while turning
 * it off first shows a confirmation dialog anchored to the NFC row, and only the positive button
 * calls setSettingEnable. The context given to the constructor must be an Activity, since it is
 * cast for the dialog.
 */
package com.samsung.android.voc.diagnosis.recommended;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;

import com.samsung.android.loyalty.R;
import com.samsung.android.voc.common.ui.dialog.AlertDialogBuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

class NfcEnabler extends SettingEnabler
{
    private ViewGroup viewGroup;

    NfcEnabler(Context context, EnableManager presenter, ViewGroup rootView)
    {
        super(context, presenter);
        viewGroup = rootView;
    }

    void onStateClicked(SettingManager.SettingType mensur, boolean on, boolean settingOn, boolean causedDependency)
    {
        if (!on)
        {
            if (!settingOn)
            {
                // Here on is false, so this passes true: when settingOn is false, the row is
                // redrawn as on while the user decides, and cancelling leaves it that way.
                mPresenter.updateUI(SettingManager.SettingType.NFC, !on);
            }
            // The string is the identifier passed to AlertDialogBuilder; the builder block sets
            // the context, the anchor view, and the title, message and buttons.
            AlertDialogBuilder.Companion.alertDialog((Activity)mContext, "recommended_nfc", new Function1<AlertDialogBuilder.Builder, Unit>()
            {
                @Override
                public Unit invoke(AlertDialogBuilder.Builder builder)
                {
                    builder.setAlertContext(mContext);
                    builder.setAnchor(viewGroup.findViewById(R.id.setting_item_nfc));
                    builder.setActionBuilder(new Function1<AlertDialog.Builder, AlertDialog.Builder>()
                    {
                        @Override
                        public AlertDialog.Builder invoke(AlertDialog.Builder builder)
                        {
                            builder.setTitle(R.string.deactivate_nfc).setMessage(R.string.deactivate_nfc_popup_msg);
                            builder.setPositiveButton(R.string.deactivate, new DialogInterface.OnClickListener()
                            {
                                @Override
                                public void onClick(DialogInterface dialog, int which)
                                {
                                    // The captured on is false here, so confirming disables NFC.
                                    mPresenter.setSettingEnable(SettingManager.SettingType.NFC, on);
                                }
                            });

                            // Cancel has no action, so the setting is left unchanged.
                            builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener()
                            {
                                @Override
                                public void onClick(DialogInterface dialog, int which)
                                {
                                }
                            });
                            
                            return builder;
                        }
                    });
                    return null;
                }
            });
        }
        else
        {
            mPresenter.setSettingEnable(SettingManager.SettingType.NFC, on);
        }
    }
}
