/*
 * Static helpers that show error alerts on an activity. The network-error overloads fill in
 * default strings and flags and all end in the six-argument form, which wraps the content in an
 * AlertDialogFragment shown through the activity's support FragmentManager. The server,
 * activity-not-found and update dialogs are built directly with AlertDialog.Builder and shown at
 * once, and each of them first returns silently if the activity is null or finishing.
 */
package com.samsung.android.voc.common.dialog;

import android.app.Activity;
import android.content.Context;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.samsung.android.voc.R;
import com.samsung.android.voc.common.di.extension.DIAppKt;
import com.samsung.android.voc.data.config.CommonData;
import com.samsung.android.voc.extension.ContextExtensionKt;

public class DialogsCommon {
    /**
     * Defaults are the title and body from app string resources read through CommonData's app
     * context, cancelable, and not finishing the activity.
     */
    public static void showNetworkErrorDialog(Context act) {
        showNetworkErrorDialog(act
                , CommonData.getInstance().getAppContext().getString(R.string.network_error_dialog_title)
                , CommonData.getInstance().getAppContext().getString(R.string.network_error_dialog_body)
                , true, false);
    }

    /**
     * Uses the same strings as the one-argument form, but reads them through DIAppKt instead of
     * CommonData, with caller-chosen flags.
     */
    public static void showNetworkErrorDialog(Context act, boolean cancelable, boolean finish) {
        showNetworkErrorDialog(act
                , DIAppKt.getString(R.string.network_error_dialog_title)
                , DIAppKt.getString(R.string.network_error_dialog_body)
                , cancelable, finish);
    }

    public static void showNetworkErrorDialog(Context act, String title, String message) {
        showNetworkErrorDialog(act, title, message, true, false);
    }

    /**
     * backPressable is passed as true in this form.
     */
    public static void showNetworkErrorDialog(Context act, final String title, final String message, boolean cancelable, boolean finish) {
        showNetworkErrorDialog(act, title, message, cancelable, finish, true /*backKeyPressable*/);
    }
    public static void showNetworkErrorDialog(Context act, final String title, final String message, boolean cancelable, boolean finish, boolean backPressable) {
        // Only a FragmentActivity has a support FragmentManager to host the dialog fragment; any
        // other context, including null, shows nothing.
        if (!(act instanceof FragmentActivity)) {
            return;
        }
        final FragmentActivity activity = (FragmentActivity)act;
        // Skips activities that are going away, so no fragment transaction is started on them.
        if (activity.isDestroyed() || activity.isFinishing()) {
            return;
        }
        FragmentManager fm = activity.getSupportFragmentManager();
        AlertDialogFragment alertDialog = AlertDialogFragment.newInstance(title, message, cancelable, finish, backPressable);
        // The tag identifies the fragment in the manager; nothing here checks for an existing one,
        // so repeated calls add another instance under the same tag.
        alertDialog.show(fm, "NetworkErrorDialog");
    }

    public static void showServerErrorDialog(Activity activity) {
        // Response code 0 is shown when none is known, e.g. the server_error text followed by "
        // (0)".
        showServerErrorDialog(activity, 0);
    }

    public static void showServerErrorDialog(Activity activity, int responseCode) {
        showServerErrorDialog(activity, responseCode, true);
    }

    public static void showServerErrorDialog(final Activity activity, int responseCode, boolean cancelable) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // The code is appended in parentheses, e.g. code 503 gives the server_error text followed
        // by " (503)".
        String errorMessage = activity.getString(com.samsung.android.voc.common.R.string.server_error)+" (" + responseCode + ")";
        new AlertDialog.Builder(activity)
                .setTitle(R.string.server_error_dialog_title)
                .setMessage(errorMessage)
                .setCancelable(cancelable)
                .setPositiveButton(R.string.ok, (dialog, which) -> {
                    // OK always finishes the activity; when cancelable, dismissing by other means
                    // leaves the activity open.
                    activity.finish();
                }).show();
    }

    public static void showActivityNotFoundDialog(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle(R.string.ono_on_one_saver_dialog_title)
                .setMessage(R.string.activity_not_found)
                .setPositiveButton(R.string.ok, (dialog, which) -> {})
                .setCancelable(false).show();
    }

    public static void showUpdateErrorDialog(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle(activity.getResources().getString(R.string.update_error_title, ContextExtensionKt.appName(activity)))
                .setMessage(R.string.update_error_description)
                .setPositiveButton(R.string.ok, (dialog, which) -> {})
                .setCancelable(false)
                .show();
    }
}
