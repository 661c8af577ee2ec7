/*
 * Shows a blocking alert whose wording depends on whether the device is a tablet. It offers two
 * ways out: open the date and time setting screen through an action link, or cancel and finish the
 * hosting activity.
 */
package com.samsung.android.voc.contactus.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.samsung.android.voc.R;
import com.samsung.android.voc.common.actionlink.ActionUri;
import com.samsung.android.voc.data.device.DeviceInfo;

public class DstFailedDialogFragment extends DialogFragment {
    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        if (getActivity() == null)
            return super.onCreateDialog(savedInstanceState);

        // The fragment-level flag is the one a DialogFragment applies to its dialog, so this call
        // is what keeps back and outside touches from dismissing the alert.
        setCancelable(false);
        return new AlertDialog.Builder(getActivity())
                .setMessage(DeviceInfo.isTabletDevice() ? R.string.dst_failed_tablet : R.string.dst_failed)
                .setPositiveButton(R.string.settings, (dialog, which) -> {
                    // Unlike cancel, this path leaves the activity running while the setting
                    // screen opens.
                    ActionUri.GENERAL.perform(getActivity(), "voc://activity/setting?type=DATE_TIME&guideText=", null);
                })
                .setNegativeButton(R.string.cancel, (dialog, which) -> getActivity().finish())
                .setCancelable(false)
                .create();
    }

}
