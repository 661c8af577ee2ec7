/*
 * Wraps an AlertDialog that shows upload progress with a percentage label and a cancel button.
 * create must run first, because show, updateRate and dismiss do nothing while the dialog
 * reference is null, and calling create again dismisses and replaces the previous dialog. Pressing
 * cancel logs an analytics event, resets the shown rate to 0, calls the supplied listener and
 * closes the dialog.
 */
package com.samsung.android.voc.report.feedback.askandreport;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.samsung.android.voc.common.analytics.AdobeAnalyticUtils;
import com.samsung.android.voc.common.util.Utility;
import com.samsung.android.voc.report.R;

import java.util.HashMap;

public class AskAndReportProgressDialog {

    private AlertDialog customProgressDialog;

    public void create(Activity activity, int progressTextResource, View.OnClickListener cancelOnClickListener) {
        // With no activity no dialog is built, and later calls stay no-ops unless an earlier
        // dialog exists.
        if (activity == null)
            return;
        // Closes the earlier dialog first so that two progress dialogs never stack.
        if (customProgressDialog != null) {
            customProgressDialog.dismiss();
            customProgressDialog = null;
        }

        LayoutInflater inflater = activity.getLayoutInflater();
        ViewGroup root = (ViewGroup)inflater.inflate(R.layout.view_custom_progress_dialog_body, null);
        // Measures the body at unspecified size before it is handed to the builder.
        root.measure(0, 0);

        // Because the dialog is not cancelable, the back key and outside touches leave it open,
        // and the cancel button is the only way the user can close it.
        customProgressDialog = new AlertDialog.Builder(activity).setTitle(progressTextResource)
                .setView(root).setCancelable(false)
                .setNegativeButton(activity.getString(R.string.cancel), (dialog, which) -> {
                    HashMap<String, Object> data = new HashMap<>();
                    data.put("app.name", "\u5c06\u7cfb\u7edf\u65e5\u5fd7\u6570\u636e\u53d1\u9001\u81f3\u670d\u52a1\u5668\u5bf9\u8bdd\u6846");
                    data.put("app.button", "\u53d6\u6d88");
                    AdobeAnalyticUtils.addEventLogAdobe("\u76d6\u4e50\u4e16\u793e\u533a:APP:\u552e\u540e:\u53d1\u9001\u53cd\u9988:\u586b\u5199\u53cd\u9988", data);
                    // The rate is reset before the listener runs; the listener receives a null
                    // view, so it must not rely on its argument.
                    updateRate(0);
                    cancelOnClickListener.onClick(null);
                    dialog.dismiss();
                }).create();
    }

    public void show() {
        if (customProgressDialog != null) {
            customProgressDialog.show();
        }
    }

    public void updateRate(int rate) {
        // For example, a rate of 42 gives "42 %", which passes through Utility.supportArabicNumber
        // before it is displayed.
        String rateText = rate + " %";
        if (customProgressDialog == null) {
            return;
        }
        TextView rateTextView = customProgressDialog.findViewById(R.id.progressRate);
        ProgressBar progressBar = customProgressDialog.findViewById(R.id.progressBar);
        // The views are looked up on every call, and if either one is not found, neither the bar
        // nor the label changes.
        if (rateTextView != null && progressBar != null) {
            progressBar.setProgress(rate);
            rateTextView.setText(Utility.supportArabicNumber(rateText));
            // From 99 up, the negative button (-2 is DialogInterface.BUTTON_NEGATIVE), the cancel
            // one, is disabled; nothing here enables it again, so only a new dialog from create
            // brings it back.
            if (rate >= 99) {
                customProgressDialog.getButton(-2).setEnabled(false);
            }
        }
    }

    public void dismiss() {
        // The reference is kept, so a later show displays the same dialog again.
        if (customProgressDialog != null) {
            customProgressDialog.dismiss();
        }
    }
}
