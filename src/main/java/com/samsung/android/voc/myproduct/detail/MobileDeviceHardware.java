/*
 * Gathers facts about the phone or tablet the app runs on: name, category, serial number, IMEI, OS
 * version, storage size, camera megapixels and SD card presence. ProductClient uses it when the
 * shown product is this device, and ProductDetailData uses it to build the spec text. Every method
 * is static and shares one application Context. That Context is read once, when the class loads.
 */
package com.samsung.android.voc.myproduct.detail;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;

import com.samsung.android.loyalty.signin.UserData;
import com.samsung.android.voc.common.util.CommonData;
import com.samsung.android.voc.common.util.DeviceUtil;
import com.samsung.android.voc.common.util.Log;
import com.samsung.android.voc.engine.R;
import com.samsung.android.voc.myproduct.data.ProductCategory;

import java.io.File;

public class MobileDeviceHardware {

    /**
     * Set when the class is first loaded, so CommonData must already hold the app context by then,
     * or every later call using CONTEXT fails.
     */
    public static final Context CONTEXT = CommonData.getInstance().getAppContext();

    public static String getDeviceName() {
        String deviceName = DeviceUtil.getDeviceBluetoothName();
        return deviceName;
    }

    public static ProductCategory getCurrentProductType() {
        // The is_sw600 boolean resource decides the category: true gives TABLET and false gives
        // PHONE.
        boolean mobileApps = CommonData.getInstance().getAppContext().getResources().getBoolean(R.bool.is_sw600);
        return mobileApps ? ProductCategory.TABLET : ProductCategory.PHONE;
    }

    public static String getSerialNumber() {
        return UserData.getInstance().getDeviceSerialNo();
    }

    public static String getImei() {
        return UserData.getInstance().getDeviceIMEI();
    }

    // OS version
    public static String getOsVersion() {
        return DeviceUtil.getAndroidVersion();
    }

    // MEMORY
    public static long getExternalStorageTotalSizeInGb() {
        // The exponent starts at 2, so the smallest size the method can return is 2^2 = 4 GB.
        int seri = 2;
        long storageMemorySize = 0;

        //Below M devices
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // Below Android M the size is read from the "storage_mmc_size" system setting. The
            // default of 0 marks it as unavailable.
            storageMemorySize = Settings.System.getLong(
                    CONTEXT.getContentResolver(),
                    "storage_mmc_size",
                    0
            );
        }

        // Used on M and above, or when the setting gave 0. StatFs reports the total bytes of the
        // primary external storage directory.
        if (storageMemorySize == 0) {
            //Android M over or sdcard API fail.
            StatFs statFs = new StatFs(Environment.getExternalStorageDirectory().getPath());
            long totalMem = statFs.getTotalBytes();
            storageMemorySize = totalMem;
        }

        // round up to the next power-of-two size in GB, starting at 4 GB
        long sizeGb = 0;
        // Doubles the candidate until it reaches the measured size. For 20 GB of bytes, 4, 8 and
        // 16 GB are smaller and 32 GB is not, so it returns 32. A size of exactly 16 GB returns
        // 16, because the test is strictly greater.
        while (true) {
            sizeGb = (long) (Math.pow(2, seri) * 1073741824);

            if (storageMemorySize > sizeGb) {
                seri++;
            } else {
                break;
            }
        }
        return sizeGb / 1073741824;
    }


    // CAMERA
    public static int getCameraResolutionInMp(int orientation) {
        int maxCameraResolutionInMp = 0;
        // Starts below any real pixel count, so the first supported picture size always becomes
        // the maximum.
        long maxPixels = -1;
        float maxMp = -1.0F;

        if (ContextCompat.checkSelfPermission(CONTEXT, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            Log.warning("Camera permission is not granted");
            // Without the CAMERA permission the result is 0 and no camera is opened.
            return maxCameraResolutionInMp;
        }

        Camera camera = null;
        try {
            // getCameraId returns -1 when no camera faces the requested way. If open throws a
            // RuntimeException, it is logged and camera stays null. maxMp then stays at -1, so the
            // method returns -1.
            camera = Camera.open(getCameraId(orientation));
        } catch (RuntimeException e) {
            Log.error(e);
        }
        if (camera != null) {
            Camera.Parameters cParams = camera.getParameters();
            for (int i = 0; i < cParams.getSupportedPictureSizes().size(); i++) {
                final int w = cParams.getSupportedPictureSizes().get(i).width;
                final int h = cParams.getSupportedPictureSizes().get(i).height;
                long currentMaxPixels = (long) w * h;
                if (currentMaxPixels > maxPixels) {
                    maxPixels = currentMaxPixels;
                    // A picture size of 4032 x 3024 is 12,192,768 pixels, which is 12.19 MP and
                    // rounds to 12.
                    maxMp = currentMaxPixels / 1000000f; // 1 megapixel = 1000000 pixels
                }
            }
            // Releases the camera after reading its parameters, so other users can open it.
            camera.release();
        }
        maxCameraResolutionInMp = Math.round(maxMp);

        return maxCameraResolutionInMp;
    }

    /**
     * Returns the index of the first camera whose facing matches, such as CAMERA_FACING_BACK or
     * CAMERA_FACING_FRONT. Returns -1 when none matches.
     */
    private static int getCameraId(int facing) {
        int numberOfCameras = Camera.getNumberOfCameras();
        for (int i = 0; i < numberOfCameras; i++) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(i, info);
            if (info.facing == facing) {
                return i;
            }
        }
        return -1;
    }

    public static boolean isMountedSdCard() {
        // Checks each app-specific external directory and returns true at the first removable one.
        File[] dirs = CONTEXT.getExternalFilesDirs(null);
        for (File dir : dirs) {
            try {
                Log.debug("dir=" + dir + ", isRemovable=" + Environment.isExternalStorageRemovable(dir));
                if (Environment.isExternalStorageRemovable(dir)) {
                    return true;
                }
            } catch (Exception e) {
                // An exception while checking one directory ends the scan with false, even if a
                // later directory is removable.
                e.printStackTrace();
                return false;
            }
        }
        return false;
    }
}
