/*
 * Drives the legacy android.hardware.Camera API for a camera diagnosis. setupCameraAndPreview
 * opens the rear or front camera for the current test step and wraps it in a CameraDiagnosisView.
 * It then rotates the image for portrait, picks picture and preview sizes close to the screen's
 * aspect ratio, and resizes the preview view in the binding. camera1 and previewCamera1 are the
 * state shared by later calls: takePicture uses both without a null check, so it relies on a
 * successful setup first. Each shot is gated by the preview's safeToTakePicture flag, which this
 * class clears after a shot and on release.
 */
package com.samsung.android.voc.diagnosis.hardware.util;

import android.content.Context;
import android.graphics.Point;
import android.hardware.Camera;
import android.util.Log;
import android.view.Display;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.samsung.android.voc.databinding.ViewDiagnosisDetailCameraBinding;
import com.samsung.android.voc.diagnosis.hardware.diagnosis.CameraDiagnosis;
import com.samsung.android.voc.diagnostic.hardware.view.CameraDiagnosisView;

import java.util.List;

public class Camera1Manager {

    private static final String _TAG = Camera1Manager.class.getSimpleName();
    /**
     * Used to build the preview view, reach the window service for the screen size, and play the
     * shutter sound.
     */
    private Context _context;
    /**
     * Non-null only between a setup that opened a camera and releaseCamera.
     */
    private Camera camera1 = null;
    private CameraDiagnosisView previewCamera1;

    public Camera1Manager(Context _context) {
        this._context = _context;
    }

    /**
     * With two or more cameras, the facing constant is passed to Camera.open as the camera id;
     * with fewer, Camera.open() opens the first back-facing camera. Any exception, such as the
     * camera being held elsewhere, is logged and null is returned, so callers must check for null.
     */
    public Camera getCameraInstance(boolean isBackCamera) {
        Camera c = null;

        try {
            if (Camera.getNumberOfCameras() >= 2) {
                if (isBackCamera) {
                    c = Camera.open(Camera.CameraInfo.CAMERA_FACING_BACK);
                } else {
                    c = Camera.open(Camera.CameraInfo.CAMERA_FACING_FRONT);
                }
            } else {
                // Get a camera instance
                c = Camera.open(); // attempt to get a Camera instance
            }
        } catch (Exception e) {
            // Camera is not available (in use or does not exist)
            Log.d(_TAG, "Camera open failed : " + e.getMessage());
        }
        return c; // returns null if camera is unavailable
    }

    /**
     * Returns false when no camera could be opened, or when the step is neither rear nor front
     * testing; in that last case an open camera is released first. On true, both fields are set
     * and the parameters and preview layout have been applied.
     */
    public boolean setupCameraAndPreview(CameraDiagnosis.TestStep _curStep,
                                         ViewDiagnosisDetailCameraBinding binding, Camera.ErrorCallback errorCallback) {

        // Create an instance of Camera
        if (_curStep == CameraDiagnosis.TestStep.REAR_TESTING) {
            camera1 = getCameraInstance(true);

        } else if (_curStep == CameraDiagnosis.TestStep.FRONT_TESTING) {
            camera1 = getCameraInstance(false);

        } else {
            if (camera1 != null) {
                camera1.release();
                camera1 = null;
            }
        }

        if (camera1 == null) {
            Log.d(_TAG, "Failed to get the camara instance");
            return false;
        }

        previewCamera1 = new CameraDiagnosisView(_context, camera1);
        // Rotates the landscape sensor image by 90 degrees so the preview appears upright in
        // portrait.
        camera1.setDisplayOrientation(90);

        // to disable default camera shutter sound
        camera1.enableShutterSound(false);

        // errorCallback will notify the errors during recording.
        camera1.setErrorCallback(errorCallback);

        // Must follow the open above, because it reads and writes camera1's parameters and resizes
        // the preview view.
        setCameraParameter(binding);

        return true;
    }

