/*
 * Builds and shows an error dialog for a negative connection-state code from RewardsNetworkUtils,
 * choosing the title, message and buttons for each code. showNetworkErrorPopup checks that the
 * context is a live Activity, dismisses the dialog it showed before, gets a new one from
 * createNoNetworkDialog and keeps it in the static sAlertDialog until it is dismissed. Because
 * there is a single static slot, at most one of these dialogs is tracked at a time. Button presses
 * and cancellation report to a NetworkErrorDialogListener and can also finish the owning Activity.
 */
package com.samsung.android.rewards.common;

import android.app.Activity;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.view.Gravity;
import android.view.Window;

import androidx.appcompat.app.AlertDialog;

import com.samsung.android.rewards.R;
import com.samsung.android.rewards.common.log.LogUtil;

public class RewardsNetworkDialog {

    private static final String TAG = "RewardsNetworkDialog";

    /**
     * Static reference to the shown dialog, cleared when it is dismissed.
     */
    private static AlertDialog sAlertDialog = null;

    /**
     * onConfirm fires from OK, onRetry from Retry, and onCancel from either the Cancel button or
     * cancelling the dialog, for example with back.
     */
    public interface NetworkErrorDialogListener {
        void onConfirm();

        void onRetry();

        void onCancel();
    }

    /**
     * Show dialog with error message.
     *
     * @param context                        the context
     * @param connectionState                the connection state
     * @param listener                       the listener
     * @param finishOwnerActivityWhenDismissed the closed
     * @return show success or fail
     */
    public static boolean showNetworkErrorPopup(final Context context,
                                                final int connectionState,
                                                final NetworkErrorDialogListener listener,
                                                final boolean finishOwnerActivityWhenDismissed) {

        // Only an Activity can host the dialog window, and showing one on a finishing or destroyed
        // Activity fails, so those cases return false without creating anything.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;

            if (activity.isFinishing() || activity.isDestroyed()) {
                LogUtil.e(TAG, "showNetworkErrorPopup. Invalid activity status..");
                return false;
            }
        } else {
            LogUtil.e(TAG, "showNetworkErrorPopup. Invalid context.");
            return false;
        }

        // The previous dialog is replaced rather than stacked; dismiss can throw
        // IllegalArgumentException once its window is gone, which is logged and ignored.
        if (sAlertDialog != null) {
            if (sAlertDialog.isShowing()) {
                LogUtil.d(TAG, "sAlertDialog.isShowing is true  calling dismiss..");
                try {
                    sAlertDialog.dismiss();
                } catch (IllegalArgumentException ignore) {
                    LogUtil.d(TAG, "Unable to dismiss. - It seems that activity is already destroyed.");
                }
            }
            sAlertDialog = null;
        }
        sAlertDialog = RewardsNetworkDialog.createNoNetworkDialog(context, connectionState,
                listener, finishOwnerActivityWhenDismissed);
        if (sAlertDialog != null) {
            // The static is cleared only if the dismissed dialog is still the current one, so a
            // late dismiss of a replaced dialog cannot null out its successor.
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

        // By this point the context is a live Activity, so createNoNetworkDialog returns a dialog
        // and it has been shown.
        return true;
    }

