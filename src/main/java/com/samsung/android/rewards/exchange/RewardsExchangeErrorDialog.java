/*
 * Builds a non-cancelable alert dialog, anchored to the bottom of the screen, for an exchange
 * error code string. It resolves the dialog's title and message from the string resources of the
 * matching RewardsExchangeErrorCode. An OK button and, when showNegative is set, a cancel button
 * each report to the optional listener which button was pressed, along with the resolved error
 * code. The caller gets back the created dialog and must show it.
 */
package com.samsung.android.rewards.exchange;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;

import androidx.appcompat.app.AlertDialog;

import com.samsung.android.rewards.R;
import com.samsung.android.rewards.common.ui.RewardsDialogBuilder;

public class RewardsExchangeErrorDialog {

    public interface OnDialogButtonClickListener {
        void onButtonClicked(boolean isPositive, RewardsExchangeErrorCode errorCode);
    }

    public static Dialog getErrorDialog(final Activity activity, String error, final OnDialogButtonClickListener listener, boolean showNegative, String... args) {
        AlertDialog.Builder builder = new RewardsDialogBuilder(activity);
        final RewardsExchangeErrorCode errorCode = RewardsExchangeErrorCode.get(error);
        String message;
        // The args are formatted into the message only when at least one is given; otherwise the
        // resource text is used as it is, and any format placeholders stay unfilled.
        if(args != null && args.length > 0) {
            message = activity.getString(errorCode.getErrorMessage(), args);
        } else {
            message = activity.getString(errorCode.getErrorMessage());
        }
        // A title resource id of 0 means the code has no title, so null is passed and the dialog
        // shows only the message.
        builder.setTitle(errorCode.getErrorTitle() != 0 ? activity.getText(errorCode.getErrorTitle()) : null)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    if (listener != null) {
                        listener.onButtonClicked(true, errorCode);
                    }
                });
        if (showNegative) {
            builder.setNegativeButton(R.string.srs_cancel, (dialog, which) -> {
                if (listener != null) {
                    listener.onButtonClicked(false, errorCode);
                }
            });
        }
        Dialog errorDialog = builder.create();
        errorDialog.getWindow().setGravity(Gravity.BOTTOM);
        return errorDialog;
    }
}
