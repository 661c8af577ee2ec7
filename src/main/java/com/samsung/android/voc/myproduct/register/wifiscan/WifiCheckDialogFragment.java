/*
 * Shows a cancelable alert saying no networks were found. Cancel logs a usability event and
 * dismisses the dialog; Settings logs another event and opens the Wi-Fi settings link through
 * LinkCenter.
 */
package com.samsung.android.voc.myproduct.register.wifiscan;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.samsung.android.voc.common.actionlink.LinkCenter;
import com.samsung.android.voc.common.usabilitylog.UsabilityLogger;
import com.samsung.android.voc.myproduct.R;

public class WifiCheckDialogFragment extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Without an attached activity there is no context for strings or the builder, so the
        // plain DialogFragment dialog is returned.
        if (getActivity() == null) {
            return super.onCreateDialog(savedInstanceState);
        }

        String message = getActivity().getString(R.string.myproduct_wifi_result_status_no_networks);

        return new AlertDialog.Builder(getActivity())
                .setMessage(message)
                .setCancelable(true)
                .setNegativeButton(R.string.cancel, (dialog, which) -> {
                        if (dialog != null) {
                            UsabilityLogger.eventLog("SPR4", "EPR81");
                            dialog.dismiss();
                        }
                })
                .setPositiveButton(R.string.settings, (dialog, which) -> {
                        UsabilityLogger.eventLog("SPR4", "EPR82");
                        // This handler does not call dismiss itself; AlertDialog buttons close the
                        // dialog on click by default.
                        LinkCenter.getInstance().performLink(getActivity(), "voc://activity/setting?type=WIFI", null);
                }).create();
    }
}
