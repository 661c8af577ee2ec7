/*
 * Runs the scanner's decode-and-zoom state machine on a Handler looper. Each message code is
 * checked against the shared currentState, which moves between PREVIEW, REQUEST and SUCCESS.
 * Depending on the state, a message may pass a decoded string to the DecodeResultManager, ask
 * Camera2Manager for another preview frame for the decode handler, show or dismiss the view's
 * dialog, or raise the camera zoom toward a located code. activityContext must be set before
 * messages arrive, since the branches that act read it.
 */
package com.samsung.android.qrcodescankit.decode;

import android.graphics.Bitmap;
import android.graphics.RectF;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CaptureRequest;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.samsung.android.qrcodescankit.camera2.Camera2Manager;
import com.samsung.android.qrcodescankit.camera2.CameraState;
import com.samsung.android.qrcodescankit.interfaces.QrCodeActivityContext;

import util.CommonUtils;

public final class StateMachineHandler extends Handler {
    public QrCodeActivityContext activityContext;
    /**
     * Static and volatile, so one state is shared by all instances and visible across threads. It
     * starts null, which the frame-request branch treats like PREVIEW.
     */
    public static volatile MachineState currentState;
    private static final String TAG = StateMachineHandler.class.getSimpleName();

    @Override
    public final void handleMessage(Message message) {
        // Outside REQUEST this becomes SUCCESS and the string in obj goes to the result manager.
        // In REQUEST the string is dropped and another frame is requested, with the state left as
        // REQUEST.
        if (message.what == 2131362908) {
            Log.i(TAG, "Got decode succeeded message");
            if (currentState != MachineState.REQUEST) {
                currentState = MachineState.SUCCESS;
                DecodeResultManager decodeResultManager = this.activityContext.getDecodeResultManager();
                String result = (String) message.obj;
                Bitmap bitmap = (Bitmap) message.getData().getParcelable("qr_code_cropped_qr");
                message.getData().getIntArray("qr_code_position");
                decodeResultManager.handleDecodeResult(result);
                return;
            }
            this.activityContext.getCamera2Manager().requestPreviewFrame(this.activityContext.getDecodeHandler());
            return;
        }
        MachineState success = MachineState.SUCCESS;
        MachineState request = MachineState.REQUEST;
        MachineState preview = MachineState.PREVIEW;
        // In REQUEST a frame is requested and the state is kept. In SUCCESS nothing happens. In
        // any other state, null included, a frame is requested and the state becomes PREVIEW.
        if (message.what == 2131362902) {
            MachineState state = currentState;
            if (state == request) {
                this.activityContext.getCamera2Manager().requestPreviewFrame(this.activityContext.getDecodeHandler());
                return;
            } else if (state != success) {
                this.activityContext.getCamera2Manager().requestPreviewFrame(this.activityContext.getDecodeHandler());
                currentState = preview;
                return;
            } else {
                return;
            }
        }
        // Only in SUCCESS: dismisses the dialog, restarts frame requests and returns to PREVIEW.
        if (message.what == 2131362992) {
            if (currentState != success) {
                return;
            }
            this.activityContext.getQrCodeView().onDismissDialog();
            this.activityContext.getCamera2Manager().requestPreviewFrame(this.activityContext.getDecodeHandler());
            currentState = preview;
        } else if (message.what == 2131362996) {
            if (currentState != success) {
                return;
            }
            this.activityContext.getQrCodeView().onShowDialog();
        } else if (message.what == 2131365783) {
            if (currentState != preview) {
                return;
            }
            RectF rectF = (RectF) message.getData().getParcelable("qr_code_location");
            Camera2Manager camera2Manager = this.activityContext.getCamera2Manager();
            Log.i("Camera2Manager", "request zoom in:" + camera2Manager.mZoomLevel);
            if (camera2Manager.mCameraState != CameraState.PREVIEWED) {
                return;
            }
            // The smaller the code is relative to the preview, the larger the zoom step
            double max = Math.max(rectF.width() / camera2Manager.mPreviewSize.getWidth(), rectF.height() / camera2Manager.mPreviewSize.getHeight());
            // A 60x40 box on a 1920x1080 preview gives ratios 0.031 and 0.037. The larger, 0.037,
            // is below 0.05, so the step is 30; a ratio of 0.4 or more gives 0.
            int zoomStep = max < 0.05d ? 30 : max < 0.1d ? 25 : max < 0.15d ? 20 : max < 0.2d ? 15 : max < 0.3d ? 10 : max < 0.4d ? 5 : 0;
            // Limit zooming so the code stays at least 50px inside the preview edges
            float maxScaledZoom = Math.max(Math.min(((camera2Manager.mPreviewSize.getWidth() * 0.5f) - 50.0f) / Math.abs((camera2Manager.mPreviewSize.getWidth() * 0.5f) - rectF.centerX()),
                    ((camera2Manager.mPreviewSize.getHeight() * 0.5f) - 50.0f) / Math.abs((camera2Manager.mPreviewSize.getHeight() * 0.5f) - rectF.centerY())), 1.0f)
                    * camera2Manager.mZoomLevel;
            // Per axis, the factor is half the size minus 50, over the center's distance from the
            // preview center. The smaller axis wins, floored at 1, times the current zoom. For
            // 1920x1080 with center (1160, 540) at zoom 10: x gives 910/200 = 4.55, y divides by
            // zero to Infinity, so 45.5, truncated here to 45 unless the camera maximum is lower.
            int maxAutoZoom = (int) Math.min(camera2Manager.mCameraMaxZoom, maxScaledZoom);
            CommonUtils.logIntValue(maxAutoZoom, "max auto zoom:", "Camera2Manager");
            // The step is added to mZoomLevel inside the condition, and the sum is cut back to
            // maxAutoZoom if larger. From 10 with step 30 and a cap of 35, the level ends at 35.
            if (maxAutoZoom < (camera2Manager.mZoomLevel += zoomStep)) {
                camera2Manager.mZoomLevel = maxAutoZoom;
            }
            Log.d("Camera2Manager", "current zoom level:" + camera2Manager.mZoomLevel);
            // mLastZoomLevel holds the zoom last sent, so an unchanged level sends no new request.
            if (camera2Manager.mLastZoomLevel == camera2Manager.mZoomLevel) {
                return;
            }
            // The new level becomes a crop region from getZoomRect, and the repeating preview
            // request is replaced so later frames use it. Camera and state exceptions are caught
            // and printed.
            camera2Manager.mPreviewRequestBuilder.set(CaptureRequest.SCALER_CROP_REGION, camera2Manager.getZoomRect(camera2Manager.mZoomLevel));
            try {
                camera2Manager.mCaptureSession.setRepeatingRequest(camera2Manager.mPreviewRequestBuilder.build(), null, camera2Manager.mBackgroundHandler);
            } catch (CameraAccessException | IllegalStateException | IllegalArgumentException | NullPointerException e) {
                e.printStackTrace();
            }
            camera2Manager.mLastZoomLevel = camera2Manager.mZoomLevel;
            return;
        }
        // Only in REQUEST: moves to SUCCESS and passes obj as the result string.
        if (message.what == 2131362906) {
            MachineState state = currentState;
            if (state != MachineState.REQUEST) {
                return;
            }
            currentState = success;
            this.activityContext.getDecodeResultManager().handleDecodeResult((String) message.obj);
            return;
        }
        // Only in REQUEST: returns to PREVIEW, shows a short toast from a string resource and
        // restarts the region animation. The next branch does the same with another string.
        if (message.what == 2131362904) {
            MachineState state = currentState;
            if (state != request) {
                return;
            }
            currentState = preview;
            Toast.makeText(this.activityContext.getContext(), 2131955141, Toast.LENGTH_SHORT).show();
            this.activityContext.getQrCodeView().startQrRoiAnimation();
            return;
        }
        if (message.what == 2131362907) {
            MachineState state = currentState;
            if (state != request) {
                return;
            }
            currentState = preview;
            Toast.makeText(this.activityContext.getContext(), 2131955150, Toast.LENGTH_SHORT).show();
            this.activityContext.getQrCodeView().startQrRoiAnimation();
            return;
        }
        // Enters REQUEST from any state. While in REQUEST, the first branch requests frames
        // instead of delivering results.
        if (message.what == 2131362905) {
            currentState = request;
        }
    }
}
