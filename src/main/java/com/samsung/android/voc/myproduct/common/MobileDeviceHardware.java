/*
 * Reports device facts for product data: tablet or phone from a resource flag, external storage
 * rounded up to a power-of-two gigabyte size, the largest camera picture size in megapixels, and
 * whether a removable volume is present. Every method is static and reaches the context through
 * the VocApplication singleton.
 */
package com.samsung.android.voc.myproduct.common;

import android.Manifest;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.hardware.Camera;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;

import com.samsung.android.loyalty.R;
import com.samsung.android.voc.VocApplication;
import com.samsung.android.voc.common.util.Log;
import com.samsung.android.voc.myproduct.ProductData;

import java.io.File;

public class MobileDeviceHardware {
    /**
     * Returns TABLET when the isTablet boolean resource is true and PHONE otherwise.
     */
    public static ProductData.ProductCategory getCurrentProductType() {
        Resources resources = VocApplication.getVocApplication().getApplicationContext().getResources();
        boolean isTab = resources.getBoolean(R.bool.isTablet);
        return isTab ? ProductData.ProductCategory.TABLET : ProductData.ProductCategory.PHONE;
    }

    public static long getExternalStorageTotalSizeInGb() {
        long totalSizeByte = 0;
        // Below API 23 a system setting is tried first; a missing setting yields the default 0.
        if (Build.VERSION.SDK_INT < 23) {
            totalSizeByte = Settings.System.getLong(VocApplication.getVocApplication().getApplicationContext().getContentResolver(), "storage_mmc_size", 0);
        }

        // When the setting was not read or was 0, the total size of the primary external storage
        // directory is measured with StatFs instead.
        if (totalSizeByte == 0) {
            String path = Environment.getExternalStorageDirectory().getPath();
            StatFs stat = new StatFs(path);
            totalSizeByte = stat.getTotalBytes();
        }

        // Round up to the next power of two gigabytes, starting at 4 GB
        for (int i = 2; ; ++i) {
            final long estimatedSize = 1024L * 1024L * 1024L * ((long) Math.pow(2, i));
            // Example: a 60 GB total fails at 4, 8, 16 and 32 GB and returns 64, while exactly 32
            // GB returns 32.
            if (totalSizeByte <= estimatedSize) {
                return estimatedSize / (1024L * 1024L * 1024L);
            }
        }
    }

    /**
     * facing is a Camera.CameraInfo facing value; returns 0 without the CAMERA permission and -1
     * when no camera could be opened, since maxResolutionInMp then stays -1.
     */
    public static int getCameraResolutionInMp(final int facing) {
        float maxResolutionInMp = -1;
        long maxResolution = -1;

        if (ContextCompat.checkSelfPermission(VocApplication.getVocApplication().getApplicationContext(), Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            Log.warning("Camera permission is not granted");
            return 0;
        }

        Camera camera = null;

        try {
            // Camera.open failures arrive as RuntimeException and are only logged; camera stays
            // null and the size scan is skipped.
            camera = Camera.open(getCameraId(facing));
        } catch (RuntimeException e) {
            Log.error(e);
        }

        if (null != camera) {
            Camera.Parameters cameraParameters = camera.getParameters();

            for (int i = 0; i < cameraParameters.getSupportedPictureSizes().size(); i++) {
                // Width is widened to long before multiplying; example: 4032 x 3024 gives
                // 12,192,768 pixels, 12.19 MP, which rounds to 12.
                long calculatingResolution = (long) cameraParameters.getSupportedPictureSizes().get(i).width * cameraParameters.getSupportedPictureSizes().get(i).height;
                if (calculatingResolution > maxResolution) {
                    maxResolution = calculatingResolution;
                    maxResolutionInMp = calculatingResolution / 1000000f;
                }
            }
            camera.release();
        }
        return Math.round(maxResolutionInMp);
    }

    /**
     * Method for finding the id for a camera location.
     *
     * @param facing whether you want front or back cameras.
     * @return the id of the camera, or -1 if none faces that way.
     */
    private static int getCameraId(final int facing) {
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
        VocApplication vocApplication = VocApplication.getVocApplication();
        boolean isSdCardMounted = false;
        File[] dirs = vocApplication.getApplicationContext().getExternalFilesDirs(null);
        try {
            // Stops at the first removable directory; any exception during the scan is printed and
            // leaves the result false, because true is set only right before breaking out.
            for (File dir : dirs) {
                Log.debug("dir=" + dir + ", isRemovable=" + Environment.isExternalStorageRemovable(dir));
                if (Environment.isExternalStorageRemovable(dir)) {
                    isSdCardMounted = true;
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isSdCardMounted;
    }
}
