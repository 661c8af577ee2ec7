package com.samsung.android.voc.club.utils;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * The one loading dialog of the club screens: showLoading puts it up, stopLoading takes it down.
 */
public class ProgressDialogUtils {

    private static ProgressDialog sDialog;

    public static void showLoading(Context context, String message) {
        showLoading(context, message, true);
    }

    public static void showLoading(Context context, String message, boolean cancelable) {
        stopLoading();
        sDialog = new ProgressDialog(context);
        sDialog.setMessage(message);
        sDialog.setCancelable(cancelable);
        sDialog.show();
    }

    public static void stopLoading() {
        if (sDialog != null && sDialog.isShowing()) {
            sDialog.dismiss();
        }
        sDialog = null;
    }

    /** True while the loading dialog is up. */
    public static boolean isShowingStatus() {
        return sDialog != null && sDialog.isShowing();
    }
}
