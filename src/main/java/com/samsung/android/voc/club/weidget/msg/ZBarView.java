/*
 * Runs the back camera's preview and, while spotting is on, decodes the luminance plane of each
 * frame as a QR code; the text of the first code read is posted to the delegate on the main
 * thread. startCamera and stopCamera own the camera and its preview texture. startSpotDelay turns
 * spotting on after a delay through a main-thread handler, and either stopSpotAndHiddenRect or a
 * successful decode turns it off, so each spotting round reports at most one code. A device with
 * no camera feature, or a failure while opening, reports onScanQRCodeOpenCameraError instead.
 */
package com.samsung.android.voc.club.weidget.msg;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import cn.bingoogolapple.qrcode.core.QRCodeView;

import java.io.IOException;

/**
 * The QR scanner's camera view: while spotting, each preview frame of the back camera is decoded
 * (zxing's QR reader, the scanner library's own engine is not served) and the first code read goes
 * to the delegate, which starts spotting again when it wants the next; a camera that can't open
 * tells the delegate so.
 */
public class ZBarView extends FrameLayout {

    private QRCodeView.Delegate mDelegate;
    private Camera mCamera;
    private boolean mSpotting;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Spotting is turned on through a posted task, so stopSpotAndHiddenRect can cancel a start
     * that has not run yet.
     */
    private final Runnable mStartSpotting = () -> mSpotting = true;
    private SurfaceTexture mPreviewTexture;

    public ZBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDelegate(QRCodeView.Delegate delegate) {
        mDelegate = delegate;
    }

    public void startCamera() {
        // A second call while the camera is open does nothing.
        if (mCamera != null) return;
        if (!getContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)) {
            if (mDelegate != null) mDelegate.onScanQRCodeOpenCameraError();
            return;
        }
        try {
            mCamera = Camera.open();
            // The preview goes to an offscreen texture; frames still arrive through the preview
            // callback set below.
            mPreviewTexture = new SurfaceTexture(0);
            mCamera.setPreviewTexture(mPreviewTexture);
            mCamera.setPreviewCallback((data, camera) -> decode(data, camera));
            mCamera.startPreview();
        } catch (IOException | RuntimeException e) {
            // The camera is released and cleared on failure, so a later startCamera can try again.
            if (mCamera != null) mCamera.release();
            mCamera = null;
            if (mDelegate != null) mDelegate.onScanQRCodeOpenCameraError();
        }
    }

    public void stopCamera() {
        if (mCamera == null) return;
        // The callback is cleared first, so no frame reaches decode while the camera is being
        // released.
        mCamera.setPreviewCallback(null);
        mCamera.stopPreview();
        mCamera.release();
        mCamera = null;
        mPreviewTexture.release();
    }

    public void startSpotAndShowRect() {
        startSpotDelay(0);
        showScanRect();
    }

    public void startSpotDelay(int delay) {
        // Any pending start is removed first, so only the latest delay counts.
        mHandler.removeCallbacks(mStartSpotting);
        mHandler.postDelayed(mStartSpotting, delay);
    }

    public void showScanRect() {
    }

    public void stopSpotAndHiddenRect() {
        mHandler.removeCallbacks(mStartSpotting);
        mSpotting = false;
    }

    public void onDestroy() {
        stopCamera();
        mDelegate = null;
    }

    private void decode(byte[] frame, Camera camera) {
        if (!mSpotting || frame == null) return;
        Camera.Size size = camera.getParameters().getPreviewSize();
        // A preview frame in the default NV21 format begins with width × height luminance bytes,
        // and a shorter buffer cannot hold them. For example, 640×480 needs at least 307200 bytes.
        if (frame.length < size.width * size.height) return;
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(frame, size.width, size.height, 0, 0, size.width, size.height, false);
        try {
            String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
            // Spotting stops before the post, so frames that follow are neither decoded nor
            // reported until the delegate starts spotting again.
            mSpotting = false;
            // The delegate is read inside the posted task, so a delegate cleared by onDestroy in
            // the meantime is not called.
            mHandler.post(() -> {
                if (mDelegate != null) mDelegate.onScanQRCodeSuccess(text);
            });
        } catch (ReaderException e) {
            // no code in this frame: the next one is tried
        }
    }
}
