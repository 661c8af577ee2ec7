/*
 * Runs an interactive two-step camera check that tests the rear camera, then the front camera, and
 * asks the user whether each captured photo looks right. Progress is driven by updateTestStep,
 * which moves _curStep through the CameraTestStep values, opens or releases the camera, and chains
 * the completion steps into the final result screen. Capture goes through either the
 * Camera1Manager or the Camera2Manager path, chosen by isCamera1Support. Both paths end in
 * showResultPictureDialog, which shows the photo and, after a delay, the quality question whose
 * answer is stored in _testResult. Results survive recreation through the saved-state Bundle and
 * the detail-result map, both keyed by enum ordinals.
 */
package com.samsung.android.voc.diagnosis.hardware.diagnosis.interactive;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.media.Image;
import android.media.ImageReader;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.MutableLiveData;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.common.usabilitylog.UsabilityLogger;
import com.samsung.android.voc.common.util.textview.TextUtility;
import com.samsung.android.voc.diagnosis.R;
import com.samsung.android.voc.diagnosis.common.DiagnosisDetailResultType;
import com.samsung.android.voc.diagnosis.common.DiagnosisFunctionType;
import com.samsung.android.voc.diagnosis.common.DiagnosisOneStop;
import com.samsung.android.voc.diagnosis.databinding.DiagnosisViewDiagnosisDetailCameraBinding;
import com.samsung.android.voc.diagnosis.hardware.DiagnosisType;
import com.samsung.android.voc.diagnosis.hardware.common.CameraTestStep;
import com.samsung.android.voc.diagnosis.hardware.util.DiagnosisUtils;
import com.samsung.android.voc.diagnosis.hardware.util.SystemUiUtil;
import com.samsung.android.voc.diagnosis.hardware.view.Camera1Manager;
import com.samsung.android.voc.diagnosis.hardware.view.Camera2Manager;
import com.samsung.android.voc.diagnostic.hardware.view.CameraDiagnosisView;
import com.samsung.android.voc.diagnosis.hardware.view.DiagnosisBase;
import com.samsung.android.voc.libwrapper.util.SecUtilityWrapper;

import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;

public class CameraDiagnosis extends DiagnosisBase {
    private static final String TAG = CameraDiagnosis.class.getSimpleName();
    DiagnosisViewDiagnosisDetailCameraBinding mBinding;
    /**
     * Indices into _testResult: slot 0 holds the rear result and slot 1 the front result, matching
     * the ordering used by saveDiagnosisResultDetail.
     */
    private final int REAR = 0;
    private final int FRONT = 1;
    private AlertDialog mAlertDialog;

    /**
     * Main-looper handler used only to delay the quality question after a photo is shown.
     */
    private final Handler _autoPictureHideHandler = new Handler(Looper.getMainLooper());
    private DiagnosisPausableCountDownTimer cameraEventCountDownTimer;
    /**
     * Carries Camera2Manager error events back to this class; an observer is attached once, in
     * setupCameraAndPreviewCamera2.
     */
    private MutableLiveData<Camera2Manager.ErrorEvent> cameraErrorEventObserver = new MutableLiveData<>();


    /**
     * Ordinals of these values are persisted in the Bundle and in the detail-result map, so
     * reordering them would change how stored results are read back.
     */
    enum Result {
        NOT_TESTED,
        SUCCEED,
        FAILED
    }
    private Camera.PictureCallback mPicture = null;
    private CameraTestStep _curStep = CameraTestStep.INITIALIZATION;
    private Result[] _testResult = new Result[2];
    /**
     * Pending retry task created by exitTest, kept so that a second exitTest call can cancel the
     * earlier one.
     */
    private Runnable waitingRunnableForExitTask = null;
    /**
     * Set when a Camera2 setup has begun and cleared by releaseCamera, so onResume does not start
     * a second setup while one is outstanding.
     */
    private boolean setupCamera2 = false;
    private boolean restartForOrientation = false;
    /**
     * Selects the Camera1Manager path when true and the Camera2Manager path otherwise, in every
     * setup, capture and release method.
     */
    private boolean isCamera1Support = false;
    private Camera1Manager camera1Manager;
    private Camera2Manager camera2Manager;


