/*
 * Wraps one AlertDialog that shows upload progress for an ApiManager request. create builds the
 * dialog from item_custom_dialog and makes it non-cancelable. Its Cancel button zeroes the shown
 * rate, cancels the request by id and dismisses the dialog. show, updateRate, updateText,
 * updateButton and dismiss all act on that dialog. create must run first: updateRate uses the
 * dialog without a null check, while the other methods skip or catch a missing one.
 */
package com.samsung.android.voc.composer;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.samsung.android.loyalty.R;
import com.samsung.android.voc.Utility;
import com.samsung.android.voc.api.ApiManager;

class AskAndReportProgressDialog {
    private AlertDialog customProgressDialog;

    void create(Activity activity, final int requestId) {
        if(activity == null){
            return;
        }
        // An earlier dialog is dismissed and dropped, so repeated create calls leave only one
        // dialog open.
        if(customProgressDialog != null){
            customProgressDialog.dismiss();
            customProgressDialog = null;
        }
        @SuppressLint("InflateParams")
        ViewGroup viewGroup = (ViewGroup) activity.getLayoutInflater().inflate( R.layout.item_custom_dialog, null);
        viewGroup.measure(0, 0);
        customProgressDialog = new AlertDialog.Builder(activity)
                .setView(viewGroup)
                .setCancelable(false)
                .setNegativeButton(activity.getString(R.string.cancel), (dialog, whichButton) -> {
                    // The displayed rate is reset to 0 before the request with this requestId is
                    // cancelled.
                    updateRate(0);
                    ApiManager.getInstance().cancelRequest(requestId);
                    dialog.dismiss();
                })
                .create();
    }

    void show() {
        if (customProgressDialog != null) {
            customProgressDialog.show();
        }
    }

    @SuppressLint("SetTextI18n")
    void updateRate(final int rate) {
        TextView rateNumber = customProgressDialog.findViewById(R.id.dialog_progress_rate_number);
        ProgressBar progressBar = customProgressDialog.findViewById(R.id.dialog_progress_bar);
        // If either view isn't found in the dialog, nothing is updated.
        if (rateNumber != null && progressBar != null) {
            progressBar.setProgress(rate);
            // For example, rate 42 becomes "42 %", which is passed through
            // Utility.supportArabicNumber before display.
            rateNumber.setText(Utility.supportArabicNumber(rate+" %"));
        }
    }

    void updateText(Context context, String text) {
        try {

            TextView dialogTextview = customProgressDialog.findViewById(androidx.core.R.id.text);

            if (dialogTextview != null) {
                // The incoming text is compared with the resolved resource strings, and each known
                // status is replaced by its own progress message; any other text leaves the view
                // unchanged.
                if (TextUtils.equals(text, context.getString(R.string.upload_write_txt))) {
                    dialogTextview.setText(R.string.progress_sending_feedback);
                } else if (TextUtils.equals(text, context.getString(R.string.submit_data_opinion_toast))) {
                    dialogTextview.setText(R.string.progress_attaching_data);
                } else if (TextUtils.equals(text, context.getString(R.string.send_server))) {
                    dialogTextview.setText(R.string.progress_sending_server);
                }
            }
        }catch (Exception e){
            // Any exception, including a missing dialog, is printed and swallowed.
            e.printStackTrace();
        }
    }

    void updateButton(int index, boolean enabled) {
        // index is a DialogInterface button constant such as BUTTON_NEGATIVE; the null check
        // covers a dialog whose button doesn't exist yet.
        if (customProgressDialog != null && customProgressDialog.getButton(index) != null) {
            customProgressDialog.getButton(index).setEnabled(enabled);
        }
    }

    void dismiss() {
        if (customProgressDialog != null) {
            customProgressDialog.dismiss();
        }
    }
}
