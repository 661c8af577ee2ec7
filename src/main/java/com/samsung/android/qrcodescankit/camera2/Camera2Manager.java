/*
 * Drives the back camera through camera2. openCamera picks the first back-facing lens, reads its
 * maximum digital zoom and a preview size, and opens it on the caller's background handler.
 * onOpened builds a session with two targets, the texture view's surface and a YUV ImageReader.
 * onConfigured starts the repeating preview and asks for a frame for the decode handler. Frame
 * requests are one-shot: onFrame sends a single NV21 frame to the waiting handler and clears it,
 * so the decoder must call requestPreviewFrame again for the next one. closeCamera releases the
 * session, device and reader and sets the end state it is given.
 */
package com.samsung.android.qrcodescankit.camera2;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.SurfaceTexture;
import android.graphics.ImageFormat;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.Image;
import android.media.ImageReader;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.util.Size;
import android.view.Display;
import android.view.Surface;

import androidx.annotation.NonNull;

import com.samsung.android.qrcodescankit.interfaces.CameraStateListener;
import com.samsung.android.qrcodescankit.interfaces.QrCodeActivityContext;
import com.samsung.android.qrcodescankit.view.AutoFitTextureView;

import java.nio.ByteBuffer;
import java.util.Arrays;

/**
 * Opens the back camera, shows its preview on the texture view and hands a preview frame (NV21)
 * to the decoder each time one is requested. Zoom levels count twentieths: 20 is no zoom.
 */
public class Camera2Manager {
    private static final String TAG = "Camera2Manager";

    public QrCodeActivityContext mContext;
    public CameraStateListener mCameraStateListener;
    /**
     * volatile so that a state written in the camera callbacks, which run on the background
     * handler, is seen by other threads.
     */
    public volatile CameraState mCameraState = CameraState.CLOSED;
    public CameraCharacteristics mCameraCharacteristics;
    public CaptureRequest.Builder mPreviewRequestBuilder;
    public CameraCaptureSession mCaptureSession;
    public Handler mBackgroundHandler;
    /**
     * This is the default until updatePreviewSize finds a supported size. It also sizes the
     * texture buffer, the ImageReader and so every frame sent to the decoder.
     */
    public Size mPreviewSize = new Size(1920, 1080);
    /**
     * Measured in twentieths, as getZoomRect uses it: 20 is 1x and 40 is 2x.
     */
    public int mZoomLevel = 20;
    public int mLastZoomLevel = 20;
    /**
     * openCamera sets this to the maximum digital zoom times 20, e.g. 8.0 gives 160; it stays 20
     * when the camera reports no value.
     */
    public int mCameraMaxZoom = 20;
    public boolean mIsZoomedIn;
    public float mFingerSpacing;

    private final AutoFitTextureView mTextureView;
    private final Display mDisplay;
    private CameraDevice mCameraDevice;
    private ImageReader mImageReader;
    /**
     * Holds the handler waiting for the next frame; null means no frame is wanted.
     * requestPreviewFrame sets it, and onFrame reads and clears it on the background handler.
     */
    private volatile Handler mFrameHandler;

    private final CameraDevice.StateCallback mStateCallback = new CameraDevice.StateCallback() {
        @Override
        public void onOpened(@NonNull CameraDevice cameraDevice) {
            mCameraDevice = cameraDevice;
            mCameraState = CameraState.OPENED;
            // The session needs an open device, so it is built only from this callback.
            createPreviewSession();
        }

        @Override
        public void onDisconnected(@NonNull CameraDevice cameraDevice) {
            // closeCamera runs first, so the listener is told only after the resources are
            // released and the state is DISCONNECT.
            closeCamera(CameraState.DISCONNECT);
            if (mCameraStateListener != null) {
                mCameraStateListener.onCameraDisconnected();
            }
        }

        @Override
        public void onError(@NonNull CameraDevice cameraDevice, int error) {
            // Any device error closes everything, sets CLOSED and passes the error code on to the
            // listener.
            closeCamera(CameraState.CLOSED);
            if (mCameraStateListener != null) {
                mCameraStateListener.onCameraError(error);
            }
        }
    };

