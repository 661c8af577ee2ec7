/*
 * Static helpers for the hardware diagnosis screens. They probe device capabilities (wireless
 * charging, earpiece, face recognition, DQA agent version) and device state (vibration settings,
 * active calls or music, app pinning, multi-window, desktop mode), open biometrics settings, build
 * dialogs and play a cached camera click sound. The shared startOneStopDiagnosis flag decides what
 * the negative dialog buttons do, and also the Back key in the biometrics dialog: they either skip
 * to the next test or return to the main screen, logging a usability event either way.
 * preConditionCheck walks a DiagnosisType's preChecks and toasts the first failure, and
 * getResultText builds the styled result line from a format string.
 */
package com.samsung.android.voc.diagnosis.hardware.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.media.AudioAttributes;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.TypefaceSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.samsung.android.bio.face.SemBioFaceManager;
import com.samsung.android.sdk.multiwindow.SMultiWindowActivity;
import com.samsung.android.voc.R;
import com.samsung.android.voc.common.di.extension.DIUsabilityLogKt;
import com.samsung.android.voc.common.ui.dialog.AlertDialogBuilder;
import com.samsung.android.voc.common.usabilitylog.common.UsabilityLogger;
import com.samsung.android.voc.common.util.MLog;
import com.samsung.android.voc.common.util.Util;
import com.samsung.android.voc.data.config.CommonData;
import com.samsung.android.voc.data.device.DeviceInfo;
import com.samsung.android.voc.diagnosis.hardware.DiagnosisType;
import com.samsung.android.voc.diagnosis.hardware.view.DiagnosisBase;
import com.samsung.android.voc.libwrapper.util.SecUtilityWrapper;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

public class DiagnosisUtil {

    static private final String TAG = DiagnosisUtil.class.getSimpleName();
    /**
     * Read by getNegativeButtonMessage and skipOrExit to choose between skip and stop; while it is
     * true a declined test moves on through goNextTest instead of backToMain.
     */
    static public boolean startOneStopDiagnosis = false;

    /**
     * Created on the first playCameraSound call and kept in static fields afterwards;
     * cameraSoundLoaded stays false until the asynchronous load finishes, so calls made in between
     * play nothing.
     */
    static private SoundPool cameraSoundPool = null;
    static private int cameraSoundId = 0;
    static private boolean cameraSoundLoaded = false;

    /**
     * support wireless charging
     */
    static public boolean isWirelessChargingSupported() {
        // Tablets are reported as unsupported before any other check runs.
        if (DeviceInfo.isTabletDevice())
            return false;

        if (SecUtilityWrapper.isQuickWirelessChargingSupported())
            return true;

        // Defaults to "0" so that a missing or unreadable sysfs node (IOException) yields false;
        // otherwise the trimmed first line is compared, e.g. "1" gives true and "0" gives false.
        String str = "0";
        try (
                FileInputStream fileInputStream = new FileInputStream("/sys/class/power_supply/wireless/present");
                InputStreamReader inputStreamReader = new InputStreamReader(fileInputStream, StandardCharsets.UTF_8);
                BufferedReader bufferedReader = new BufferedReader(inputStreamReader, 1);
        ) {
            str = bufferedReader.readLine();
            if (str != null && !TextUtils.isEmpty(str)) {
                str = str.trim();
            }

        } catch (IOException iOException) {
            Log.e(TAG, iOException.getMessage(), iOException);
        }

        return !TextUtils.equals(str, "0");
    }

