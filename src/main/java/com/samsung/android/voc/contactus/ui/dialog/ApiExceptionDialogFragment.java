/*
 * Shows an alert for an integer error code passed through fragment arguments, and closes the
 * hosting activity when the user confirms. newInstance stores the code in the arguments bundle so
 * it survives fragment re-creation, and onCreateDialog reads it back to pick the message text.
 */
package com.samsung.android.voc.contactus.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.samsung.android.voc.R;

public class ApiExceptionDialogFragment extends DialogFragment {
    private static String KEY_ERROR_CODE = "ErrorCode";

    public static ApiExceptionDialogFragment newInstance(int errorCode) {
        Bundle b = new Bundle();
        ApiExceptionDialogFragment apiExceptionDialogFragment = new ApiExceptionDialogFragment();
        b.putInt(KEY_ERROR_CODE, errorCode);
        apiExceptionDialogFragment.setArguments(b);
        return apiExceptionDialogFragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        if (getActivity() == null)
            return super.onCreateDialog(savedInstanceState);

        Bundle b = getArguments();
        // Stays -1 when no arguments were set, so the message then ends in " (-1)".
        int errorCode = -1;
        if (b != null) {
            errorCode = getArguments().getInt(KEY_ERROR_CODE, -1);
        }

        String errorBody;
        // 12: no network connection
        if(errorCode == 12) {
            errorBody = getString(R.string.no_network_connection_for_dialog_body);
        } else {
            // Any other code is appended to the server-error text, e.g. 500 gives the body
            // followed by " (500)".
            errorBody = getString(R.string.server_error_dialog_body) + " (" + errorCode + ")";
        }

        return new AlertDialog.Builder(getActivity())
                .setMessage(errorBody)
                .setPositiveButton(R.string.ok, (dialog, which) -> getActivity().finish())
                .setCancelable(true)
                .create();
    }
}
