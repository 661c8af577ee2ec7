/*
 * Static helpers for the hardware diagnosis screens. They cover device checks (wireless charging,
 * earpiece, vibration setting, active audio) and window-mode checks with matching finish helpers
 * that show a toast. They also open settings and the camera, test touch points and build a touch
 * grid. The methods keep no state of their own; each works from the Context, Activity or View
 * passed in.
 */
package com.samsung.android.voc.diagnosis.hardware;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.GradientDrawable;
import android.hardware.Camera;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.GridLayout;
import android.widget.Toast;

import com.samsung.android.sdk.multiwindow.SMultiWindowActivity;
import com.samsung.android.voc.R;
import com.samsung.android.voc.common.util.Util;
import com.samsung.android.voc.libwrapper.util.SecUtilityWrapper;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

public class DiagnosisUtil {
    private static final String TAG = DiagnosisUtil.class.getSimpleName();

    /**
     * Tablets are never reported as supporting wireless charging; otherwise quick wireless support
     * answers true, and failing that the power supply node is read.
     */
    public static boolean isWirelessChargingSupported() {
        if (SecUtilityWrapper.isTabletDevice()) {
            return false;
        } else if (SecUtilityWrapper.isQuickWirelessChargingSupported()) {
            return true;
        } else {
            // Stays "0" if the node cannot be opened or read, so a missing file yields false; a
            // node containing "1" yields true.
            String result = "0";
            try (final FileInputStream fis = new FileInputStream("/sys/class/power_supply/wireless/present");
                 final InputStreamReader i = new InputStreamReader(fis, StandardCharsets.UTF_8);
                 final BufferedReader br = new BufferedReader(i, 1)) {
                result = br.readLine();
            } catch (IOException e) {
                Log.e(TAG, e.getMessage(), e);
            }
            // The value is trimmed before the comparison, so "0 " still counts as unsupported.
            return !TextUtils.equals((result == null || TextUtils.isEmpty(result)) ? result : result.trim(), "0");
        }
    }

    /**
     * From API 23 the output devices are searched for a built-in earpiece; on older releases an
     * earpiece is assumed.
     */
    public static boolean isCallSpeakerExist(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            AudioDeviceInfo[] devices = audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS);