    /**
     * Support call function
     */
    static public boolean isCallSpeakerExist(Context context) {
        // AudioManager.getDevices needs API 23, so older releases always report no earpiece.
        if (Build.VERSION.SDK_INT >= 23) {
            AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            AudioDeviceInfo[] infos = am.getDevices(AudioManager.GET_DEVICES_OUTPUTS);

            if (infos != null && infos.length > 0) {
                for (AudioDeviceInfo info : infos) {
                    // Only a built-in earpiece counts; a device with just a loudspeaker gives
                    // false.
                    if (info.getType() == AudioDeviceInfo.TYPE_BUILTIN_EARPIECE) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    static public boolean isNotificationVibratorMuted(Context context) {
        String key;
        // The notification vibration setting uses a different key from API 24 on; a missing
        // setting reads as -1, so only an explicit 0 counts as muted.
        if (Build.VERSION.SDK_INT >= 24)
            key = "SEM_VIBRATION_NOTIFICATION_INTENSITY";
        else
            key = "VIB_NOTIFICATION_MAGNITUDE";

        return Settings.System.getInt(context.getContentResolver(), key, -1) == 0;
    }

    static public boolean isRecvCallVibratorMuted(Context context) {
        // Same rule as the notification check: an absent value (-1) is treated as not muted.
        return Settings.System.getInt(context.getContentResolver(), "VIB_RECVCALL_MAGNITUDE", -1) == 0;
    }

    static public boolean isSpeakerUsed(Context context) {
        // The speaker counts as busy while a call is off-hook or ringing, or while any music
        // stream is active; preConditionCheck uses this for its SPEAKER_STATE check.
        int callState = Util.getCallState(context);

        if (callState == TelephonyManager.CALL_STATE_OFFHOOK || callState == TelephonyManager.CALL_STATE_RINGING) {
            Log.d(TAG, "calling or rining, callState = " + callState);
            return true;
        }

        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (am.isMusicActive()) {
            Log.d(TAG, "Any music tracks are active");
            return true;
        }

        return false;
    }

    static public boolean isAppPinningMode(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return false;
        }

        // getLockTaskModeState needs API 24 and tells screen pinning apart from other lock-task
        // modes, while the older isInLockTaskMode returns true for any lock task.
        if (Build.VERSION.SDK_INT >= 24) {
            return am.getLockTaskModeState() == ActivityManager.LOCK_TASK_MODE_PINNED;
        } else {
            return am.isInLockTaskMode();
        }
    }

    static public void openBiometricsSettings(Context context, String key) {
        PackageManager pm = context.getPackageManager();
        // One intent, pinned to the system Settings package, is reused across the actions; the
        // loop launches the first action that resolves to an activity, and if none resolves
        // nothing is started.
        Intent intent = new Intent();
        intent.setPackage("com.android.settings");

        String[] actions = new String[]{Settings.ACTION_SECURITY_SETTINGS, Settings.ACTION_SECURITY_SETTINGS, Settings.ACTION_SETTINGS};

        for (String action : actions) {
            intent.setAction(action);
            if (intent.resolveActivity(pm) == null) {
                continue;
            }

            // A non-empty key is wrapped in a Bundle and sent in the Settings fragment-arguments
            // extra; an empty key from getBiometricsSettingsKey sends no extra.
            Bundle clueArg = new Bundle();
            if (key != null && !key.isEmpty()) {
                clueArg.putString(":settings:fragment_args_key", key);
                intent.putExtra(":settings:show_fragment_args", clueArg);
            }

            // In pinning mode the intent gets FLAG_ACTIVITY_NEW_TASK and is started for result
            // with request code 2200; a context that is not an Activity throws ClassCastException
            // and falls back to plain startActivity.
            if (isAppPinningMode(context)) {
                MLog.info("try open settings in pinning mode");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    ((Activity) context).startActivityForResult(intent, 2200);
                } catch (ClassCastException e) {
                    MLog.error(e);
                    context.startActivity(intent);
                }
            } else {
                context.startActivity(intent);
            }

            return;
        }
    }

    static public boolean isSupportFaceRecognition(Context context) {
        PackageManager pm = context.getPackageManager();
        if (pm == null) return false;

        // Either the vendor face feature or the platform FEATURE_FACE is enough to go on to the
        // instance check below.
        if (!pm.hasSystemFeature("com.samsung.android.bio.face") &&
                !pm.hasSystemFeature(PackageManager.FEATURE_FACE)) {
            return false;
        }

        // SemBioFaceManager may be missing on some devices even when the feature is declared
        try {
            SemBioFaceManager.createInstance(context);
            return true;

        } catch (NoClassDefFoundError | NoSuchMethodError e)  {
            MLog.error("SemBioFaceManager create failed", e);
            return false;
        }
    }

    static public boolean isMultiWindow(SMultiWindowActivity multiWindowActivity, Activity activity) {
        // Up to API 23 the state comes from the vendor SDK object, later from the platform
        // Activity; a null for the argument that applies gives false.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
            return multiWindowActivity != null ? multiWindowActivity.isMultiWindow() : false;
        } else {
            return activity != null ? activity.isInMultiWindowMode() : false;
        }
    }

    static public boolean isDesktopMode(Context context) {
        // A null context gives false; otherwise the UI mode type in the low four bits of uiMode is
        // compared with 0xa.
        if (context == null)
            return false;
        else
            return (context.getResources().getConfiguration().uiMode & 0x0f) == 0xa;
    }

    static public void finishActivityAtMultiWindow(Activity activity) {
        if (activity == null)
            return;

        Log.d(TAG, "finishActivityAtMultiWindow");

        Toast.makeText(activity, R.string.cant_use_diagnosis_at_multiwindow, Toast.LENGTH_SHORT).show();
        activity.finish();
    }

    static public void finishActivityAtDesktopMode(Activity activity) {
        if (activity == null)
            return;

        Log.d(TAG, "finishActivityAtDesktopMode");

        Toast.makeText(activity, R.string.cant_use_diagnosis_at_desktop_mode, Toast.LENGTH_SHORT).show();
        activity.finish();
    }

    static public void playCameraSound(final Context _context) {
        if (cameraSoundPool != null) {
            // Play arguments: full left and right volume, priority 1, no loop (0), normal rate
            // (1).
            if (cameraSoundLoaded) cameraSoundPool.play(cameraSoundId, 1, 1, 1, 0, 1);
            return;
        }
        AudioAttributes audioAttributes = new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION).setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).build();
        SoundPool soundPool = new SoundPool.Builder().setAudioAttributes(audioAttributes).setMaxStreams(8).build();
        cameraSoundPool = soundPool;
        // The sample id is stored statically so later calls can replay it from the cached pool.
        final int soundId = soundPool.load(_context, R.raw.camera_click, 1);
        cameraSoundId = soundId;