    public Camera2Manager(QrCodeActivityContext context, AutoFitTextureView textureView, Display display) {
        mContext = context;
        mTextureView = textureView;
        mDisplay = display;
    }

    public void openCamera(int width, int height, Handler backgroundHandler) {
        mBackgroundHandler = backgroundHandler;
        CameraManager manager = (CameraManager) mContext.getContext().getSystemService(Context.CAMERA_SERVICE);
        try {
            String cameraId = null;
            // The first back-facing id wins. Its characteristics are kept for the zoom limit, the
            // preview size and the crop in getZoomRect.
            for (String id : manager.getCameraIdList()) {
                CameraCharacteristics characteristics = manager.getCameraCharacteristics(id);
                Integer facing = characteristics.get(CameraCharacteristics.LENS_FACING);
                if (facing != null && facing == CameraCharacteristics.LENS_FACING_BACK) {
                    cameraId = id;
                    mCameraCharacteristics = characteristics;
                    break;
                }
            }
            // With no back camera, nothing is opened: the state becomes DISCONNECT and the
            // listener is told.
            if (cameraId == null) {
                Log.w(TAG, "openCamera : no back camera");
                mCameraState = CameraState.DISCONNECT;
                mCameraStateListener.onCameraDisconnected();
                return;
            }
            Float maxDigitalZoom = mCameraCharacteristics.get(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM);
            // E.g. a maximum zoom of 4.0 gives 80; the int cast drops any fraction of a twentieth.
            mCameraMaxZoom = maxDigitalZoom == null ? 20 : (int) (maxDigitalZoom * 20);
            // The size must be known before the device opens, since createPreviewSession sizes the
            // buffer and the reader from mPreviewSize.
            updatePreviewSize(width, height);
            // The device callbacks run on backgroundHandler, which is also kept for the session,
            // the repeating request and the frame listener.
            manager.openCamera(cameraId, mStateCallback, backgroundHandler);
        } catch (CameraAccessException | SecurityException e) {
            Log.e(TAG, "openCamera : " + e);
            // A missing permission and an access failure both reach the listener as
            // ERROR_CAMERA_DEVICE.
            mCameraStateListener.onCameraError(CameraDevice.StateCallback.ERROR_CAMERA_DEVICE);
        }
    }

    /** The largest preview size up to 1920x1080, turned to fit the view. */
    public void updatePreviewSize(int width, int height) {
        if (mCameraCharacteristics == null) {
            return;
        }
        StreamConfigurationMap map = mCameraCharacteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
        Size best = null;
        // Keeps the largest area whose sides are each within 1920 by 1080. E.g. 1440x1080
        // qualifies but 2048x1080 does not, and 1920x1080 beats 1280x720.
        for (Size size : map.getOutputSizes(SurfaceTexture.class)) {
            if (size.getWidth() <= 1920 && size.getHeight() <= 1080
                    && (best == null || size.getWidth() * size.getHeight() > best.getWidth() * best.getHeight())) {
                best = size;
            }
        }
        // If no size fits, the previous mPreviewSize stays.
        if (best != null) {
            mPreviewSize = best;
        }
        // Output sizes are landscape, so for a view that is not wider than it is tall the ratio is
        // swapped, e.g. 1920x1080 sets 1080 by 1920.
        if (width > height) {
            mTextureView.setAspectRatio(mPreviewSize.getWidth(), mPreviewSize.getHeight());
        } else {
            mTextureView.setAspectRatio(mPreviewSize.getHeight(), mPreviewSize.getWidth());
        }
    }

