/*
 * Builds the dialogs that interrupt a hardware diagnosis test and decides what their buttons do.
 * Most of them offer a positive button that runs the caller's listener or Runnable, and a negative
 * button whose label comes from getNegativeButtonMessage and whose action is skipOrExit. Both of
 * those read DiagnosisOneStop.startOneStopDiagnosis: during a one-stop run the button skips to the
 * next test, otherwise it returns to the main screen. The helpers built on AlertDialogBuilder, or
 * shown as fragments, cast diagnosisBase's context to Activity, so that context must be an
 * Activity. The biometrics helper instead takes its own context and returns a framework
 * AlertDialog that the caller must show.
 */
package com.samsung.android.voc.diagnosis.hardware.diagnosis.util;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Button;

import androidx.annotation.StringRes;

import com.samsung.android.voc.common.ui.dialog.AlertDialogBuilder;
import com.samsung.android.voc.common.usabilitylog.UsabilityLogger;
import com.samsung.android.voc.common.util.permission.NotificationPermissionCustomDialogFragment;
import com.samsung.android.voc.diagnosis.R;
import com.samsung.android.voc.diagnosis.common.DiagnosisOneStop;
import com.samsung.android.voc.diagnosis.hardware.util.DiagnosisExtensionKt;
import com.samsung.android.voc.diagnosis.hardware.util.DiagnosisUtils;
import com.samsung.android.voc.diagnosis.hardware.view.DiagnosisBase;
import com.samsung.android.voc.diagnosis.wearable.watch.WatchNotificationChannelOnDialogFragment;
import com.samsung.android.voc.libwrapper.util.SecUtilityWrapper;

public class DiagnosisDialogUtil {

    /**
     * Resolves the message resource and delegates to the non-cancelable variant. Unlike the String
     * overload below, this dialog is built with cancel disabled, and its negative button still
     * calls skipOrExit.
     */
    public static void createDialog(String dialogName, DiagnosisBase diagnosisBase, @StringRes int messageResID, @StringRes int positiveButtonRes, DialogInterface.OnClickListener positiveClickListener) {
        createDialogNotCancelableWithNegativeButton(dialogName, diagnosisBase, diagnosisBase.getContext().getString(messageResID), positiveButtonRes, positiveClickListener);
    }


    public static void createDialog(String dialogName, DiagnosisBase diagnosisBase, String message, @StringRes int positiveButtonRes, DialogInterface.OnClickListener positiveClickListener) {
        // A cancelable dialog: positive runs the caller's listener, negative skips or exits
        // through skipOrExit.
        AlertDialogBuilder.Companion.alertDialog((Activity) diagnosisBase.getContext(), dialogName, it -> {
            it.setActionBuilder(ab -> ab.setMessage(message)
                    .setPositiveButton(positiveButtonRes, positiveClickListener)
                    .setNegativeButton(getNegativeButtonMessage(), (dialog, which) -> skipOrExit(diagnosisBase)));
            // Returning null satisfies the callback's return type. The builder is configured only
            // through the setters above.
            return null;
        });
    }

    public static void createDialogNotCancelable(String dialogName, DiagnosisBase diagnosisBase, @StringRes int messageResID, @StringRes int positiveButtonRes, DialogInterface.OnClickListener positiveClickListener) {
        createDialogNotCancelable(dialogName, diagnosisBase, diagnosisBase.getContext().getString(messageResID), positiveButtonRes, positiveClickListener);
    }

    public static void createDialogNotCancelable(String dialogName, DiagnosisBase diagnosisBase, String message, @StringRes int positiveButtonRes, DialogInterface.OnClickListener
            positiveClickListener) {
        AlertDialogBuilder.Companion.alertDialog((Activity) diagnosisBase.getContext(), dialogName, it -> {
            // Cancel is disabled on both the outer builder and the action builder, so the positive
            // button is the only listed way out of this dialog.
            it.setCanCancel(false);
            it.setActionBuilder(ab -> ab.setMessage(message).setPositiveButton(positiveButtonRes, positiveClickListener)
                    .setCancelable(false));
            return null;
        });
    }

    public static void createDialogNotCancelableWithNegativeButton(String dialogName, DiagnosisBase diagnosisBase, String message, @StringRes int positiveButtonRes, DialogInterface
            .OnClickListener positiveClickListener) {
        AlertDialogBuilder.Companion.alertDialog((Activity) diagnosisBase.getContext(), dialogName, it -> {
            it.setCanCancel(false);
            it.setActionBuilder(ab -> ab.setMessage(message).setPositiveButton(positiveButtonRes, positiveClickListener)
                    .setNegativeButton(getNegativeButtonMessage(), (dialog, which) -> skipOrExit(diagnosisBase))
                    .setCancelable(false));
            return null;
        });
    }

