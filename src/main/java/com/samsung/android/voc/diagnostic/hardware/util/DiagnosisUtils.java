/*
 * Static helpers for hardware diagnosis screens: device capability probes (wireless charging,
 * earpiece, vibration intensity, audio in use), multi-window and desktop checks with
 * activity-ending helpers, camera opening, bitmap rotation, touch hit testing, building a grid of
 * cells, and storing an interactive battery result. The methods share no state except the
 * "diagnosis_manual" preferences file, which the save and get pair of battery methods both use.
 */
package com.samsung.android.voc.diagnostic.hardware.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.GradientDrawable;
import android.hardware.Camera;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.GridLayout;
import android.widget.Toast;

import com.samsung.android.sdk.multiwindow.SMultiWindowActivity;
import com.samsung.android.voc.common.data.CommonData;
import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.common.util.Utility;
import com.samsung.android.voc.common.widget.SMToast;
import com.samsung.android.voc.diagnostic.R;
import com.samsung.android.voc.libwrapper.util.SecUtilityWrapper;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class DiagnosisUtils {
    private static final String TAG = DiagnosisUtils.class.getSimpleName();

    // 무선 충전이 지원되면 true가 리턴됨
    public static boolean isWirelessChargingSupported() {
        // Tablets are ruled out first, then quick wireless support returns true without reading
        // the sysfs file.
        if (SecUtilityWrapper.isTabletDevice())
            return false;

        if(SecUtilityWrapper.isQuickWirelessChargingSupported()) return true;

        // Starts as "0" so that an IOException before the read leaves the result false.
        String status = "0";

        FileReader fis = null;
        BufferedReader bis = null;

        try {
            File f = new File("/sys/class/power_supply/wireless/present");

            // A missing sysfs node means unsupported; the finally block still runs with both
            // readers null.
            if (!f.exists()) {
                return false;
            }

            fis = new FileReader("/sys/class/power_supply/wireless/present");
            bis = new BufferedReader(fis, 1);
            status = bis.readLine();

        } catch (IOException e) {
            SCareLog.e(TAG, e.getMessage(), e);
        } finally {
            try {
                if (fis != null) {
                    fis.close();
                }
                if (bis != null) {
                    bis.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // If the file is empty, readLine gives null, which is not equal to "0", so the method
        // returns true.
        if (!TextUtils.isEmpty(status)) {
            status = status.trim();
        }

        // 상태값이 "0"이면 무선 충전이 지원되지 않음을 의미
        if (TextUtils.equals(status, "0")) {
            return false;
        }

        // Any other value, for example "1", counts as supported.
        return true;

    }
    /**
     * From API 23 it looks for a built-in earpiece among output devices; below that it cannot
     * query devices and reports the speaker as present.
     */
    public static boolean isCallSpeakerExist(Context context){
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            AudioManager audioManager = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
            AudioDeviceInfo[] deviceInfo  = audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS);

            if(deviceInfo != null && deviceInfo.length > 0){
                for(AudioDeviceInfo audioDeviceInfo : deviceInfo){
                    if(audioDeviceInfo.getType() == AudioDeviceInfo.TYPE_BUILTIN_EARPIECE) return true;
                }
            }

            return false;
        }else{
            return true;
        }
    }

    /**
     * Vibrator가 가능한 Mute 상태인지 여부에 따라 리턴하는 메소드
     *
     * @return 진동이 mute 상태이면 true를 리턴한다.
     */
    public static boolean isVibratorMuted(Context context) {
        // The settings key depends on the API level; the default of -1 means a missing setting
        // reads as not muted, and only an exact 0 counts as muted.
        String mKey = "VIB_NOTIFICATION_MAGNITUDE";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            mKey = "SEM_VIBRATION_NOTIFICATION_INTENSITY";
        }
        return Settings.System.getInt(context.getContentResolver(), mKey, -1) == 0;
    }

    /**
     * 스피커가 사용중인 환경일 때 (전화를 하거나, 전화가 온 상태, 혹은 음악이 재생중인 상황이면 true를 리턴한다.)
     *
     * @return 전화 중이거나 전화가 온 상태 또는 음악이 재생중일 때 true를 리턴한다.
     */
    public static boolean isSpeakerUsed(Context context) {
        // Music state is only queried when the phone is neither off-hook nor ringing.
        int callState = Utility.getCallState(context);
        boolean callStatus = false;
        if ((callState == TelephonyManager.CALL_STATE_OFFHOOK)
                || (callState == TelephonyManager.CALL_STATE_RINGING)) {
            SCareLog.d(TAG, "calling or rining, callState = " + callState);
            callStatus = true;
        } else {
            AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            boolean isMusicActive = audioManager.isMusicActive();
            if (isMusicActive) {
                SCareLog.d(TAG, "Any music tracks are active");
                callStatus = true;
            }
        }
        return callStatus;
    }

    /**
     * Tries each action in the settings package in order and starts the first that resolves,
     * falling back to the general settings screen; if none resolves, nothing is started.
     */
    public static void openBiometricsSettings(Context context) {
        PackageManager pm = context.getPackageManager();
        String actionStr[] = { Settings.ACTION_SECURITY_SETTINGS, Settings.ACTION_SECURITY_SETTINGS, Settings.ACTION_SETTINGS };
        final String PACKAGE_NAME = "com.android.settings";
        Intent intent = new Intent();
        intent.setPackage(PACKAGE_NAME);

        for (String item : actionStr) {
            intent.setAction(item);
            if (intent.resolveActivity(pm) != null) {
                context.startActivity(intent);
                break;
            }
        }
    }

    /**
     * for multi-window computation
     */
    public static boolean isMultiWindow(SMultiWindowActivity multiWindowActivity, Activity activity) {
        // Up to API 23 the SMultiWindowActivity object answers; above it the platform
        // isInMultiWindowMode does. A null for the object in use gives false.
        if (Build.VERSION.SDK_INT <= 23) {
            if(multiWindowActivity != null) return multiWindowActivity.isMultiWindow();
        } else {
            if(activity != null) return activity.isInMultiWindowMode();
        }

        return false;
    }

    /**
     * @return return true if desktop mode
     */
    public static boolean isDesktopMode(Context context) {
        // A null context counts as not desktop mode. Only the desktop mode type of uiMode counts
        // as desktop mode.
        if(context == null) return false;
        // The mask keeps the low four bits of uiMode, so other bits such as night mode do not
        // change the result.
        int mode = context.getResources().getConfiguration().uiMode & 0x0f;
        if (mode == 0x0a) {
            return true;
        } else
            return false;
    }
    /**
     * Shows the toast before finishing so the user sees why the screen closed.
     */
    public static void finishActivityAtMultiWindow(Activity activity) {
        if (activity == null)
            return;

        SCareLog.d(TAG, "finishActivityAtMultiWindow");
        SMToast.makeText(activity, R.string.diagnostic_cant_use_diagnosis_at_multiwindow, Toast.LENGTH_SHORT).show();
        activity.finish();
    }

    public static void finishActivityAtDesktopMode(Activity activity) {
        if (activity == null)
            return;

        SCareLog.d(TAG, "finishActivityAtDesktopMode");
        SMToast.makeText(activity, R.string.diagnostic_cant_use_diagnosis_at_desktop_mode, Toast.LENGTH_SHORT).show();
        activity.finish();
    }

    /**
     * Camera Open Function
     */
    public static Camera getCameraInstance(boolean isFront) {
        // Returns null when opening throws, so callers must check. With two or more cameras,
        // isFront picks index 0 and otherwise index 1; with fewer, Camera.open() is used.
        Camera mCamera = null;
        try {
            if (Camera.getNumberOfCameras() >= 2) {
                if (isFront) {
                    mCamera = Camera.open(0);
                } else {
                    mCamera = Camera.open(1);
                }
            } else {
                mCamera = Camera.open(); // Rear Camera
            }
        } catch (Exception e) {
            SCareLog.d(TAG, "Camera open failed : " + e.getMessage());
        }
        return mCamera;
    }

    /**
     * Rotate cropped bitmap image
     */
    public static Bitmap rotate(Bitmap src, int degress) {
        Matrix matrix = new Matrix();
        // Rotation is about the origin; createBitmap recomputes bounds, so for 90 degrees width
        // and height swap. Filtering is on for smoother output.
        matrix.postRotate(degress);
        return Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);
    }

    /**
     * x and y must be screen coordinates, matching getLocationOnScreen. Bounds are strict: a view
     * at (100, 200) sized 50x50 excludes x=100 but includes x=101.
     */
    public static boolean isPointInsideView(float x, float y, View view) {
        int location[] = {0, 0};
        view.getLocationOnScreen(location);
        int viewX = location[0];
        int viewY = location[1];

        return (x > viewX && x < (viewX + view.getWidth())) && (y > viewY && y < (viewY + view.getHeight()));
    }

    /**
     * Fills the grid row by row with row*column equal-sized cells sharing one background drawable,
     * sized from the full display minus fixed margins.
     */
    public static void createCheckGrid(Activity activity, int row, int column, GridLayout grid, GradientDrawable gradientDrawable) {
        int cellNum = row * column;

        // screen display metrics
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int deviceWidth = dm.widthPixels;
        int deviceHeight = dm.heightPixels;

        Resources r = activity.getResources();
        // 20dp vertically and 14dp horizontally are taken off the display size before dividing
        // into cells.
        int gridHeight = deviceHeight - (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, r.getDisplayMetrics());
        int gridWidth = deviceWidth - (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, r.getDisplayMetrics());

        grid.setColumnCount(column); // set gridLayout Grid column count
        // One more row is declared than is filled with cells.
        grid.setRowCount(row + 1); // set gridLayout Grid row count

        int currentColumn = 0;
        int currentRow = 0;

        // For row=2, column=3 there are six cells; at i=3 the column counter reaches 3, so the
        // cell wraps to row 1, column 0.
        for (int i = 0; i < cellNum; i++) {
            // linebreak
            if (currentColumn == column) {
                currentRow++;
                currentColumn = 0;
            }

            // add GridLayout Cell
            View view = new View(activity);
            GridLayout.LayoutParams params = new GridLayout.LayoutParams();
            // 10 pixels are subtracted to make room for the 5-pixel margin on each side; for
            // example, a gridWidth of 1040 with 4 columns gives a width of 250.
            params.height = gridHeight / row - 10;
            params.width = gridWidth / column - 10;
            params.setMargins(5, 5, 5, 5);
            params.setGravity(Gravity.CENTER);
            params.columnSpec = GridLayout.spec(currentColumn);
            params.rowSpec = GridLayout.spec(currentRow);

            view.setLayoutParams(params);
            view.setBackground(gradientDrawable);
            grid.addView(view);

            currentColumn++;
        }
    }

    public static void saveInteractiveBatteryResult(String status) {
        // Mode 0 is private to the app; the same file and key are read by
        // getInteractiveBatteryResult.
        SharedPreferences prefs = CommonData.getInstance().getAppContext().getSharedPreferences("diagnosis_manual", 0);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("batteryInteractiveLife", status);
        // apply() writes to disk in the background, but the in-memory value is visible to later
        // reads at once.
        editor.apply();
    }

    /**
     * Returns a new single-entry map; "Good" is used when no result has been saved.
     */
    public static Map<String, String> getInteractiveBatteryResult() {
        SharedPreferences prefs = CommonData.getInstance().getAppContext().getSharedPreferences("diagnosis_manual", 0);
        // default to "Good"
        Map<String, String> status = new HashMap<>();
        status.put("batteryInteractiveLife", prefs.getString("batteryInteractiveLife", "Good"));
        return status;
    }

}
