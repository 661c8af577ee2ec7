/*
 * Collects hardware and identity facts about the running device for the product screens: model,
 * Bluetooth name, serial number and IMEI from the signed-in user data, display size, battery
 * capacity, storage size, camera megapixels and SD card presence. Every method is static and
 * shares CONTEXT, the app context read from CommonData. The display methods also need a current
 * Activity and return 0 when there is none. Many failures are logged and turned into 0 or an empty
 * string rather than thrown.
 */
package com.samsung.android.loyalty.ui.myproduct.common;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.hardware.Camera;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;
import androidx.core.content.ContextCompat;
import android.util.DisplayMetrics;

import com.samsung.android.loyalty.signin.UserData;
import com.samsung.android.voc.common.util.CommonData;
import com.samsung.android.voc.common.util.device.DeviceInfo;
import com.samsung.android.voc.common.util.Log;
import com.samsung.android.voc.libwrapper.util.SecUtilityWrapper;

import java.io.File;

public class MobileDeviceHardware {
    /**
     * Read once, when the class is first loaded, so CommonData must already hold the app context
     * by then.
     */
    public static final Context CONTEXT = CommonData.getInstance().getAppContext();

    public static String getModelNumber() {
        // Test mode replaces the real model with the fixed string "SM-DEMO".
        return ProductTestMode.isOn() ? "SM-DEMO" : Build.MODEL;
    }

    public static String getDeviceName() {
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // Returns an empty string on a device without a Bluetooth adapter.
        return (bluetoothAdapter == null) ? "" : bluetoothAdapter.getName();
    }

    public static String getSerialNumber() {
        return UserData.getInstance().getDeviceSerialNo();
    }

    public static String getImei() {
        return UserData.getInstance().getDeviceIMEI();
    }

    public static String getOsVersion() {
        return DeviceInfo.getAndroidVersion();
    }

    public static int getDisplayWidthInPx() {
        Point point = new Point();
        // Tries the initial display size first. Only when that width is 0 does it fall back to the
        // real size of the current activity's display.
        SecUtilityWrapper.getInitialDisplaySize(point);
        if (0 == point.x) {
            Activity activity = CommonData.getInstance().getCurrentActivity();
            if (null == activity) {
                Log.error("activity is null");
                return 0;
            }
            activity.getWindowManager().getDefaultDisplay().getRealSize(point);
        }
        return point.x;
    }

    public static int getDisplayHeightInPx() {
        Point point = new Point();
        SecUtilityWrapper.getInitialDisplaySize(point);
        // Same fallback as the width method, but it checks the height, so the two can take
        // different paths for the same device.
        if (0 == point.y) {
            Activity activity = CommonData.getInstance().getCurrentActivity();
            if (null == activity) {
                Log.error("activity is null");
                return 0;
            }
            activity.getWindowManager().getDefaultDisplay().getRealSize(point);
        }
        return point.y;
    }

    public static int getBatteryCapacityInmAh() {
        int bat = 0;
        try {
            // Reads the hidden PowerProfile class by reflection. Any failure, such as the class or
            // method being absent, is logged and leaves the result at 0.
            Object powerProfile = Class.forName("com.android.internal.os.PowerProfile").getConstructor(Context.class).newInstance(CONTEXT);
            double batteryCapacity = (double) Class.forName("com.android.internal.os.PowerProfile").getMethod("getAveragePower", String.class).invoke(powerProfile, "battery.capacity");
            // The fraction is cut off, not rounded, so 3000.9 becomes 3000.
            bat = (int) batteryCapacity;
        } catch (Exception e) {
            Log.debug(e.getMessage());
        }

        return bat;
    }

    public static long getExternalStorageTotalSizeInGb() {
        int squareParam = 2;
        long realTotalDiskSizeGb = 0;
        long estimatedTotalSizeGb;

        // Before Android M it first reads a system setting. If that gives 0, or on newer versions,
        // it uses the total bytes of the external storage directory from StatFs.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            realTotalDiskSizeGb = Settings.System.getLong(CONTEXT.getContentResolver(), "storage_mmc_size", 0);
        }
        if (realTotalDiskSizeGb == 0) {
            StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
            realTotalDiskSizeGb = stat.getTotalBytes();
        }

