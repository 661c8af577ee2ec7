/*
 * Shows an alert that the user cannot cancel, carrying the user-ban message from
 * ConfigDataWrapper. Its one button either finishes the host activity or just closes the dialog,
 * depending on a flag. The flag is given to the constructor and kept across recreation in the
 * saved-instance bundle.
 */
package com.samsung.android.voc.feedback.common;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.samsung.android.voc.data.data.ConfigDataWrapper;

public class BanUserDialogFragment extends DialogFragment {

    private static final String KEY_NEED_TO_FINISH_ACTIVITY = "isNeedToFinishActivity";

    private boolean isNeedToFinishActivity = false;

    public BanUserDialogFragment() {
    }

    public BanUserDialogFragment(boolean isNeedToFinishActivity) {
        this.isNeedToFinishActivity = isNeedToFinishActivity;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(KEY_NEED_TO_FINISH_ACTIVITY, isNeedToFinishActivity);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Without an attached activity there is no context for the builder, so the base dialog is
        // returned instead.
        if (getActivity() == null) {
            return super.onCreateDialog(savedInstanceState);
        }

        // After recreation the framework rebuilds the fragment with the no-argument constructor,
        // so without this restore the flag would be false.
        if (savedInstanceState != null) {
            isNeedToFinishActivity = savedInstanceState.getBoolean(KEY_NEED_TO_FINISH_ACTIVITY, isNeedToFinishActivity);
        }
        setCancelable(false);

        String userBanMessage = ConfigDataWrapper.getUserBanMessage();

        return new AlertDialog.Builder(getActivity())
                .setMessage(userBanMessage)
                .setCancelable(false)
                .setPositiveButton(2131887669, (dialog, which) -> {
                    if (isNeedToFinishActivity) {
                        getActivity().finish();
                    } else {
                        dismiss();
                    }
                })
                .create();
    }
}
