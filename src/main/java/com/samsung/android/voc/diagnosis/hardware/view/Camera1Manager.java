/*
 * Runs the camera part of a diagnosis on the legacy Camera API. It opens the rear or front camera
 * for the current step, sets portrait orientation, mutes the built-in shutter sound and installs
 * the caller's error callback. It then picks picture and preview sizes near the screen's aspect
 * ratio and resizes the preview view to match. takePicture and releaseCamera share the
 * CameraDiagnosisView.safeToTakePicture flag, which permits one capture each time it is set.
 * setupCameraAndPreview must succeed first, since the other calls use the camera it stores in
 * mCamera1.
 */
package com.samsung.android.voc.diagnosis.hardware.view;

import android.content.Context;
import android.graphics.Point;
import android.hardware.Camera;
import android.view.Display;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.samsung.android.voc.common.data.CommonData;
import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.diagnosis.databinding.DiagnosisViewDiagnosisDetailCameraBinding;
import com.samsung.android.voc.diagnosis.hardware.common.CameraTestStep;
import com.samsung.android.voc.diagnosis.hardware.util.DiagnosisUtils;
import com.samsung.android.voc.diagnosis.hardware.util.SystemUiUtil;
import com.samsung.android.voc.diagnostic.hardware.view.CameraDiagnosisView;

import java.util.List;

public class Camera1Manager {
    private static final String TAG = Camera1Manager.class.getSimpleName();
    private Camera mCamera1 = null;
    private CameraDiagnosisView mPreviewCamera1;
    private Context mContext;

    public Camera1Manager() {
        mContext = CommonData.getInstance().getAppContext();
    }

    /**
     * With two or more cameras, the facing constant is passed to Camera.open as the camera id;
     * otherwise the default camera opens. An open failure is logged and yields null.
     */
    public Camera getCameraInstance(boolean isRearMode) {
        Camera camera = null;
        try {
            if (Camera.getNumberOfCameras() >= 2) {
                if (isRearMode) {
                    camera = Camera.open(Camera.CameraInfo.CAMERA_FACING_BACK);
                } else {
                    camera = Camera.open(Camera.CameraInfo.CAMERA_FACING_FRONT);
                }
            } else {
                //open default camera
                camera = Camera.open();
            }
        } catch (Exception e) {
            SCareLog.e(TAG, "Camera open failed : " + e.getMessage());
        }
        return camera;
    }

    /**
     * Returns false when no camera opened or when the step is neither rear nor front testing. In
     * that second case, a held camera is released first.
     */
    public boolean setupCameraAndPreview(CameraTestStep curStep, DiagnosisViewDiagnosisDetailCameraBinding mViewBinding,
                                         Camera.ErrorCallback errorCallback) {

        if (curStep == CameraTestStep.REAR_TESTING) {
            mCamera1 = getCameraInstance(true);
        } else if (curStep == CameraTestStep.FRONT_TESTING) {
            mCamera1 = getCameraInstance(false);
        } else {
            if (mCamera1 != null) {
                mCamera1.release();
                mCamera1 = null;
            }
        }

        if (mCamera1 == null) {
            SCareLog.d(TAG, "Failed to get the camara instance");
            return false;
        }

        mPreviewCamera1 = new CameraDiagnosisView(mContext, mCamera1);

        // Rotates the preview 90 degrees for portrait, which is why widths and heights are swapped
        // when sizing below.
        mCamera1.setDisplayOrientation(90);
        // Mutes the built-in shutter sound; takePicture plays its own sound where the camera
        // allows muting.
        mCamera1.enableShutterSound(false);
        mCamera1.setErrorCallback(errorCallback);

        // Camera preview size setup
        setCameraParameter(mViewBinding);

        return true;
    }

