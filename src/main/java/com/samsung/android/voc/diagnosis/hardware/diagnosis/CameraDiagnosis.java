/*
 * Runs a two-stage camera check: the rear camera is tested first, then the front one. For each
 * camera the user takes a picture, sees it for two seconds, and then rates it with the positive or
 * negative button. The outcome goes into result[0] for the rear camera and result[1] for the front
 * camera. mCurStep drives everything through updateTestStep2, a switch on the step's ordinal.
 * Lifecycle hooks pause, release and reopen the camera around it. Capture uses the legacy Camera
 * API below SDK 28 and Camera2Manager otherwise. Step and results are saved as enum ordinals, both
 * in the instance-state Bundle and in the detail result map.
 */
package com.samsung.android.voc.diagnosis.hardware.diagnosis;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.media.Image;
import android.media.ImageReader;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.samsung.android.voc.R;
import com.samsung.android.voc.diagnosis.hardware.DiagnosisDetailResultType;
import com.samsung.android.voc.diagnosis.hardware.DiagnosisFunctionType;
import com.samsung.android.voc.diagnosis.hardware.util.Camera2Manager;
import com.samsung.android.voc.diagnosis.hardware.view.DiagnosisBase;

import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;

import unnamed.CameraDiagnosisBinding;
import unnamed.DebugLog;
import unnamed.DeviceUtil;
import unnamed.DiagnosisState;
import unnamed.LegacyCameraController;
import unnamed.ScreenUtil;
import unnamed.UsageLogger;
import unnamed.cn0;
import unnamed.fj0;
import unnamed.gi;
import unnamed.jg0;
import unnamed.ne0;
import unnamed.pm0;
import unnamed.rd0;
import unnamed.xg0;
import unnamed.zd0;
import unnamed.zj0;

/**
 * Plugs into DiagnosisBase by overriding its view, lifecycle, back-press and result-persistence
 * hooks.
 */
public class CameraDiagnosis extends DiagnosisBase {

    /**
     * Set in onCreateDetailView. Nearly every method dereferences it, so none of them may run
     * before that call.
     */
    public CameraDiagnosisBinding binding;

    /**
     * A DetailFactory created in onCreateDetailView. It starts, stops, pauses and resumes the
     * progress bar shown while a camera is live.
     */
    public DiagnosisBase.DetailHandler mDetailHandler;

    /**
     * Set to 0 in the constructor. This matches the literal index 0 that the code uses for the
     * rear camera in result.
     */
    public final int rearCameraIndex;

    /**
     * Set to 1 in the constructor. This matches the literal index 1 that the code uses for the
     * front camera in result.
     */
    public final int frontCameraIndex;

    /**
     * Main-looper handler used only for the two-second completion delay. onStop clears mHandler,
     * not this handler, so a pending completion still runs after onStop.
     */
    public final Handler mMainHandler;

    /**
     * Replaced on every openCamera2 call, and onCameraErrorEvent is registered on each new
     * instance. Camera2Manager is given it and reports setup, preview and capture errors through
     * it.
     */
    public gi<Camera2Manager.Error_Event> mCameraErrEvent;

    /**
     * Legacy capture callback. It stays null when the device has no camera feature, because
     * onCreateDetailView returns before assigning it.
     */
    public Camera.PictureCallback mPictureCallback;

    /**
     * The current stage. Its ordinal selects the case in updateTestStep2 and is what
     * onSaveInstanceStateDetail persists.
     */
    public TestStep mCurStep;

    /**
     * Two entries, rear at index 0 and front at index 1. They are null until onCreateDetailView
     * sets both to NOT_TESTED.
     */
    public TestResult[] result;

    /**
     * The pending failure-report runnable posted on mHandler, or null when none is pending.
     * startFailureTimeout cancels any earlier one before posting a new one.
     */
    public Runnable mErrorTimeoutRunnable;

    /**
     * Camera2 only. It is set true when an open is requested and cleared in stopPreview, so
     * onResume does not open again while the device is still null but an open is pending.
     */
    public boolean isCameraOpening;

    /**
     * Set in onStart on a fresh start in a non-portrait orientation. It is cleared in onResume
     * once the configuration is portrait.
     */
    public boolean isAsFirstActivity;

    // The legacy android.hardware.Camera API is used below API 28, Camera2 otherwise.
    public boolean useLegacyCamera;

    /**
     * Built in the constructor and attached to the shutter button by attachInputListeners. It
     * detaches all input listeners before capturing, so repeated presses cannot start a second
     * capture.
     */
    public View.OnClickListener mOnCaptureClickListener;

    /**
     * Built in the constructor and attached to the root view. It lets the volume keys act as a
     * shutter while a preview is running.
     */
    public View.OnKeyListener mOnKeyListener;

    /**
     * Created in the constructor on every SDK level, but only used when useLegacyCamera is true.
     */
    public LegacyCameraController mLegacyCameraControl;

    /**
     * Created in the constructor on every SDK level, but only used when useLegacyCamera is false.
     */
    public Camera2Manager mCameraManager2;

    /**
     * Persisted by ordinal in both the Bundle and the detail result map. Reordering the constants
     * would change the meaning of stored values, for example 1 currently means SUCCEED.
     */
    public enum TestResult {
        NOT_TESTED,
        SUCCEED,
        FAILED
    }

