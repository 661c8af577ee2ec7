/*
 * Says content could not load because of a date and time settings error, with tablet or phone
 * wording chosen by isTabletDevice. The settings button performs a voc action URI for the date and
 * time settings screen; cancel finishes the hosting activity.
 */
package com.samsung.android.voc.contactus.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.samsung.android.loyalty.R;
import com.samsung.android.voc.common.actionlink.ActionUri;
import com.samsung.android.voc.libwrapper.util.SecUtilityWrapper;

public class DstFailedDialogFragment extends DialogFragment {
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (getActivity() == null) {
            return super.onCreateDialog(savedInstanceState);
        }

        // Non-cancelable on both the fragment and the builder, so back or an outside touch cannot
        // close it; the user must choose settings or cancel.
        setCancelable(false);
        return new AlertDialog.Builder(getActivity())
                .setMessage(SecUtilityWrapper.isTabletDevice() ?
                        R.string.MIDS_LOGGING_POP_UNABLE_TO_LOAD_BECAUSE_THERE_IS_AN_ERROR_IN_DATE_AND_TIME_SETTINGS_M_TABLET
                        : R.string.MIDS_LOGGING_POP_UNABLE_TO_LOAD_BECAUSE_THERE_IS_AN_ERROR_IN_DATE_AND_TIME_SETTINGS)
                .setPositiveButton(R.string.settings, (dialog, which) ->
                        ActionUri.GENERAL.perform(getActivity(), "voc://activity/setting?type=DATE_TIME&guideText=", null))
                .setNegativeButton(R.string.MIDS_ERROR_BUTTON_CANCEL_ABB, (dialog, which) -> getActivity().finish())
                .setCancelable(false)
                .create();
    }
}
