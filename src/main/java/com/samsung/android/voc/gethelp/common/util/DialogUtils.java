/*
 * Shows a cancelable error alert with an OK button that dismisses it. The message depends on the
 * status code: the no-network text for 12, otherwise the server error text with the code appended.
 */
package com.samsung.android.voc.gethelp.common.util;

import android.app.AlertDialog;
import android.content.Context;

import com.samsung.android.voc.R;

public class DialogUtils {

    public static void errorDialog(Context context, int statusCode) {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setPositiveButton(R.string.ok, (dialog1, which) -> dialog1.dismiss())
                .setCancelable(true)
                .create();

        // 12: no network connection
        if (statusCode == 12) {
            dialog.setMessage(context.getString(R.string.no_network_connection_for_dialog_body));
        } else {
            // Example: statusCode 500 gives the server error body followed by " (500)".
            dialog.setMessage(context.getString(R.string.server_error_dialog_body) +
                    " (" + statusCode + ")");
        }
        dialog.show();
    }
}
