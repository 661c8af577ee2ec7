/*
 * Shows a blocking "activity not found" alert on the given activity, using the app's notification,
 * message and OK strings. Nothing is shown for a null or finishing activity, since a dialog cannot
 * attach to a window that is going away.
 */
package com.samsung.android.voc.common.util;

import android.app.Activity;
import android.app.AlertDialog;

import com.samsung.android.voc.R;

public class DialogsUtils {

    public static void showActivityNotFoundDialog(Activity activity) {
        if (activity != null && !activity.isFinishing()) {
            String title = activity.getString(R.string.notification);
            String message = activity.getString(R.string.activity_not_found);
            String ok = activity.getString(R.string.ok);
            new AlertDialog.Builder(activity)
                    .setTitle(title)
                    .setMessage(message)
                    .setPositiveButton(ok, (dialogInterface, i) -> {

                    })
                    .setCancelable(false)
                    .show();
        }

    }
}
