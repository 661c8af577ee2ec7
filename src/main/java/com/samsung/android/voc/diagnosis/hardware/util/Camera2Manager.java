/*
 * Runs a camera hardware test through the Camera2 API. initTextureView picks the rear or front
 * TextureView and waits for its surface; openCamera then finds a camera by lens facing, sizes the
 * view to an output size near the screen's, and opens the device, whose onOpened starts a
 * repeating continuous-autofocus preview. takePicture stores the image listener and calls
 * lockFocus, which sends one autofocus-trigger request while captureState is waiting; the shared
 * captureCallback then calls captureStillPicture, which captures one JPEG into a new ImageReader
 * and afterwards resets the state and restarts the preview. Failures are posted to errorListener
 * as Error_Event values, and closeCamera releases the device, session, reader and background
 * thread.
 */
package com.samsung.android.voc.diagnosis.hardware.util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.ImageFormat;
import android.graphics.Point;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CameraMetadata;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.ImageReader;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.util.Log;
import android.util.Size;
import android.view.Display;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.samsung.android.voc.diagnosis.hardware.common.CameraTestStep;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.AppContextHolder;
import unnamed.CameraTestBinding;
import unnamed.CameraTestHooks;
import unnamed.EventPublisher;
import unnamed.PermissionUtil;
import unnamed.ScreenUtil;

public class Camera2Manager
{
    /**
     * Failure kinds posted to errorListener: SETUP_ERROR for view setup and for finding or opening
     * the camera, PREVIEW_ERROR for starting the repeating preview, CAPTURE_ERROR for the focus
     * trigger or the still capture.
     */
    public enum Error_Event {
        SETUP_ERROR,
        PREVIEW_ERROR,
        CAPTURE_ERROR
    }

    /**
     * Runs the capture callbacks and the image-available listener. startBackgroundThread creates
     * it and stopBackgroundThread sets it to null, so requests made after closeCamera get a null
     * handler.
     */
    public Handler backgroundHandler;
    public HandlerThread backgroundThread;
    public CameraDevice cameraDevice = null;
    public CaptureRequest.Builder previewRequestBuilder;
    public TextureView textureView;
    public ImageReader.OnImageAvailableListener imageAvailableListener = null;
    public CameraCaptureSession captureSession;
    public Size previewSize;
    /**
     * Either STATE_PREVIEW or STATE_WAITING_LOCK. lockFocus sets it to waiting, captureCallback
     * reads it, and resetCaptureState clears it once the still capture completes.
     */
    public int captureState = STATE_PREVIEW;

    private static final String TAG = "Camera2Manager";
    private ImageReader imageReader;

    public final Context context;
    private static final int STATE_PREVIEW = 0;
    private static final int STATE_WAITING_LOCK = 1;
    public EventPublisher<Error_Event> errorListener;

    /**
     * Receives only the result of the single trigger request from lockFocus, because the repeating
     * preview request in startPreview is sent with no callback. It moves to the still capture as
     * soon as that request completes and never reads any field of the result.
     */
    public final CameraCaptureSession.CaptureCallback captureCallback = new CameraCaptureSession.CaptureCallback() {
        private void process(@NonNull CaptureResult result) {
            Log.i(TAG, "CaptureCallback mState = " + captureState);
            switch (captureState) {
                case STATE_PREVIEW: {
                    // We have nothing to do when the camera preview is working normally.
                    break;
                }
                case STATE_WAITING_LOCK: {
                    captureStillPicture();
                    break;
                }
                default: {
                    break;
                }
            }
        }

        @Override
        public void onCaptureCompleted(@NonNull CameraCaptureSession session, @NonNull CaptureRequest request, @NonNull TotalCaptureResult result) {
            process(result);
        }
    };

