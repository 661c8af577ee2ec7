/*
 * Shows a one-button alert that the beta download has ended. OK only dismisses the dialog and
 * leaves the activity open. When the fragment has no activity, the base DialogFragment dialog is
 * returned instead.
 */
package com.samsung.android.voc.contactus.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.samsung.android.loyalty.R;

public class AppBetaTerminatedDialogFragment extends DialogFragment {
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (getActivity() == null) {
            return super.onCreateDialog(savedInstanceState);
        }
        return new AlertDialog.Builder(getActivity())
                .setMessage(R.string.cu_samsung_members_beta_download_terminated_ticker)
                .setPositiveButton(R.string.MIDS_ERROR_POP_OK_ABB, (dialog, which) -> dialog.dismiss())
                .create();
    }
}