        // The sample loads asynchronously, so the first playback waits for the load-complete
        // callback. The SoundPool is built once and reused by later calls.
        soundPool.setOnLoadCompleteListener((sp, sid, status) -> {
            cameraSoundLoaded = true;
            sp.play(soundId, 1, 1, 1, 0, 1);
        });
    }

    /**
     * The target must be in screen coordinates because the view position comes from
     * getLocationOnScreen. Bounds are strict, so a point on an edge is outside; e.g. a 50x40 view
     * at (100,200) accepts only x in (100,150) and y in (200,240).
     */
    static public boolean isPointInsideView(float targetX, float targetY, View view) {
        int[] viewLocation = new int[2];
        view.getLocationOnScreen(viewLocation);

        int left = viewLocation[0];
        int top = viewLocation[1];

        return targetX > left && targetX < left + view.getWidth()
                && targetY > top && targetY < top + view.getHeight();
    }

    static public boolean isDQASupport(Context context) {
        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo packageInfo = pm.getPackageInfo("com.samsung.android.dqagent", 0);
            Log.d(TAG, packageInfo.packageName + "" + packageInfo.versionCode);
            // Requires the DQA agent package at version code 120100012 or higher; an absent
            // package is logged and gives false.
            if (packageInfo.versionCode >= 120100012)
                return true;
        } catch (PackageManager.NameNotFoundException e) {
            Log.i(TAG, "Not Found : com.samsung.android.dqagent");
        }

        return false;
    }

    static public int getNegativeButtonMessage() {
        if (startOneStopDiagnosis)
            return R.string.diagnosis_skip_this_diagnostic;
        else
            return R.string.diagnosis_stop_this_diagnostic;
    }

    /**
     * During a one-stop run this logs EDG37 and moves to the next test, otherwise it logs EDG38
     * and returns to main. The diagnosis type name is attached to the event in both cases.
     */
    static public void skipOrExit(DiagnosisBase base) {
        if (startOneStopDiagnosis) {
            UsabilityLogger.eventLog("SDG2", "EDG37", base.getDiagnosisType().name());
            base.goNextTest();
        } else {
            UsabilityLogger.eventLog("SDG2", "EDG38", base.getDiagnosisType().name());
            base.backToMain();
        }
    }

    static public void createDialog(String logName, final DiagnosisBase base, int msgId, int textId, DialogInterface.OnClickListener listener) {
        // Resolves the message resource with the base's context and delegates to the String
        // overload.
        createDialog(logName, base, base.getContext().getString(msgId), textId, listener);
    }

    static public void createDialog(String logName, final DiagnosisBase base, String msg, int textId, DialogInterface.OnClickListener listener) {

        // base.getContext() must be an Activity because of this cast; the positive button runs the
        // caller's listener, while the negative button always goes through skipOrExit.
        AlertDialogBuilder.Companion.alertDialog((Activity) base.getContext(), logName, (it) -> {
            it.setActionBuilder((bb) -> {
                return bb.setMessage(msg)
                        .setPositiveButton(textId, listener)
                        .setNegativeButton(getNegativeButtonMessage(), (dialog, which) -> skipOrExit(base));
            });

            return null;
        });
    }

    static public android.app.AlertDialog createBiometricsDiagnosisSettingsDialog(Context context, final DiagnosisBase base, String msg) {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(context);
        builder.setMessage(msg);
        // Touch-outside cancel is off, so Back is handled only by the key listener: it dismisses
        // the dialog, runs skipOrExit like the negative button and consumes the key, while every
        // other key passes through.
        return builder
                .setPositiveButton(R.string.go_to_settings, (dialog, which) -> {
                    // Each of the three biometric types logs the same EDG36 event with its type
                    // name and other types log nothing; settings are opened in every case, using
                    // the key from getBiometricsSettingsKey.
                    DiagnosisType type = base.getDiagnosisType();
                    if (type != null) {
                        switch (type) {
                            case FACE_RECOGNITION:
                                DIUsabilityLogKt.eventLog("SDG2", "EDG36", type.name());
                                break;
                            case FINGERPRINT_RECOGNITION:
                                DIUsabilityLogKt.eventLog("SDG2", "EDG36", type.name());
                                break;
                            case IRIS_RECOGNITION:
                                DIUsabilityLogKt.eventLog("SDG2", "EDG36", type.name());
                                break;
                        }
                    }

                    openBiometricsSettings(context, getBiometricsSettingsKey(base.getDiagnosisType()));
                })
                .setNegativeButton(getNegativeButtonMessage(), (dialog, which) -> skipOrExit(base))
                .setCancelable(false)
                .setOnKeyListener((dialog, keyCode, event) -> {
                    if (keyCode != KeyEvent.KEYCODE_BACK) return false;

                    dialog.dismiss();
                    skipOrExit(base);

                    return true;
                })
                .create();
    }

    static private String getBiometricsSettingsKey(DiagnosisType type) {
        // Maps each biometric type to the Settings entry key used by openBiometricsSettings; null
        // and non-biometric types give an empty key, so settings open without an entry argument.
        if (type == null) return "";

        switch (type) {
            case FINGERPRINT_RECOGNITION:
                return "finger_scanner";
            case IRIS_RECOGNITION:
                return "iris_settings";
            case FACE_RECOGNITION:
                return "silent_lock";
            default:
                return "";
        }
    }

    static public void createVolumeDialog(DiagnosisBase base) {

        // Joins two warning strings through the text builder; the continue button only cancels the
        // dialog, and the negative button still skips or exits through createDialog.
        String volumeDialogMessage = DiagnosisExtensionKt.text(base.getContext(), R.string.volume_0_warning_message1, true)
                .add(R.string.volume_0_warning_message2).build();

        createDialog("DiagnosisVolume", base, volumeDialogMessage,
                R.string.interactive_checks_continue, (dialog, which) -> dialog.cancel());
    }

    static public boolean preConditionCheck(Context context, DiagnosisType type) {

        // Checks run in the order of type.preChecks and stop at the first failure, which shows its
        // own toast and returns false; a type with no prechecks passes.
        for (DiagnosisBase.DiagnosisPreCheck check : type.preChecks) {
            switch (check) {
                case CAMERA_MDM:
                    // The camera restriction is checked against the application context from
                    // CommonData, not the caller's context.
                    if (!SecUtilityWrapper.isMdmCameraEnabled(CommonData.getInstance().getAppContext())) {
                        Toast.makeText(context, context.getString(R.string.camera_restricted_message), Toast.LENGTH_SHORT).show();
                        return false;
                    }
                    break;
                case TALKBACK:
                    if (Util.isTalkbackActivated(context.getApplicationContext())) {
                        Toast.makeText(context, context.getString(R.string.toast_body_talkback_restriction), Toast.LENGTH_SHORT).show();
                        return false;
                    }
                    break;
                case SPEAKER_STATE:
                    if (DiagnosisUtil.isSpeakerUsed(context)) {
                        // The toast text differs for tablets and fills its placeholder with the
                        // diagnosis title from type.titleRes.
                        int id = DeviceInfo.isTabletDevice() ?
                                R.string.diagnosis_feature_is_being_used_by_other_app_tablet :
                                R.string.diagnosis_feature_is_being_used_by_other_app;

                        Toast.makeText(context, context.getString(id, context.getString(type.titleRes)), Toast.LENGTH_SHORT).show();
                        return false;
                    }
                    break;
            }
        }

        return true;
    }

    /**
     * msg must contain a %s placeholder, which is filled with the normal or need-inspection word;
     * the colour span runs from that placeholder's index to the end. E.g. "Result: %s" on success
     * gives "Result: " plus the normal word, coloured from index 8.
     */
    public static CharSequence getResultText(int stringRid, boolean isSuccess, Context context) {
        String msg = context.getResources().getString(stringRid);
        String result = context.getResources().getString(isSuccess ? R.string.normal : R.string.need_to_inspection_btn);
        String normalText = String.format(msg, result);
        int startPosition = msg.indexOf("%s");
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(normalText);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(context, isSuccess ? R.color.text_color_common_1 : R.color.diagnosis_state_bad));

        builder.setSpan(foregroundColorSpan, startPosition, builder.length(), 0);
        // Failed results also get bold and the sec-roboto-light typeface over the same range, so
        // the inserted word and any text after it stand out.
        if (!isSuccess) {
            StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
            builder.setSpan(styleSpan, startPosition, normalText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            TypefaceSpan typefaceSpan = new TypefaceSpan("sec-roboto-light");
            builder.setSpan(typefaceSpan, startPosition, normalText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }
}
