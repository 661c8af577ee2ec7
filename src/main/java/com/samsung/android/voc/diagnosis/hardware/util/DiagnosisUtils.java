/*
 * Static helpers for the hardware diagnosis screens. They probe hardware and features (wireless
 * charging, earpiece, face and heart-rate sensors, an agent package), check whether a call, media,
 * the mic or a setting blocks a test, and build colored pass/fail text. preConditionCheck walks a
 * diagnosis type's pre-checks in order and stops at the first failure, showing a toast or a
 * dialog; the dialogs cast the context to Activity. playCameraSound keeps one shared SoundPool in
 * static fields guarded by the class lock: the first call loads the sound and later calls replay
 * it. The other methods keep no state and can be called in any order.
 */
package com.samsung.android.voc.diagnosis.hardware.util;

import stubs.platform.SemPackageManager;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.media.AudioAttributes;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.SystemClock;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.TypefaceSpan;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.samsung.android.bio.face.SemBioFaceManager;
import com.samsung.android.feature.SemFloatingFeature;
import com.samsung.android.voc.common.data.CommonData;
import com.samsung.android.voc.common.devicesettings.SettingsUtility;
import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.common.ui.dialog.AlertDialogBuilder;
import com.samsung.android.voc.common.usabilitylog.UsabilityLogger;
import com.samsung.android.voc.common.util.DeviceUtil;
import com.samsung.android.voc.common.util.Utility;
import com.samsung.android.voc.diagnosis.R;
import com.samsung.android.voc.diagnosis.common.DiagnosisDeviceType;
import com.samsung.android.voc.diagnosis.hardware.DiagnosisType;
import com.samsung.android.voc.diagnosis.hardware.common.DiagnosisPreCheck;
import com.samsung.android.voc.libwrapper.util.SamsungSdk;
import com.samsung.android.voc.libwrapper.util.SecUtilityWrapper;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import stubs.platform.SemAudioManager;

public class DiagnosisUtils {
    private static final String TAG = DiagnosisUtils.class.getSimpleName();

