/*
 * Non-cancelable dialog asking the user to upgrade to the latest version and check settings for
 * updates. The positive button opens the main activity through ActionUri and finishes this one.
 * Cancel and the back key both finish the hosting activity.
 */
package com.samsung.android.voc.contactus.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.samsung.android.loyalty.R;
import com.samsung.android.voc.common.actionlink.ActionUri;

public class NotSupportedAppDialogFragment extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (getActivity() == null) {
            return super.onCreateDialog(savedInstanceState);
        }
        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.cu_wearable_upgrade_latest)
                .setMessage(R.string.cu_check_for_updates_from_settings)
                .setPositiveButton(R.string.app_name, (dialog, which) -> {
                    ActionUri.MAIN_ACTIVITY.perform(getActivity(), null);
                    getActivity().finish();
                })
                .setNegativeButton(R.string.MIDS_ERROR_BUTTON_CANCEL_ABB, (dialog, which) -> getActivity().finish())
                .setCancelable(false)
                .setOnKeyListener((dialog, keyCode, event) -> {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        dialog.dismiss();
                        getActivity().finish();
                        return true;
                    }
                    return false;
                })
                .create();
    }
}
