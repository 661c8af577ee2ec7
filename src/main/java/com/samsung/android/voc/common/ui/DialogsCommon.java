/*
 * Shows the app's network-error, server-error and activity-not-found dialogs. The network-error
 * overloads fill in a default title, body and flags and all lead to one method that shows an
 * AlertDialogFragment tagged "NetworkErrorDialog" through the activity's support fragment manager.
 * A separate state-loss path adds the same fragment with commitAllowingStateLoss and also passes a
 * back-press flag. The server-error and activity-not-found dialogs are plain AlertDialogs built on
 * the spot. Each path returns silently when there is no usable host, for example when the activity
 * is null or finishing.
 */
package com.samsung.android.voc.common.ui;

import android.app.Activity;
import android.content.Context;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.samsung.android.voc.R;
import com.samsung.android.voc.common.cross.BaseApplication;
import com.samsung.android.voc.common.data.CommonData;
import com.samsung.android.voc.common.dialog.AlertDialogFragment;
import com.samsung.android.voc.common.util.StringUtil;

public class DialogsCommon {
    /**
     * Defaults are a cancelable dialog whose positive button does not end the activity, with
     * strings read from the application context held by CommonData.
     */
    public static void showNetworkErrorDialog(Context context) {
        showNetworkErrorDialog(context
                , CommonData.getInstance().getAppContext().getString(R.string.network_error_dialog_title)
                , CommonData.getInstance().getAppContext().getString(R.string.network_error_dialog_body)
                , true
                , false
        );
    }

    /**
     * Unlike the one-argument overload, the default strings here come from StringUtil.getString.
     */
    public static void showNetworkErrorDialog(Context context, boolean cancelable, boolean terminateWhenPositiveClick) {
        showNetworkErrorDialog(context
                , StringUtil.getString(R.string.network_error_dialog_title)
                , StringUtil.getString(R.string.network_error_dialog_body)
                , cancelable
                , terminateWhenPositiveClick
        );
    }

    public static void showNetworkErrorDialog(Context context, String title, String body) {
        showNetworkErrorDialog(context, title, body, true, false);
    }

    /**
     * Does nothing unless context is a FragmentActivity that is neither destroyed nor finishing,
     * so an application or service context gets no dialog and no error.
     */
    public static void showNetworkErrorDialog(Context context, String title, String body, boolean cancelable, boolean terminateWhenPositiveClick) {
        if (!(context instanceof FragmentActivity)) {
            return;
        }

        FragmentActivity activity = (FragmentActivity) context;
        if(activity.isDestroyed() || activity.isFinishing()) {
            return;
        }

        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        AlertDialogFragment dialogFragment = AlertDialogFragment.newInstance(title, body, cancelable, terminateWhenPositiveClick);
        // show() uses a regular fragment commit, so callers that may run after the activity saved
        // its state should use showNetworkErrorDialogStateLoss instead.
        dialogFragment.show(fragmentManager, "NetworkErrorDialog");
    }

    /**
     * Same defaults as the one-argument showNetworkErrorDialog, with backPressable set to true.
     */
    public static void showNetworkErrorDialogStateLoss(Context context) {
        showNetworkErrorDialogStateLoss(context
                , CommonData.getInstance().getAppContext().getString(R.string.network_error_dialog_title)
                , CommonData.getInstance().getAppContext().getString(R.string.network_error_dialog_body)
                , true
                , false
                , true
        );
    }

    private static void showNetworkErrorDialogStateLoss(Context context, String title, String body, boolean cancelable, boolean terminateWhenPositiveClick, boolean backPressable) {
        if (!(context instanceof FragmentActivity)) {
            return;
        }

        FragmentActivity activity = (FragmentActivity) context;
        if (activity.isDestroyed() || activity.isFinishing()) {
            return;
        }

        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        AlertDialogFragment dialogFragment = AlertDialogFragment.newInstance(title, body, cancelable, terminateWhenPositiveClick, backPressable);
        // commitAllowingStateLoss lets the dialog be added even after onSaveInstanceState without
        // throwing, at the cost that the dialog may not survive a state restore.
        fragmentManager.beginTransaction().add(dialogFragment, "NetworkErrorDialog").commitAllowingStateLoss();
    }

    public static void showServerErrorDialog(final Activity activity) {
        // Passes 0 when the caller has no code, so the message ends in " (0)".
        showServerErrorDialog(activity, 0);
    }

    public static void showServerErrorDialog(final Activity activity, int errorCode) {
        showServerErrorDialog(activity, errorCode, true);
    }

    public static void showServerErrorDialog(final Activity activity, int errorCode, boolean isCancelable) {
        if(activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }

        // Example: errorCode 500 gives the server_error text followed by " (500)".
        String errorText = activity.getString(R.string.server_error) + " (" + errorCode + ")";

        new AlertDialog.Builder(activity)
                .setTitle(BaseApplication.Companion.getInstance().getString(R.string.server_error_dialog_title))
                .setMessage(errorText)
                .setCancelable(isCancelable)
                .setPositiveButton(activity.getString(R.string.ok), (dialog, which) -> activity.finish())
                .show();
    }


    public static void showActivityNotFoundDialog(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }

        // setCancelable(false) means only the OK button closes this dialog, and OK does nothing
        // else.
        new AlertDialog.Builder(activity)
                .setTitle(BaseApplication.Companion.getInstance().getString(R.string.notification))
                .setMessage(BaseApplication.Companion.getInstance().getString(R.string.activity_not_found))
                .setPositiveButton(activity.getString(R.string.ok), (dialog, which) -> {
                })
                .setCancelable(false)
                .show();
    }

}