    @SuppressLint("CheckResult")
    public CameraDiagnosis(Context context) {
        // The camera permission is registered as a prerequisite of the diagnosis, and both camera
        // managers are created up front so either path can be used later.
        super(context, context.getString(R.string.camera), R.raw.diagnosis_checking_camera, DiagnosisType.CAMERA);
        _prePermissionList = new ArrayList<>();
        _prePermissionList.add(DiagnosisPrePermission.CAMERA_PERMISSION);

        camera1Manager = new Camera1Manager();
        camera2Manager = new Camera2Manager();
    }

    @Override
    public View onCreateDetailView(ViewGroup parent) {
        Log.d(TAG, "onCreateDetailView");

        // Both results start as NOT_TESTED each time the view is built; onStart or handleArguments
        // may overwrite them afterwards from saved data.
        mBinding = DiagnosisViewDiagnosisDetailCameraBinding.inflate(LayoutInflater.from(_context), parent, false);
        _testResult[0] = _testResult[1] = Result.NOT_TESTED;

        mBinding.titleText.setVisibility(View.GONE);
        mBinding.messageTextViewStep.setVisibility(View.GONE);
        mBinding.resultFunctionLayout.getRoot().setVisibility(View.GONE);
        setResultView(mBinding.elementStatusText);
        TextUtility.setFontScaleLarge(mBinding.titleText);

        animationHelper.animateIcon(mBinding.lineIcon);

        // Without the camera system feature there is nothing to test, so the camera UI is hidden
        // and the diagnosis finishes as failed immediately.
        if (!checkCameraHardware(_context)) {
            mBinding.cameraLayout.setVisibility(View.GONE);
            if (_listener != null) {
                _listener.onFinished(false);
            }

            return mBinding.getRoot();
        }

        // Camera1 picture callback: the EXIF orientation code is 6 (rotate 90°) for the rear
        // camera and 8 (rotate 270°) otherwise, so that the JPEG is shown upright.
        mPicture = (data, camera) -> {

            int picOrientation = _curStep == CameraTestStep.REAR_TESTING ? 6 : 8 ;
            showResultPictureDialog(data, picOrientation);
        };

        setGuideTextStrings(mBinding.getRoot().getResources().getString(R.string.diagnosis_camera_diagnosis_guide_text_rear_camera));
        // The root view must hold focus so that the key listener attached to it in
        // registerShotButtonListener receives volume-key presses.
        mBinding.getRoot().setFocusableInTouchMode(true);
        mBinding.getRoot().requestFocus();

        applyNavigationBarHeight();

        return mBinding.getRoot();
    }

    @Override
    public boolean onBackPressed() {
        // Outside a one-stop run this returns true straight away. During one, the countdown is
        // paused while the skip/stop dialog is open and resumed from the dialog callback, and
        // false is returned.
        if(!DiagnosisOneStop.startOneStopDiagnosis) {
            return true;
        }
        if (cameraEventCountDownTimer != null) {
            cameraEventCountDownTimer.pauseTimer();
        }
        showSkipStopDialog((dialog) -> {
            if (cameraEventCountDownTimer != null) {
                cameraEventCountDownTimer.resumeTimer();
            }
        });
        return false;
    }