    // Asks the user to move to the biometrics settings
    public static android.app.AlertDialog createBiometricsDiagnosisSettingsDialog(Context context, DiagnosisBase diagnosisBase, String message) {
        // Uses the framework builder rather than AlertDialogBuilder and returns the dialog
        // unshown. Nothing appears until the caller calls show().
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(context);
        final android.app.AlertDialog alertDialog = builder
                .setMessage(message)
                .setPositiveButton(R.string.diagnosis_go_setting, (dialog, which) -> {
                    // Only fingerprint, iris and face recognition log event EDG36 with the type
                    // name. Any other type logs nothing, but settings are still opened below.
                    switch (diagnosisBase.getDiagnosisType()) {
                        case FINGERPRINT:
                            UsabilityLogger.eventLog("SDG2", "EDG36", diagnosisBase.getDiagnosisType().name());
                            break;
                        case IRIS:
                            UsabilityLogger.eventLog("SDG2", "EDG36", diagnosisBase.getDiagnosisType().name());
                            break;
                        case FACE_RECOGNITION:
                            UsabilityLogger.eventLog("SDG2", "EDG36", diagnosisBase.getDiagnosisType().name());
                            break;
                        default:
                            break;
                    }
                    DiagnosisUtils.openBiometricsSettings(context, DiagnosisUtils.getBiometricsSettingsKey(diagnosisBase.getDiagnosisType()));
                })
                .setNegativeButton(getNegativeButtonMessage(), (dialog, which) -> skipOrExit(diagnosisBase))
                .setCancelable(false)
                .setOnKeyListener((dialog, keyCode, event) -> {
                    // Because setCancelable(false) blocks the default back handling, BACK is
                    // handled here. It dismisses the dialog and skips or exits, and returning true
                    // consumes the key so the default handling does not run.
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        dialog.dismiss();
                        skipOrExit(diagnosisBase);
                        return true;
                    }
                    return false;
                })
                .create();