    /**
     * Constant names become Bundle keys via toString. The judgement buttons put
     * FROM_POSITIVE_BUTTON into the bundle they pass to updateTestStep2, which only forwards that
     * bundle on its recursive calls.
     */
    public enum ExtraKey {
        FROM_POSITIVE_BUTTON,
        RESULT
    }

    /**
     * The updateTestStep2 switch uses hard-coded ordinals 2 to 9, and saved state stores ordinals,
     * so the constants must keep this order. TEST_IS_NOT_AVAILABLE and INITIALIZATION have no case
     * there and do nothing.
     */
    public enum TestStep {
        TEST_IS_NOT_AVAILABLE,
        INITIALIZATION,
        REAR_TESTING,
        REAR_TEST_COMPLETE,
        JUDGEMENT_REAR,
        FRONT_TESTING,
        FRONT_TEST_COMPLETE,
        JUDGEMENT_FRONT,
        ALL_COMPLETE,
        TEST_FAILED
    }

    @Override
    public boolean isPortraitFixed() {
        if (DeviceUtil.isTablet(mContext)) {
            return false;
        }
        return !((Activity) this.mContext).isInMultiWindowMode();
    }

    @Override
    public boolean isFullScreen() {
        return true;
    }

    @Override
    public boolean onBackPressed() {
        if (!DiagnosisState.isContinuousMode) {
            return true;
        }
        DiagnosisBase.DetailHandler handler = this.mDetailHandler;
        if (handler != null) {
            handler.pauseProgress();
        }
        showStopDialog(dialogInterface -> onDialogCancel(dialogInterface));
        return false;
    }

    /**
     * Cancel handler for the stop dialog. It undoes the pauseProgress done in onBackPressed.
     */
    private void onDialogCancel(DialogInterface dialogInterface) {
        DiagnosisBase.DetailHandler handler = this.mDetailHandler;
        if (handler != null) {
            handler.resumeProgress();
        }
    }

    @Override
    public void onCancelled() {
        super.onCancelled();
        Log.d("CameraDiagnosis", "onCancelled()");
        TestStep testStep = this.mCurStep;
        if (testStep == TestStep.REAR_TESTING || testStep == TestStep.FRONT_TESTING) {
            cancelTest();
        }
    }