    /**
     * Create dialog with error message.
     *
     * @param context                  the context
     * @param connectionState          the connection state
     * @param listener                 the listener to capture the button click
     * @param finishOwnerActivityWhenDismissed the finishOwnerActivityWhenDismissed
     * @return the dialog
     */
    public static AlertDialog createNoNetworkDialog(final Context context, final int connectionState,
                                                    final NetworkErrorDialogListener listener,
                                                    final boolean finishOwnerActivityWhenDismissed) {
        // These defaults are what the default case keeps, so an unlisted code such as NO_NETWORK
        // (-4000) shows the generic title, an empty message and only OK.
        String message = "";
        String title = "";
        boolean showOkBtn = true;
        boolean showRetryBtn = false;
        boolean showCancelBtn = false;

        LogUtil.d(TAG, "connection state = " + connectionState + "finishOwnerActivityWhenDismissed = " + finishOwnerActivityWhenDismissed);

        if (context == null) {
            LogUtil.e(TAG, "createNoNetworkDialog. Invalid context.");
            return null;
        } else {
            title = context.getResources().getString(R.string.srs_no_network_connect);
        }

        // The braces only scope each case's lookups; the button flags after them still belong to
        // the same case, up to its break.
        switch (connectionState) {
            case RewardsNetworkUtils.NO_NETWORK_FLIGHT_ON: {
                message = context.getResources().getString(R.string.srs_network_err_flight_mode_on);
            }
            showOkBtn = true;
            showRetryBtn = false;
            showCancelBtn = false;
            break;

            // Mobile data off is the only case that replaces the generic title; the roaming case
            // sets the same title again.
            case RewardsNetworkUtils.NO_MOBILE_NETWORK_DATA_ON: {
                title = context.getResources().getString(R.string.srs_mobile_data_disabled);
                message = context.getResources().getString(R.string.srs_network_err_mobile_data_off);
            }
            showOkBtn = true;
            showRetryBtn = false;
            showCancelBtn = false;
            break;

            case RewardsNetworkUtils.NO_NETWORK_ROAMING_DATA_ON: {
                title = context.getResources().getString(R.string.srs_no_network_connect);
                message = context.getResources().getString(R.string.srs_network_err_data_roaming_off);
            }
            showOkBtn = true;
            showRetryBtn = false;
            showCancelBtn = false;
            break;

            // Both codes share one branch that offers Retry and Cancel instead of OK; the message
            // depends on the SIM, for example SIM_STATE_ABSENT selects the no-SIM text.
            case RewardsNetworkUtils.NO_NETWORK_REAL_FAIL:
            case RewardsNetworkUtils.NO_NETWORK_DATA_LIMIT: {
                TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                // Any SIM state other than absent or unknown, such as ready or locked, counts as
                // having a SIM.
                if (telephonyManager.getSimState() != TelephonyManager.SIM_STATE_ABSENT
                        && telephonyManager.getSimState() != TelephonyManager.SIM_STATE_UNKNOWN) {
                    message = context.getResources().getString(R.string.srs_network_err_no_signal);
                } else {
                    message = context.getResources().getString(R.string.srs_network_err_no_signal_no_sim);
                }
            }
            showOkBtn = false;
            showRetryBtn = true;
            showCancelBtn = true;
            break;

            default: {
                showOkBtn = true;
                showRetryBtn = false;
                showCancelBtn = false;
            }
            break;
        }

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
        dialogBuilder.setTitle(title);
        dialogBuilder.setMessage(message);
        // Retry is the neutral button and its handler never finishes the Activity, so retrying
        // keeps the owning screen open.
        if (showRetryBtn) {
            dialogBuilder.setNeutralButton(R.string.retry, (dialog, which) -> {
                if (listener != null) {
                    listener.onRetry();
                }
            });
        }
        if (showOkBtn) {
            dialogBuilder.setPositiveButton(R.string.ok, (dialog, which) -> {
                if (listener != null) {
                    listener.onConfirm();
                }
                // Finishing the owner happens only when requested and the context is an Activity;
                // the dialog is dismissed either way.
                if (finishOwnerActivityWhenDismissed) {
                    if (context instanceof Activity) {
                        ((Activity) context).finish();
                    }
                }
                dialog.dismiss();
            });
        }
        if (showCancelBtn) {
            dialogBuilder.setNegativeButton(R.string.cancel, (dialog, which) -> {
                if (listener != null) {
                    listener.onCancel();
                }
                if (finishOwnerActivityWhenDismissed) {
                    if (context instanceof Activity) {
                        ((Activity) context).finish();
                    }
                }
                dialog.dismiss();
            });
        }
        // Cancelling the dialog reports onCancel just like the Cancel button, so a dialog that
        // shows only OK can still deliver onCancel.
        dialogBuilder.setOnCancelListener(dialog -> {
            if (listener != null) {
                listener.onCancel();
            }
            if (finishOwnerActivityWhenDismissed) {
                if (context instanceof Activity) {
                    ((Activity) context).finish();
                }
            }
            dialog.dismiss();
        });
        AlertDialog alert = dialogBuilder.create();
        // Touches outside do not cancel the dialog, so it closes only through a button or a cancel
        // such as back.
        alert.setCanceledOnTouchOutside(false);

        return alert;
    }

}