    /** Turns the preview with the display so that it stands upright in the view. */
    public void configureTransform(int viewWidth, int viewHeight) {
        int rotation = mDisplay.getRotation();
        Matrix matrix = new Matrix();
        RectF viewRect = new RectF(0, 0, viewWidth, viewHeight);
        // The buffer rect takes the preview with its sides swapped, matching how the buffer lies
        // in the view at 90 or 270 degrees.
        RectF bufferRect = new RectF(0, 0, mPreviewSize.getHeight(), mPreviewSize.getWidth());
        float centerX = viewRect.centerX();
        float centerY = viewRect.centerY();
        // At 90 or 270 degrees the view is mapped onto the buffer, scaled so the preview covers
        // the view, then turned by 90 times (rotation minus 2). That gives -90 for ROTATION_90
        // (value 1) and 90 for ROTATION_270 (value 3).
        if (rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270) {
            bufferRect.offset(centerX - bufferRect.centerX(), centerY - bufferRect.centerY());
            matrix.setRectToRect(viewRect, bufferRect, Matrix.ScaleToFit.FILL);
            // The larger ratio makes the preview cover the view and crops its edges. E.g. a
            // 2000x1080 view with a 1920x1080 preview takes max(1080/1080, 2000/1920), about 1.04.
            float scale = Math.max((float) viewHeight / mPreviewSize.getHeight(),
                    (float) viewWidth / mPreviewSize.getWidth());
            matrix.postScale(scale, scale, centerX, centerY);
            matrix.postRotate(90 * (rotation - 2), centerX, centerY);
        } else if (rotation == Surface.ROTATION_180) {
            // At 180 degrees only a half turn is applied with no scaling; at 0 the matrix stays
            // identity.
            matrix.postRotate(180, centerX, centerY);
        }
        mTextureView.setTransform(matrix);
    }

    public void restartPreview() {
        try {
            // Rebuilds the request from mPreviewRequestBuilder so that settings changed on the
            // builder take effect. A failure, including a closed session, is only logged.
            mCaptureSession.setRepeatingRequest(mPreviewRequestBuilder.build(), null, mBackgroundHandler);
        } catch (CameraAccessException | IllegalStateException e) {
            Log.e(TAG, "restartPreview : " + e);
        }
    }

    /** The sensor area that the zoom level shows, about the centre. */
    public Rect getZoomRect(int zoomLevel) {
        Rect active = mCameraCharacteristics.get(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE);
        // Zoom 20 gives the full array. Zoom 40 on a 4000x3000 array starting at 0 crops 2000x1500
        // around the centre, from left 1000, top 750.
        int cropWidth = active.width() * 20 / zoomLevel;
        int cropHeight = active.height() * 20 / zoomLevel;
        int left = active.centerX() - cropWidth / 2;
        int top = active.centerY() - cropHeight / 2;
        return new Rect(left, top, left + cropWidth, top + cropHeight);
    }

    /** The next preview frame goes to the handler as a frame message (width, height, NV21 bytes). */
    public void requestPreviewFrame(Handler handler) {
        // One-shot: onFrame clears this after a single send.
        mFrameHandler = handler;
    }

    public void closeCamera(CameraState state) {
        // This is cleared first so that a frame arriving during the close is not sent.
        mFrameHandler = null;
        // Session, device and reader are closed in that order, and each is nulled so that a
        // repeated call skips it.
        if (mCaptureSession != null) {
            mCaptureSession.close();
            mCaptureSession = null;
        }
        if (mCameraDevice != null) {
            mCameraDevice.close();
            mCameraDevice = null;
        }
        if (mImageReader != null) {
            mImageReader.close();
            mImageReader = null;
        }
        // The caller picks the end state: DISCONNECT from onDisconnected, CLOSED from onError.
        mCameraState = state;
    }

