/*
 * Builds, without showing, a non-cancelable, bottom-aligned error dialog. Its title and message
 * come from the GlobalRewardsSwapErrorCode matching the given code text, and its OK and optional
 * cancel buttons report to a listener.
 */
package com.samsung.android.rewards.ui.swap;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;

import androidx.appcompat.app.AlertDialog;

import com.samsung.android.rewards.R;
import com.samsung.android.rewards.common.ui.RewardsDialogBuilder;

public class GlobalRewardsSwapErrorDialog {

    /**
     * Receives which button was pressed and the resolved error constant, not the raw code text.
     */
    public interface OnDialogButtonClickListener {
        void onButtonClicked(boolean isPositive, GlobalRewardsSwapErrorCode errorCode);
    }

    /**
     * args fill the message's format placeholders; with no args the message string is used as it
     * is. The caller must call show() on the returned dialog.
     */
    public static Dialog getErrorDialog(Activity activity, String errorCodeText,
                                        OnDialogButtonClickListener listener,
                                        boolean showNegativeButton, String... args) {
        AlertDialog.Builder builder = new RewardsDialogBuilder(activity);
        GlobalRewardsSwapErrorCode errorCode = GlobalRewardsSwapErrorCode.get(errorCodeText);
        String errorMessage;

        // A varargs call with no extra arguments passes an empty array, which takes the plain
        // getString branch.
        if(args != null && args.length > 0){
            errorMessage = activity.getString(errorCode.getErrorMessage(), args);
        }else{
            errorMessage = activity.getString(errorCode.getErrorMessage());
        }

        // Not cancelable, so back presses and outside taps can't close it; only a button does, and
        // that button reports to the listener when one is given.
        builder.setTitle(errorCode.getErrorTitle())
                .setMessage(errorMessage)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    if (listener != null) {
                        listener.onButtonClicked(true, errorCode);
                    }
                });

        // The cancel button exists only on request, and both callers in this code pass false.
        if (showNegativeButton) {
            builder.setNegativeButton(R.string.srs_cancel, (dialog, which) -> {
                if (listener != null) {
                    listener.onButtonClicked(false, errorCode);
                }
            });
        }

        AlertDialog errorDialog = builder.create();
        errorDialog.getWindow().setGravity(Gravity.BOTTOM);
        return errorDialog;
    }
}