        // Colors are applied in the show listener because setDialogButtonColor does nothing until
        // the dialog is showing.
        alertDialog.setOnShowListener(dialog -> setDialogButtonColor(alertDialog, context.getColor(R.color.app_primary)));
        return alertDialog;
    }

    public static void createVolumeDialog(DiagnosisBase diagnosisBase) {
        // Joins two string resources into one message and uses the cancelable String overload.
        // Continue only cancels the dialog, while the negative button goes through skipOrExit.
        createDialog("DiagnosisVolume", diagnosisBase, DiagnosisExtensionKt.text(diagnosisBase.getContext(), R.string.diagnosis_volume_0_warning_message1, true)
                        .add(R.string.diagnosis_volume_0_warning_message2).build(),
                R.string.diagnosis_interactive_checks_continue,
                (dialog, which) -> dialog.cancel());
    }

    /**
     * Returns true only when a dialog was shown because the music stream volume is zero or lower.
     * It returns false when the context is null or the volume is audible, so the caller can
     * continue the test on false.
     */
    public static boolean createBudsVolumeDialogIfNeeded(DiagnosisBase diagnosisBase) {
        Context context = diagnosisBase.getContext();
        if (context == null) {
            return false;
        }
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) <= 0) {
            int messageId;
            // The message wording depends on whether the device is a tablet or a phone.
            if (SecUtilityWrapper.isTabletDevice()) {
                messageId = R.string.diagnosis_buds_speaker_volume_zero_tablet;
            } else {
                messageId = R.string.diagnosis_buds_speaker_volume_zero_phone;
            }
            AlertDialogBuilder.Companion.alertDialog((Activity) diagnosisBase.getContext(), "DiagnosisVolume", it -> {
                it.setActionBuilder(ab -> ab.setMessage(messageId)
                        .setPositiveButton(R.string.diagnosis_interactive_checks_continue, (dialog, which) -> {
                            // Continue only logs EBD14; the dialog's own dismissal ends it, and
                            // the test carries on.
                            UsabilityLogger.eventLog("SBD2", "EBD14");
                        })
                        .setNegativeButton(getNegativeButtonMessage(), (dialog, which) -> {
                            skipOrExit(diagnosisBase);
                            // The skip or exit happens first, then EBD15 is logged.
                            UsabilityLogger.eventLog("SBD2", "EBD15");
                        })
                );
                return null;
            });
            return true;
        }
        return false;
    }


    /**
     * Shows the notification-permission fragment with its body text passed under the Bundle key
     * "notificationDialogBodyString". Confirm runs onConfirm, and the other button skips or exits.
     */
    public static void createNotificationPermissionDeniedDialog(DiagnosisBase diagnosisBase, Runnable onConfirm) {
        NotificationPermissionCustomDialogFragment dialogFragment = new NotificationPermissionCustomDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("notificationDialogBodyString", R.string.permission_toast);
        dialogFragment.setArguments(bundle);
        dialogFragment.setCancelable(false);
        dialogFragment.setClickListener((dialog, which) -> onConfirm.run(), (dialog, which) -> skipOrExit(diagnosisBase));
        Activity activity = (Activity) diagnosisBase.getContext();
        // When the activity is finishing or destroyed, nothing is shown, so neither callback can
        // ever run.
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            // The fragment is attached to the parent fragment manager of the test's fragment,
            // under a fixed tag.
            dialogFragment.show(diagnosisBase.getFragment().getParentFragmentManager(), "DiagnosisNotificationPermissionDenied");
        }
    }

    /**
     * Follows the same pattern as the permission dialog, but the fragment is built for the given
     * notification channel id.
     */
    public static void createNotificationChannelDeniedDialog(DiagnosisBase diagnosisBase, String channelId, Runnable onConfirm) {
        WatchNotificationChannelOnDialogFragment dialogFragment = WatchNotificationChannelOnDialogFragment.create(channelId);
        dialogFragment.setCancelable(false);
        dialogFragment.setClickListener((dialog, which) -> onConfirm.run(), (dialog, which) -> skipOrExit(diagnosisBase));

        Activity activity = (Activity) diagnosisBase.getContext();
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            dialogFragment.show(diagnosisBase.getFragment().getParentFragmentManager(), "DiagnosisNotificationChannelDenied");
        }
    }

    /**
     * A non-cancelable dialog with a single OK button, so the only exit is OK, which runs
     * onConfirm.
     */
    public static void createRetryDialog(DiagnosisBase diagnosisBase, Runnable onConfirm) {
        createDialogNotCancelable("DiagnosisRetry", diagnosisBase, R.string.diagnosis_buds_something_went_wrong, R.string.ok, (d, w) -> onConfirm.run());
    }

    public static void createBudsOutOfEarWhilePlaying(DiagnosisBase diagnosisBase, Runnable onConfirm) {
        // Both out-of-ear dialogs share the name "DiagnosisOutOfEar" and differ only in their
        // message.
        createDialogNotCancelable("DiagnosisOutOfEar",
                diagnosisBase, R.string.diagnosis_buds_out_of_ear_while_playing, R.string.ok, (d, w) -> onConfirm.run());
    }

    public static void createBudsOutOfEarWhileRecording(DiagnosisBase diagnosisBase, Runnable onConfirm) {
        createDialogNotCancelable("DiagnosisOutOfEar",
                diagnosisBase, R.string.diagnosis_buds_out_of_ear_while_recording, R.string.ok, (d, w) -> onConfirm.run());
    }

    public static int getNegativeButtonMessage() {
        // The label matches what skipOrExit will do: "skip" during a one-stop run, "stop"
        // otherwise.
        return DiagnosisOneStop.startOneStopDiagnosis ? R.string.diagnosis_skip_this_diagnostic : R.string.diagnosis_stop_this_diagnostic;
    }

    public static void skipOrExit(DiagnosisBase diagnosisBase) {
        // The same flag as the label is read at click time, so the action follows the current
        // mode.
        if (DiagnosisOneStop.startOneStopDiagnosis) {
            UsabilityLogger.eventLog("SDG2", "EDG37", diagnosisBase.getDiagnosisType().name());
            diagnosisBase.goNextTest();
        } else {
            UsabilityLogger.eventLog("SDG2", "EDG38", diagnosisBase.getDiagnosisType().name());
            diagnosisBase.backToMain();
        }
    }

    /**
     * Recolors only the buttons the dialog actually has and that are currently shown. A null or
     * not-yet-showing dialog is left unchanged.
     */
    private static void setDialogButtonColor(android.app.AlertDialog alertDialog, int color) {
        if (alertDialog == null) return;
        if (!alertDialog.isShowing()) return;
        Button positiveButton = alertDialog.getButton(android.app.AlertDialog.BUTTON_POSITIVE);
        if (positiveButton != null && positiveButton.isShown()) {
            positiveButton.setTextColor(color);
        }
        Button negativeButton = alertDialog.getButton(android.app.AlertDialog.BUTTON_NEGATIVE);
        if (negativeButton != null && negativeButton.isShown()) {
            negativeButton.setTextColor(color);
        }
        Button neutralButton = alertDialog.getButton(android.app.AlertDialog.BUTTON_NEUTRAL);
        if (neutralButton != null && neutralButton.isShown()) {
            neutralButton.setTextColor(color);
        }
    }
}