            if (devices != null && devices.length > 0) {
                for (AudioDeviceInfo info : devices) {
                    if (info.getType() == AudioDeviceInfo.TYPE_BUILTIN_EARPIECE) {
                        return true;
                    }
                }
            }
            return false;
        } else {
            return true;
        }
    }

    /**
     * The setting key depends on the release; a missing setting reads as -1, so only an explicit 0
     * counts as muted.
     */
    public static boolean isVibratorMuted(Context context) {
        final String type = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) ?
                "SEM_VIBRATION_NOTIFICATION_INTENSITY" : "VIB_NOTIFICATION_MAGNITUDE";
        int vibStatus = Settings.System.getInt(context.getContentResolver(), type, -1);
        return vibStatus == 0;
    }

    /**
     * Reports the speaker as in use for call states 1 and 2 or while any music stream is active.
     */
    public static boolean isSpeakerUsed(Context context) {
        int callState = Util.getCallState(context);
        if (callState == 2 || callState == 1) {
            Log.d(TAG, "calling or rining, callState = " + callState);
            return true;
        }

        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

        if (audioManager.isMusicActive()) {
            Log.d(TAG, "Any music tracks are active");
            return true;
        }

        return false;
    }

    /**
     * @param context context from caller activity
     */
    public static void openBiometricsSettings(Context context) {
        // Tries each action in order within the settings package and starts the first one that
        // resolves; if none resolves, nothing is started.
        PackageManager manager = context.getPackageManager();
        Intent intent = new Intent();
        intent.setPackage("com.android.settings");

        String[] actions = {
                Settings.ACTION_SECURITY_SETTINGS,
                Settings.ACTION_SECURITY_SETTINGS,
                Settings.ACTION_SETTINGS
        };

        for (String action : actions) {
            intent.setAction(action);
            if (intent.resolveActivity(manager) != null) {
                context.startActivity(intent);
                return;
            }
        }
    }


    /**
     * Up to API 23 the SMultiWindowActivity wrapper is asked; from API 24 the platform
     * multi-window flag is used. A null argument for the branch taken gives false.
     */
    public static boolean isMultiWindow(SMultiWindowActivity smw, Activity activity) {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
            return smw != null && smw.isMultiWindow();
        } else {
            return activity != null && activity.isInMultiWindowMode();
        }
    }

    /**
     * A null context counts as not desktop mode; otherwise only the UI mode type bits are
     * compared.
     */
    public static boolean isDesktopMode(Context context) {
        if (context == null) {
            return false;
        }

        return (context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_TYPE_MASK) == 0xa;
    }

    /**
     * Shows the multi-window not-supported toast and then finishes the activity; a null activity
     * is ignored.
     */
    public static void finishActivityAtMultiWindow(Activity activity) {
        if (activity == null) {
            return;
        }

        Log.d(TAG, "finishActivityAtMultiWindow");

        Toast.makeText(activity, R.string.smart_doctor_notices_multiwindow_not_surpported_nl, Toast.LENGTH_SHORT).show();
        activity.finish();
    }

    /**
     * Same as the multi-window helper but with the desktop mode message.
     */
    public static void finishActivityAtDesktopMode(Activity activity) {
        if (activity == null) {
            return;
        }

        Log.d(TAG, "finishActivityAtDesktopMode");

        Toast.makeText(activity, R.string.smart_doctor_notices_desktopmode_not_surpported_nl, Toast.LENGTH_SHORT).show();
        activity.finish();
    }

    /**
     * With two or more cameras, index 0 is opened when usePrimaryCamera is true and index 1
     * otherwise; with fewer, the default Camera.open() is used. Any failure is logged and null is
     * returned, so callers must check for null and release a camera they receive.
     */
    public static Camera getCameraInstance(boolean usePrimaryCamera) {
        Camera camera = null;
        try {
            if (Camera.getNumberOfCameras() >= 2) {
                if (usePrimaryCamera) {
                    camera = Camera.open(0);
                } else {
                    camera = Camera.open(1);
                }
            } else {
                camera = Camera.open();
            }
        } catch (Exception e) {
            Log.d(TAG, "Camera open failed : " + e.getMessage());
        }
        return camera;
    }

    /**
     * The x and y values must be screen coordinates, like those getLocationOnScreen gives. The
     * strict inequalities put points on an edge outside. Example: a 50 by 40 view at (100, 200)
     * contains (120, 210) but not (100, 210).
     */
    public static boolean isPointInsideView(float x, float y, View view) {
        final int[] coordinates = new int[2];
        view.getLocationOnScreen(coordinates);

        final int viewX = coordinates[0];
        final int viewY = coordinates[1];

        return x > viewX && x < (viewX + view.getWidth()) && y > viewY && y < (viewY + view.getHeight());
    }

    /**
     * Fills the layout with rowCount times colCount equal cells, row by row, and every cell uses
     * the same drawable instance.
     */
    public static void createCheckGrid(Activity activity, int rowCount, int colCount, GridLayout layout, GradientDrawable rectangle) {
        final int max = colCount * rowCount;

        final DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);

        final int deviceWidth = metrics.widthPixels;
        final int deviceHeight = metrics.heightPixels;

        final Resources style = activity.getResources();

        // The usable area is the display size less 20dp of height and 14dp of width.
        int vHeight = deviceHeight - (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, style.getDisplayMetrics());
        int vWidth = deviceWidth - (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, style.getDisplayMetrics());

        layout.setColumnCount(colCount);
        layout.setRowCount(rowCount + 1);

        final int margin = 5; // in pixels
        final int leftMargin = margin;
        final int rightMargin = margin;
        final int topMargin = margin;
        final int bottomMargin = margin;
        final int totalMargin = margin * 2;

        int row = 0;
        // col wraps to 0 and row advances when col reaches colCount, so cell i lands at row i /
        // colCount and column i % colCount. If either count is zero, max is 0, so no cell is built
        // and the divisions below never run.
        for (int i = 0, col = 0; i < max; i++, col++) {
            if (col == colCount) {
                row++;
                col = 0;
            }

            View view = new View(activity);
            GridLayout.LayoutParams params = new GridLayout.LayoutParams();

            // Each cell gets an equal share of the usable area less its 5 px margin on both sides.
            // Example: a usable width of 1066 px over 4 columns gives 266 - 10 = 256 px.
            params.height = vHeight / rowCount - totalMargin;
            params.width = vWidth / colCount - totalMargin;
            params.leftMargin = leftMargin;
            params.rightMargin = rightMargin;
            params.topMargin = topMargin;
            params.bottomMargin = bottomMargin;
            params.setGravity(Gravity.CENTER);
            params.columnSpec = GridLayout.spec(col);
            params.rowSpec = GridLayout.spec(row);

            view.setLayoutParams(params);
            view.setBackground(rectangle);
            layout.addView(view);
        }
    }
}
