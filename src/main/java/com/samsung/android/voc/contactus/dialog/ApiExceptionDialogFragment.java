/*
 * Shows an error alert for a failed API call, keyed by an integer code that newInstance stores in
 * the fragment arguments. onCreateDialog reads the code back and chooses a message. Pressing OK
 * finishes the hosting activity, not just the dialog.
 */
package com.samsung.android.voc.contactus.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.samsung.android.loyalty.R;

public class ApiExceptionDialogFragment extends DialogFragment {
    private static String KEY_ERROR_CODE = "ErrorCode";

    public static ApiExceptionDialogFragment newInstance(int errorCode) {
        Bundle args = new Bundle();

        ApiExceptionDialogFragment frag = new ApiExceptionDialogFragment();
        args.putInt(KEY_ERROR_CODE, errorCode);
        frag.setArguments(args);

        return frag;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // With no activity there is no context for the builder, so the default dialog is returned.
        if (getActivity() == null) {
            return super.onCreateDialog(savedInstanceState);
        }

        // -1 stays when the arguments or the key are missing, so the message then ends in "(-1)".
        int errorCode = -1;
        if (getArguments() != null) {
            errorCode = getArguments().getInt(KEY_ERROR_CODE, -1);
        }

        String message;
        switch (errorCode) {
            // Only 12 has its own no-network message. Any other code gets the generic text with
            // the code appended; for example 500 ends in "(500)".
            case 12:
                message = getString(R.string.contactus_no_network_unable_to_refresh_history);
                break;
            default:
                message = getString(R.string.voc_error_unknown_occurred) + " (" + errorCode + ")";
                break;
        }

        return new AlertDialog.Builder(getActivity())
                        .setMessage(message)
                        .setPositiveButton(R.string.MIDS_ERROR_POP_OK_ABB, (dialog, which) -> getActivity().finish())
                        .setCancelable(true)
                        .create();
    }
}
