/*
 * Shows the crash-report prompt inside an activity hosting a report dialog. The dialog is built
 * and shown in init, and its buttons are styled after that. A click either sends the pending
 * reports or cancels them, and dismissing the dialog by any path ends the activity.
 */
package br.org.elmetec.butler.ui.dialog;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.widget.Button;

import br.org.elmetec.butler.R;

import org.acra.dialog.BaseCrashReportDialog;

public class CrashReportDialog extends BaseCrashReportDialog implements DialogInterface.OnDismissListener,
        android.content.DialogInterface.OnClickListener {

    private AlertDialog crashDialog;

    @Override
    protected void init(@Nullable Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // The same listener serves both buttons; onClick tells them apart by their which value.
        crashDialog = new AlertDialog.Builder(this)
                .setView(R.layout.butler_dialog_crash_report)
                .setPositiveButton(R.string.butler_report, this)
                .setNegativeButton(R.string.butler_close, this)
                .create();

        // Touching outside the dialog leaves it open. The back key can still dismiss it, and then
        // onClick never runs.
        crashDialog.setCanceledOnTouchOutside(false);
        crashDialog.setOnDismissListener(this);
        crashDialog.show();
        // This must come after show(), because AlertDialog creates its buttons only when it is
        // shown. Calling it earlier would get null buttons.
        initViews();
    }

    private void initViews() {
        Button buttonPositive = crashDialog.getButton(DialogInterface.BUTTON_POSITIVE);
        Button buttonNegative = crashDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        buttonPositive.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.butler_colorAccent));
        buttonNegative.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.butler_colorAccent));
        buttonPositive.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f);
        buttonNegative.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if(which == DialogInterface.BUTTON_POSITIVE){
            // Sends the report with an empty user comment and an empty email.
            sendCrash("", "");
        } else {
            cancelReports();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Closes the hosting activity so it is not left open without visible UI once the dialog is
        // gone.
        finish();
    }
}