    @Override
    public View onCreateDetailView(ViewGroup viewGroup) {
        Log.d("CameraDiagnosis", "onCreateDetailView");
        this.binding = CameraDiagnosisBinding.inflate(LayoutInflater.from(this.mContext), viewGroup, false);
        this.result[0] = TestResult.NOT_TESTED;
        this.result[1] = TestResult.NOT_TESTED;
        this.binding.titleText.setVisibility(8);
        this.binding.judgementText.setVisibility(8);
        this.binding.functionLayout.getRoot().setVisibility(8);
        this.mDetailHandler = new DetailFactory();
        setDetailLayout(this.binding.detailLayout);
        setAnimationView(this.binding.animationView);
        // On the early return no input listeners or picture callback are installed. The caller
        // only gets the finished(false) notification.
        if (!hasCameraFeature(this.mContext)) {
            this.binding.cameraLayout.setVisibility(8);
            DiagnosisBase.DetailListener listener = this.mDetailListener;
            if (listener != null) {
                listener.onTestFinished(false);
            }
            return this.binding.getRoot();
        }
        this.mPictureCallback = new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(byte[] bArr, Camera camera) {
                // EXIF orientation of the taken picture: 6 for the rear camera, 8 for the front camera
                int i = (CameraDiagnosis.this.mCurStep == TestStep.REAR_TESTING) ? 6 : 8;
                showResultPicture(bArr, i);
            }
        };
        // The buttons are wired once here. Their handlers decide what to do from mCurStep at click
        // time.
        attachJudgementButtons();
        setGuideText(this.binding.getRoot().getResources().getString(R.string.camera_diagnosis_guide_text_rear_camera));
        // The root must hold focus so its OnKeyListener, attached later in attachInputListeners,
        // receives volume key presses.
        this.binding.getRoot().setFocusableInTouchMode(true);
        this.binding.getRoot().requestFocus();
        applyBottomMargin();
        return this.binding.getRoot();
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.d("CameraDiagnosis", "onPause()");
        stopPreview();
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d("CameraDiagnosis", "onResume()");
        TestStep testStep = this.mCurStep;
        if (testStep != TestStep.FRONT_TESTING && testStep != TestStep.REAR_TESTING) {
            DiagnosisBase.DetailListener listener = this.mDetailListener;
            if (listener != null) {
                listener.setTestInProgress(false);
            }
        }
        // Orientation value 1 is Configuration.ORIENTATION_PORTRAIT. Reaching portrait ends the
        // first-activity state set in onStart.
        if (mContext.getResources().getConfiguration().orientation == 1 && this.isAsFirstActivity) {
            this.isAsFirstActivity = false;
        }
        TestStep testStep2 = this.mCurStep;
        if (testStep2 == TestStep.FRONT_TESTING || testStep2 == TestStep.REAR_TESTING) {
            // The legacy path reopens only when no Camera object exists. The Camera2 path also
            // skips reopening while isCameraOpening shows an earlier open is still pending.
            if (useLegacyCamera) {
                if (mLegacyCameraControl.getCamera() == null) {
                    openCamera();
                }
            } else if (mCameraManager2.getCameraDevice() == null && !isCameraOpening) {
                openCamera();
            }
        }
    }

    public final void applyBottomMargin() {
        // Sets the bottom layout's bottom margin to the screen's bottom inset, keeping the shutter
        // area clear of the system bar area.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) this.binding.bottomLayout.getLayoutParams();
        layoutParams.bottomMargin = ScreenUtil.Companion.getBottomInset(this.mContext);
    }

    @Override
    public void onSaveInstanceStateDetail(Bundle bundle) {
        Log.d("CameraDiagnosis", "onSaveInstanceStateDetail() : " + this.mCurStep.toString());
        bundle.putInt("Status", this.mCurStep.ordinal());
        bundle.putInt("ResultRear", this.result[0].ordinal());
        bundle.putInt("ResultFront", this.result[1].ordinal());
    }

    /**
     * Checks the platform feature string for a camera. Without it, onCreateDetailView skips the
     * test and reports failure.
     */
    public final boolean hasCameraFeature(Context context) {
        PackageManager packageManager = context.getPackageManager();
        if (!packageManager.hasSystemFeature("android.hardware.camera")) {
            return false;
        }
        return true;
    }

    @Override
    public void onStart(Bundle bundle) {
        super.onStart(bundle);
        if (isShowingResult()) {
            restoreDetailResult();
            showFinalResult();
        } else {
            // A null bundle means a fresh start rather than a recreation. Orientation 1 is
            // portrait, so this flags a fresh start in landscape.
            if (bundle == null && mContext.getResources().getConfiguration().orientation != 1) {
                isAsFirstActivity = true;
            }
            Log.d("CameraDiagnosis", "onStart()");
            this.binding.functionLayout.getRoot().setVisibility(8);
            restoreState(bundle);
        }
    }

    /**
     * Called just before each capture. It ends the progress animation and hides the bar, then
     * sends the usage event, which is the same on both branches.
     */
    public final void finishCameraTest() {
        this.mDetailHandler.stopProgress();
        this.binding.progressLayout.setVisibility(8);
        if (this.mCurStep == TestStep.REAR_TESTING) {
            UsageLogger.sendEventLog("SDG10", "EDG75");
        } else {
            UsageLogger.sendEventLog("SDG10", "EDG75");
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.d("CameraDiagnosis", "onStop()");
        pauseCamera();
        stopPreview();
        Handler handler = this.mHandler;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Convenience entry point for updateTestStep2 with no bundle.
     */
    public final void setTestStep(TestStep step) {
        updateTestStep2(step, null);
    }

    /**
     * Each call first hides the camera, judgement and result views, so every case only shows what
     * its step needs. Some cases recurse to chain steps, for example TEST_FAILED to ALL_COMPLETE.
     */
    public final void updateTestStep2(TestStep step, Bundle bundle) {
        this.binding.cameraLayout.setVisibility(8);
        this.binding.judgementButtons.setVisibility(8);
        this.binding.resultLayout.setVisibility(8);
        this.mCurStep = step;
        Log.i("CameraDiagnosis", "updateTestStep() : _curStep is " + this.mCurStep.toString());
        switch (step.ordinal()) {
            // REAR_TESTING. openCamera2 always returns true, so only a legacy open can fail here
            // and fall into the failure timeout.
            case 2:
                attachInputListeners();
                if (!openCamera()) {
                    startFailureTimeout();
                    return;
                }
                this.mDetailHandler.startProgress();
                this.binding.progressLayout.setVisibility(0);
                this.binding.cameraLayout.setVisibility(0);
                return;
            // REAR_TEST_COMPLETE. It releases the camera, then moves straight on to the rear
            // judgement.
            case 3:
                pauseCamera();
                stopPreview();
                updateTestStep2(TestStep.JUDGEMENT_REAR, bundle);
                return;
            // JUDGEMENT_REAR. The camera is idle, so the host is told the test is no longer in
            // progress while the user rates the rear picture.
            case 4:
                if (this.mDetailListener != null) {
                    this.mDetailListener.setTestInProgress(false);
                }
                this.binding.titleText.setText(mContext.getResources().getString(R.string.back_face));
                this.binding.titleText.setVisibility(0);
                this.binding.judgementText.setVisibility(0);
                this.binding.judgementButtons.setVisibility(0);
                showJudgementUi();
                return;
            // FRONT_TESTING. It mirrors the rear case but starts the progress at 10, switches the
            // guide text to the front camera, and marks the test as in progress again.
            case 5:
                attachInputListeners();
                if (!openCamera()) {
                    startFailureTimeout();
                    return;
                }
                this.mDetailHandler.setProgress(10);
                this.mDetailHandler.startProgress();
                this.binding.progressLayout.setVisibility(0);
                setGuideText(mContext.getResources().getString(R.string.camera_diagnosis_guide_text_front_camera));
                this.binding.titleText.setVisibility(8);
                this.binding.judgementText.setVisibility(8);
                this.binding.judgementButtons.setVisibility(8);
                this.binding.cameraLayout.setVisibility(0);
                DiagnosisBase.DetailListener listener = this.mDetailListener;
                if (listener != null) {
                    listener.setTestInProgress(true);
                    return;
                }
                return;
            // FRONT_TEST_COMPLETE. Unlike the rear case it does not release the camera here,
            // because JUDGEMENT_FRONT does that itself.
            case 6:
                updateTestStep2(TestStep.JUDGEMENT_FRONT, bundle);
                return;
            // JUDGEMENT_FRONT. The listener receives onTestFinished(true) as soon as this UI is
            // shown, before the user picks a front result.
            case 7:
                pauseCamera();
                stopPreview();
                this.binding.titleText.setText(mContext.getResources().getString(R.string.front_face));
                this.binding.titleText.setVisibility(0);
                this.binding.judgementText.setVisibility(0);
                this.binding.judgementButtons.setVisibility(0);
                showJudgementUi();
                DiagnosisBase.DetailListener listener2 = this.mDetailListener;
                if (listener2 != null) {
                    listener2.onTestFinished(true);
                    return;
                }
                return;
            // ALL_COMPLETE. It clears the last picture and draws the summary from result.
            case 8:
                clearResultImage();
                showFinalResult();
                this.binding.titleText.setText(mContext.getResources().getString(R.string.camera));
                this.binding.titleText.setVisibility(0);
                this.binding.judgementText.setVisibility(8);
                this.binding.judgementButtons.setVisibility(8);
                this.binding.cameraLayout.setVisibility(8);
                this.binding.resultLayout.setVisibility(0);
                return;
            // TEST_FAILED. It releases the camera, reports failure, and then falls through to the
            // summary via ALL_COMPLETE.
            case 9:
                pauseCamera();
                stopPreview();
                if (this.mDetailListener != null) {
                    this.mDetailListener.onTestFinished(false);
                }
                updateTestStep2(TestStep.ALL_COMPLETE, bundle);
                return;
            default:
                return;
        }
    }

    /**
     * Moves to TEST_FAILED at once, which already reports failure if a listener exists. It then
     * posts a 500 ms check. If the listener is still null at that point, the check reposts itself
     * every 500 ms until one appears, reports finished(false) once, and clears the field.
     */
    public final void startFailureTimeout() {
        setTestStep(TestStep.TEST_FAILED);
        Runnable runnable = this.mErrorTimeoutRunnable;
        if (runnable != null) {
            this.mHandler.removeCallbacks(runnable);
            this.mErrorTimeoutRunnable = null;
        }
        Runnable runnable2 = new Runnable() {
            @Override
            public void run() {
                if (CameraDiagnosis.this.mDetailListener != null) {
                    CameraDiagnosis.this.mHandler.removeCallbacksAndMessages(CameraDiagnosis.this.mErrorTimeoutRunnable);
                    CameraDiagnosis.this.mErrorTimeoutRunnable = null;
                    CameraDiagnosis.this.mDetailListener.onTestFinished(false);
                    return;
                }
                CameraDiagnosis.this.mHandler.postDelayed(CameraDiagnosis.this.mErrorTimeoutRunnable, 500L);
            }
        };
        this.mErrorTimeoutRunnable = runnable2;
        this.mHandler.postDelayed(runnable2, 500L);
    }

    /**
     * Map values are ordinal strings written by saveDetailResult; for example "2" becomes FAILED.
     * Missing or empty entries keep the current value. A non-numeric value makes parseInt throw,
     * and an out-of-range number makes the values() lookup throw.
     */
    public void restoreDetailResult() {
        HashMap hashMapG = getDetailResultMap();
        String str = (String) hashMapG.get(DiagnosisDetailResultType.CAMERA_FRONT);
        if (!TextUtils.isEmpty(str)) {
            this.result[1] = TestResult.values()[Integer.parseInt(str)];
        }
        String str2 = (String) hashMapG.get(DiagnosisDetailResultType.CAMERA_REAR);
        if (!TextUtils.isEmpty(str2)) {
            this.result[0] = TestResult.values()[Integer.parseInt(str2)];
        }
        Log.i("CameraDiagnosis", "diagnosisDetailResultmap : " + str + "/ " + str2);
    }

    @Override
    public void saveDetailResult() {
        TestResult[] testResultArr = this.result;
        if (testResultArr == null || testResultArr.length <= 0) {
            return;
        }
        HashMap<DiagnosisDetailResultType, String> map = new HashMap<>();
        map.put(DiagnosisDetailResultType.CAMERA_FRONT, String.valueOf(this.result[1].ordinal()));
        map.put(DiagnosisDetailResultType.CAMERA_REAR, String.valueOf(this.result[0].ordinal()));
        setDetailResultMap(map);
    }

    /**
     * A null bundle starts a fresh run at REAR_TESTING. Otherwise it restores whichever keys exist
     * and replays the saved step through setTestStep. A saved REAR_TESTING reopens the camera, and
     * a saved JUDGEMENT_FRONT redraws that judgement UI.
     */
    public final void restoreState(Bundle bundle) {
        if (bundle == null) {
            setTestStep(TestStep.REAR_TESTING);
            return;
        }
        if (bundle.containsKey("Status")) {
            this.mCurStep = TestStep.values()[bundle.getInt("Status")];
        }
        if (bundle.containsKey("ResultRear")) {
            this.result[0] = TestResult.values()[bundle.getInt("ResultRear")];
        }
        if (bundle.containsKey("ResultFront")) {
            this.result[1] = TestResult.values()[bundle.getInt("ResultFront")];
        }
        TestStep testStep = this.mCurStep;
        if (testStep != TestStep.FRONT_TESTING && testStep != TestStep.REAR_TESTING && this.mDetailListener != null) {
            this.mDetailListener.setTestInProgress(false);
        }
        Log.d("CameraDiagnosis", "handleArguments() : " + this.mCurStep.toString());
        setTestStep(this.mCurStep);
    }

    /**
     * Fires 2000 ms after a picture is shown, clears it, and advances the matching testing step to
     * its COMPLETE step. If the step changed in the meantime, only the image is cleared.
     */
    public final void scheduleCompletion() {
        this.mMainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                clearResultImage();
                if (CameraDiagnosis.this.mCurStep == TestStep.REAR_TESTING) {
                    CameraDiagnosis.this.setTestStep(TestStep.REAR_TEST_COMPLETE);
                } else if (CameraDiagnosis.this.mCurStep == TestStep.FRONT_TESTING) {
                    CameraDiagnosis.this.setTestStep(TestStep.FRONT_TEST_COMPLETE);
                }
            }
        }, 2000L);
    }

    /**
     * Installs shutter feedback plus the capture click and volume-key listeners built in the
     * constructor. It is called each time a capture step starts, because capture detaches them.
     */
    public final void attachInputListeners() {
        this.binding.shutterButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Action 0 is ACTION_DOWN and 1 is ACTION_UP. Returning false lets the click
                // listener still fire after the drawable swap.
                if (motionEvent.getAction() == 0) {
                    CameraDiagnosis.this.binding.shutterButton.setBackground(CameraDiagnosis.this.mContext.getResources().getDrawable(R.drawable.camera_main_btn_01_shutter_pressed));
                    return false;
                }
                if (motionEvent.getAction() == 1) {
                    CameraDiagnosis.this.binding.shutterButton.setBackground(CameraDiagnosis.this.mContext.getResources().getDrawable(R.drawable.camera_main_btn_01_shutter));
                    return false;
                }
                return false;
            }
        });
        this.binding.shutterButton.setOnClickListener(this.mOnCaptureClickListener);
        this.binding.getRoot().setOnKeyListener(this.mOnKeyListener);
    }

    /**
     * The legacy path releases the controller and removes the preview view, so the next
     * openLegacyCamera adds exactly one preview. The Camera2 path closes the device, clears
     * isCameraOpening, and hides the texture and frame views.
     */
    public final void stopPreview() {
        if (useLegacyCamera) {
            this.mLegacyCameraControl.release();
            this.binding.previewContainer.removeAllViews();
        } else {
            isCameraOpening = false;
            this.mCameraManager2.closeCamera();
            this.binding.textureView.setVisibility(8);
            this.binding.previewFrame.setVisibility(8);
        }
    }

    /**
     * Only the legacy controller has a pause step. On Camera2 this does nothing and stopPreview
     * does the teardown.
     */
    public final void pauseCamera() {
        if (useLegacyCamera) {
            this.mLegacyCameraControl.pausePreview();
        }
    }

    /**
     * Removes both the captured bitmap and the overlay background set by showResultPicture.
     */
    public final void clearResultImage() {
        this.binding.resultImage.setImageBitmap(null);
        this.binding.resultImageBackground.setBackground(null);
    }

    /**
     * A null or empty string is ignored, so the previous guide text stays.
     */
    public final void setGuideText(String str) {
        if (TextUtils.isEmpty(str)) {
            return;
        }
        this.binding.guideText.setText(str);
    }

    /**
     * Dispatches on useLegacyCamera, which is fixed at construction from the SDK level.
     */
    public final boolean openCamera() {
        if (useLegacyCamera) {
            return openLegacyCamera();
        }
        return openCamera2();
    }

    /**
     * Error code 2 starts the failure path; any other code is only logged. On a successful open
     * the controller's preview view is added to previewContainer.
     */
    public final boolean openLegacyCamera() {
        Camera.ErrorCallback errorCallback = new Camera.ErrorCallback() {
            @Override
            public void onError(int error, Camera camera) {
                DebugLog.e("camera error callback : " + error);
                if (2 == error) {
                    startFailureTimeout();
                }
            }
        };
        if (mLegacyCameraControl.open(this.mCurStep, this.binding, errorCallback)) {
            this.binding.previewContainer.addView(mLegacyCameraControl.getPreview());
            return true;
        }
        return false;
    }

    /**
     * Always returns true. Open failures arrive later as events on a freshly created
     * mCameraErrEvent, which is registered with the fragment's view lifecycle owner.
     */
    public final boolean openCamera2() {
        isCameraOpening = true;
        this.mCameraErrEvent = new gi<>();
        this.mCameraErrEvent.i(getFragment().getViewLifecycleOwner(), errorEvent -> onCameraErrorEvent(errorEvent));
        mCameraManager2.openCamera(this.mCurStep, this.binding, this.mCameraErrEvent);
        return true;
    }

    /**
     * Setup, preview and capture errors mark the current camera FAILED and jump to its COMPLETE
     * step, which leads on to the judgement UI. The second check cannot also match, because the
     * first transition has already left REAR_TESTING.
     */
    private void onCameraErrorEvent(Camera2Manager.Error_Event errorEvent) {
        switch (errorEvent) {
            case SETUP_ERROR:
            case PREVIEW_ERROR:
            case CAPTURE_ERROR:
                if (this.mCurStep == TestStep.REAR_TESTING) {
                    this.result[0] = TestResult.FAILED;
                    setTestStep(TestStep.REAR_TEST_COMPLETE);
                }
                if (this.mCurStep == TestStep.FRONT_TESTING) {
                    this.result[1] = TestResult.FAILED;
                    setTestStep(TestStep.FRONT_TEST_COMPLETE);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Positive records SUCCEED and negative records FAILED for the camera being judged. The rear
     * judgement goes on to FRONT_TESTING and the front judgement to ALL_COMPLETE. The checks run
     * in this order so a rear click, which moves to FRONT_TESTING, cannot also match the front
     * branch.
     */
    public final void attachJudgementButtons() {
        this.binding.positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final Bundle bundle = new Bundle();
                bundle.putBoolean(ExtraKey.FROM_POSITIVE_BUTTON.toString(), true);
                if (CameraDiagnosis.this.mCurStep == TestStep.JUDGEMENT_REAR) {
                    CameraDiagnosis.this.result[0] = TestResult.SUCCEED;
                    CameraDiagnosis.this.updateTestStep2(TestStep.FRONT_TESTING, bundle);
                }
                if (CameraDiagnosis.this.mCurStep == TestStep.JUDGEMENT_FRONT) {
                    CameraDiagnosis.this.result[1] = TestResult.SUCCEED;
                    CameraDiagnosis.this.updateTestStep2(TestStep.ALL_COMPLETE, bundle);
                }
            }
        });
        this.binding.negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final Bundle bundle = new Bundle();
                bundle.putBoolean(ExtraKey.FROM_POSITIVE_BUTTON.toString(), false);
                if (CameraDiagnosis.this.mCurStep == TestStep.JUDGEMENT_REAR) {
                    CameraDiagnosis.this.result[0] = TestResult.FAILED;
                    CameraDiagnosis.this.updateTestStep2(TestStep.FRONT_TESTING, bundle);
                }
                if (CameraDiagnosis.this.mCurStep == TestStep.JUDGEMENT_FRONT) {
                    CameraDiagnosis.this.result[1] = TestResult.FAILED;
                    CameraDiagnosis.this.updateTestStep2(TestStep.ALL_COMPLETE, bundle);
                }
            }
        });
    }

    /**
     * Loads the JPEG bytes into resultImage through the rd0 chain, with zj0.k applying orientation
     * i as the transform, then sets the overlay color and guide text. It then schedules the
     * two-second completion.
     */
    public final void showResultPicture(final byte[] bArr, final int i) {
        Log.i("CameraDiagnosis", "showResultPictureDialog");
        ((zd0) rd0.u(this.mContext).w(bArr).U0(new fj0() {
            @Override
            public Bitmap c(xg0 xg0Var, Bitmap bitmap, int i2, int i3) {
                return zj0.k(xg0Var, bitmap, i);
            }

            // Left empty, so this transform adds nothing to the digest.
            @Override
            public void a(MessageDigest messageDigest) {
            }
        })).s1(new pm0<Drawable>() {
            @Override
            public boolean i(Drawable drawable, Object obj, cn0<Drawable> cn0Var, ne0 ne0Var, boolean z) {
                Log.i("CameraDiagnosis", "showResultPictureDialog onResourceReady");
                if (CameraDiagnosis.this.mCurStep == TestStep.FRONT_TESTING) {
                    CameraDiagnosis.this.binding.resultImage.setScaleX(-1.0f);
                    CameraDiagnosis.this.binding.resultImage.setScaleY(1.0f);
                }
                float scaleX = CameraDiagnosis.this.binding.resultImage.getScaleX();
                float scaleY = CameraDiagnosis.this.binding.resultImage.getScaleY();
                CameraDiagnosis.this.binding.resultImage.setScaleX(CameraDiagnosis.this.binding.resultImage.getScaleX() * 0.8f);
                CameraDiagnosis.this.binding.resultImage.setScaleY(CameraDiagnosis.this.binding.resultImage.getScaleY() * 0.8f);
                CameraDiagnosis.this.binding.resultImage.animate().scaleX(scaleX).scaleY(scaleY).setDuration(200L);
                return false;
            }

            @Override
            public boolean f(jg0 jg0Var, Object obj, cn0<Drawable> cn0Var, boolean z) {
                Log.i("CameraDiagnosis", "showResultPictureDialog onLoadFailed");
                return false;
            }
        }).p1(this.binding.resultImage);
        this.binding.resultImageBackground.setBackgroundColor(Color.parseColor("#70000000"));
        // INITIALIZATION through REAR_TEST_COMPLETE get the rear picture text, and JUDGEMENT_REAR
        // through ALL_COMPLETE get the front text. In practice the method runs during REAR_TESTING
        // or FRONT_TESTING.
        switch (this.mCurStep) {
            case INITIALIZATION:
            case REAR_TESTING:
            case REAR_TEST_COMPLETE:
                setGuideText(this.mContext.getResources().getString(R.string.camera_diagnosis_picture_guide_text_rear_camera));
                break;
            case JUDGEMENT_REAR:
            case FRONT_TESTING:
            case FRONT_TEST_COMPLETE:
            case JUDGEMENT_FRONT:
            case ALL_COMPLETE:
                setGuideText(this.mContext.getResources().getString(R.string.camera_diagnosis_picture_guide_text_front_camera));
                break;
            default:
                break;
        }
        scheduleCompletion();
    }

    /**
     * Posted to mHandler so the animations run after the visibility changes made in the current
     * pass. onStop drops the runnable if it is still pending.
     */
    public final void showJudgementUi() {
        this.mHandler.post(new Runnable() {
            @Override
            public void run() {
                CameraDiagnosis.this.animateView(CameraDiagnosis.this.binding.titleText);
                ArrayList<View> arrayList = new ArrayList<>();
                arrayList.add(CameraDiagnosis.this.binding.judgementText);
                CameraDiagnosis.this.animateViews(arrayList);
                CameraDiagnosis.this.animateView(CameraDiagnosis.this.binding.judgementButtons);
            }
        });
    }

    /**
     * Legacy capture. The JPEG arrives in mPictureCallback, which passes it to showResultPicture
     * with an orientation chosen by step.
     */
    public final void captureStillPicture() {
        finishCameraTest();
        mLegacyCameraControl.takePicture(this.mCurStep, this.mPictureCallback);
    }

    /**
     * Releases the camera and reports an unfinished, failed test. onCancelled uses it only during
     * capture steps.
     */
    public final void cancelTest() {
        pauseCamera();
        stopPreview();
        DiagnosisBase.DetailListener listener = this.mDetailListener;
        if (listener != null) {
            listener.onTestFinished(false);
        }
    }

    /**
     * Camera2 capture. The finished frame is delivered to onImageAvailable.
     */
    public final void startImageCapture() {
        finishCameraTest();
        ImageReader.OnImageAvailableListener onImageAvailableListener = imageReader -> onImageAvailable(imageReader);
        this.mCameraManager2.takePicture(onImageAvailableListener);
    }

    /**
     * Copies plane 0 into a new array sized to the buffer's capacity and picks the orientation
     * from the current step. It posts showResultPicture to mHandler for the UI work, then closes
     * the image so the reader can reuse it.
     */
    private void onImageAvailable(ImageReader imageReader) {
        Image image = imageReader.acquireLatestImage();
        ByteBuffer buffer = image.getPlanes()[0].getBuffer();
        byte[] bytes = new byte[buffer.capacity()];
        buffer.get(bytes);
        int orientation = this.mCurStep == TestStep.REAR_TESTING ? 6 : 8;
        this.mHandler.post(() -> showResultPicture(bytes, orientation));
        image.close();
    }

    /**
     * Removes the shutter and key listeners so no second capture can start until
     * attachInputListeners runs again.
     */
    public final void detachInputListeners() {
        this.binding.shutterButton.setOnClickListener(null);
        this.binding.shutterButton.setOnTouchListener(null);
        this.binding.getRoot().setOnKeyListener(null);
    }

    /**
     * The run counts as passed only when both cameras are SUCCEED; for example, rear SUCCEED with
     * front NOT_TESTED shows the inspection text. In continuous mode only the result text is set
     * before onResultReady. Otherwise each camera's row, the status line and the success animation
     * are drawn, and the help functions appear only on failure.
     */
    public final void showFinalResult() {
        TestResult[] testResultArr = this.result;
        int visibility = 0;
        TestResult testResult = testResultArr[0];
        TestResult testResult2 = TestResult.SUCCEED;
        int stringId = R.string.normal;
        int passed;
        if (testResult == testResult2 && testResultArr[1] == testResult2) {
            setResultText(R.string.normal);
            passed = 1;
        } else {
            setResultText(R.string.need_to_inspection_btn);
            passed = 0;
        }
        if (!DiagnosisState.isContinuousMode) {
            this.binding.titleText.setVisibility(0);
            this.binding.rearResultLayout.setVisibility(0);
            if (this.result[0] == testResult2) {
                this.binding.rearResultText.setText(this.mContext.getResources().getString(R.string.normal));
            } else {
                CameraDiagnosisBinding resultBinding = this.binding;
                // Style 1 is Typeface.BOLD. Together with the color it marks a camera that did not
                // succeed.
                resultBinding.rearResultText.setTypeface(resultBinding.rearResultText.getTypeface(), 1);
                this.binding.rearResultText.setTextColor(this.mContext.getResources().getColor(R.color.diagnosis_state_bad));
                this.binding.rearResultText.setText(this.mContext.getResources().getString(R.string.need_to_inspection_btn));
            }
            this.binding.frontResultLayout.setVisibility(0);
            if (this.result[1] == testResult2) {
                this.binding.frontResultText.setText(this.mContext.getResources().getString(R.string.normal));
            } else {
                CameraDiagnosisBinding resultBinding2 = this.binding;
                resultBinding2.frontResultText.setTypeface(resultBinding2.frontResultText.getTypeface(), 1);
                this.binding.frontResultText.setTextColor(this.mContext.getResources().getColor(R.color.diagnosis_state_bad));
                this.binding.frontResultText.setText(this.mContext.getResources().getString(R.string.need_to_inspection_btn));
            }
            Context context = this.mContext;
            String string = context.getString(R.string.diagnosis_action_status_success, context.getString(R.string.camera));
            Context context2 = this.mContext;
            String string2 = context2.getString(R.string.diagnosis_action_status_fail, context2.getString(R.string.camera));
            this.binding.statusText.setText(passed == 0 ? string2 : string);
            this.binding.statusText.setVisibility(0);
            this.binding.failLayout.setVisibility(passed != 0 ? 8 : 0);
            this.binding.successImage.setVisibility(passed != 0 ? 0 : 8);
            this.binding.successText.setVisibility(passed != 0 ? 0 : 8);
            if (passed != 0) {
                startSuccessAnimation(this.binding.successAnimationView);
            }
            setResultView(this.binding.resultView);
            setResultText(passed == 0 ? R.string.need_to_inspection_btn : stringId);
            ArrayList arrayList = new ArrayList();
            arrayList.add(DiagnosisFunctionType.VIEW_RELATED_FAQ);
            arrayList.add(DiagnosisFunctionType.ERROR_REPORTS);
            arrayList.add(DiagnosisFunctionType.CALL_US);
            setFunctionLayout(this.binding.functionLayout, arrayList);
            // visibility is always 0, so on failure the function layout becomes visible and on
            // success it is hidden.
            this.binding.functionLayout.getRoot().setVisibility(passed != 0 ? 8 : visibility);
            return;
        }
        onResultReady();
    }

    @SuppressLint("CheckResult")
    public CameraDiagnosis(Context context) {
        super(context, context.getString(R.string.camera), R.raw.diagnostics_checking_camera);
        this.rearCameraIndex = 0;
        this.frontCameraIndex = 1;
        this.mMainHandler = new Handler(Looper.getMainLooper());
        this.mCameraErrEvent = new gi<>();
        this.mPictureCallback = null;
        this.mCurStep = TestStep.INITIALIZATION;
        this.result = new TestResult[2];
        this.mErrorTimeoutRunnable = null;
        this.isCameraOpening = false;
        this.isAsFirstActivity = false;
        this.useLegacyCamera = Build.VERSION.SDK_INT < 28;
        this.mOnCaptureClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The legacy tap is ignored while no Camera is open. A focus mode containing
                // "fixed" captures at once; any other mode autofocuses first and captures whatever
                // the focus outcome is. If autoFocus throws, it captures anyway.
                if (useLegacyCamera) {
                    if (mLegacyCameraControl.getCamera() == null) {
                        return;
                    }
                    detachInputListeners();
                    if (mLegacyCameraControl.getCamera().getParameters().getFocusMode().indexOf("fixed") >= 0) {
                        captureStillPicture();
                    } else {
                        try {
                            mLegacyCameraControl.getCamera().autoFocus(new Camera.AutoFocusCallback() {
                                @Override
                                public void onAutoFocus(boolean z, Camera camera) {
                                    captureStillPicture();
                                }
                            });
                        } catch (Exception e) {
                            captureStillPicture();
                        }
                    }
                    return;
                }
                detachInputListeners();
                startImageCapture();
            }
        };
        this.mOnKeyListener = new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                // 24 and 25 are the volume up and volume down keys
                if (useLegacyCamera) {
                    // The volume keys only capture while the legacy preview reports isPreviewing.
                    // Returning true consumes the key, and false leaves it to the system.
                    if (i == 25 || i == 24) {
                        if (mLegacyCameraControl.getPreview() != null && mLegacyCameraControl.getPreview().isPreviewing) {
                            if (mLegacyCameraControl.getCamera() == null) {
                                return false;
                            }
                            detachInputListeners();
                            if (mLegacyCameraControl.getCamera().getParameters().getFocusMode().indexOf("fixed") >= 0) {
                                captureStillPicture();
                            } else {
                                try {
                                    mLegacyCameraControl.getCamera().autoFocus(new Camera.AutoFocusCallback() {
                                        @Override
                                        public void onAutoFocus(boolean z, Camera camera) {
                                            captureStillPicture();
                                        }
                                    });
                                } catch (Exception e) {
                                    captureStillPicture();
                                }
                            }
                            return true;
                        }
                        return false;
                    }
                } else if ((i == 25 || i == 24) && mCameraManager2.getCaptureSession() != null) {
                    detachInputListeners();
                    startImageCapture();
                    return true;
                }
                return false;
            }
        };
        this.mPrePermissions = new ArrayList<>();
        this.mPrePermissions.add(DiagnosisPrePermission.CAMERA_PERMISSION);
        this.mEventId = "EDG18";
        this.mLegacyCameraControl = new LegacyCameraController();
        this.mCameraManager2 = new Camera2Manager();
    }

    /**
     * Progress handler for this test. Each item it creates draws into binding.progressLayout, so
     * it is only usable after onCreateDetailView has inflated the binding.
     */
    public class DetailFactory extends DiagnosisBase.DetailHandler {
        DetailFactory() {
            super();
        }

        @Override
        public DiagnosisBase.ProgressItem createProgress(int i) {
            return CameraDiagnosis.this.new ProgressItem(i, binding.progressLayout);
        }
    }

}