    private void createPreviewSession() {
        try {
            SurfaceTexture texture = mTextureView.getSurfaceTexture();
            // The buffer and the reader share mPreviewSize, so each frame handed to the decoder
            // matches the preview.
            texture.setDefaultBufferSize(mPreviewSize.getWidth(), mPreviewSize.getHeight());
            Surface surface = new Surface(texture);
            // The reader holds at most 2 images; onFrame closes each one it acquires, so the
            // reader keeps getting frames.
            mImageReader = ImageReader.newInstance(mPreviewSize.getWidth(), mPreviewSize.getHeight(),
                    ImageFormat.YUV_420_888, 2);
            mImageReader.setOnImageAvailableListener(this::onFrame, mBackgroundHandler);
            mPreviewRequestBuilder = mCameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
            mPreviewRequestBuilder.addTarget(surface);
            // With both surfaces in the request, each preview frame goes to the screen and to the
            // reader.
            mPreviewRequestBuilder.addTarget(mImageReader.getSurface());
            mPreviewRequestBuilder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE);
            mCameraDevice.createCaptureSession(Arrays.asList(surface, mImageReader.getSurface()),
                    new CameraCaptureSession.StateCallback() {
                        @Override
                        public void onConfigured(@NonNull CameraCaptureSession session) {
                            mCaptureSession = session;
                            // The repeating request starts first, then the state becomes PREVIEWED
                            // and the listener is told, then the first frame is requested for the
                            // decode handler.
                            restartPreview();
                            mCameraState = CameraState.PREVIEWED;
                            mCameraStateListener.onPreviewed();
                            requestPreviewFrame(mContext.getDecodeHandler());
                        }

                        @Override
                        public void onConfigureFailed(@NonNull CameraCaptureSession session) {
                            // A failed configuration is reported as ERROR_CAMERA_DEVICE;
                            // mCameraState is left as it was.
                            mCameraStateListener.onCameraError(CameraDevice.StateCallback.ERROR_CAMERA_DEVICE);
                        }
                    }, mBackgroundHandler);
        } catch (CameraAccessException | IllegalStateException e) {
            Log.e(TAG, "createPreviewSession : " + e);
        }
    }

    private void onFrame(ImageReader reader) {
        // acquireLatestImage skips older queued frames; null means no frame is ready.
        Image image = reader.acquireLatestImage();
        if (image == null) {
            return;
        }
        // The handler is copied to a local and cleared before sending, so each request yields one
        // message. arg1 and arg2 carry the width and height and obj carries the NV21 bytes. A
        // frame that arrives with no request is dropped.
        Handler handler = mFrameHandler;
        if (handler != null) {
            mFrameHandler = null;
            handler.sendMessage(Message.obtain(handler, 2131362901, image.getWidth(), image.getHeight(), toNv21(image)));
        }
        // Closing hands the image back to the reader; without it the reader would run out of its 2
        // images.
        image.close();
    }

    private static byte[] toNv21(Image image) {
        int width = image.getWidth();
        int height = image.getHeight();
        // NV21 is the full Y plane followed by V,U pairs at quarter resolution. E.g. 1920x1080
        // gives 2073600 + 1036800 = 3110400 bytes.
        byte[] nv21 = new byte[width * height * 3 / 2];
        Image.Plane[] planes = image.getPlanes();
        ByteBuffer luma = planes[0].getBuffer();
        for (int row = 0; row < height; row++) {
            // Rows are copied one at a time because the row stride can be larger than the width.
            luma.position(row * planes[0].getRowStride());
            luma.get(nv21, row * width, width);
        }
        ByteBuffer u = planes[1].getBuffer();
        ByteBuffer v = planes[2].getBuffer();
        int index = width * height;
        // Each chroma sample is written V first, then U, which is the NV21 order. The offset comes
        // from plane 1's row and pixel strides and is used for both planes.
        for (int row = 0; row < height / 2; row++) {
            for (int col = 0; col < width / 2; col++) {
                int offset = row * planes[1].getRowStride() + col * planes[1].getPixelStride();
                nv21[index++] = v.get(offset);
                nv21[index++] = u.get(offset);
            }
        }
        return nv21;
    }
}