    /**
     * Scales the preview's aspect ratio so one side of the view matches the screen's short side or
     * long side. Example in portrait: preview 1920x1080 gives width 1080 and height 1920, so
     * ratioCamera is 1.78. Screen 2400x1080 gives ratioScreen 2.22, which is larger, so scale =
     * 1080/1080 = 1.0 and the view becomes 1080x1920.
     */
    public final void fitTextureView(Size previewSize, TextureView textureView) {
        Size screenSize = getScreenSize();
        int width, height;
        // In portrait the preview's sides are swapped, because camera output sizes are given in
        // sensor (landscape) orientation.
        if (ScreenUtil.isLandscape(context)) {
            width = previewSize.getWidth();
            height = previewSize.getHeight();
        } else {
            width = previewSize.getHeight();
            height = previewSize.getWidth();
        }
        float ratioCamera = height / (float) width;
        float ratioScreen = screenSize.getWidth() / (float) screenSize.getHeight();
        float scale;
        if (ratioScreen > ratioCamera) {
            scale = screenSize.getHeight() / (float) width;
        } else {
            scale = screenSize.getWidth() / (float) height;
        }
        ViewGroup.LayoutParams lp = textureView.getLayoutParams();
        lp.width = (int) (scale * width);
        lp.height = (int) (scale * height);
        textureView.setLayoutParams(lp);
    }

    /**
     * Takes its context from the application-wide holder, so no Activity is kept by this object.
     */
    public Camera2Manager() {
        this.context = AppContextHolder.getInstance().getContext();
    }

    /**
     * Needs cameraDevice, textureView and imageAvailableListener to be set, which openCamera and
     * takePicture do. Any exception thrown while building the session, including one from a null
     * field, is caught and reported as CAPTURE_ERROR.
     */
    public final void captureStillPicture() {
        Log.i(TAG, "captureStillPicture");
        try {
            CameraManager manager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
            CameraCharacteristics characteristics = manager.getCameraCharacteristics(this.cameraDevice.getId());
            StreamConfigurationMap map = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
            Log.i(TAG, "sizesForPicture = " + Arrays.deepToString(map.getOutputSizes(SurfaceTexture.class)));
            // Picks the JPEG size the same way as the preview size: a near match for the screen's
            // aspect ratio, then the height closest to the screen's.
            Size captureSize = chooseOptimalSize(map.getOutputSizes(ImageFormat.JPEG));
            Log.i(TAG, "optimal captureSize size = " + captureSize.getWidth() + "x" + captureSize.getHeight());

            ImageReader reader;
            // maxImages of 1 means only one image can be held at a time, which is enough for a
            // single shot.
            reader = ImageReader.newInstance(captureSize.getWidth(), captureSize.getHeight(), ImageFormat.JPEG, 1);
            // Closes the previous reader before it is replaced, so repeated captures do not leave
            // readers open.
            if (imageReader != null) {
                imageReader.close();
            }
            imageReader = reader;
            List<Surface> outputSurfaces = new ArrayList<>(2);
            outputSurfaces.add(reader.getSurface());
            // The preview surface is part of the session's outputs even though the request targets
            // only the reader.
            outputSurfaces.add(new Surface(this.textureView.getSurfaceTexture()));
            reader.setOnImageAvailableListener(imageAvailableListener, backgroundHandler);
            final CaptureRequest.Builder captureBuilder = this.cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_STILL_CAPTURE);
            captureBuilder.addTarget(reader.getSurface());
            captureBuilder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE);
            CameraCaptureSession.CaptureCallback captureCallback = new CameraCaptureSession.CaptureCallback() {
                @Override
                public void onCaptureCompleted(@NonNull CameraCaptureSession session, @NonNull CaptureRequest request, @NonNull TotalCaptureResult result) {
                    // The state is reset before the preview restarts, so a later lockFocus starts
                    // again from STATE_PREVIEW.
                    resetCaptureState();
                    startPreview();
                }
            };

