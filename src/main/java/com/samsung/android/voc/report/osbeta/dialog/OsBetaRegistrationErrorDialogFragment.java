/*
 * Shows the registration error for a numeric code passed in through newInstance. The code is
 * stored in the fragment arguments, which survive recreation, and is read back in onCreateDialog.
 * There a switch picks the message string: some cases choose tablet or phone text via
 * Utility.isTablet, and some append the code. The result is a cancelable dialog with a title and a
 * single OK button.
 */
package com.samsung.android.voc.report.osbeta.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.samsung.android.voc.common.util.Log;
import com.samsung.android.voc.common.util.Utility;
import com.samsung.android.voc.report.R;

/**
 * The type Error dialog fragment.
 */
public class OsBetaRegistrationErrorDialogFragment extends DialogFragment {

    private static final String KEY_ERROR_CODE = "errorCode";
    /**
     * Stays 0 when the arguments lack the key, and 0 falls through to the default server error
     * message.
     */
    private int errorCode;

    /**
     * New instance register error dialog fragment.
     *
     * @param errorCode error code
     * @return the error dialog fragment
     */
    public static OsBetaRegistrationErrorDialogFragment newInstance(int errorCode) {
        OsBetaRegistrationErrorDialogFragment errorDialogFragment = new OsBetaRegistrationErrorDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_ERROR_CODE, errorCode);
        errorDialogFragment.setArguments(bundle);
        return errorDialogFragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        if (getActivity() == null) {
            return super.onCreateDialog(savedInstanceState);
        }

        Bundle arguments = getArguments();
        if (arguments != null && arguments.containsKey(KEY_ERROR_CODE)) {
            errorCode = arguments.getInt(KEY_ERROR_CODE);
        }
        Log.debug(errorCode + "");
        String errorMessage;
        // For example, code 4103 yields the already-joined text followed by " (4103)", while 4101
        // yields the same text without the code.
        switch (errorCode) {
            case 4102:
                errorMessage = getActivity().getString(R.string.report_max_tester_dialog_body);
                break;
            case 4103:
                errorMessage = getActivity().getString(
                    R.string.report_os_beta_test_already_joined_message)
                    + " (" + errorCode + ")";
                break;
            case 4015:
                if (getActivity() != null && Utility.isTablet(getActivity())) {
                    errorMessage = getActivity().getString(R.string.report_your_tablet_isnt_supported);
                } else {
                    errorMessage = getActivity().getString(R.string.report_your_phone_isnt_supported);
                }
                break;
            case 4021:
                if (getActivity() != null && Utility.isTablet(getActivity())) {
                    // Unlike the other cases, this one appends the code without a leading space.
                    errorMessage = getActivity().getString(R.string.report_your_tablet_isnt_supported) + "(4021)";
                } else {
                    errorMessage = getActivity().getString(R.string.report_your_phone_isnt_supported) + "(4021)";
                }
                break;
            case 4104:
                // A null message leaves the dialog with only the title and the OK button.
                errorMessage = null;
                break;
            case 4035:
                if (getActivity() != null && Utility.isTablet(getActivity())) {
                    errorMessage = getActivity().getString(R.string.report_your_tablet_sim_error);
                } else {
                    errorMessage = getActivity().getString(R.string.report_your_phone_sim_error);
                }

                break;
            case 4101:
                errorMessage = getActivity().getString(R.string.report_os_beta_test_already_joined_message);
                break;
            default:
                // Unknown codes show the generic server error followed by the code; 500, for
                // instance, gives the server_error text plus " (500)".
                errorMessage = getActivity().getString(R.string.server_error) + " (" + errorCode + ")";
                break;

        }

        AlertDialog alertDialog = new AlertDialog.Builder(getActivity())
            .setTitle(getString(R.string.galaxy_beta_program))
            .setMessage(errorMessage)
            .setPositiveButton(R.string.ok,
                (dialog, id) -> dialog.dismiss()
            ).setCancelable(true)
            .create();
        // Together with setCancelable(true), both the back press and a touch outside close the
        // dialog.
        alertDialog.setCanceledOnTouchOutside(true);
        return alertDialog;
    }
}