    /**
     * whether it supports wireless charging
     * @return true : support
     */
    public static boolean isWirelessChargingSupported() {
        // Tablets report false before any other check, even when the quick wireless charging flag
        // is set.
        if(SecUtilityWrapper.isTabletDevice())
            return false;

        // The quick wireless charging flag answers true without reading the sysfs node.
        if (SecUtilityWrapper.isQuickWirelessChargingSupported())
            return true;

        // Starts as "0", so an IOException while reading leaves the answer false.
        String wireless_present = "0";
        File file = null;
        FileReader fileReader = null;
        BufferedReader bufferedReader = null;
        try {
            file = new File("/sys/class/power_supply/wireless/present");
            // A missing node returns false without opening any reader.
            if (!file.exists()) {
                return false;
            }
            fileReader = new FileReader("/sys/class/power_supply/wireless/present");
            bufferedReader = new BufferedReader(fileReader, 1);
            wireless_present = bufferedReader.readLine();
        } catch (IOException e) {
            SCareLog.e(TAG, e.getMessage(), e);
        } finally {
            try {
                if (fileReader != null) fileReader.close();
                if (bufferedReader != null) bufferedReader.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // remove space from reading string for bufferedReader
        if (!TextUtils.isEmpty(wireless_present)) wireless_present = wireless_present.trim();

        // Any trimmed value other than "0" counts as present: "1" gives true, and " 0 " trims to
        // "0" and gives false.
        return !TextUtils.equals(wireless_present, "0");
    }

    /**
     * whether built-in call speaker exists
     */
    public static boolean isCallSpeakerExist(Context context) {
        AudioManager audioManager = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
        // Only output devices are listed; the loop returns true at the first built-in earpiece,
        // and an empty or null list gives false.
        AudioDeviceInfo[] devices = audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS);
        if(devices != null && devices.length > 0) {
            for(AudioDeviceInfo t : devices) {
                if(t.getType() == AudioDeviceInfo.TYPE_BUILTIN_EARPIECE)
                    return true;
            }
        }
        return false;
    }

    /**
     * Check if the vibration setting of ringtone is 0
     */
    public static boolean isRecvCallVibratorMuted(Context context) {
        // The default of -1 makes a missing setting read as not muted; only a stored value of
        // exactly 0 counts as muted.
        return Settings.System.getInt(context.getContentResolver(), "VIB_RECVCALL_MAGNITUDE", -1) == 0;
    }

    /**
     * Check if the vibration setting of normification is 0
     */
    public static boolean isNotificationVibratorMuted(Context context) {
        // As above, a missing setting reads -1 and is not muted; only 0 is.
        return Settings.System.getInt(context.getContentResolver(), "SEM_VIBRATION_NOTIFICATION_INTENSITY", -1) == 0;
    }

    /**
     * whether sound speaker is being used (call, notification sound, ringtone,music or video)
     * @param context context
     * @return true : sound speaker is being used
     */
    public static boolean isSpeakerUsed(Context context) {
        int callState = Utility.getCallState(context);
        // An off-hook or ringing call counts as speaker use before media is checked; an idle call
        // state falls through.
        if(callState == TelephonyManager.CALL_STATE_OFFHOOK ||
            callState == TelephonyManager.CALL_STATE_RINGING) {
            SCareLog.d(TAG,"calling or rining, callState = " + callState);
            return true;
        }

        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // After the call state, only playback that isMusicActive reports counts as speaker use.
        if (audioManager.isMusicActive()) {
            SCareLog.d(TAG,"Any music tracks are active");
            return true;
        }
        return false;
    }

    /**
     * whether mic is being used (call, voice recorder, games)
     */
    public static boolean isMicUsed(Context context) {
        AudioManager audioManager = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
        return SemAudioManager.semIsRecordActive(audioManager, -1);
    }

    public static boolean isAppPinningMode(Context context) {
        ActivityManager systemService = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
        // A missing activity service is read as not pinned.
        if (systemService == null)
            return false;

        // Only the pinned lock-task state counts; LOCK_TASK_MODE_LOCKED and NONE both return
        // false.
        if (systemService.getLockTaskModeState() == ActivityManager.LOCK_TASK_MODE_PINNED) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Tries each action in order inside the settings package and launches only the first one that
     * resolves, passing fragmentKey through SettingsUtility. If no action resolves, nothing is
     * started.
     */
    public static void openBiometricsSettings(Context context, String fragmentKey) {
        PackageManager packageManager = context.getPackageManager();
        Intent intent = new Intent();
        intent.setPackage("com.android.settings");
        // Ordered from the biometrics screen down to the generic settings screen as a last
        // fallback.
        final String[] intentActions = new String[]{"com.samsung.settings.BIOMETRICS_SETTINGS", "android.settings.SECURITY_SETTINGS", "android.settings.SECURITY_SETTINGS", "android.settings.SETTINGS"};
        final int count = intentActions.length;
        for (int pos = 0; pos < count; ++pos) {
            final String intentActionItem = intentActions[pos];
            intent.setAction(intentActionItem);
            if (intent.resolveActivity(packageManager) != null) {
                SettingsUtility.addSettingsFragmentArgsKey(intent, fragmentKey);
                // In pinning mode the intent gets FLAG_ACTIVITY_NEW_TASK and is started for a
                // result through the Activity; a non-Activity context throws ClassCastException,
                // which is logged before falling back to startActivity.
                if (DiagnosisUtils.isAppPinningMode(context)) {
                    SCareLog.info(TAG, "try open settings in pinning mode");
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    try {
                        ((Activity) context).startActivityForResult(intent, 2200);
                    }
                    catch (ClassCastException e) {
                        SCareLog.e(TAG, e.toString());
                        context.startActivity(intent);
                    }
                }
                else {
                    context.startActivity(intent);
                }
                // Stopping here keeps later fallback actions from opening a second screen.
                break;
            }
        }
    }

    /**
     * The view's position is taken in screen coordinates, so x and y must be screen coordinates
     * too (such as MotionEvent raw values). Bounds are strict: for a view at x 100 with width 50,
     * x 100 and x 150 are outside and x 120 is inside.
     */
    public static boolean isPointInsideView(float x, float y, View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int viewX = location[0];
        int viewY = location[1];
        return (x > viewX && x < (viewX + view.getWidth()) && y > viewY && y < (viewY + view.getHeight())) ? true : false;
    }

    /**
     * Runs the type's pre-checks in list order; the first failing check shows its toast or dialog
     * and ends the loop, so at most one message appears. An empty list, or all checks passing,
     * returns true.
     */
    public static boolean preConditionCheck(Context context, DiagnosisType diagnosisType) {
        boolean result = true;
        for(DiagnosisPreCheck preCheck : diagnosisType.preChecks) {
            switch (preCheck) {
                case TALKBACK:
                    // TalkBack is looked up through the application context; when it is active the
                    // test is blocked with a toast.
                    if(Utility.isTalkbackActivated(context.getApplicationContext())) {
                        Toast.makeText(context, context.getString(R.string.toast_body_talkback_restriction), Toast.LENGTH_SHORT).show();
                        result = false;
                    }
                    break;
                case SPEAKER_STATE:
                    // Buds types get the buds-specific speaker dialog; every other type gets the
                    // generic dialog naming the test.
                    if(isSpeakerUsed(context)) {
                        result = false;
                        if(diagnosisType.diagnosisDeviceType == DiagnosisDeviceType.BUDS) {
                            showBudsSpeakerIsUsedByOtherDialog(context);
                        } else {
                            showFeatureIsUsedByOtherDialog(context, diagnosisType);
                        }
                    }
                    break;
                case CAMERA_MDM:
                    CommonData data = CommonData.getInstance();
                    // The MDM camera policy is read with the app context held by CommonData, not
                    // the caller's context.
                    boolean isCameraEnabled = SecUtilityWrapper.isMdmCameraEnabled(data.getAppContext());
                    if(!isCameraEnabled) {
                        Toast.makeText(context, context.getString(R.string.diagnosis_camera_restricted_message), Toast.LENGTH_SHORT).show();
                        result = false;
                    }
                    break;
                case MIC_STATE:
                    // Mic use follows the same split between the buds dialog and the generic
                    // dialog as the speaker check.
                    if(isMicUsed(context)) {
                        result = false;
                        if(diagnosisType.diagnosisDeviceType == DiagnosisDeviceType.BUDS) {
                            showBudsMicIsUsedByOtherDialog(context);
                        } else {
                            showFeatureIsUsedByOtherDialog(context, diagnosisType);
                        }
                    }
                    break;
            }
            // Early exit so that checks after a failure neither run nor show a message.
            if(!result)
                break;
        }
        return result;
    }

    /**
     * Chooses tablet or phone wording and fills its format argument with the diagnosis title. The
     * speaker and mic checks both use this dialog under the tag "speaker_used"; context must be an
     * Activity because of the cast.
     */
    private static void showFeatureIsUsedByOtherDialog(Context context, DiagnosisType diagnosisType) {
        int dialogMessage;
        if (SecUtilityWrapper.isTabletDevice()) {
            dialogMessage = R.string.diagnosis_feature_is_being_used_by_other_app_tablet;
        } else {
            dialogMessage = R.string.diagnosis_feature_is_being_used_by_other_app;
        }
        // The outer lambda returns null; the dialog's message and button come only from the action
        // builder.
        AlertDialogBuilder.Companion.alertDialog((Activity) context, "speaker_used", builder -> {
            builder.setAlertContext(context);
            builder.setActionBuilder(builder1 -> {
                builder1.setMessage(context.getString(dialogMessage,
                                context.getString(diagnosisType.titleRes)))
                        .setPositiveButton(R.string.ok, null);
                return builder1;
            });
            return null;
        });
    }

    /**
     * The dialog cannot be cancelled, so it closes through OK, which logs a usability event first.
     */
    private static void showBudsSpeakerIsUsedByOtherDialog(Context context) {
        int dialogMessage = R.string.diagnosis_buds_speaker_is_used_by_another;
        AlertDialogBuilder.Companion.alertDialog((Activity) context, "used_by_other_buds", builder -> {
            builder.setAlertContext(context);
            builder.setCanCancel(false);
            builder.setActionBuilder(builder1 -> {
                builder1.setMessage(context.getString(dialogMessage))
                        .setPositiveButton(R.string.ok, (dialog, which) -> {
                            UsabilityLogger.eventLog("SBD2", "EBD13");
                        });
                return  builder1;
            });
            return null;
        });
    }

    /**
     * Same as the buds speaker dialog apart from the message: it shares the tag
     * "used_by_other_buds", cannot be cancelled, and logs the same event on OK.
     */
    private static void showBudsMicIsUsedByOtherDialog(Context context) {
        int dialogMessage = R.string.diagnosis_buds_mic_is_used_by_another;
        AlertDialogBuilder.Companion.alertDialog((Activity) context, "used_by_other_buds", builder -> {
            builder.setAlertContext(context);
            builder.setCanCancel(false);
            builder.setActionBuilder(builder1 -> {
                builder1.setMessage(context.getString(dialogMessage))
                        .setPositiveButton(R.string.ok, (dialog, which) -> {
                            UsabilityLogger.eventLog("SBD2", "EBD13");
                        });
                return builder1;
            });
            return null;
        });
    }

    /**
     * Uses the normal string for a pass and the need-inspection string for a fail.
     */
    public static CharSequence getResultText(int resId, boolean result, Context context) {
        return getResultText(resId, result, context, R.string.normal, R.string.diagnosis_need_to_inspection_btn);
    }

    public static CharSequence getResultText(String resultString, boolean result, Context context) {
        return getResultText(resultString, result, context, R.string.normal, R.string.diagnosis_need_to_inspection_btn);
    }

    /**
     * Resolves resId to its format string and delegates to the String variant.
     */
    public static CharSequence getResultText(int resId, boolean result, Context context, int passResId, int failResId) {
        return getResultText(context.getResources().getString(resId), result, context, passResId, failResId);
    }

    /**
     * Picks the pass or fail word, substitutes it for the first %s, and colors from that position
     * to the end of the text. Example: "Battery: %s" with "Normal" gives "Battery: Normal", and
     * the color span covers indices 9 to 15. Any text after the placeholder is colored too.
     */
    public static CharSequence getResultText(String resultString, boolean result, Context context, int passResId, int failResId) {
        String resultText = context.getResources().getString((result)? passResId : failResId);

        // with %s result.
        int subStartPosition = resultString.indexOf("%s");

        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
        String resultContent = String.format(resultString, resultText);
        stringBuilder.append(resultContent);
        stringBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context,
                (result ? R.color.text_color_common_1 : R.color.diagnosis_state_bad))),
                subStartPosition, stringBuilder.length(), 0);
        // A fail also gets the light typeface over the same range as the color.
        if(!result) {
            TypefaceSpan roboto_light = new TypefaceSpan("sec-roboto-light");
            stringBuilder.setSpan(roboto_light, subStartPosition, stringBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return stringBuilder;
    }

    /**
     * True only when the agent package is installed with a version code at or above the threshold;
     * an absent package is logged and gives false.
     */
    public static boolean isDQASupport(Context context) {
        boolean result = false;
        PackageManager pm = context.getPackageManager();
        try {
            final PackageInfo packageInfo = pm.getPackageInfo("com.samsung.android.dqagent", 0);
            Log.d(TAG, packageInfo.packageName + packageInfo.versionCode);

            if (packageInfo.versionCode >= 120100012) {
                result = true;
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.i(TAG, "Not Found : com.samsung.android.dqagent");
        }

        return result;

    }

    /**
     * Maps a biometric diagnosis type to the settings fragment key that openBiometricsSettings
     * passes on; null and any other type give an empty string.
     */
    public static String getBiometricsSettingsKey(DiagnosisType diagnosisType) {
        if(diagnosisType == null)
            return "";
        switch (diagnosisType) {
            case FINGERPRINT:
                return "finger_scanner";
            case FACE_RECOGNITION:
                return "silent_lock";
            case IRIS:
                return "iris_settings";
        }
        return "";
    }

    /**
     * Needs at least one of the two face feature flags, then obtains the face manager, using
     * getInstance below the SDK threshold and createInstance otherwise. Missing classes or methods
     * at runtime are caught as linkage errors and give false.
     */
    public static boolean isSupportFaceRecognition(Context context){
        PackageManager pm = context.getPackageManager();
        if (pm == null){
            return false;
        }else if (!pm.hasSystemFeature("com.samsung.android.bio.face") &&
                !pm.hasSystemFeature("android.hardware.biometrics.face")){
            return false;
        }
        try {
            if (SamsungSdk.VERSION < 202801) {
                SemBioFaceManager.getInstance(context);
            } else {
                SemBioFaceManager.createInstance(context);
            }
            return true;
        }catch (NoClassDefFoundError|NoSuchMethodError e) {
            SCareLog.e(TAG, "SemBioFaceManager create failed", e);
        }
        return false;
    }

    /**
     * Created on the first playCameraSound call and kept for later calls; null until then.
     */
    private static SoundPool sCameraSoundPool;
    /**
     * Sample id returned by load; it is used only by calls made after loading has finished.
     */
    private static int sCameraSoundId;
    /**
     * Set by the load listener when the status is 0. While false, repeat calls play nothing,
     * whether loading is still pending or has failed.
     */
    private static boolean sCameraSoundLoaded;

    public static void playCameraSound() {
        // Loading happens once, on a new thread. The sound plays when loading completes, and later
        // calls reuse the loaded sound: once, at full volume and normal rate.
        new Thread(() -> {
            synchronized (DiagnosisUtils.class) {
                if (sCameraSoundPool == null) {
                    AudioAttributes attr = new AudioAttributes.Builder()
                            .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                            .build();

                    // Allows up to 8 streams at once, so rapid repeat calls can overlap.
                    SoundPool sPool = new SoundPool.Builder().setAudioAttributes(attr).setMaxStreams(8).build();
                    sCameraSoundPool = sPool;

                    // The sound is loaded through CommonData's app context, so the method needs no
                    // caller context.
                    Context appContext = CommonData.getInstance().getAppContext();
                    // The listener plays the sampleId it is handed, so it does not depend on
                    // sCameraSoundId having been assigned yet.
                    sPool.setOnLoadCompleteListener((soundPool, sampleId, status) -> {
                        synchronized (DiagnosisUtils.class) {
                            // Taken under the same lock because the listener runs on a different
                            // thread from the callers.
                            sCameraSoundLoaded = (status == 0);
                        }
                        soundPool.play(sampleId,1,1,1,0,1);
                    });
                    sCameraSoundId = sPool.load(appContext, R.raw.camera_click, 1);
                } else if (sCameraSoundLoaded) {
                    sCameraSoundPool.play(sCameraSoundId,1,1,1,0,1);
                }
            }
        }).start();
    }
    /**
     * Same colors and fail typeface as the template variant, but the span covers the whole pass or
     * fail word and no template is used.
     */
    public static CharSequence getResultText(boolean result, Context context) {
        String resultText = context.getResources().getString((result)? R.string.normal : R.string.diagnosis_need_to_inspection_btn);

        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
        String resultContent = resultText;
        stringBuilder.append(resultContent);
        stringBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context,
                (result ? R.color.text_color_common_1 : R.color.diagnosis_state_bad))),
                0, stringBuilder.length(), 0);
        if(!result) {
            TypefaceSpan roboto_light = new TypefaceSpan("sec-roboto-light");
            stringBuilder.setSpan(roboto_light, 0, stringBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return stringBuilder;
    }

    public static boolean hasHeartRateSensor(Context context) {
        PackageManager pm = context.getPackageManager();
        if (pm == null){
            return false;
        }
        boolean hasHeartBeatSensor = false;
        // The heart-rate feature is queried only on API 23 or later; older levels report false.
        if (DeviceUtil.requireSdk(23)) {
            hasHeartBeatSensor = pm.hasSystemFeature(SemPackageManager.FEATURE_HEART_RATE);
        }
        return hasHeartBeatSensor;
    }

    /**
     * gap is the wall-clock time of boot (now minus time since boot). A non-zero timestamp before
     * boot is invalid, and so is any timestamp whose age reaches timeLimit. Example: boot at
     * 1,000,000 ms means timeSt 900,000 is invalid; timeSt 1,500,000 with now 1,600,000 and limit
     * 200,000 is valid. timeSt 0 skips the boot test, but its age is then the whole current time.
     */
    public static boolean isDiagnosisTimeInvalid(long timeSt, long timeLimit) {
        long curSystemTime = System.currentTimeMillis();
        long gap = (curSystemTime - SystemClock.elapsedRealtime());
        return (timeSt != 0 && gap > timeSt) || (curSystemTime - timeSt) >= timeLimit;
    }

    /**
     * Returns the configured package name, or the given default when none is configured; any
     * exception is logged and gives null, so callers must handle null.
     */
    public static String getDeviceCarePackageName() {
        try {
            String packageName = SemFloatingFeature.getInstance().getString(
                    "SEC_FLOATING_FEATURE_SMARTMANAGER_CONFIG_PACKAGE_NAME", "com.samsung.android.lool");
            return packageName;
        } catch (Exception e) {
            Log.i(TAG, "smartManagerPackageName", e);
            return null;
        }
    }

    public static boolean isShopMode(Context context) {
        // Only a stored value of 1 means shop mode; a missing setting reads 0.
        return Settings.Secure.getInt(
                context.getContentResolver(),
                "shopdemo", 0) == 1;
    }
}