    private void setCameraParameter(ViewDiagnosisDetailCameraBinding binding) {
        // set camera parameter
        int deviceW = 0;
        int deviceH = 0;

        // getRealSize gives the full panel including the navigation bar area, and min/max turns it
        // into portrait width and height whatever the rotation. The other branch takes the
        // display's current width and height as reported.
        if (SystemUiUtil.Companion.hasNavigationBar(_context)) {
            Point point = new Point();
            WindowManager windowManager = (WindowManager) _context.getSystemService(Context.WINDOW_SERVICE);
            windowManager.getDefaultDisplay().getRealSize(point);

            deviceW = Math.min(point.x, point.y);
            deviceH = Math.max(point.x, point.y);
        } else {
            WindowManager wm = (WindowManager) _context.getSystemService(Context.WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();
            deviceW = display.getWidth();
            deviceH = display.getHeight();
        }

        Camera.Parameters parameters = camera1.getParameters();

        if (parameters != null) {
            List<Camera.Size> pictureSizeList = parameters.getSupportedPictureSizes();
            List<Camera.Size> previewSizeList = parameters.getSupportedPreviewSizes();

            // camera sizes are landscape, so the long side is passed as width
            Camera.Size pictureSize = getOptimalPreviewSize(pictureSizeList, deviceH, deviceW);
            Camera.Size previewSize = getOptimalPreviewSize(previewSizeList, deviceH, deviceW);

            if (pictureSize != null) {
                parameters.setPictureSize(pictureSize.width, pictureSize.height);
            }

            if (previewSize != null) {
                parameters.setPreviewSize(previewSize.width, previewSize.height);
            }

            if (parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
            }

            // A raw key/value pair with no typed setter, applied with the sizes in the single
            // setParameters call below.
            parameters.set("orientation", "portrait");
            camera1.setParameters(parameters);

            if (previewSize != null) {
                adjustCameraPreview(deviceW, deviceH, previewSize, binding);
            }
        }
    }

    /**
     * Swaps the landscape camera size into portrait and scales it to fit inside the screen,
     * keeping its aspect ratio. Example: preview 1920x1080 becomes 1080 wide by 1920 tall, ratio
     * 0.5625. On a 1080x2340 screen the ratio 0.4615 is smaller, so zoom is 1080/1080 = 1 and the
     * view becomes 1080x1920. A screen that is wider in ratio than the preview is limited by
     * height instead.
     */
    private void adjustCameraPreview(int width, int height, Camera.Size optimalPreSize, ViewDiagnosisDetailCameraBinding binding) {
        // adjust camera preview ratio
        int previewHeight = optimalPreSize.width;
        int previewWidth = optimalPreSize.height;
        float screenRatio = (float) previewWidth / previewHeight;
        float realScreenRatio = (float) width / (float) height;
        float zoomRatio;

        if (realScreenRatio > screenRatio) {
            zoomRatio = (float) height / (float) previewHeight;

        } else {
            zoomRatio = (float) width / (float) previewWidth;

        }

        ViewGroup.LayoutParams adjustParameters = binding.camera1Preview
                .getLayoutParams();
        adjustParameters.height = (int) (previewHeight * zoomRatio);
        adjustParameters.width = (int) (previewWidth * zoomRatio);
        binding.camera1Preview.setLayoutParams(adjustParameters);
    }

    /**
     * w and h are the long and short screen sides. The first pass keeps sizes within 0.05 of the
     * w/h ratio and picks the height closest to h, with ties keeping the earlier size. If none
     * qualifies, the second pass ignores ratio. Example: target 2340/1080 = 2.17, so 1920x1080
     * (ratio 1.78) is skipped first but wins the second pass with a height difference of 0. A null
     * or empty list gives null.
     */
    private Camera.Size getOptimalPreviewSize(List<Camera.Size> sizes, int w, int h) {

        final double ASPECT_TOLERANCE = 0.05;
        double targetRatio = (double) w / h;
        if (sizes == null)
            return null;

        Camera.Size optimalSize = null;
        double minDiff = Double.MAX_VALUE;

        // Try to find an size match aspect ratio and size
        for (Camera.Size size : sizes) {

            double ratio = (double) size.width / size.height;

            if (Math.abs(ratio - targetRatio) > ASPECT_TOLERANCE)
                continue;

            if (Math.abs(size.height - h) < minDiff) {
                optimalSize = size;
                minDiff = Math.abs(size.height - h);
            }
        }

        // Cannot find the one match the aspect ratio, ignore the requirement
        if (optimalSize == null) {
            minDiff = Double.MAX_VALUE;
            for (Camera.Size size : sizes) {
                if (Math.abs(size.height - h) < minDiff) {
                    optimalSize = size;
                    minDiff = Math.abs(size.height - h);
                }
            }
        }

        if (optimalSize != null) {
            Log.d("optimal size", optimalSize.width+" x "+optimalSize.height);
        }

        return optimalSize;
    }

    /**
     * Only re-locks camera1 so this process holds it again after a user such as a MediaRecorder;
     * the camera stays open and nothing is freed.
     */
    public void releaseMediaRecorder() {
        if (camera1 != null) {
            camera1.lock();
        }

    }

    /**
     * Clearing the flag before release makes a later takePicture on the same preview refuse to
     * shoot. previewCamera1 is set whenever camera1 is non-null, because setup creates it right
     * after a successful open.
     */
    public void releaseCamera() {
        if (camera1 != null) {
            camera1.stopPreview();
            previewCamera1.safeToTakePicture = false;
            camera1.release();
            camera1 = null;
        }
    }

    public void takePicture(CameraDiagnosis.TestStep _curStep, Camera.PictureCallback pictureCallback) {
        // Any step other than front testing reads the back camera's info, using the facing
        // constant as the camera id as getCameraInstance does.
        int camId = _curStep == CameraDiagnosis.TestStep.FRONT_TESTING ? Camera.CameraInfo.CAMERA_FACING_FRONT
                : Camera.CameraInfo.CAMERA_FACING_BACK;

        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        Camera.getCameraInfo(camId, cameraInfo);

        camera1.lock();

        if (previewCamera1.safeToTakePicture) {
            // Setup turned the camera's own shutter sound off, which only takes effect when the
            // sound can be disabled, so in that case the app plays its own sound instead.
            if (cameraInfo.canDisableShutterSound) {
                DiagnosisUtil.playCameraSound(_context);
            }

            camera1.takePicture(null, null, pictureCallback);
            // Cleared right after the shot is requested, so a second call is refused until the
            // flag is set true again.
            previewCamera1.safeToTakePicture = false;
        } else {
            Log.d(_TAG, "takePicture() : safeToTakePicture is false");
        }
    }


    public Camera getCamera1() {
        return camera1;
    }

    public CameraDiagnosisView getPreviewCamera1() {
        return previewCamera1;
    }
}
