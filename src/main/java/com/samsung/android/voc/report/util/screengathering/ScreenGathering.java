/*
 * Captures the activity's window as a PNG in the app's external files directory and hands the
 * resulting path list to the callback once finishRecording runs. A static flag lets other code ask
 * whether the tool has been told to stop. finishRecording sets the flag, and every construction
 * clears it again. Being static, the flag is shared by all instances. Apart from capturing, the
 * view only lays itself out again on rotation and hides itself on destroy.
 */
package com.samsung.android.voc.report.util.screengathering;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.samsung.android.voc.common.actionlink.ActionUri;
import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.common.util.AttachmentRule;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The composer's screen capture tool: while it is shown the user moves about, and on finishing it
 * captures the screen of its activity into an image file that it hands to the callback.
 */
public class ScreenGathering extends View {
    private static final String TAG = "ScreenGathering";
    /**
     * Shared by every instance, so a new tool resets it to false for all callers.
     */
    private static boolean sStopRecordingRequested = false;

    private final Activity mActivity;
    private final ScreenCaptureCallback mCallback;
    private final AttachmentRule mRule;

    public interface ScreenCaptureCallback {
        void screenShotPathTransfer(List<String> screenShotPathList);
    }

    public ScreenGathering(Activity activity, ScreenCaptureCallback callback, AttachmentRule rule) {
        super(activity);
        mActivity = activity;
        mCallback = callback;
        mRule = rule;
        sStopRecordingRequested = false;
    }

    public ScreenGathering(Activity activity, ActionUri targetUri, ScreenCaptureCallback callback, AttachmentRule rule, boolean imageOnly) {
        this(activity, callback, rule);
    }

    public static boolean isStopRecordingRequested() {
        return sStopRecordingRequested;
    }

    public void finishRecording() {
        sStopRecordingRequested = true;
        // Stays empty when the window has no size yet, when no attachment slot remains, or when
        // writing the file fails.
        List<String> paths = new ArrayList<>();
        View root = mActivity.getWindow().getDecorView();
        if (root.getWidth() > 0 && root.getHeight() > 0 && mRule.getRemainAttachFileCount() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            // The millisecond timestamp keeps each capture's file name apart, unless two captures
            // run within the same millisecond.
            File file = new File(mActivity.getExternalFilesDir(null), "capture_" + System.currentTimeMillis() + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                paths.add(file.getAbsolutePath());
            } catch (Exception e) {
                SCareLog.e(TAG, e.getMessage());
            }
        }
        // Runs on every path, so the caller hears back even when nothing was captured.
        mCallback.screenShotPathTransfer(paths);
    }

    public void rotationUpdate() {
        requestLayout();
    }

    public void updateCaptureTool() {
        rotationUpdate();
    }

    public void destroy() {
        setVisibility(GONE);
    }
}
