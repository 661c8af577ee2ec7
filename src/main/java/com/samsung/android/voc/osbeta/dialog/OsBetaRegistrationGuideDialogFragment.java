/*
 * Explains why the account cannot join the beta program, picking one of three messages from an
 * optional error code argument. Pressing OK logs a matching usability event.
 */
package com.samsung.android.voc.osbeta.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.samsung.android.voc.R;
import com.samsung.android.voc.common.usabilitylog.UsabilityLogger;

/**
 * Guide to join OS Beta Program.
 */
public class OsBetaRegistrationGuideDialogFragment extends DialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (getActivity() == null) {
            return super.onCreateDialog(savedInstanceState);
        }
        String message;
        String logCode;
        Bundle arguments = getArguments();
        if (arguments != null) {
            // getInt returns 0 when the key is absent, so a bundle without "error_code" takes the
            // generic branch, just like a missing bundle.
            int errorCode = arguments.getInt("error_code");
            if (errorCode == 4) {
                // Each message branch is paired with its own log code, which the OK button sends
                // with the "SBT1" event; for example, error code 5 logs "EBT9".
                logCode = "EBT8";
                message = getActivity().getString(R.string.os_beta_program_invalid_account_mismatch);
            } else if (errorCode == 5) {
                logCode = "EBT9";
                message = getActivity().getString(R.string.os_beta_program_invalid_account_csc_mismatch);
            } else {
                logCode = "EBT7";
                message = getActivity().getString(R.string.os_beta_program_invalid_account_body);
            }
        } else {
            logCode = "EBT7";
            message = getActivity().getString(R.string.os_beta_program_invalid_account_body);
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getActivity().getString(R.string.os_beta_test_title));
        builder.setMessage(message);
        builder.setPositiveButton(R.string.ok, (dialog, which) -> {
            // logCode is assigned exactly once in the branches above, so it is effectively final,
            // which is what allows the lambda to capture it.
            UsabilityLogger.eventLog("SBT1", logCode);
            dialog.dismiss();
        });
        return builder.create();
    }
}
