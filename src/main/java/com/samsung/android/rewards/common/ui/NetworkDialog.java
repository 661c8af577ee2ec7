/*
 * Shows at most one network-error dialog at a time, anchored to the bottom of the screen and built
 * from a connection state code. showNetworkErrorPopup checks that the context is a live Activity,
 * dismisses any dialog still held in the shared static field, then gets a new one from
 * createNoNetworkDialog and shows it. The field is cleared by a dismiss listener only while it
 * still points to that same dialog, so a late dismissal of an older dialog cannot drop a newer
 * one. createNoNetworkDialog picks the title, message and buttons from the state code, forwards
 * clicks and cancellation to the optional listener, and can finish the owning activity.
 */
package com.samsung.android.rewards.common.ui;

import android.app.Activity;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.view.Gravity;
import android.view.Window;

import androidx.appcompat.app.AlertDialog;

import com.samsung.android.rewards.R;
import com.samsung.android.rewards.common.log.LogUtil;

public class NetworkDialog {

    private static final String TAG = NetworkDialog.class.getSimpleName();
    /**
     * The one dialog currently owned by showNetworkErrorPopup, shared by all callers and
     * activities; it is replaced by the next popup or nulled when it is dismissed.
     */
    private static AlertDialog sAlertDialog;

    /**
     * Receives the dialog's events: onCancel comes from the Cancel button or from back-key
     * cancellation, and onRetry only from the Retry button of the no-signal states.
     */
    public interface NetworkErrorDialogListener {
        void onCancel();

        void onConfirm();

        void onRetry();
    }

    /**
     * Returns false and shows nothing when the context is not an Activity or the activity is
     * finishing or destroyed; once those checks pass it returns true.
     */
    public static boolean showNetworkErrorPopup(
            final Context context,
            int connectionState,
            NetworkErrorDialogListener callback,
            boolean finishOwnActivityWhenCancelledOrDismissed) {
        if (!(context instanceof Activity)) {
            LogUtil.e(TAG, "showNetworkErrorPopup. Invalid context.");
            return false;
        }

        Activity activity = ((Activity) context);
        if (activity.isFinishing() || activity.isDestroyed()) {
            LogUtil.e(TAG, "showNetworkErrorPopup. Invalid activity status..");
            return false;
        }

        // A previous dialog still on screen is dismissed first, so repeated failures never stack
        // dialogs.
        if (sAlertDialog != null) {
            if (sAlertDialog.isShowing()) {
                LogUtil.d(TAG, "sAlertDialog.isShowing is true  calling dismiss..");
                try {
                    sAlertDialog.dismiss();
                } catch (IllegalArgumentException e) {
                    LogUtil.d(TAG, "Unable to dismiss. - It seems that activity is already destroyed.");
                }
            }
            sAlertDialog = null;
        }
        sAlertDialog = createNoNetworkDialog(context, connectionState, callback, finishOwnActivityWhenCancelledOrDismissed);

        if (sAlertDialog != null) {
            // The identity check stops the listener of a replaced dialog from clearing the field
            // after it has been set to the newer dialog.
            sAlertDialog.setOnDismissListener(dialog -> {
                if (sAlertDialog == dialog) {
                    sAlertDialog = null;
                }
            });
            Window window = sAlertDialog.getWindow();
            if (window != null) {
                window.setGravity(Gravity.BOTTOM);
            }
            sAlertDialog.show();
        }

        return true;
    }

    /**
     * Builds the dialog but does not show it, and returns null only for a null context. Defaults
     * are the no-network title, an empty message and OK alone. For example, -4003 swaps in the
     * mobile-data title and keeps OK, -4001 or -4005 gives Retry plus Cancel and no OK, and an
     * unlisted code keeps the defaults.
     */
    public static AlertDialog createNoNetworkDialog(Context context,
                                                    int connectionState,
                                                    NetworkErrorDialogListener callback,
                                                    boolean finishOwnActivityWhenCancelledOrDismissed) {
        String title = "";
        String message = "";
        boolean showCancel = false;
        boolean showRetry = false;
        boolean showConfirm = true;

        LogUtil.d(TAG, "connection state = " + connectionState +
                "finishOwnerActivityWhenDismissed = " + finishOwnActivityWhenCancelledOrDismissed);

        if (context == null) {
            LogUtil.e(TAG, "createNoNetworkDialog. Invalid context.");
            return null;
        }
        title = context.getResources().getString(R.string.srs_no_network_connect);
        // depends on the connection state.
        switch (connectionState) {
            case -4002: // flight mode on
                message = context.getResources().getString(R.string.srs_network_err_flight_mode_on);
                break;
            case -4003: // mobile data off
                title = context.getResources().getString(R.string.srs_mobile_data_disabled);
                message = context.getResources().getString(R.string.srs_network_err_mobile_data_off);
                break;
            case -4004: // data roaming off
                message = context.getResources().getString(R.string.srs_network_err_data_roaming_off);
                break;
            case -4001: // no signal
            case -4005:
                showRetry = true;
                showCancel = true;
                showConfirm = false;
                // The SIM state picks the message: an absent or unknown SIM gets the no-SIM text,
                // and any other state gets the plain no-signal text.
                TelephonyManager tMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                int callState = tMgr.getSimState();

                if (callState == TelephonyManager.SIM_STATE_ABSENT ||
                        callState == TelephonyManager.SIM_STATE_UNKNOWN) {
                    message = context.getResources().getString(R.string.srs_network_err_no_signal_no_sim);
                } else {
                    message = context.getResources().getString(R.string.srs_network_err_no_signal);
                }
                break;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setMessage(message);

        if (showRetry) {
            // Retry only notifies the listener and never finishes the activity; AlertDialog closes
            // the dialog itself after the click.
            builder.setNeutralButton(R.string.retry, ((dialog, which) -> {
                if (callback != null) {
                    callback.onRetry();
                }
            }));
        }
        if (showConfirm) {
            builder.setPositiveButton(R.string.ok, ((dialog, which) -> {
                if (callback != null) {
                    callback.onConfirm();
                }
                // The listener is told first, and the activity is finished only when the flag is
                // set and the context really is an Activity.
                if (finishOwnActivityWhenCancelledOrDismissed && context instanceof Activity) {
                    ((Activity) context).finish();
                }
                dialog.dismiss();
            }));
        }
        if (showCancel) {
            builder.setNegativeButton(R.string.cancel, ((dialog, which) -> {
                if (callback != null) {
                    callback.onCancel();
                }
                if (finishOwnActivityWhenCancelledOrDismissed && context instanceof Activity) {
                    ((Activity) context).finish();
                }
                dialog.dismiss();
            }));
        }
        // Reached by the back key, since outside touches are disabled below; it repeats the Cancel
        // button path.
        builder.setOnCancelListener(dialog -> {
            if (callback != null) {
                callback.onCancel();
            }
            if (finishOwnActivityWhenCancelledOrDismissed && context instanceof Activity) {
                ((Activity) context).finish();
            }
            dialog.dismiss();
        });

        AlertDialog alertDialog = builder.create();
        alertDialog.setCanceledOnTouchOutside(false);
        return alertDialog;
    }
}