    private void setCameraParameter(DiagnosisViewDiagnosisDetailCameraBinding mViewBinding) {
        Camera.Parameters cameraParameters;

        // display resolution
        Display display;
        int width;
        int height;

        // With a navigation bar, the real display size is ordered so that width is the short side
        // and height the long side. Otherwise the display's reported width and height are used as
        // they are.
        boolean has_navbar = SystemUiUtil.Companion.hasNavigationBar(mContext);
        if (has_navbar) {
            Point point = new Point();
            display = ((WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
            display.getRealSize(point);

            width = Math.min(point.x, point.y);
            height = Math.max(point.x, point.y);
        } else {
            display = ((WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
            width = display.getWidth();
            height = display.getHeight();
        }

        cameraParameters = mCamera1.getParameters();
        if (cameraParameters != null) {
            List<Camera.Size> pictureSizes = cameraParameters.getSupportedPictureSizes();
            List<Camera.Size> previewSizes = cameraParameters.getSupportedPreviewSizes();

            // The long side is passed as w and the short side as h, because camera sizes are
            // landscape. A 1080 by 2340 screen gives a target ratio of 2340/1080 = 2.17 and a
            // target height of 1080.
            Camera.Size pictureSize = getOptimalPreviewSize(pictureSizes, height, width);
            Camera.Size previewSize = getOptimalPreviewSize(previewSizes, height, width);

            if (pictureSize != null) {
                cameraParameters.setPictureSize(pictureSize.width, pictureSize.height);
            }
            if (previewSize != null) {
                cameraParameters.setPreviewSize(previewSize.width, previewSize.height);
            }
            // Set the autoFocus mode to "video"
            List<String> sfm = cameraParameters.getSupportedFocusModes();
            if (sfm.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
                cameraParameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
            }

            cameraParameters.set("orientation", "portrait");
            mCamera1.setParameters(cameraParameters);

            // The preview view is resized only when a preview size was chosen.
            if(previewSize != null) {
                adjustCameraPreview(width, height, previewSize, mViewBinding);
            }
        }
    }

    /**
     * Scales the rotated preview, previewSize.height wide and previewSize.width tall, to fit
     * inside the screen at its own ratio. A relatively wider screen matches height; otherwise
     * width is matched. Example: a 1080 by 2340 screen gives 0.46 and a 1920 by 1080 preview gives
     * 0.5625, so the scale is 1080/1080 = 1 and the view becomes 1080 wide and 1920 tall.
     */
    private void adjustCameraPreview(int width, int height, Camera.Size previewSize, DiagnosisViewDiagnosisDetailCameraBinding mViewBinding) {
        // Adjust the preview size with the display ratio.
        float newRatio;
        if (((float) width / (float) height) > ((float) previewSize.height / (float) previewSize.width)) {
            newRatio = (float) height / (float) previewSize.width;
        } else {
            newRatio = (float) width / (float) previewSize.height;
        }
        ViewGroup.LayoutParams vl = mViewBinding.camera1Preview.getLayoutParams();
        vl.height = (int) ((float) previewSize.width * newRatio);
        vl.width = (int) ((float) previewSize.height * newRatio);
        mViewBinding.camera1Preview.setLayoutParams(vl);
    }

    /**
     * Keeps sizes whose ratio is within 0.05 of w/h and picks the one whose height is closest to
     * h. If no size matches the ratio, it picks the closest height among all sizes. A null or
     * empty list yields null, and a tie keeps the earlier size, since only a strictly smaller
     * difference replaces it.
     */
    private Camera.Size getOptimalPreviewSize(List<Camera.Size> sizes, int w, int h) {
        final double ASPECT_TOLERANCE = 0.05;
        double targetRatio = (double) w / h;
        if (sizes == null) return null;

        Camera.Size optimalSize = null;
        double minDiff = Double.MAX_VALUE;

        int targetHeight = h;

        // Sizes matching the target aspect ratio
        for (Camera.Size size : sizes) {
            double ratio = (double) size.width / size.height;
            if (Math.abs(ratio - targetRatio) > ASPECT_TOLERANCE) continue;
            if (Math.abs(size.height - targetHeight) < minDiff) {
                optimalSize = size;
                minDiff = Math.abs(size.height - targetHeight);
            }
        }

        // No size matches the target aspect ratio
        if (optimalSize == null) {
            minDiff = Double.MAX_VALUE;
            for (Camera.Size size : sizes) {
                if (Math.abs(size.height - targetHeight) < minDiff) {
                    optimalSize = size;
                    minDiff = Math.abs(size.height - targetHeight);
                }
            }
        }
        if (optimalSize != null) {
            SCareLog.d("optimal size", optimalSize.width + " x " + optimalSize.height);
        }
        return optimalSize;
    }

    /**
     * Relocks the camera, as needed after it was unlocked for a MediaRecorder, so this manager can
     * use it again.
     */
    public void releaseMediaRecorder() {
        if (mCamera1 != null) {
            mCamera1.lock();         // lock camera for later use
        }
    }

    public void releaseCamera() {
        if (mCamera1 != null) {
            mCamera1.stopPreview();
            // Cleared so that no capture is allowed until the flag is set true again.
            CameraDiagnosisView.safeToTakePicture = false;
            mCamera1.release();        // release the camera for other applications
            mCamera1 = null;
        }
    }

    public void takePicture(CameraTestStep step, Camera.PictureCallback pictureCallback) {

        // Uses camera id 1 for the front step and 0 otherwise.
        int cameraId = (step == CameraTestStep.FRONT_TESTING) ? 1 : 0;
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        mCamera1.lock();
        // Captures only while the flag is set, then clears it, so repeated calls take no second
        // picture until it is set again.
        if (CameraDiagnosisView.safeToTakePicture) {
            if (info.canDisableShutterSound) {
                DiagnosisUtils.playCameraSound();
            }

            // Only the JPEG callback is passed; the shutter and raw callbacks are null.
            mCamera1.takePicture(null, null, pictureCallback);
            CameraDiagnosisView.safeToTakePicture = false;
        } else {
            SCareLog.d(TAG, "takePicture() : safeToTakePicture is false");
        }
    }

    public Camera getCamera1() { return mCamera1; }
    public CameraDiagnosisView getPreviewCamera1() { return mPreviewCamera1; }

}
