/*
 * Shows a cancelable alert for an API error code and finishes the host activity when its positive
 * button is pressed. The factory stores the code in the fragment arguments, and onCreateDialog
 * reads it back to choose the message.
 */
package com.samsung.android.voc.app.contactus.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

/**
 * API Exception 발생 시 화면을 닫기 위한 AlertDialog.
 */
public class ApiExceptionDialogFragment extends DialogFragment {

    private static final String KEY_ERROR_CODE = "ErrorCode";

    /**
     * Passing the code through arguments rather than a field lets it survive the framework
     * re-creating the fragment.
     */
    public static ApiExceptionDialogFragment newInstance(int errorCode) {
        final Bundle bundle = new Bundle();
        final ApiExceptionDialogFragment dialogFragment = new ApiExceptionDialogFragment();
        bundle.putInt(KEY_ERROR_CODE,errorCode);
        dialogFragment.setArguments(bundle);
        return dialogFragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // With no host activity there is no context for the builder, so the default dialog is
        // returned.
        if(getActivity() == null){
            return super.onCreateDialog(savedInstanceState);
        }
        // Stays -1 when the arguments or the key are absent, and -1 then takes the default branch.
        int errorCode = -1;
        if(getArguments() != null){
            errorCode = getArguments().getInt(KEY_ERROR_CODE, -1);
        }
        String dialogErrorMessage;
        switch (errorCode){
            case 12:
                dialogErrorMessage = getString(2131888831);
                break;
            default:
                // Any other code, for example 500, gets the generic message followed by " (500)".
                dialogErrorMessage = getString(2131889796) + " ("+errorCode+")";
                break;
        }
        AlertDialog dialog = new AlertDialog.Builder(getActivity())
            .setMessage(dialogErrorMessage)
            .setPositiveButton(2131888895, (dialog1, which) -> getActivity().finish())
            .setCancelable(true)
            .create();
        return dialog;
    }
}
