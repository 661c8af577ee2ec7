/*
 * Shows an alert whose message depends on whether the device is a tablet. Its positive button
 * opens the date and time settings through a link, and its negative button finishes the host
 * activity.
 */
package com.samsung.android.voc.app.contactus.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.samsung.android.voc.common.actionlink.LinkCenter;
import com.samsung.android.voc.libwrapper.util.SecUtilityWrapper;

public class DstFailedDialogFragment extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if(getActivity() == null){
            return super.onCreateDialog(savedInstanceState);
        }
        // Both the fragment and the built dialog are made non-cancelable, so only the two buttons
        // close it.
        setCancelable(false);
        AlertDialog dialog = new AlertDialog.Builder(getActivity())
            .setMessage(SecUtilityWrapper.isTabletDevice() ? 2131888314 : 2131888313)
            .setPositiveButton(2131889907, (dialog1, which) -> {
                // This button does not finish the activity.
                LinkCenter.getInstance().performLink(getActivity(), "voc://activity/setting?type=DATE_TIME&guideText=", null);
            })
            .setNegativeButton(2131886276, (dialog1, which) -> getActivity().finish())
            .setCancelable(false)
            .create();
        return dialog;
    }
}
