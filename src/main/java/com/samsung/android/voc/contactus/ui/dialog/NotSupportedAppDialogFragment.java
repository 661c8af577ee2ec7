/*
 * Tells the user this screen is not supported and offers either to open the app's main screen or
 * to close. The two buttons and the back key each finish the hosting activity, so the user is not
 * left on the unsupported screen.
 */
package com.samsung.android.voc.contactus.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.samsung.android.voc.R;
import com.samsung.android.voc.common.actionlink.ActionUri;

public class NotSupportedAppDialogFragment extends DialogFragment {
    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        if (getActivity() == null)
            return super.onCreateDialog(savedInstanceState);

        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.contact_us_not_supported_app_title)
                .setMessage(R.string.contact_us_not_supported_app_body)
                .setPositiveButton(R.string.app_name, (dialog, which) -> {
                    // The main screen is started first and this activity is closed afterwards, so
                    // the user lands there rather than leaving the app.
                    ActionUri.MAIN_ACTIVITY.perform(getActivity(), null);
                    getActivity().finish();
                })
                .setNegativeButton(R.string.cancel, (dialog, which) -> getActivity().finish())
                .setCancelable(false)
                .setOnKeyListener((dialog, keyCode, event) -> {
                    // Back is handled here: the dialog is dismissed and the activity finished, and
                    // returning true consumes the event so the default cancel handling does not
                    // also run.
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
