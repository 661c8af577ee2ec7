/*
 * Static helpers that put up network-error, server-error and missing-application dialogs. Every
 * network-error overload except the one taking an OK listener ends in the six-argument version.
 * That version shows an AlertDialogFragment under the tag "NetworkErrorDialog" only when the
 * context is a FragmentActivity that is neither finishing nor destroyed. The other dialogs are
 * plain AlertDialogs, built and shown at once.
 */
package com.samsung.android.voc.common;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.samsung.android.voc.R;
import com.samsung.android.voc.common.di.extension.DIAppKt;
import com.samsung.android.voc.common.dialog.AlertDialogFragment;
import com.samsung.android.voc.data.config.CommonData;

/**
 * Collect commonly used dialogs here.
 */

public class DialogsCommon {

    /**
     * Resolves the default strings through the application context held by CommonData rather than
     * the given context, then passes retry on and the finish button off.
     */
    public static void showNetworkErrorDialog(Context context) {
        showNetworkErrorDialog(
                context,
                CommonData.getInstance().getAppContext()
                        .getString(com.samsung.android.loyalty.R.string.network_error_dialog_title),
                CommonData.getInstance().getAppContext()
                        .getString(com.samsung.android.loyalty.R.string.network_error_dialog_body),
                true,
                false
        );
    }

    public static void showNetworkErrorDialog(Context context, boolean allowRetry, boolean showFinishButton) {
        // Uses the same default title and body, read through DIAppKt.getString, with the caller's
        // button flags.
        showNetworkErrorDialog(context, DIAppKt.getString(com.samsung.android.loyalty.R.string.network_error_dialog_title), DIAppKt.getString(com.samsung.android.loyalty.R.string.network_error_dialog_body), allowRetry, showFinishButton);
    }

    public static void showNetworkErrorDialog(Context context, String title, String message) {
        // Defaults to retry allowed and no finish button.
        showNetworkErrorDialog(context, title, message, true, false);
    }

    public static void showNetworkErrorDialog(Context context, String title, String message, boolean allowRetry, boolean showFinishButton) {
        // The background is shown by default.
        showNetworkErrorDialog(context, title, message, allowRetry, showFinishButton, true);
    }

    public static void showNetworkErrorDialog(Context context, String title, String message, boolean allowRetry, boolean showFinishButton, boolean showBackground) {
        // Any other context, such as an application context, gets no dialog and no error.
        if (!(context instanceof FragmentActivity))
            return;

        FragmentActivity activity = (FragmentActivity) context;
        if (activity.isDestroyed() || activity.isFinishing())
            return;

        FragmentManager fm = activity.getSupportFragmentManager();
        // show() adds a new fragment on every call, so repeated calls stack dialogs under the same
        // tag.
        AlertDialogFragment.newInstance(title, message, allowRetry, showFinishButton, showBackground).show(fm, "NetworkErrorDialog");
    }

    /**
     * The network error dialog whose OK runs the given listener (the older FAQ screens close
     * themselves there).
     */
    public static void showNetworkErrorDialog(Context context, boolean cancelable, DialogInterface.OnClickListener okListener) {
        // Unlike the fragment path, this has no lifecycle check; the context must be able to show
        // a window, such as a running Activity.
        new AlertDialog.Builder(context)
                .setTitle(com.samsung.android.loyalty.R.string.network_error_dialog_title)
                .setMessage(com.samsung.android.loyalty.R.string.network_error_dialog_body)
                .setCancelable(cancelable)
                .setPositiveButton(R.string.ok, okListener)
                .show();
    }

    public static void showServerErrorDialog(Activity activity) {
        // A code of 0 still appears, as " (0)", at the end of the message.
        showServerErrorDialog(activity, 0);
    }

    public static void showServerErrorDialog(Activity activity, int errorCode) {
        showServerErrorDialog(activity, errorCode, true);
    }

    public static void showServerErrorDialog(Activity activity, int errorCode, boolean cancelable) {
        if (activity != null && !activity.isFinishing()) {
            // Error code 503 gives the server_error text followed by " (503)".
            String message = activity.getString(R.string.server_error) + " (" + errorCode + ")";
            new AlertDialog.Builder(activity).setTitle(R.string.failed_to_connect_server)
                    .setMessage(message)
                    .setCancelable(cancelable)
                    .setPositiveButton(R.string.ok, (dialog, which) -> activity.finish())
                    .show();

        }
    }

    public static void showServerErrorDialog(Context context, int errorCode) {
        // There is no null or finishing check here, and OK only dismisses the dialog.
        String message = context.getString(R.string.server_error) + " (" + errorCode + ")";
        new AlertDialog.Builder(context).setTitle(R.string.failed_to_connect_server)
                .setMessage(message)
                .setCancelable(true)
                .setPositiveButton(R.string.ok, (dialog, which) -> {
                })
                .show();
    }

    public static void showActivityNotFoundDialog(Activity activity) {
        if (activity != null && !activity.isFinishing()) {
            // The dialog is not cancelable, so the OK button, which just dismisses it, is the only
            // way out.
            new AlertDialog.Builder(activity).setTitle(R.string.no_application)
                    .setMessage(R.string.need_proper_application_to_view)
                    .setPositiveButton(R.string.ok, (dialog, which) -> {
                    })
                    .setCancelable(false)
                    .show();


        }
    }
}
