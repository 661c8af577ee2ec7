/*
 * Shows an OK-only alert describing a failed beta registration, with the text chosen from a
 * numeric error code. newInstance stores the code in the argument bundle, and onCreateDialog reads
 * it back into the errorCode field before choosing the message. Some codes append the number in
 * parentheses. Others pick a tablet or phone string depending on the device.
 */
package com.samsung.android.voc.osbeta.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.samsung.android.voc.R;
import com.samsung.android.voc.common.util.MLog;
import com.samsung.android.voc.data.device.DeviceInfo;

public class OsBetaRegistrationErrorDialogFragment extends DialogFragment {
    /**
     * Bundle key shared by newInstance and onCreateDialog; both must use it or the code is lost.
     */
    public static final String KEY_ERROR_CODE = "errorCode";

    /**
     * Stays 0 when the arguments lack the key, which falls to the default branch and shows the
     * server error text followed by " (0)".
     */
    private int errorCode;

    /**
     * Use this factory rather than the constructor so the code lives in the fragment arguments,
     * which the framework restores when it recreates the fragment.
     */
    public static OsBetaRegistrationErrorDialogFragment newInstance(int errorCode) {
        OsBetaRegistrationErrorDialogFragment fragment = new OsBetaRegistrationErrorDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_ERROR_CODE, errorCode);
        fragment.setArguments(bundle);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (getActivity() == null) {
            return super.onCreateDialog(savedInstanceState);
        }

        Bundle arguments = getArguments();
        if (arguments != null && arguments.containsKey(KEY_ERROR_CODE)) {
            errorCode = arguments.getInt(KEY_ERROR_CODE);
        }

        String message;
        MLog.debug("" + errorCode);
        // Example: code 4021 on a tablet yields the tablet-unsupported text followed by "(4021)",
        // while 4015 shows the same text without the number.
        switch (errorCode) {
            case 4015:
                message = getActivity() != null && DeviceInfo.isTabletDevice() ? getActivity().getString(R.string.your_tablet_isnt_supported) : getActivity().getString(R.string.your_phone_isnt_supported);
                break;
            case 4021:
                message = getActivity() != null && DeviceInfo.isTabletDevice() ? getActivity().getString(R.string.your_tablet_isnt_supported) + "(" + errorCode + ")" : getActivity().getString(R.string.your_phone_isnt_supported) + "(" + errorCode + ")";
                break;
            case 4035:
                message = getActivity() != null && DeviceInfo.isTabletDevice() ? getActivity().getString(R.string.your_tablet_sim_error) : getActivity().getString(R.string.your_phone_sim_error);
                break;
            case 4101:
                message = getActivity().getString(R.string.os_beta_test_already_joined_message);
                break;
            case 4102:
                message = getActivity().getString(R.string.max_tester_dialog_body);
                break;
            case 4103:
                message = getActivity().getString(R.string.os_beta_test_already_joined_message) + " (" + errorCode + ")";
                break;
            case 4104:
                // For 4104 the builder gets a null message, so the dialog shows only the title and
                // the OK button.
                message = null;
                break;
            default:
                message = getActivity().getString(R.string.server_error) + " (" + errorCode + ")";
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                .setTitle(getString(R.string.galaxy_beta_program))
                .setMessage(message)
                .setPositiveButton(R.string.ok, (dialog, which) -> dialog.dismiss())
                .setCancelable(true);
        AlertDialog alertDialog = builder.create();
        // Together with setCancelable(true), this lets the back key or a tap outside close the
        // dialog just as the OK button does.
        alertDialog.setCanceledOnTouchOutside(true);
        return alertDialog;
    }
}
