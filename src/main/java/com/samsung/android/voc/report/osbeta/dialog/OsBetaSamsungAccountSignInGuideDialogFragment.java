/*
 * Asks the user to sign in to an account before joining the OS beta test. The settings button
 * routes the app's settings view link through LinkCenter, and cancel only dismisses the dialog.
 */
package com.samsung.android.voc.report.osbeta.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.samsung.android.voc.R;
import com.samsung.android.voc.common.actionlink.LinkCenter;

/**
 * The type Login guide dialog fragment.
 */
public class OsBetaSamsungAccountSignInGuideDialogFragment extends DialogFragment {
    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
        alertDialogBuilder.setTitle(getActivity().getString(R.string.os_beta_test_title));
        alertDialogBuilder.setMessage(getActivity().getString(
            R.string.os_beta_test_account_login_dialog_message));
        alertDialogBuilder.setPositiveButton(R.string.settings,
            (dialog, id) -> {
                // getActivity is passed so LinkCenter can open the settings view from this
                // activity; the dialog closes on its own after the click.
                LinkCenter.getInstance().performLink(getActivity(), "voc://view/setting", null);
            }
        );

        alertDialogBuilder.setNegativeButton(R.string.cancel,
            (dialog, id) -> dialog.dismiss()
        );

        return alertDialogBuilder.create();
    }
}
