/*
 * Asks the user to sign in to an account before joining the beta program. A Settings button opens
 * the app's configuration screen, and a Cancel button only closes the dialog.
 */
package com.samsung.android.voc.osbeta.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.samsung.android.voc.R;
import com.samsung.android.voc.common.actionlink.ActionUri;

public class OsBetaSamsungAccountSignInGuideDialogFragment extends DialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getActivity().getString(R.string.os_beta_test_title));
        builder.setMessage(getActivity().getString(R.string.os_beta_test_account_login_dialog_message));
        // No explicit dismiss is needed here, because an AlertDialog closes itself on any button
        // click; the action then opens the configuration screen for the current activity.
        builder.setPositiveButton(R.string.settings, (dialog, which) ->
                ActionUri.CONFIG_ACTIVITY.perform(getActivity()));
        builder.setNegativeButton(R.string.cancel, (dialog, which) -> dialog.dismiss());
        return builder.create();
    }
}