        // Rounds the size up to the next power-of-two gigabyte count, starting at 4 GB. For
        // example, 54,000,000,000 bytes passes 4, 8, 16 and 32 GB (34.4e9 bytes) and stops at 64
        // GB (68.7e9 bytes), so the method returns 64.
        do {
            // left shift 30 bit for making Gigabyte
            estimatedTotalSizeGb = 1L << 30;
            // times with increasing power of 2
            estimatedTotalSizeGb *= (long) Math.pow(2, squareParam);
            squareParam++;
        } while (realTotalDiskSizeGb > estimatedTotalSizeGb);

        // right shift 30 bit for making number of Gigabyte
        return estimatedTotalSizeGb >> 30;
    }

    public static int getCameraResolutionInMp(int cameraInfoId) {
        // Without camera permission it returns 0 and never tries to open a camera.
        if (ContextCompat.checkSelfPermission(CONTEXT, android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            Log.warning("Camera permission is not granted");
            return 0;
        }

        float resMp = -1;
        long res = -1;
        Camera camera = null;

        try {
            // If opening fails, the error is logged and camera stays null, so the method returns
            // Math.round(-1f), which is -1.
            camera = Camera.open(getCameraId(cameraInfoId));
        } catch (RuntimeException e) {
            Log.error(e);
        }

        if (null != camera) {
            Camera.Parameters Param = camera.getParameters();
            long sizeCheck;
            // Keeps the largest supported picture area. The long cast keeps width times height
            // from overflowing int. For example, 4000x3000 is 12,000,000 pixels, giving 12.0 and a
            // result of 12.
            for (int i = 0; i < Param.getSupportedPictureSizes().size(); i++) {
                sizeCheck = (long) Param.getSupportedPictureSizes().get(i).width * Param.getSupportedPictureSizes().get(i).height;
                if (res < sizeCheck) {
                    res = sizeCheck;
                    resMp = ((float) res) / 1000000.0f;

                }
            }

            // The camera is released after reading its parameters so that it is not left open.
            camera.release();
        }
        return Math.round(resMp);
    }

    /**
     * Compares cameraInfoId with CameraInfo.facing, for example
     * Camera.CameraInfo.CAMERA_FACING_BACK. Returns the first matching camera index, or -1 if no
     * camera faces that way.
     */
    private static int getCameraId(int cameraInfoId) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        int cameraId = -1;
        int numberOfCameras = Camera.getNumberOfCameras();
        for (int i = 0; i < numberOfCameras; i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == cameraInfoId) {
                cameraId = i;
                break;
            }
        }

        return cameraId;
    }

    public static double getDisplaySizeInInch() {
        double screenInches = 0;
        Activity activity = CommonData.getInstance().getCurrentActivity();
        if (null == activity) {
            Log.error("activity is null");
            return 0;
        }
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(dm);
        // The diagonal is found by Pythagoras from pixels divided by dpi. For example, 1080x2340
        // at 420 dpi gives sqrt(2.571² + 5.571²) = 6.136, and rounding to one decimal makes 6.1.
        double x = Math.pow(dm.widthPixels / dm.xdpi, 2);
        double y = Math.pow(dm.heightPixels / dm.ydpi, 2);
        screenInches = Math.sqrt(x + y);
        // result is rounded to 1 digit after comma.
        return Math.round(screenInches * 10) / 10.0;
    }

    // @return true if the media sdcard is mounted
    public static boolean isMountedSdCard() {
        boolean isSdcardExist = false;

        // Returns true as soon as any app external files directory lies on removable storage. An
        // exception ends the scan, leaving false unless a removable directory was already found.
        File[] dirs = CONTEXT.getExternalFilesDirs(null);
        for (File dir : dirs) {
            try {
                Log.debug("dir=" + dir + ", isRemovable=" + Environment.isExternalStorageRemovable(dir));
                if (Environment.isExternalStorageRemovable(dir)) {
                    isSdcardExist = true;
                    break;
                }
            } catch (Exception e) {
                e.printStackTrace();
                break;
            }
        }
        return isSdcardExist;
    }

}