            // A new session on the same device replaces the preview session. With a null handler,
            // the state callbacks run on the calling thread's Looper.
            cameraDevice.createCaptureSession(outputSurfaces, new CameraCaptureSession.StateCallback() {
                @Override
                public void onConfigured(@NonNull CameraCaptureSession session) {
                    try {
                        session.capture(captureBuilder.build(), captureCallback, backgroundHandler);
                    } catch (CameraAccessException | IllegalStateException e) {
                        Log.e(TAG, "captureStillPicture onConfigured ", e);
                        errorListener.postValue(Error_Event.CAPTURE_ERROR);
                    }
                }

                @Override
                public void onConfigureFailed(@NonNull CameraCaptureSession session) {
                    Log.e(TAG, "captureStillPicture onConfigureFailed ");
                    errorListener.postValue(Error_Event.CAPTURE_ERROR);
                }

                @Override
                public void onClosed(@NonNull CameraCaptureSession session) {
                    Log.i(TAG, "captureStillPicture CameraCaptureSession onClosed ");
                }
            }, null);
        }
        catch (Exception e) {
            Log.e(TAG, "captureStillPicture ", e);
            this.errorListener.postValue(Error_Event.CAPTURE_ERROR);
        }
    }

    @SuppressWarnings("WeakerAccess")
    @Nullable
    public CameraDevice getCameraDevice() {
        return cameraDevice;
    }

    /**
     * Returns the first camera ID whose LENS_FACING matches the requested side. It returns null
     * when no camera matches and also when the query fails; only the failure case posts
     * SETUP_ERROR.
     */
    @Nullable
    public final String findCameraId(@NonNull CameraManager manager, boolean isRear) {
        try {
            for (String cameraId : manager.getCameraIdList()) {
                CameraCharacteristics characteristics = manager.getCameraCharacteristics(cameraId);
                // facing is an Integer and is unboxed by the comparisons below.
                Integer facing = characteristics.get(CameraCharacteristics.LENS_FACING);
                if (isRear) {
                    if (facing == CameraCharacteristics.LENS_FACING_BACK) return cameraId;
                } else {
                    if (facing == CameraCharacteristics.LENS_FACING_FRONT) return cameraId;
                }
            }
        } catch (CameraAccessException | IllegalArgumentException e) {
            Log.e(TAG, "getCameraId ", e);
            errorListener.postValue(Error_Event.SETUP_ERROR);
        }

        return null;
    }

    /**
     * Works in two passes. The first keeps sizes whose width/height ratio is within 0.05 of the
     * screen's and, among those, takes the height closest to the screen height. Because the test
     * is strict, the earliest size wins a tie. Example: screen 2400x1080 (2.22) and choices
     * 1920x1080 (1.78) and 2160x1080 (2.0) all fail the ratio test, so the second pass picks
     * 1920x1080.
     */
    public final Size chooseOptimalSize(final Size[] choices) {
        final double ASPECT_TOLERANCE = 0.05;

        Size screenSize = getScreenSize();
        double screenAspect = (double) screenSize.getWidth() / screenSize.getHeight();
        // A null array returns the screen size itself. An empty array does the same, because
        // bestSize stays null.
        if (choices == null) {
            return screenSize;
        }
        Size bestSize = null;
        // Try to find a size matching both the aspect ratio and the height
        double minDiff = Double.MAX_VALUE;
        for (Size size : choices) {
            if (Math.abs((double) size.getWidth() / size.getHeight() - screenAspect) > ASPECT_TOLERANCE) {
                continue;
            }
            if (Math.abs(size.getHeight() - screenSize.getHeight()) < minDiff) {
                bestSize = size;
                minDiff = Math.abs(size.getHeight() - screenSize.getHeight());
            }
        }

        // No size matches the aspect ratio, ignore the requirement
        if (bestSize == null) {
            // Fallback pass: compares height only and ignores the aspect ratio.
            minDiff = Double.MAX_VALUE;
            for (Size size : choices) {
                if (Math.abs(size.getHeight() - screenSize.getHeight()) < minDiff) {
                    bestSize = size;
                    minDiff = Math.abs(size.getHeight() - screenSize.getHeight());
                }
            }
        }
        if (bestSize != null) {
            screenSize = bestSize;
            Log.d("optimal size", bestSize.getWidth() + " x " + bestSize.getHeight());
        }

        return screenSize;
    }

    public TextureView getTextureView() {
        return textureView;
    }

    /**
     * The width and height are swapped on return. In the real-size branch the result's width is
     * always the longer side: a 1080x2400 display yields Size(2400, 1080). In the other branch,
     * the result depends on what the display reports for the current orientation.
     */
    public final Size getScreenSize() {
        int width;
        int height;
        if (ScreenUtil.shouldUseRealSize(context)) {
            Point point = new Point();
            ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRealSize(point);
            width = Math.min(point.x, point.y);
            height = Math.max(point.x, point.y);
        }
        else {
            Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
            width = display.getWidth();
            height = display.getHeight();
        }
        return new Size(height, width);
    }

    /**
     * Binds the view that matches the test step and defers opening the camera until its surface
     * exists. For any other step the previous textureView is kept; if it is null, the exception is
     * caught and reported as SETUP_ERROR.
     */
    public void initTextureView(final CameraTestStep step, final CameraTestBinding binding, EventPublisher<Error_Event> listener) {
        try {
            this.errorListener = listener;
            if (step == CameraTestStep.REAR_TESTING) {
                this.textureView = binding.rearTextureView;
            }
            else if (step == CameraTestStep.FRONT_TESTING) {
                this.textureView = binding.frontTextureView;
            }
            this.textureView.setVisibility(View.VISIBLE);
            this.textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
                @Override
                public void onSurfaceTextureAvailable(@NonNull SurfaceTexture surface, int width, int height) {
                    Log.i(TAG, "onSurfaceTextureAvailable");
                    // The camera is opened only from here, after the SurfaceTexture is available,
                    // because startPreview reads that texture.
                    openCamera(step);
                }

                @Override
                public void onSurfaceTextureSizeChanged(@NonNull SurfaceTexture surface, int width, int height) {
                    Log.i(TAG, "onSurfaceTextureSizeChanged");
                }

                @Override
                public boolean onSurfaceTextureDestroyed(@NonNull SurfaceTexture surface) {
                    Log.i(TAG, "onSurfaceTextureDestroyed");
                    // Returning false tells the TextureView not to release the SurfaceTexture
                    // itself.
                    return false;
                }

                @Override
                public void onSurfaceTextureUpdated(@NonNull SurfaceTexture surface) {

                }
            });
        } catch (Exception e) {
            Log.e(TAG, "initTextureView ", e);
            listener.postValue(Error_Event.SETUP_ERROR);
        }
    }

    /**
     * Requests an autofocus trigger on the preview builder and sends it once through
     * captureCallback. The still capture follows from that callback.
     */
    public final void lockFocus() {
        try {
            this.previewRequestBuilder.set(CaptureRequest.CONTROL_AF_TRIGGER, CameraMetadata.CONTROL_AF_TRIGGER_START);
            // The state must change before the request is sent; otherwise the callback could run
            // while the state is still preview and no picture would be taken.
            this.captureState = STATE_WAITING_LOCK;
            captureSession.capture(previewRequestBuilder.build(), captureCallback, backgroundHandler);
        } catch (Exception e) {
            Log.e(TAG, "lockFocus ", e);
            errorListener.postValue(Error_Event.CAPTURE_ERROR);
        }
    }

    /**
     * A new background thread is created on every call. No error is posted if no matching camera
     * is found or the CAMERA permission is missing: the method simply returns.
     */
    @SuppressLint("MissingPermission")
    public final void openCamera(final CameraTestStep cameraStep) {
        startBackgroundThread();

        CameraManager manager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        try {
            String cameraId = null;
            if (cameraStep == CameraTestStep.REAR_TESTING) {
                Log.i(TAG, "REAR Camera Test");
                cameraId = findCameraId(manager, true);
            }
            else if (cameraStep == CameraTestStep.FRONT_TESTING) {
                Log.i(TAG, "FRONT Camera Test");
                cameraId = findCameraId(manager, false);
            }

            // A null or empty ID, meaning no matching camera or a failed lookup, ends here without
            // opening anything.
            if (TextUtils.isEmpty((CharSequence) cameraId)) {
                return;
            }
            Log.i(TAG, "Camera ID = " + cameraId);
            CameraCharacteristics characteristics = manager.getCameraCharacteristics(cameraId);
            StreamConfigurationMap map = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
            Size[] sizesForPreview = map.getOutputSizes(SurfaceTexture.class);
            Log.i(TAG, "sizesForPreview = " + Arrays.deepToString(sizesForPreview));
            previewSize = chooseOptimalSize(sizesForPreview);
            Log.i(TAG, "optimal preview size = " + previewSize.getWidth() + "x" + previewSize.getHeight());
            // The view is resized before the permission check, so it keeps its new layout even
            // when the method returns without opening the camera.
            fitTextureView(this.previewSize, this.textureView);
            if (PermissionUtil.checkSelfPermission(this.context, Manifest.permission.CAMERA) !=
                    PackageManager.PERMISSION_GRANTED) {
                return;
            }

            // The device callbacks run on the calling thread's Looper because the handler is null.
            manager.openCamera(cameraId, new CameraDevice.StateCallback() {
                @Override
                public void onOpened(@NonNull CameraDevice device) {
                    // The device must be stored before startPreview, because startPreview reads
                    // the field.
                    cameraDevice = device;
                    startPreview();
                }

                @Override
                public void onDisconnected(@NonNull CameraDevice device) {
                    closeCamera();
                    errorListener.postValue(Error_Event.SETUP_ERROR);
                }

                @Override
                public void onError(@NonNull CameraDevice device, int error) {
                    Log.i(TAG, "errorCode = " + error);
                    closeCamera();
                    errorListener.postValue(Error_Event.SETUP_ERROR);
                }
            }, null);
        } catch (CameraAccessException e) {
            Log.e(TAG, "openCamera ", e);
            this.errorListener.postValue(Error_Event.SETUP_ERROR);
        }
    }

    /**
     * Each resource is checked for null before release, so calling this twice, or before the
     * camera opened, does nothing extra. It also clears textureView and imageAvailableListener, so
     * initTextureView and takePicture must be called again before reuse.
     */
    public void closeCamera() {
        if (this.cameraDevice != null) {
            this.cameraDevice.close();
            this.cameraDevice = null;
        }
        if (this.captureSession != null) {
            this.captureSession.close();
            this.captureSession = null;
        }
        this.textureView = null;
        this.imageAvailableListener = null;
        stopBackgroundThread();
        if (this.imageReader != null) {
            this.imageReader.close();
            this.imageReader = null;
        }
    }

    public final void resetCaptureState() {
        this.captureState = STATE_PREVIEW;
    }

    /**
     * Needs textureView with an available SurfaceTexture, previewSize and cameraDevice. A null
     * among them throws, and the exception is caught and reported as PREVIEW_ERROR.
     */
    public final void startPreview() {
        try {
            SurfaceTexture texture = textureView.getSurfaceTexture();
            // Sets the texture's buffer size to the chosen preview size so the camera frames are
            // not scaled to the view size.
            texture.setDefaultBufferSize(previewSize.getWidth(), previewSize.getHeight());
            Surface surface = new Surface(texture);
            previewRequestBuilder = cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
            previewRequestBuilder.addTarget(surface);

            cameraDevice.createCaptureSession(Arrays.asList(surface), new CameraCaptureSession.StateCallback() {
                @Override
                public void onConfigured(@NonNull CameraCaptureSession session) {
                    captureSession = session;
                    try {
                        previewRequestBuilder.set(CaptureRequest.CONTROL_AF_MODE, CameraMetadata.CONTROL_AF_MODE_CONTINUOUS_PICTURE);
                        // The repeating request carries no capture callback, so captureCallback
                        // sees only the trigger request from lockFocus.
                        captureSession.setRepeatingRequest(previewRequestBuilder.build(), null, backgroundHandler);
                    } catch (Exception e) {
                        Log.e(TAG, "updatePreview", e);
                        errorListener.postValue(Error_Event.PREVIEW_ERROR);
                    }
                }

                @Override
                public void onConfigureFailed(@NonNull CameraCaptureSession session) {
                    Log.e(TAG, "onConfigureFailed");
                    errorListener.postValue(Error_Event.PREVIEW_ERROR);
                }
            }, null);
        } catch (Exception e) {
            Log.e(TAG, "showCameraPreview ", e);
            errorListener.postValue(Error_Event.PREVIEW_ERROR);
        }
    }

    /**
     * Creates a fresh thread and handler. This runs before openCamera makes any request that uses
     * backgroundHandler.
     */
    public final void startBackgroundThread() {
        backgroundThread = new HandlerThread("CameraBackground");
        backgroundThread.start();
        backgroundHandler = new Handler(backgroundThread.getLooper());
    }

    public final void stopBackgroundThread() {
        if (this.backgroundThread != null) {
            // quitSafely lets messages already queued run before the looper stops, and join waits
            // for the thread to end. If the join is interrupted, both fields stay set.
            this.backgroundThread.quitSafely();
            try {
                this.backgroundThread.join();
                this.backgroundThread = null;
                this.backgroundHandler = null;
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The listener must be stored before lockFocus, because captureStillPicture attaches it to the
     * new ImageReader later in the chain.
     */
    public void takePicture(ImageReader.OnImageAvailableListener listener) {
        Log.i(TAG, "takePictureCamera2");
        CameraTestHooks.onTakePicture();
        this.imageAvailableListener = listener;
        lockFocus();
    }
}
