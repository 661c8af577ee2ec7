/*
 * Builds AlertDialogs whose neutral, positive and negative buttons are tinted with the app's
 * primary color. The tint is applied when the dialog is shown.
 */
package com.samsung.android.rewards.common.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.samsung.android.rewards.R;

public class RewardsDialogBuilder  extends AlertDialog.Builder {
    /**
     * The color is resolved once, from the context given to the constructor, and reused for every
     * dialog this builder creates.
     */
    private int mButtonColor;
    public RewardsDialogBuilder(Context context) {
        super(context);
        mButtonColor = ContextCompat.getColor(context, R.color.colorPrimary);
    }

    public RewardsDialogBuilder(Context context, int themeResId) {
        super(context, themeResId);
        mButtonColor = ContextCompat.getColor(context, R.color.colorPrimary);
    }

    @NonNull
    @Override
    public AlertDialog create() {
        AlertDialog dlg = super.create();
        // Buttons are only available once the dialog is shown, hence the show listener. A button
        // that was never configured is null and is skipped. A later setOnShowListener on the
        // returned dialog would replace this listener and drop the tint.
        dlg.setOnShowListener(dialogInterface -> {
            Button button = dlg.getButton(AlertDialog.BUTTON_NEUTRAL);
            if (button != null) {
                button.setTextColor(mButtonColor);
            }
            button = dlg.getButton(AlertDialog.BUTTON_POSITIVE);
            if (button != null) {
                button.setTextColor(mButtonColor);
            }
            button = dlg.getButton(DialogInterface.BUTTON_NEGATIVE);
            if (button != null) {
                button.setTextColor(mButtonColor);
            }
        });
        return dlg;
    }
}
