/*
 * Shows a non-cancelable alert with the user-ban message from ConfigDataWrapper, whose OK button
 * either finishes the host activity or only dismisses. The choice comes from a constructor flag
 * that is written to the saved-state bundle and read back when the dialog is rebuilt after
 * recreation.
 */
package com.samsung.android.voc.common.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.samsung.android.voc.R;
import com.samsung.android.voc.data.data.ConfigDataWrapper;

public class BanUserDialogFragment extends DialogFragment {

    private static final String KEY_NEED_TO_FINISH_ACTIVITY = "isNeedToFinishActivity";

    private boolean isNeedToFinishActivity = false;
    /**
     * The framework recreates fragments through this constructor, so the flag has to come back
     * from the bundle rather than from the other constructor.
     */
    public BanUserDialogFragment() {}
    public BanUserDialogFragment(boolean isNeedToFinishActivity){
        this.isNeedToFinishActivity = isNeedToFinishActivity;
    }
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(KEY_NEED_TO_FINISH_ACTIVITY, isNeedToFinishActivity);
    }
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Without an attached activity the builder has no context, so a plain base dialog is
        // returned instead.
        if(getActivity() == null) return super.onCreateDialog(savedInstanceState);

        if(savedInstanceState != null) {
            // The current field value is the fallback if the key is absent.
            isNeedToFinishActivity = savedInstanceState.getBoolean(KEY_NEED_TO_FINISH_ACTIVITY, isNeedToFinishActivity);
        }
        setCancelable(false);

        String message = ConfigDataWrapper.getUserBanMessage();

        return new androidx.appcompat.app.AlertDialog.Builder(getActivity())
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(R.string.ok, (dialog, which) -> {
                    // Only the constructor flag decides this, kept across recreation; the
                    // no-argument constructor leaves it false, so OK just dismisses.
                    if(isNeedToFinishActivity) getActivity().finish();
                    else dismiss();
                })
                .create();
    }
}
