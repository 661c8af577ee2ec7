/*
 * Wraps a non-cancelable AlertDialog with a progress bar, a percent label and a Cancel button.
 * create builds the dialog, show displays it, updateRate moves the bar and the label, and dismiss
 * closes it. Each of these calls does nothing until create has built a dialog.
 */
package com.samsung.android.voc.feedback.askandreport;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.samsung.android.voc.R;
import com.samsung.android.voc.common.ui.MembersProgressBar;
import com.samsung.android.voc.common.util.Utility;

class AskAndReportProgressDialog {
    private AlertDialog customProgressDialog;

    void create(Activity activity, int titleId, View.OnClickListener onClickListener) {
        if (activity == null) {
            return;
        }

        // A dialog left over from an earlier create is closed first, so only one dialog is held at
        // a time.
        if (customProgressDialog != null) {
            customProgressDialog.dismiss();
            customProgressDialog = null;
        }

        ViewGroup viewContainer = (ViewGroup) activity.getLayoutInflater().inflate(R.layout.view_custom_progress_dialog_body, null);
        viewContainer.measure(0, 0);

        customProgressDialog = new AlertDialog.Builder(activity)
                .setTitle(titleId)
                .setView(viewContainer)
                .setCancelable(false)
                .setNegativeButton(activity.getString(R.string.cancel), (di, i) -> {
                    // Cancel resets the display to 0, calls the caller's listener with a null view
                    // and then closes the dialog. The listener must be non-null and must not rely
                    // on its view argument.
                    updateRate(0);
                    onClickListener.onClick(null);
                    di.dismiss();
                })
                .create();
    }

    void show() {
        if (customProgressDialog != null) {
            customProgressDialog.show();
        }
    }

    void updateRate(int progress) {
        if (customProgressDialog == null) {
            return;
        }

        TextView progressRate = customProgressDialog.findViewById(R.id.progressRate);
        MembersProgressBar progressBar = customProgressDialog.findViewById(R.id.progressBar);

        // The views are looked up on every call; if either one is not found, the update is
        // skipped.
        if (progressRate != null && progressBar != null) {
            progressBar.setProgress(progress);
            progressRate.setText(Utility.supportArabicNumber(progress + " %"));

            // From 99 percent on, Cancel is disabled, and nothing here enables it again.
            if (progress >= 99) {
                customProgressDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setEnabled(false);
            }
        }
    }

    void dismiss() {
        if (customProgressDialog != null) {
            customProgressDialog.dismiss();
        }
    }
}