    private void applyNavigationBarHeight() {
        // Lifts the shutter controls by the navigation bar height so they are not drawn beneath
        // it.
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) mBinding.cameraControlLayout.getLayoutParams();
        params.bottomMargin = SystemUiUtil.Companion.getNavigationBarHeight(_context);
    }

    private void setGuideTextStrings(String guideString) {
        // An empty string leaves the current guide text unchanged.
        if (TextUtils.isEmpty(guideString)) {
            return;
        }
        mBinding.guideText0.setText(guideString);
    }


    /**
     * The shot listeners are removed before capturing, so a second tap cannot start a second
     * capture. In the Camera1 path, a tap does nothing while no camera is open, and the listener
     * stays registered.
     */
    private View.OnClickListener cameraShotClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            if (!isCamera1Support) {
                unRegisterShotButtonListener();
                takePictureCamera2();
                return;
            }

            if (camera1Manager.getCamera1() != null) {
                unRegisterShotButtonListener();
                Camera.Parameters parameters = camera1Manager.getCamera1().getParameters();

                // A focus mode containing the fixed mode string cannot autofocus, so the picture
                // is taken straight away. Otherwise autofocus runs first and the picture is taken
                // whatever its success flag is.
                if (parameters.getFocusMode().indexOf(Camera.Parameters.FOCUS_MODE_FIXED) >= 0) {
                    takePicture();
                } else {
                    try {
                        camera1Manager.getCamera1().autoFocus(new Camera.AutoFocusCallback() {
                            @Override
                            public void onAutoFocus(boolean success, Camera camera) {
                                takePicture();
                            }
                        });
                    } catch (Exception e) {
                        takePicture();
                    }
                }
            }
        }
    };

    /**
     * The volume keys act as a shutter. Only VOLUME_UP and VOLUME_DOWN are handled while a preview
     * exists, and every other key returns false so it passes through.
     */
    private View.OnKeyListener cameraShotKeyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            if (!isCamera1Support) {
                if ((keyCode == KeyEvent.KEYCODE_VOLUME_DOWN
                        || keyCode == KeyEvent.KEYCODE_VOLUME_UP) && camera2Manager.getPreviewCamera2() != null) {
                    unRegisterShotButtonListener();
                    takePictureCamera2();
                    return true;
                }
            } else {
                if ((keyCode == KeyEvent.KEYCODE_VOLUME_DOWN
                        || keyCode == KeyEvent.KEYCODE_VOLUME_UP) && camera1Manager.getPreviewCamera1() != null) {
                    camera1Manager.getPreviewCamera1();

                    // The Camera1 path also waits for CameraDiagnosisView.safeToTakePicture. While
                    // it is false the key is not consumed and the listeners stay registered, so a
                    // later press can try again.
                    if (!CameraDiagnosisView.safeToTakePicture || camera1Manager.getCamera1() == null) {
                        return false;
                    }
                    unRegisterShotButtonListener();

                    Camera.Parameters parameters = camera1Manager.getCamera1().getParameters();

                    if (parameters.getFocusMode().indexOf(Camera.Parameters.FOCUS_MODE_FIXED) >= 0) {
                        takePicture();
                    } else {
                        try {
                            camera1Manager.getCamera1().autoFocus(new Camera.AutoFocusCallback() {
                                @Override
                                public void onAutoFocus(boolean success, Camera camera) {
                                    takePicture();
                                }
                            });
                        } catch (Exception e) {
                            takePicture();
                        }
                    }
                    return true;
                }
            }

            return false;
        }
    };

    private void registerShotButtonListener() {
        // The touch listener only swaps the pressed and normal shutter drawables. It returns false
        // so that the click listener still fires.
        mBinding.shot.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    mBinding.shot.setBackground(_context.getResources().getDrawable(R.drawable.diagnosis_camera_main_btn_01_shutter_pressed));
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    mBinding.shot.setBackground(_context.getResources().getDrawable(R.drawable.diagnosis_camera_main_btn_01_shutter));
                }

                return false;
            }
        });

        mBinding.shot.setOnClickListener(cameraShotClickListener);
        mBinding.getRoot().setOnKeyListener(cameraShotKeyListener);
    }

    private void unRegisterShotButtonListener() {
        mBinding.shot.setOnClickListener(null);
        mBinding.shot.setOnTouchListener(null);
        mBinding.getRoot().setOnKeyListener(null);
    }

    @Override
    public void onSaveInstanceStateDetail(Bundle outState) {
        Log.d(TAG, "onSaveInstanceStateDetail() : " + _curStep.toString());
        // Only ordinals are saved; handleArguments reads them back through values(), so an ordinal
        // that is out of range would throw there.
        outState.putInt("Status", _curStep.ordinal());
        outState.putInt("ResultRear", _testResult[REAR].ordinal());
        outState.putInt("ResultFront", _testResult[FRONT].ordinal());
    }

    private void handleArguments(@Nullable Bundle savedInstanceState) {

        // A fresh start always begins with the rear camera. On recreation, the saved step and both
        // results are restored first, and then the step is entered again so that the camera and UI
        // are rebuilt.
        if(savedInstanceState == null) {
            updateTestStep(CameraTestStep.REAR_TESTING);
        } else {
            if (savedInstanceState.containsKey("Status")) {
                _curStep = CameraTestStep.values()[savedInstanceState.getInt("Status")];
            }
            if (savedInstanceState.containsKey("ResultRear")) {
                _testResult[REAR] = Result.values()[savedInstanceState.getInt("ResultRear")];
            }
            if (savedInstanceState.containsKey("ResultFront")) {
                _testResult[FRONT] = Result.values()[savedInstanceState.getInt("ResultFront")];
            }

            // When the restored step is not an active capture step, full-screen mode is turned off
            // before the result screen is rebuilt.
            if (_curStep != CameraTestStep.REAR_TESTING && _curStep != CameraTestStep.FRONT_TESTING) {
                if (_listener != null) {
                    _listener.showAsFullScreen(false);
                }
            }
            Log.d(TAG, "handleArguments() : " + _curStep.toString());
            updateTestStep(_curStep);
        }
    }

    @Override
    public boolean isFullScreenDetailView() {
        return true;
    }

    @Override
    public void onStart(Bundle savedInstanceState) {
        super.onStart(savedInstanceState);

        // If this diagnosis already has a stored result, that result is loaded and shown without
        // opening any camera. Otherwise the test starts or resumes through handleArguments.
        if(isTested()) {
            getSavedDetailResult();
            updateResult();
        } else {
            // A first start that is not in portrait sets restartForOrientation; onResume clears it
            // once the configuration is portrait.
            if(savedInstanceState == null && _context.getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT)
                restartForOrientation = true;

            Log.d(TAG, "onStart()");
            if(mBinding != null)
                mBinding.resultFunctionLayout.getRoot().setVisibility(View.GONE);

            handleArguments(savedInstanceState);
        }
    }

    @Override
    public boolean isSupported() {
        // Not offered in DeX mode or in multi-window mode. The cast requires _context to be an
        // Activity.
        if (SecUtilityWrapper.isDexMode(_context)) {
            return false;
        }

        return !((Activity) _context).isInMultiWindowMode();
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.d(TAG, "onStop()");
        // Releasing here frees the camera whenever the screen stops. onResume reopens it if a
        // capture step is still current.
        releaseMediaRecorder();
        releaseCamera();

        if (mAlertDialog != null) {
            mAlertDialog.dismiss();
        }
        // Clearing _handler also drops any pending exitTest retry and any queued Camera2 image
        // post.
        if(_handler != null ) {
            _handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onCancelled() {
        super.onCancelled();
        Log.d(TAG, "onCancelled()");
        // Aborting only matters while a camera is in use; after both steps the result is already
        // final.
        if (_curStep == CameraTestStep.REAR_TESTING || _curStep == CameraTestStep.FRONT_TESTING) {
            abortTest();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d(TAG, "onResume()");

        // Full-screen mode is used only during the two capture steps.
        if (_curStep != CameraTestStep.FRONT_TESTING && _curStep != CameraTestStep.REAR_TESTING) {
            if (_listener != null) {
                _listener.showAsFullScreen(false);
            }
        }
        if (_context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {

            if (restartForOrientation) {

                restartForOrientation = false;
            }
        }

        // The camera is reopened on resume only during a capture step and only when the active
        // path holds no camera. For Camera2, setupCamera2 must also be false, so a setup already
        // under way is not repeated.
        if ((_curStep == CameraTestStep.FRONT_TESTING) || (_curStep == CameraTestStep.REAR_TESTING)) {
            if (isCamera1Support && camera1Manager.getCamera1() == null
                    || !isCamera1Support && camera2Manager.getCamera2() == null && setupCamera2 == false) {
                setupCameraAndPreview();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.d(TAG, "onPause()");
    }

    /**
     * Frees the camera and reports a failed finish without changing _curStep or the stored
     * results.
     */
    private void abortTest() {
        releaseMediaRecorder();
        releaseCamera();
        if (_listener != null) {
            _listener.onFinished(false);
        }
    }


    @Override
    public void saveDiagnosisResultDetail() {
        // Each result is stored as the string form of its ordinal. For example, SUCCEED is stored
        // as "1", and getSavedDetailResult parses it back.
        if (_testResult != null && _testResult.length > 0) {
            HashMap<DiagnosisDetailResultType, String> diagnosisDetailResultMap = new HashMap<>();

            diagnosisDetailResultMap.put(DiagnosisDetailResultType.CAMERA_FRONT, String.valueOf(_testResult[1].ordinal()));
            diagnosisDetailResultMap.put(DiagnosisDetailResultType.CAMERA_REAR, String.valueOf(_testResult[0].ordinal()));
            updateDetailResult(diagnosisDetailResultMap);
        }
    }

    public void getSavedDetailResult() {

        // Empty or missing entries leave the matching slot untouched. A non-numeric or
        // out-of-range entry would throw in parseInt or in values().
        HashMap<DiagnosisDetailResultType, String> diagnosisDetailResultMap = getDiagnosisDetailResult();
        String frontResult = diagnosisDetailResultMap.get(DiagnosisDetailResultType.CAMERA_FRONT);
        if (!TextUtils.isEmpty(frontResult)) {
            int front_result = Integer.parseInt(frontResult);
            _testResult[FRONT] = Result.values()[front_result];
        }
        String rearResult = diagnosisDetailResultMap.get(DiagnosisDetailResultType.CAMERA_REAR);
        if (!TextUtils.isEmpty(rearResult)) {
            int rear_result = Integer.parseInt(rearResult);
            _testResult[REAR] = Result.values()[rear_result];
        }

        Log.i(TAG, "diagnosisDetailResultmap : " + frontResult + "/ " + rearResult);
    }

    private void updateResult() {
        if (mAlertDialog != null) {
            mAlertDialog.dismiss();
        }

        boolean testResultSuccess = false;
        // The overall result counts as normal only when both cameras are SUCCEED. A NOT_TESTED or
        // FAILED result on either side gives the inspection message.
        if (_testResult[REAR] == Result.SUCCEED && _testResult[FRONT] == Result.SUCCEED) {
            testResultSuccess = true;
            updateTestResultMessage(R.string.normal);
        } else {
            updateTestResultMessage(R.string.diagnosis_need_to_inspection_btn);
        }
        // In a one-stop run the flow moves on to the next test here, so the result layout below is
        // never filled in.
        if (DiagnosisOneStop.startOneStopDiagnosis) {
            goNextTest();
            return;
        }

        mBinding.setTestResultSuccess(testResultSuccess);
        mBinding.titleText.setVisibility(View.VISIBLE);
        mBinding.backResultLayout.setVisibility(View.VISIBLE);
        mBinding.backCameraResultTextView.setText(DiagnosisUtils.getResultText(R.string.diagnosis_back_face_s, _testResult[REAR] == Result.SUCCEED, _context));
        mBinding.frontResultLayout.setVisibility(View.VISIBLE);
        mBinding.frontCameraResultTextView.setText(DiagnosisUtils.getResultText(R.string.diagnosis_front_face_s, _testResult[FRONT] == Result.SUCCEED, _context));

        showRetryButtonClick(mBinding.retryBtn);
        updateTestResultMessage(testResultSuccess ? R.string.normal : R.string.diagnosis_need_to_inspection_btn);

        // A pass offers only the related FAQ. A failure adds chat, error reports and call options.
        ArrayList<DiagnosisFunctionType> resultFunction = new ArrayList<>();
        if(testResultSuccess) {
            resultFunction.add(DiagnosisFunctionType.VIEW_RELATED_FAQ_PASS);
        } else {
            resultFunction.add(DiagnosisFunctionType.VIEW_RELATED_FAQ_FAIL);
            resultFunction.add(DiagnosisFunctionType.TEXT_CHAT);
            resultFunction.add(DiagnosisFunctionType.ERROR_REPORTS);
            resultFunction.add(DiagnosisFunctionType.CALL_US);
        }
        setResultFunctionView(mBinding.resultFunctionLayout, resultFunction);
        mBinding.resultFunctionLayout.getRoot().setVisibility(View.VISIBLE);
    }

    private void exitTest() {
        // Entering TEST_FAILED already releases the camera and moves to ALL_COMPLETE. The posted
        // task then reports a failed finish again, once a listener exists.
        updateTestStep(CameraTestStep.TEST_FAILED);
        // Only one retry task may be pending, so an earlier one is removed before a new one is
        // created.
        if (waitingRunnableForExitTask != null) {
            _handler.removeCallbacks(waitingRunnableForExitTask);
            waitingRunnableForExitTask = null;
        }
        waitingRunnableForExitTask = new Runnable() {
            @Override
            public void run() {
                if (_listener != null) {
                    _handler.removeCallbacksAndMessages(waitingRunnableForExitTask);
                    waitingRunnableForExitTask = null;
                    _listener.onFinished(false);
                } else {
                    // With no listener yet, the task re-posts itself every 500 ms until one is
                    // attached or onStop clears the handler.
                    _handler.postDelayed(waitingRunnableForExitTask, 500);
                }
            }
        };
        _handler.postDelayed(waitingRunnableForExitTask, 500);
    }

    private boolean setupCameraAndPreview() {
        if (isCamera1Support) {
            return setupCameraAndPreviewCamera1();
        }
        return setupCameraAndPreviewCamera2();
    }

    private boolean setupCameraAndPreviewCamera1() {
        Camera.ErrorCallback errorCallback = new Camera.ErrorCallback() {
            @Override
            public void onError(int error, Camera camera) {
                SCareLog.e("camera error callback : " + error);
                // Only error code 2 ends the test; any other code is only logged.
                if (2 == error) {
                    exitTest();
                }
            }
        };
        if (!camera1Manager.setupCameraAndPreview(_curStep, mBinding, errorCallback)) {
            return false;
        }

        // The manager's preview view is added to the layout only after setup succeeds;
        // releaseCamera removes it again.
        mBinding.camera1Preview.addView(camera1Manager.getPreviewCamera1());

        return true;
    }

    private boolean checkCameraHardware(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA);
    }

    private void releaseMediaRecorder() {
        if (isCamera1Support) {
            camera1Manager.releaseMediaRecorder();
        }
    }

    private void releaseCamera() {
        if (isCamera1Support) {
            camera1Manager.releaseCamera();
            mBinding.camera1Preview.removeAllViews();
        } else {
            // Clearing setupCamera2 allows onResume or the next step to start a new Camera2 setup.
            setupCamera2 = false;
            camera2Manager.releaseCamera();

            mBinding.rearPreview.setVisibility(View.GONE);
            mBinding.frontPreview.setVisibility(View.GONE);
        }
    }

    private void takePicture() {
        commonActionTakePicture();
        // The picture callback mPicture then shows the captured image, which leads to the quality
        // question.
        camera1Manager.takePicture(_curStep, mPicture);
    }

    private void postCameraTestProc() {
        // The 2000 ms delay leaves the photo on screen briefly before the quality question covers
        // it.
        _autoPictureHideHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                showPictureQualityDialog();
            }
        }, 2000);
    }

    private void removePicture() {
        // After clearing the preview, the step moves on: a rear result continues to the front test
        // and a front result finishes the diagnosis. Other steps are left unchanged.
        removeResultPictureDialog();

        if (_curStep == CameraTestStep.REAR_TESTING) {
            updateTestStep(CameraTestStep.REAR_TEST_COMPLETE);
        } else if (_curStep == CameraTestStep.FRONT_TESTING) {
            updateTestStep(CameraTestStep.FRONT_TEST_COMPLETE);
        }
    }

    private void updateTestStep(CameraTestStep targetStep) {
        updateTestStep(targetStep, null);
    }

    private void updateTestStep(CameraTestStep targetStep, Bundle savedInstanceState) {

        // Both main layouts are hidden first; each case then shows only what it needs. Steps
        // without a case, such as INITIALIZATION, leave both hidden.
        if(mBinding != null) {
            mBinding.cameraLayout.setVisibility(View.GONE);
            mBinding.resultLayout.setVisibility(View.GONE);
        }

        _curStep = targetStep;
        SCareLog.i(TAG, "updateTestStep() : _curStep is " + _curStep.toString());
        switch (_curStep) {
            case REAR_TESTING: {

                // Listeners are registered before setup. If setup fails, exitTest moves the flow
                // to TEST_FAILED, and the timer and camera layout are never shown.
                registerShotButtonListener();
                if (!setupCameraAndPreview()) {
                    exitTest();
                    break;
                }
                startCountDownTimer();
                mBinding.cameraLayout.setVisibility(View.VISIBLE);
            }
            break;
            case REAR_TEST_COMPLETE: {
                releaseMediaRecorder();
                releaseCamera();
                // The rear camera must be released before the front one is opened, so the
                // completion step frees it and then enters FRONT_TESTING directly.
                updateTestStep(CameraTestStep.FRONT_TESTING, savedInstanceState);
                break;
            }
            case FRONT_TESTING: {
                registerShotButtonListener();
                if (!setupCameraAndPreview()) {
                    exitTest();
                    break;
                }
                startCountDownTimer();
                setGuideTextStrings(_context.getResources().getString(R.string.diagnosis_camera_diagnosis_guide_text_front_camera));
                mBinding.titleText.setVisibility(View.GONE);
                mBinding.messageTextViewStep.setVisibility(View.GONE);
                mBinding.cameraLayout.setVisibility(View.VISIBLE);
                if (_listener != null) {
                    _listener.showAsFullScreen(true);
                }
            }
            break;
            case FRONT_TEST_COMPLETE: {
                releaseMediaRecorder();
                releaseCamera();
                if (_listener != null) {
                    // This reports a finished run without checking either stored result; the pass
                    // or fail shown to the user is decided later, in updateResult.
                    _listener.onFinished(true);
                }
                updateTestStep(CameraTestStep.ALL_COMPLETE, savedInstanceState);
                break;
            }
            case TEST_FAILED: {
                releaseMediaRecorder();
                releaseCamera();
                if (_listener != null) {
                    _listener.onFinished(false);
                }
                updateTestStep(CameraTestStep.ALL_COMPLETE, savedInstanceState);
                break;
            }
            case ALL_COMPLETE: {

                // Any leftover photo preview is cleared before the result screen is drawn.
                removeResultPictureDialog();

                updateResult();

                mBinding.titleText.setText(_context.getResources().getString(R.string.camera));
                mBinding.titleText.setVisibility(View.VISIBLE);
                mBinding.messageTextViewStep.setVisibility(View.GONE);
                mBinding.cameraLayout.setVisibility(View.GONE);
                mBinding.resultLayout.setVisibility(View.VISIBLE);
                break;
            }
        }
    }

    private void removeResultPictureDialog() {

        mBinding.imagePreview.setImageBitmap(null);
        mBinding.imagePreviewBackground.setBackground(null);
    }

    private void showResultPictureDialog(byte[] data, int exifOrientation) {
        SCareLog.i(TAG, "showResultPictureDialog");
        // Glide decodes the JPEG bytes and rotates them by the given EXIF code before putting them
        // into imagePreview.
        Glide.with(_context)
                .load(data)
                .transform(new BitmapTransformation() {
                    @Override
                    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
                        return TransformationUtils.rotateImageExif(pool, toTransform, exifOrientation);
                    }

                    @Override
                    public void updateDiskCacheKey(MessageDigest messageDigest) {

                    }

                })
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        SCareLog.i(TAG, "showResultPictureDialog onLoadFailed");
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        SCareLog.i(TAG, "showResultPictureDialog onResourceReady");
                        // The front photo is mirrored horizontally. The view then starts at 80% of
                        // its scale and animates back over 200 ms; for example, on the front
                        // camera scaleX goes from -1 to -0.8 and back to -1.
                        if (_curStep == CameraTestStep.FRONT_TESTING) {
                            mBinding.imagePreview.setScaleX(-1);
                            mBinding.imagePreview.setScaleY(1);
                        }
                        float orgScaleX = mBinding.imagePreview.getScaleX();
                        float orgScaleY = mBinding.imagePreview.getScaleY();

                        mBinding.imagePreview.setScaleX(mBinding.imagePreview.getScaleX() * 0.8f);
                        mBinding.imagePreview.setScaleY(mBinding.imagePreview.getScaleY() * 0.8f);

                        mBinding.imagePreview.animate().scaleX(orgScaleX).scaleY(orgScaleY).setDuration(200);
                        return false;
                    }
                })
                .into(mBinding.imagePreview);

        // A translucent black background dims the preview behind the photo.
        mBinding.imagePreviewBackground.setBackgroundColor(Color.parseColor("#70000000"));


        // The guide text is chosen by the current step: the rear wording for the rear-side and
        // initial steps, and the front wording for all later steps.
        switch (_curStep) {

            case INITIALIZATION:
            case REAR_TESTING:
            case REAR_TEST_COMPLETE:
                setGuideTextStrings(_context.getResources().getString(R.string.diagnosis_camera_diagnosis_picture_guide_text_rear_camera));
                break;

            case FRONT_TESTING:
            case FRONT_TEST_COMPLETE:
            case ALL_COMPLETE:
            case JUDGEMENT_REAR:
            case JUDGEMENT_FRONT:
                setGuideTextStrings(_context.getResources().getString(R.string.diagnosis_camera_diagnosis_picture_guide_text_front_camera));
                break;
            default:
                break;
        }
        postCameraTestProc();
    }

    private void commonActionTakePicture() {
        // Stops and hides the countdown so it cannot expire while the photo is being judged. It
        // also logs which camera was used, keying on whether the step is REAR_TESTING.
        cancelCountDownTimer();
        mBinding.timerCountDown.setVisibility(View.GONE);

        if (_curStep == CameraTestStep.REAR_TESTING) {
            UsabilityLogger.eventLog("SDG10", "EPC181");
        } else {
            UsabilityLogger.eventLog("SDG11", "EPC182");
        }
    }

    private boolean setupCameraAndPreviewCamera2() {
        // The flag is set before initialisation, so a resume during asynchronous setup does not
        // start another one.
        setupCamera2 = true;
        // The observer is attached only once and is bound to the fragment's view lifecycle, so
        // repeated setups for the front camera do not add duplicates.
        if (!cameraErrorEventObserver.hasObservers()) {
            cameraErrorEventObserver.observe(getFragment().getViewLifecycleOwner(), errorEvent -> {
                switch (errorEvent) {

                    // Setup, preview and capture errors mark the camera under test as failed and
                    // move the flow on. Other error events are ignored.
                    case SETUP_ERROR:
                    case PREVIEW_ERROR:
                    case CAPTURE_ERROR:
                        if (_curStep == CameraTestStep.REAR_TESTING) {
                            _testResult[REAR] = Result.FAILED;
                            updateTestStep(CameraTestStep.REAR_TEST_COMPLETE);
                        }
                        if (_curStep == CameraTestStep.FRONT_TESTING) {
                            _testResult[FRONT] = Result.FAILED;
                            updateTestStep(CameraTestStep.FRONT_TEST_COMPLETE);
                        }
                        break;
                    default:
                        break;
                }
            });
        }
        ImageReader.OnImageAvailableListener onImageAvailableListener = reader -> {
            // The image's first plane is copied into a new array before the image is closed,
            // because the buffer belongs to the image. Display is then posted to _handler.
            Image image = reader.acquireLatestImage();
            if (image != null) {
                ByteBuffer buffer = image.getPlanes()[0].getBuffer();
                byte[] pictureData = new byte[buffer.capacity()];
                buffer.get(pictureData);
                // The same EXIF codes as the Camera1 callback: 6 for rear, 8 otherwise.
                int picOrientation = _curStep == CameraTestStep.REAR_TESTING ? 6 : 8;
                _handler.post(() -> showResultPictureDialog(pictureData, picOrientation));
                image.close();
            }
        };

        camera2Manager.initTextureView(_curStep, mBinding, cameraErrorEventObserver, onImageAvailableListener);

        return true;
    }

    private void takePictureCamera2() {
        commonActionTakePicture();
        camera2Manager.takePictureCamera2();
    }

    private void showPictureQualityDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(_context);
        // Not cancelable, so the user must answer. Each button dismisses the dialog and passes its
        // answer to setTestResult, which records it and advances the step.
        builder.setMessage(R.string.diagnosis_camera_quality_check)
                .setCancelable(false)
                .setPositiveButton(R.string.diagnosis_faq_list_answer_negative, (dialog, id) -> {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    setTestResult(false);
                })
                .setNegativeButton(R.string.diagnosis_faq_list_answer_positive, (dialog, id) -> {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    setTestResult(true);
                });

        mAlertDialog = builder.create();

        Window window = mAlertDialog.getWindow();
        if (window != null) {
            // Placed at the bottom with zero dim, so the photo above stays fully visible while the
            // question is asked.
            window.setGravity(Gravity.BOTTOM);
            window.setDimAmount(0.0f);
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        // The dialog is not shown if the activity is finishing; in that case no result is recorded
        // and the step does not advance.
        if (!getFragment().isActivityFinished()) {
            mAlertDialog.show();
        }
    }


    private void setTestResult(boolean result) {
        // The answer is stored only during a capture step; removePicture then decides the next
        // step.
        if (_curStep == CameraTestStep.REAR_TESTING) {
            _testResult[REAR] = result ? Result.SUCCEED : Result.FAILED;
        } else if (_curStep == CameraTestStep.FRONT_TESTING) {
            _testResult[FRONT] = result ? Result.SUCCEED : Result.FAILED;
        }
        removePicture();
    }

    private void startCountDownTimer() {
        // Any running timer is cancelled first, so only one countdown is ever active and drawing
        // to timerCountDown.
        cancelCountDownTimer();
        mBinding.timerCountDown.setVisibility(View.VISIBLE);

        // The pausable wrapper builds its concrete timer through createTimer, which binds each
        // countdown to the timerCountDown view.
        cameraEventCountDownTimer = new DiagnosisPausableCountDownTimer() {
            @Override
            public DiagnosisEventCountDownTimer createTimer(int millisInFuture) {
                return new DiagnosisEventCountDownTimer(millisInFuture, mBinding.timerCountDown);
            }
        };
        cameraEventCountDownTimer.start();
    }

    // In case of recall, renew EventCountDownTimer class, and set this object null as below
    private void cancelCountDownTimer() {
        if (cameraEventCountDownTimer != null) {
            mBinding.timerCountDown.setVisibility(View.GONE);
            cameraEventCountDownTimer.cancel();
            cameraEventCountDownTimer = null;
        }
    }
}
