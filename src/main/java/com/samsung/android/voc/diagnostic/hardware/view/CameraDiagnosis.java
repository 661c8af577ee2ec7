/*
 * Runs an interactive two-stage camera check. The rear camera is opened, the user takes a picture,
 * sees it for a moment and judges it; then the front camera goes through the same steps, and a
 * summary of both verdicts is shown at the end. Step changes are applied by updateTestStep, which
 * hides the three layouts, re-arms the shutter, stores the new TestStep in _curStep and switches
 * on it. The lifecycle callbacks read _curStep to reopen, release or abort the camera. The two
 * verdicts live in _testResult, indexed by REAR and FRONT, and are saved to the Bundle and to the
 * result map as enum ordinals.
 */
package com.samsung.android.voc.diagnostic.hardware.view;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.samsung.android.voc.common.analytics.AdobeAnalyticUtils;
import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.common.usabilitylog.UsabilityLogger;
import com.samsung.android.voc.common.util.DeviceUtil;
import com.samsung.android.voc.common.widget.SMToast;
import com.samsung.android.voc.diagnostic.R;
import com.samsung.android.voc.diagnostic.hardware.util.DiagnosisUtils;
import com.samsung.android.voc.libwrapper.util.SecUtilityWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class CameraDiagnosis extends DiagnosisBase {
    private final static String TAG = CameraDiagnosis.class.getSimpleName();
    /**
     * Delay in milliseconds between showing the captured picture and postCameraTestProc advancing
     * to the matching COMPLETE step.
     */
    private static final int TIME_AUTO_HIDE = 2000;
    //Picture
    private final int REAR = 0;
    private final int FRONT = 1;
    /**
     * Bundle keys under which onSaveInstanceStateDetail stores enum ordinals and handleArguments
     * reads them back.
     */
    private static final String SAVE_KEY_STATUS = "Status";
    private static final String SAVE_KEY_RESULT_REAR = "ResultRear";
    private static final String SAVE_KEY_RESULT_FRONT = "ResultFront";
    protected AudioManager _audioManager;
    private ImageView previewImage;
    private View previewImageBg;
    /**
     * A separate main-looper handler that only carries _autoPictureHideRunnable, so abortTest can
     * cancel that one runnable without clearing _handler.
     */
    private final Handler _autoPictureHideHandler = new Handler(Looper.getMainLooper());
    /**
     * The open camera, or null when none is held. setupCameraAndPreview sets it; releaseCamera,
     * releaseCamera1 and onDestroy release it and set it back to null, so every user checks it for
     * null first.
     */
    private Camera mCamera = null;
    /**
     * Created in onCreateDetailView only when the device reports a camera feature; before that it
     * is null.
     */
    private Camera.PictureCallback mPicture = null;
    /**
     * Built in the constructor, then released and set to null in onDestroy, which is why playSound
     * checks it for null.
     */
    private SoundPool mSoundPool;
    int mSoundId;
    /**
     * Set by onPause and cleared at the end of onResume, so onResume can tell it is returning from
     * a pause in which the camera was released.
     */
    private boolean isOnPause = false;

    /**
     * Ordinals matter. Saved state stores the ordinal, and onStart compares ordinals against
     * FRONT_TEST_COMPLETE, so reordering or inserting values changes which step is restored.
     */
    enum TestStep {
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
    private TestStep _curStep = TestStep.INITIALIZATION;
    /**
     * When this is not TEST_IS_NOT_AVAILABLE, handleArguments uses it instead of the restored step
     * and then resets it, so it takes effect once.
     */
    private TestStep _outSetStep = TestStep.TEST_IS_NOT_AVAILABLE;

    /**
     * Ordinals 0, 1 and 2 are what gets saved to the Bundle and written to the result map.
     */
    enum Result {
        NOT_TESTED,
        SUCCEED,
        FAILED
    }
    /**
     * Two entries that stay null until onCreateDetailView sets both to NOT_TESTED.
     * saveDiagnosisResultDetail checks them for null; onSaveInstanceStateDetail does not.
     */
    private Result[] _testResult = new Result[2];

    private ViewGroup _cameraLayout = null;
    private ViewGroup _judgementLayout = null;
    private ViewGroup _resultLayout = null;
    private FrameLayout _cameraView = null;
    private ViewGroup _rootView = null;
    private View _takingPictureButtonView = null;

    private View _frontResultLayout = null;
    private TextView _frontCameraResultTextView;
    private View _backResultLayout = null;
    private TextView _backCameraResultTextView;

    private TextView _titleTextView = null;
    private TextView _messageTextViewStep = null;
    private ViewGroup _failGuideLayout = null;
    /**
     * Set by setResultText. startResultViEffect adds the fail guide to the fade-in only when this
     * is true.
     */
    private boolean showFailGuideView = false;
    /**
     * The toString name is used as the key of the Bundle that the judgement buttons pass to
     * updateTestStep. updateTestStep only forwards that Bundle to its recursive calls.
     */
    enum BundleKey {
        FROM_POSITIVE_BUTTON,
        RESULT
    }

    /**
     * Created lazily on the first picture and reused for every later one, so abortTest can remove
     * it by reference.
     */
    private Runnable _autoPictureHideRunnable = null;
    /**
     * Holds the pending retry posted by exitTest, so a later exitTest can cancel the earlier one
     * before posting its own.
     */
    private Runnable waitingRunnableForExitTask = null;

    public CameraDiagnosis(Context context) {
        super(context, context.getString(R.string.diagnostic_dia_camera), R.drawable.diagnostic_ic_camera);
        // Pre-checks the base class runs before this test.
        _preCheckList = new ArrayList<>();
        _preCheckList.add(DiagnosisPreCheck.CAMERA_MDM);
        _preCheckList.add(DiagnosisPreCheck.CAMERA_PERMISSION);
        eventId = "EPC113";

        // The shutter click plays through a SoundPool with notification/sonification attributes,
        // because enableShutterSound(false) turns off the camera's own sound.
        AudioAttributes audioAttributes = new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .build();
        mSoundPool = new SoundPool.Builder()
                .setAudioAttributes(audioAttributes)
                .setMaxStreams(8)
                .build();
    }

    @Override
    public View onCreateDetailView(ViewGroup parent) {
        SCareLog.d(TAG, "onCreateDetailView");
        // Inflated without attaching to parent; the caller receives the root and attaches it.
        _rootView = (ViewGroup) LayoutInflater.from(_context).inflate(R.layout.diagnostic_view_diagnosis_detail_camera, parent, false);

        // Every new detail view starts with both cameras untested, whatever a previous run left
        // behind.
        _testResult[REAR] = Result.NOT_TESTED;
        _testResult[FRONT] = Result.NOT_TESTED;

        //STEP
        initIcon();

        _titleTextView = (TextView) _rootView.findViewById(R.id.titleTextView);
        _messageTextViewStep = (TextView) _rootView.findViewById(R.id.messageTextViewStep);
        _cameraLayout = (ViewGroup) _rootView.findViewById(R.id.cameraLayout);
        _judgementLayout = (ViewGroup) _rootView.findViewById(R.id.judgementLayout);
        _resultLayout = (ViewGroup) _rootView.findViewById(R.id.resultLayout);
        _failGuideLayout = (ViewGroup) _rootView.findViewById(R.id.failGuideLayout);
        _takingPictureButtonView = _rootView.findViewById(R.id.shot);

        //For auto rotation
        _guideTextView0 = (TextView) _rootView.findViewById(R.id.guideText0);
        _guideTextView90 = (TextView) _rootView.findViewById(R.id.guideText90);
        _guideTextView180 = (TextView) _rootView.findViewById(R.id.guideText180);
        _guideTextView270 = (TextView) _rootView.findViewById(R.id.guideText270);
        previewImage = (ImageView) _rootView.findViewById(R.id.image_preview);
        previewImageBg = _rootView.findViewById(R.id.image_preview_background);
        // Only the 0-degree guide stays visible at first; changeGuideTextPosition later chooses
        // the view that matches curAngle.
        _guideTextView90.setVisibility(View.GONE);
        _guideTextView180.setVisibility(View.GONE);
        _guideTextView270.setVisibility(View.GONE);

        //RESULT
        _frontResultLayout = (View) _rootView.findViewById(R.id.frontResultLayout);
        _frontCameraResultTextView = (TextView) _rootView.findViewById(R.id.frontCameraResultTextView);
        _backResultLayout = (View) _rootView.findViewById(R.id.backResultLayout);
        _backCameraResultTextView = (TextView) _rootView.findViewById(R.id.backCameraResultTextView);

        _titleTextView.setVisibility(View.GONE);
        _messageTextViewStep.setVisibility(View.GONE);
        _failGuideLayout.setVisibility(View.GONE);

        // With no camera feature the test reports failure at once and returns early. In that case
        // mPicture stays null, and no judgement buttons, sound or key listener are set up.
        if (!checkCameraHardware(_context)) {
            _cameraLayout.setVisibility(View.GONE);
            if (_listener != null) {
                _listener.onFinished(false);
            }
            return _rootView;
        }

        // Rotation for the decoded picture. Rear shots are always turned 90 degrees. Front shots
        // are turned 90 when curAngle is 90 or -90 and 270 otherwise; for example, curAngle 0
        // gives 270. The int cast truncates, so 89.9 becomes 89 and gives 270.
        mPicture = new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(byte[] data, Camera camera) {
                int rtnAngle;

                if (_curStep == TestStep.REAR_TESTING) {
                    rtnAngle = 90;
                } else {
                    if((int)curAngle == -90 || (int)curAngle == 90) {
                        rtnAngle = 90;
                    } else {
                        rtnAngle = 270;
                    }
                }

                showResultPictureDialog(data, rtnAngle);
            }
        };

        setupJudgementButtons();

        // The first stage is the rear camera, so the rear guide text is shown first.
        setGuideTextStrings(_rootView.getResources().getString(R.string.diagnostic_camera_diagnosis_guide_text_rear_camera));

        _frontCameraResultTextView.setText(_rootView.getResources().getString(R.string.diagnostic_need_to_inspection_btn));
        _backCameraResultTextView.setText(_rootView.getResources().getString(R.string.diagnostic_need_to_inspection_btn));

        setFailFunctionView(_rootView.findViewById(R.id.failGuideLayout));

        //sound resource
        mSoundId = mSoundPool.load(_context, R.raw.diagnostic_camera_click, 1);

        mSoundId = mSoundPool.load(_context, R.raw.diagnostic_camera_click, 1);

        // The root must be focusable in touch mode and hold focus, or the volume-down key listener
        // below never receives key events.
        _rootView.setFocusableInTouchMode(true);
        _rootView.requestFocus();
        _rootView.setOnKeyListener( new View.OnKeyListener() {
            @Override
            public boolean onKey( View v, int keyCode, KeyEvent event ) {
                // Volume down works as a second shutter. The key is consumed only when a camera is
                // held, the preview allows a shot and the shutter is not locked. A focus mode
                // containing "fixed" shoots at once; any other mode runs autofocus first and
                // shoots in its callback whether or not focusing succeeded. All other keys return
                // false and keep their default handling.
                if( keyCode == KeyEvent.KEYCODE_VOLUME_DOWN ) {
                    if (mCamera == null)
                        return false;

                    if (!CameraDiagnosisView.safeToTakePicture)
                        return false;

                    if (mIsShutterLock) {
                        return false;
                    }

                    String mFocusMode = mCamera.getParameters().getFocusMode();
                    if (mFocusMode.indexOf("fixed") >= 0)
                        takePicture();
                    else
                        mCamera.autoFocus(new Camera.AutoFocusCallback() {
                            @Override
                            public void onAutoFocus(boolean succeeded, Camera camera) {
                                takePicture();
                            }
                        });
                    return true;
                }
                return false;
            }
        });
        return _rootView;
    }

    private TextView _guideTextView0;
    private TextView _guideTextView90;
    private TextView _guideTextView180;
    private TextView _guideTextView270;


    /**
     * Null or empty text is ignored and the old text stays. Otherwise all four views are hidden
     * and get the same text, and the visible one is chosen in a runnable posted to the view, after
     * the current message has been handled.
     */
    private void setGuideTextStrings(String guideString) {
        if (TextUtils.isEmpty(guideString)) {
            return;
        }

        _guideTextView0.setVisibility(View.GONE);
        _guideTextView90.setVisibility(View.GONE);
        _guideTextView180.setVisibility(View.GONE);
        _guideTextView270.setVisibility(View.GONE);

        _guideTextView0.setText(guideString);
        _guideTextView90.setText(guideString);
        _guideTextView180.setText(guideString);
        _guideTextView270.setText(guideString);

        _guideTextView270.post(new Runnable() {
            @Override
            public void run() {
                changeGuideTextPosition(curAngle);
            }
        });
    }

    /**
     * Called on every updateTestStep, so each step re-arms the shutter after a shot has removed
     * its listeners. The touch listener only swaps between the pressed and normal backgrounds and
     * returns false, so the click still fires.
     */
    private void setupShotButtonLogic() {
        _takingPictureButtonView.setOnTouchListener( new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    _takingPictureButtonView.setBackground(_context.getResources().getDrawable(R.drawable.diagnostic_camera_main_btn_01_shutter_pressed));
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    _takingPictureButtonView.setBackground(_context.getResources().getDrawable(R.drawable.diagnostic_camera_main_btn_01_shutter));
                }
                return false;
            }
        });

        _takingPictureButtonView.setOnClickListener(cameraShotClickListener);
    }

    /**
     * Set and cleared inside takePicture. The click listener and the key listener both refuse to
     * shoot while it is set.
     */
    private boolean mIsShutterLock = false;
    private View.OnClickListener cameraShotClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mCamera == null) {
                return;
            }
            if (mIsShutterLock) {
                return;
            }

            // The listener is removed before shooting so that repeated taps do nothing. It stays
            // removed until updateTestStep calls setupShotButtonLogic again, or until the camera
            // throws.
            _takingPictureButtonView.setOnClickListener(null); // To prevent to push shutter several times
            try {
                // getParameters throws if the camera was released in the meantime; the catch below
                // logs it and re-arms the button so the user can try again.
                if (!mCamera.getParameters().getFocusMode().isEmpty()) {
                    takePicture();
                    // To prevent to push shutter several times
                    v.setOnClickListener(null);
                    v.setOnTouchListener(null);
                }
            } catch (Exception e) {
                e.printStackTrace();
                setupShotButtonLogic();
            }
        }
    };

    /**
     * A null view is ignored. Disabling only clears focusability and does not move focus
     * elsewhere.
     */
    private void requestFocusOn(View view, boolean enable) {
        if( view == null )
            return;
        if (enable) {
            view.setFocusable(true);
            view.requestFocus();
        } else {
            view.setFocusable(false);
        }
    }

    /**
     * Puts the camera in continuous-picture focus and starts one autofocus pass. The callback
     * checks mCamera for null because the camera may have been released before it runs, then
     * cancels autofocus and sets the continuous mode again. Only the autoFocus call is inside the
     * try; the first setParameters is not.
     */
    private void autoFocusAction() {
        Camera.Parameters params = mCamera.getParameters();
        params.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        mCamera.setParameters(params);
        try {
            mCamera.autoFocus(new Camera.AutoFocusCallback() {
                @Override
                public void onAutoFocus(boolean success, Camera camera) {
                    if (mCamera == null)
                        return;
                    mCamera.cancelAutoFocus();
                    Camera.Parameters params = mCamera.getParameters();
                    params.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                    mCamera.setParameters(params);
                }
            });
        }
        catch (java.lang.RuntimeException e) {
            SCareLog.e(TAG, e.toString());
        }
    }

    @Override
    public void onSaveInstanceStateDetail(Bundle outState) {
        SCareLog.d(TAG, "onSaveInstanceStateDetail() : " + _curStep.toString());
        outState.putInt(SAVE_KEY_STATUS, _curStep.ordinal());

        outState.putInt(SAVE_KEY_RESULT_REAR, _testResult[REAR].ordinal());
        outState.putInt(SAVE_KEY_RESULT_FRONT, _testResult[FRONT].ordinal());
    }

    /**
     * With no saved state the test starts fresh at REAR_TESTING. Otherwise the step is restored
     * from its ordinal; for example, a saved 5 maps to FRONT_TESTING (0 TEST_IS_NOT_AVAILABLE, 1
     * INITIALIZATION, 2 REAR_TESTING, 3 REAR_TEST_COMPLETE, 4 JUDGEMENT_REAR, 5 FRONT_TESTING). An
     * ordinal outside the enum throws ArrayIndexOutOfBoundsException.
     */
    private void handleArguments(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            updateTestStep(TestStep.REAR_TESTING);
            return;
        }

        if (savedInstanceState.containsKey(SAVE_KEY_STATUS)) {
            _curStep = TestStep.values()[savedInstanceState.getInt(SAVE_KEY_STATUS)];
        }

        if (_outSetStep != TestStep.TEST_IS_NOT_AVAILABLE) {
            _curStep = _outSetStep;
            _outSetStep = TestStep.TEST_IS_NOT_AVAILABLE;
        }

        if (savedInstanceState.containsKey(SAVE_KEY_RESULT_REAR)) {
            _testResult[REAR] = Result.values()[savedInstanceState.getInt(SAVE_KEY_RESULT_REAR)];
        }
        if (savedInstanceState.containsKey(SAVE_KEY_RESULT_FRONT)) {
            _testResult[FRONT] = Result.values()[savedInstanceState.getInt(SAVE_KEY_RESULT_FRONT)];
        }

        // Only the two testing steps use full screen, so every other restored step leaves it.
        if (_curStep != TestStep.REAR_TESTING && _curStep != TestStep.FRONT_TESTING) {
            if (_listener != null) {
                _listener.showAsFullScreen(false);
            }
        }

        SCareLog.d(TAG, "handleArguments() : " + _curStep.toString());

        // Re-entering the restored step rebuilds its layout and, for a testing step, reopens the
        // camera.
        updateTestStep(_curStep);
    }

    //For orientation
    private boolean restartForOrientation = false;
    /**
     * Device angle in degrees. The switches here expect 0, 90, -90, 180, 270 or 360.
     */
    private float curAngle = 0;

    @Override
    public void onStart(Bundle savedInstanceState) {
        super.onStart(savedInstanceState);

        // The camera is opened here for a testing step. handleArguments then re-enters the step,
        // and setupCameraAndPreview releases this camera and opens it again.
        if (_curStep == TestStep.FRONT_TESTING || _curStep == TestStep.REAR_TESTING) {
            setupCameraAndPreview();
        }

        if (savedInstanceState == null) {
            if (_context.getResources().getConfiguration().orientation
                    != Configuration.ORIENTATION_PORTRAIT) {
                restartForOrientation = true;
            }
        }

        SCareLog.d(TAG, "onStart()");

        if (_audioManager == null)
            _audioManager = (AudioManager) _context.getSystemService(Context.AUDIO_SERVICE);

        _failGuideLayout.setVisibility(View.GONE);

        // Ordinals above FRONT_TEST_COMPLETE are JUDGEMENT_FRONT, ALL_COMPLETE and TEST_FAILED,
        // the steps that show both results.
        if (_curStep.ordinal() > TestStep.FRONT_TEST_COMPLETE.ordinal()) {
            _frontCameraResultTextView.setTextColor(_context.getResources().getColor(R.color.tan));
            _backCameraResultTextView.setTextColor(_context.getResources().getColor(R.color.tan));
        }

        // onStop clears this processing text if it is still showing when the test stops.
        updateTestResultMessage(R.string.diagnostic_processing);

        handleArguments(savedInstanceState);
    }

    @Override
    public void onStop() {
        super.onStop();
        SCareLog.d(TAG, "onStop()");

        releaseMediaRecorder();
        releaseCamera();

        // The text is cleared only while it still reads as processing, so a final verdict stays on
        // screen.
        if( Objects.equals(_context.getString(R.string.diagnostic_processing), String.valueOf(_resultTextView.getText()))) {
            _resultTextView.setText(null);
        }

        if (_handler != null) {
            // clear all messages and callbacks when diagnosis is terminated abnormally.
            _handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onCancelled() {
        super.onCancelled();
        SCareLog.d(TAG, "onCancelled()");

        // Only an active shooting step is aborted. abortTest ends in TEST_FAILED, which goes on to
        // ALL_COMPLETE.
        if (_curStep == TestStep.REAR_TESTING || _curStep == TestStep.FRONT_TESTING) {
            abortTest(_curStep);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        SCareLog.d(TAG, "onResume()");

        if (_curStep != TestStep.FRONT_TESTING && _curStep != TestStep.REAR_TESTING) {
            if (_listener != null) {
                _listener.showAsFullScreen(false);
            }
        }

        // A normal pause during a testing step has already moved _curStep to ALL_COMPLETE through
        // abortTest. So this branch runs only after a pause that kept the step because
        // restartForOrientation was set, and updateTestStep reopens the camera.
        if (isOnPause && (_curStep == TestStep.FRONT_TESTING || _curStep == TestStep.REAR_TESTING)) {
            updateTestStep(_curStep);
        }

        if (_context.getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_PORTRAIT) {
            if (restartForOrientation) {
                restartForOrientation = false;
            }
        }

        isOnPause = false;
    }

    @Override
    public void onPause() {
        super.onPause();

        SCareLog.d(TAG, "onPause()");

        // Outside the orientation restart, pausing while shooting fails the test. During the
        // restart only the camera and preview are dropped, so onResume can resume the same step.
        if (_curStep == TestStep.REAR_TESTING || _curStep == TestStep.FRONT_TESTING) {
            if (!restartForOrientation) {
                abortTest(_curStep);
            } else {
                releaseCamera1();
            }
        }

        // Runs for every step, and also clears CameraDiagnosisView.safeToTakePicture if a camera
        // was still held.
        releaseCamera();
        isOnPause = true;
    }

    @Override
    public void onDestroy() {
        SCareLog.d(TAG, "Camera onDestroy");

        // The camera and sound pool are released before the base class is destroyed.
        if (mCamera != null) {
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }

        if (mSoundPool != null) {
            mSoundPool.release();
            mSoundPool = null;
        }

        super.onDestroy();
    }

    private void abortTest(TestStep curStep) {
        releaseMediaRecorder();
        releaseCamera();

        // Removing the pending hide runnable keeps it from later advancing a failed test to a
        // COMPLETE step.
        _autoPictureHideHandler.removeCallbacks(_autoPictureHideRunnable);

        updateTestStep(TestStep.TEST_FAILED);
    }

    @Override
    public void saveDiagnosisResultDetail() {

        // Writes each non-null result's ordinal; for example, rear SUCCEED and front FAILED give
        // {backCameraResult=1, frontCameraResult=2}. The map is attached only when
        // _diagnosisResultMap is non-empty and already holds "diagnosisResult", so it must be
        // called after that key is set.
        if(_testResult != null && _testResult.length > 0 ) {
            int resultBack;
            int resultFront;
            Map<String, Integer> cameraDetailJudge = new HashMap<>();
            if(_testResult[0] != null) {
                resultBack = _testResult[0].ordinal();
                cameraDetailJudge.put("backCameraResult", resultBack);
            }
            if(_testResult[1] != null) {
                resultFront = _testResult[1].ordinal();
                cameraDetailJudge.put("frontCameraResult", resultFront);
            }
            if(_diagnosisResultMap != null && _diagnosisResultMap.size() > 0 && _diagnosisResultMap.containsKey("diagnosisResult")) {
                _diagnosisResultMap.put("diagnosisResultDetail", cameraDetailJudge);
            }
        }

    }

    /**
     * Each button checks the rear step first and then the front step. After the rear branch moves
     * _curStep to FRONT_TESTING the front check fails, so one click records exactly one verdict. A
     * rear verdict, pass or fail, always goes on to the front test; a front verdict goes to
     * ALL_COMPLETE.
     */
    private void setupJudgementButtons() {
        View positiveButton = _rootView.findViewById(R.id.positiveButton);
        View negativeButton = _rootView.findViewById(R.id.negativeButton);

        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putBoolean(BundleKey.FROM_POSITIVE_BUTTON.toString(), true);

                if (_curStep == TestStep.JUDGEMENT_REAR) {
                    UsabilityLogger.eventLog("SPC8", "EPC185");
                    HashMap<String, Object> params = new HashMap<String, Object>();
                    params.put("app.name", "后置摄像头");
                    params.put("app.button", "是");
                    AdobeAnalyticUtils.addEventLogAdobe("盖乐世社区:APP:售后:诊断:手动检查:测试硬件", params);

                    _testResult[REAR] = Result.SUCCEED;
                    updateTestStep(TestStep.FRONT_TESTING, bundle);
                }
                if (_curStep == TestStep.JUDGEMENT_FRONT) {
                    UsabilityLogger.eventLog("SPC8", "EPC183");
                    HashMap<String, Object> params = new HashMap<String, Object>();
                    params.put("app.name", "前置摄像头");
                    params.put("app.button", "是");
                    AdobeAnalyticUtils.addEventLogAdobe("盖乐世社区:APP:售后:诊断:手动检查:测试硬件", params);

                    _testResult[FRONT] = Result.SUCCEED;
                    updateTestStep(TestStep.ALL_COMPLETE, bundle);
                }
            }
        });

        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putBoolean(BundleKey.FROM_POSITIVE_BUTTON.toString(), false);

                if (_curStep == TestStep.JUDGEMENT_REAR) {
                    UsabilityLogger.eventLog("SPC8", "EPC186");
                    HashMap<String, Object> params = new HashMap<String, Object>();
                    params.put("app.name", "后置摄像头");
                    params.put("app.button", "否");
                    AdobeAnalyticUtils.addEventLogAdobe("盖乐世社区:APP:售后:诊断:手动检查:测试硬件", params);

                    _testResult[REAR] = Result.FAILED;
                    updateTestStep(TestStep.FRONT_TESTING, bundle);
                }
                if (_curStep == TestStep.JUDGEMENT_FRONT) {
                    UsabilityLogger.eventLog("SPC8", "EPC184");
                    HashMap<String, Object> params = new HashMap<String, Object>();
                    params.put("app.name", "前置摄像头");
                    params.put("app.button", "否");
                    AdobeAnalyticUtils.addEventLogAdobe("盖乐世社区:APP:售后:诊断:手动检查:测试硬件", params);

                    _testResult[FRONT] = Result.FAILED;
                    updateTestStep(TestStep.ALL_COMPLETE, bundle);
                }
            }
        });
    }

    /**
     * Any result other than SUCCEED, including NOT_TESTED, shows the inspection text in the
     * bad-state colour. The overall message is normal only when both cameras succeeded, and that
     * also decides whether the fail guide is animated in.
     */
    private void setResultText() {
        if( _testResult[REAR] == Result.SUCCEED ) {
            _backCameraResultTextView.setText(_rootView.getResources().getString(R.string.diagnostic_normal));
            _backCameraResultTextView.setTextColor(_context.getResources().getColor(R.color.y));
        } else {
            _backCameraResultTextView.setText(_rootView.getResources().getString(R.string.diagnostic_need_to_inspection_btn));
            _backCameraResultTextView.setTextColor(ContextCompat.getColor(_context, R.color.diagnostic_state_bad));
        }
        if( _testResult[FRONT] == Result.SUCCEED ) {
            _frontCameraResultTextView.setText(_rootView.getResources().getString(R.string.diagnostic_normal));
            _frontCameraResultTextView.setTextColor(_context.getResources().getColor(R.color.y));
        } else {
            _frontCameraResultTextView.setText(_rootView.getResources().getString(R.string.diagnostic_need_to_inspection_btn));
            _frontCameraResultTextView.setTextColor(ContextCompat.getColor(_context, R.color.diagnostic_state_bad));
        }

        if( _testResult[REAR] == Result.SUCCEED && _testResult[FRONT] == Result.SUCCEED ) {
            updateTestResultMessage(R.string.diagnostic_normal);
            showFailGuideView = false;
        } else {
            updateTestResultMessage(R.string.diagnostic_need_to_inspection_btn);
            showFailGuideView = true;
        }
    }

    /**
     * If the rear camera cannot be opened, rear is marked failed and the front test still runs. In
     * any other step the test fails, and a runnable is posted that calls onFinished(false) once
     * _listener exists, retrying every 500 ms while it is null. Any earlier pending retry is
     * removed first, so only one is queued.
     */
    private void exitTest() {
        if (_curStep == TestStep.REAR_TESTING) {
            _testResult[REAR] = Result.FAILED;
            updateTestStep(TestStep.FRONT_TESTING);
        } else {
            updateTestStep(TestStep.TEST_FAILED);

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
                        _handler.postDelayed(waitingRunnableForExitTask, 500);
                    }
                }
            };

            _handler.postDelayed(waitingRunnableForExitTask, 500);
        }
    }

    /**
     * Opens the camera that matches the current step: the argument is true under REAR_TESTING and
     * false under FRONT_TESTING. A held camera is released first, and for any other step it
     * returns false. A false return makes the caller run exitTest.
     */
    private boolean setupCameraAndPreview() {
        // The previous preview and camera are dropped first, so opening a camera does not collide
        // with the one already held.
        releaseCamera1();
        if (_curStep == TestStep.REAR_TESTING) {
            // Create an instance of Camera
            mCamera = DiagnosisUtils.getCameraInstance(true);
        } else if (_curStep == TestStep.FRONT_TESTING ) {
            mCamera = DiagnosisUtils.getCameraInstance(false);
        } else {
            // Any step other than the two testing steps leaves no camera, so the null check below
            // returns false.
            if (mCamera != null) {
                mCamera.release();
                mCamera = null;
            }
        }

        SCareLog.d(TAG, "FRONT_TESTING : 1b");
        if (mCamera == null) {
            SCareLog.d(TAG, "FRONT_TESTING : 1c");
            return false;
        }
        SCareLog.d(TAG, "FRONT_TESTING : 1d");

        // A 90-degree display orientation makes the preview portrait. The camera's own shutter
        // sound is off because playSound plays the click.
        mCamera.setDisplayOrientation(90);
        mCamera.enableShutterSound(false);

        setCameraParameter();

        // Create our Preview view and set it as the content of our activity.
        CameraDiagnosisView cameraDiagnosisView = new CameraDiagnosisView(_context, mCamera);
        _cameraView = (FrameLayout) _rootView.findViewById(R.id.cameraPreview);
        _cameraView.addView(cameraDiagnosisView);
        return true;
    }

    private void setCameraParameter() {
        // The display height is passed as w and the width as h, so the target ratio is long side
        // over short side, the same way as the camera's landscape sizes. For example, a 1080x2340
        // portrait display gives a target of 2340/1080, about 2.17.
        Display display = ((WindowManager)_context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();

        Camera.Parameters parameters = mCamera.getParameters();

        if( parameters != null ) {
            List<Camera.Size> sizesPicture = parameters.getSupportedPictureSizes();
            List<Camera.Size> sizesPreview = parameters.getSupportedPreviewSizes();
            Camera.Size optimalPictureSize = getOptimalPreviewSize(sizesPicture, display.getHeight(), display.getWidth());
            Camera.Size optimalPreviewSize = getOptimalPreviewSize(sizesPreview, display.getHeight(), display.getWidth());
            // Sizes are applied only when a picture size was found. The preview size is taken from
            // its own list with the same target.
            if (optimalPictureSize != null) {
                parameters.setPictureSize(optimalPictureSize.width, optimalPictureSize.height);
                parameters.setPreviewSize(optimalPreviewSize.width, optimalPreviewSize.height);
            }
            if (parameters.getSupportedFocusModes() != null &&
                    parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            }

            // A raw "orientation" parameter is sent along with the typed settings in the same
            // setParameters call.
            parameters.set("orientation", "portrait");
            mCamera.setParameters(parameters);
        }
    }

    /**
     * Finds the size in three passes. First, among sizes within 0.05 of the target ratio, it takes
     * the one whose height is closest to h. If none fits, among sizes whose height is within h/4
     * of h, it takes the closest ratio. If still none, it takes the closest height. For example,
     * with target 1.778 and h 1080, 1920x1080 beats 1440x1080 in the first pass. It returns null
     * only for a null or empty list.
     */
    private Camera.Size getOptimalPreviewSize(List<Camera.Size> sizes, int w, int h) {
        final double ASPECT_TOLERANCE = 0.05;
        double targetRatio = (double) w / h;
        if (sizes == null) return null;

        Camera.Size optimalPictureSize = null;
        double minDiff = Double.MAX_VALUE;

        int targetHeight = h;

        // Try to find an size matched aspect ratio and size
        for (Camera.Size size : sizes) {
            double ratio = (double) size.width / size.height;
            if (Math.abs(ratio - targetRatio) > ASPECT_TOLERANCE) continue;
            if (Math.abs(size.height - h) < minDiff) {
                optimalPictureSize = size;
                minDiff = Math.abs(size.height - h);
            }
        }

        // Cannot find the one match the aspect ratio, ignore the requirement
        if (optimalPictureSize == null) {
            minDiff = Double.MAX_VALUE;
            int divideRatio = 4;
            for (Camera.Size size : sizes) {
                if (Math.abs(size.height - h) > ((double) targetHeight / divideRatio)) continue;
                double ratio = (double) size.width / size.height;
                if (Math.abs(ratio - targetRatio) < minDiff) {
                    optimalPictureSize = size;
                    minDiff = Math.abs(ratio - targetRatio);
                }
            }
        }

        // Cannot find the one match the aspect ratio, ignore the requirement
        if (optimalPictureSize == null) {
            minDiff = Double.MAX_VALUE;
            for (Camera.Size size : sizes) {
                if (Math.abs(size.height - h) < minDiff) {
                    optimalPictureSize = size;
                    minDiff = Math.abs(size.height - h);
                }
            }
        }

        if (optimalPictureSize != null) {
            SCareLog.d("optimal size", optimalPictureSize.width + " x " + optimalPictureSize.height);
        }
        return optimalPictureSize;
    }

    private boolean checkCameraHardware(Context context) {
        // FEATURE_CAMERA reports a camera facing away from the screen, so a device with only a
        // front camera fails this check.
        if (context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
            // this device has a camera
            return true;
        } else {
            // no camera on this device
            return false;
        }
    }

    /**
     * Only re-locks a held camera with Camera.lock; nothing is released here despite the name.
     */
    private void releaseMediaRecorder() {
        if (mCamera != null)
            mCamera.lock();         // lock camera for later use
    }

    /**
     * Removes the preview views before releasing the camera, and leaves
     * CameraDiagnosisView.safeToTakePicture unchanged, unlike releaseCamera.
     */
    private void releaseCamera1() {
        if( _cameraView != null )
            _cameraView.removeAllViews();

        if (mCamera != null) {
            mCamera.stopPreview();
            mCamera.release();        // release the camera for other applications
            mCamera = null;
        }
    }

    /**
     * Also clears CameraDiagnosisView.safeToTakePicture, so no shot is attempted until the flag is
     * set true again.
     */
    private void releaseCamera(){
        if (mCamera != null){
            mCamera.stopPreview();

            CameraDiagnosisView.safeToTakePicture = false;
            mCamera.release();        // release the camera for other applications
            mCamera = null;
        }

        if( _cameraView != null )
            _cameraView.removeAllViews();
    }

    /**
     * Returns null for a null bitmap. Filtering is on, and a non-right angle gives a larger
     * bounding bitmap. The picture callback uses DiagnosisUtils.rotate rather than this method.
     */
    public static Bitmap rotate(Bitmap bitmap, int degree) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        return bitmap == null ? null : Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * Any step other than REAR_TESTING is logged as the front camera.
     */
    private void takePicture() {
        if (_curStep == TestStep.REAR_TESTING) {
            UsabilityLogger.eventLog("SPC8", "EPC181");
            HashMap<String, Object> params = new HashMap<String, Object>();
            params.put("app.name", "后置摄像头");
            params.put("app.button", "拍照");
            AdobeAnalyticUtils.addEventLogAdobe("盖乐世社区:APP:售后:诊断:手动检查:测试硬件", params);
        } else {
            UsabilityLogger.eventLog("SPC8", "EPC182");
            HashMap<String, Object> params = new HashMap<String, Object>();
            params.put("app.name", "前置摄像头");
            params.put("app.button", "拍照");
            AdobeAnalyticUtils.addEventLogAdobe("盖乐世社区:APP:售后:诊断:手动检查:测试硬件", params);
        }

        mCamera.lock();
        if (mIsShutterLock) {
            return;
        }
        // takePicture is asynchronous, so the lock only covers this method call. safeToTakePicture
        // is what blocks a second shot until it is set true again.
        mIsShutterLock = true;

        if( CameraDiagnosisView.safeToTakePicture == true ) {
            playSound();
            mCamera.takePicture(null, null, mPicture);
            CameraDiagnosisView.safeToTakePicture = false;
        } else {
            SCareLog.d(TAG, "takePicture() : safeToTakePicture is false");
        }
        mIsShutterLock = false;
    }

    /**
     * The runnable picks the step when it runs, not when it is posted: REAR_TESTING leads to
     * REAR_TEST_COMPLETE, and any other step leads to FRONT_TEST_COMPLETE.
     */
    private void postCameraTestProc() {
        if (_autoPictureHideRunnable == null) {
            _autoPictureHideRunnable = new Runnable() {
                @Override
                public void run() {
                    removeResultPictureDialog();

                    if( _curStep == TestStep.REAR_TESTING )
                        updateTestStep(TestStep.REAR_TEST_COMPLETE);
                    else
                        updateTestStep(TestStep.FRONT_TEST_COMPLETE);
                }
            };
        }

        _autoPictureHideHandler.postDelayed(_autoPictureHideRunnable, TIME_AUTO_HIDE);
    }

    private void updateTestStep( TestStep step ) {
        updateTestStep(step, null);
    }

    /**
     * Does nothing until onCreateDetailView has bound the layouts. REAR_TEST_COMPLETE,
     * FRONT_TEST_COMPLETE and TEST_FAILED each recurse into the next step with the same Bundle.
     * INITIALIZATION and TEST_IS_NOT_AVAILABLE have no case, so only the layouts are hidden.
     */
    private void updateTestStep( TestStep step, Bundle bundle ) {
        if (_cameraLayout == null) {
            return;
        }

        _cameraLayout.setVisibility(View.GONE);
        _judgementLayout.setVisibility(View.GONE);
        _resultLayout.setVisibility(View.GONE);

        setupShotButtonLogic();

        _curStep = step;
        SCareLog.d(TAG, "updateTestStep() : _curStep is " + _curStep.toString());

        switch (step) {
            case REAR_TESTING:
                // A camera that cannot be opened goes to exitTest. For the rear camera that marks
                // the rear failed and re-enters with FRONT_TESTING.
                if (!setupCameraAndPreview()) {
                    exitTest();
                    break;
                }

                _cameraLayout.setVisibility(View.VISIBLE);
                requestFocusOn(_takingPictureButtonView, true);
                break;
            case REAR_TEST_COMPLETE:
                // The rear camera is released before judgement so the front camera can be opened
                // next.
                releaseMediaRecorder();
                releaseCamera();
                updateTestStep(TestStep.JUDGEMENT_REAR, bundle);
                break;
            case JUDGEMENT_REAR:
                if (_listener != null) {
                    _listener.showAsFullScreen(false);
                }
                _titleTextView.setText(_rootView.getResources().getString(R.string.diagnostic_back_face));
                _titleTextView.setVisibility(View.VISIBLE);
                _icon.setVisibility(View.VISIBLE);
                _messageTextViewStep.setVisibility(View.VISIBLE);
                _judgementLayout.setVisibility(View.VISIBLE);
                startJudgementViEffect();
                break;
            case FRONT_TESTING:
                if (!setupCameraAndPreview()) {
                    exitTest();
                    break;
                }

                // The guide text switches to the front-camera text, and full screen is turned on
                // for shooting.
                setGuideTextStrings(_rootView.getResources().getString(R.string.diagnostic_camera_diagnosis_guide_text_front_camera));
                _titleTextView.setVisibility(View.GONE);
                _icon.setVisibility(View.GONE);
                _messageTextViewStep.setVisibility(View.GONE);
                _judgementLayout.setVisibility(View.GONE);
                _cameraLayout.setVisibility(View.VISIBLE);

                if (_listener != null) {
                    _listener.showAsFullScreen(true);
                }

                requestFocusOn(_takingPictureButtonView, true);
                // On a device with a folder, the user is told to open it first when it is closed.
                if (DeviceUtil.hasFolderTypeFeature(_context))
                {
                    if(!DeviceUtil.isFolderOpened(_context)) {
                        SMToast.makeText(_context, _context.getString(R.string.diagnostic_camera_diagnosis_open_folder_first), Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case FRONT_TEST_COMPLETE:
                updateTestStep(TestStep.JUDGEMENT_FRONT, bundle);
                break;
            case JUDGEMENT_FRONT:
                releaseMediaRecorder();
                releaseCamera();

                _titleTextView.setText(_rootView.getResources().getString(R.string.diagnostic_front_face));
                _titleTextView.setVisibility(View.VISIBLE);
                _icon.setVisibility(View.VISIBLE);
                _messageTextViewStep.setVisibility(View.VISIBLE);
                _judgementLayout.setVisibility(View.VISIBLE);
                startJudgementViEffect();

                if (_listener != null) {
                    // The test is reported as finished successfully here, before the user gives
                    // the front verdict.
                    _listener.onFinished(true);
                }
                break;
            case ALL_COMPLETE:
                // Clears any picture still shown, because the hide runnable may not have run.
                removeResultPictureDialog();

                setResultText();
                _titleTextView.setText(_rootView.getResources().getString(R.string.diagnostic_dia_camera));
                _titleTextView.setVisibility(View.VISIBLE);
                _icon.setVisibility(View.VISIBLE);
                _messageTextViewStep.setVisibility(View.GONE);
                _judgementLayout.setVisibility(View.GONE);
                _cameraLayout.setVisibility(View.GONE);
                _resultLayout.setVisibility(View.VISIBLE);
                startResultViEffect();
                break;
            case TEST_FAILED:
                // Releases the camera and reports failure, then shows the summary with whatever
                // results were recorded.
                releaseMediaRecorder();
                releaseCamera();

                if (_listener != null) {
                    _listener.onFinished(false);
                }
                updateTestStep(TestStep.ALL_COMPLETE, bundle);
                break;
        }
    }

    /**
     * Clears both the picture and its dimmed background.
     */
    private void removeResultPictureDialog() {
        previewImage.setImageBitmap(null);
        previewImageBg.setBackground(null);
    }

    private void startJudgementViEffect() {
        // Posted so the fade-ins start after the visibility changes made by updateTestStep.
        _handler.post(new Runnable() {
            @Override
            public void run() {
                startDefaultFadeIn(_titleTextView);
                _icon.playAnimation();

                List<View> animationTargets = new ArrayList<>();
                animationTargets.add(_messageTextViewStep);
                startDefaultFadeInWithSlideUp(animationTargets);
                startDefaultFadeIn(_judgementLayout);
            }
        });
    }

    private void startResultViEffect() {
        _handler.post(new Runnable() {
            @Override
            public void run() {
                startDefaultFadeIn(_titleTextView);
                _icon.playAnimation();

                List<View> animationTargets = new ArrayList<>();

                // sequence reverse
                animationTargets.add(_backResultLayout);
                animationTargets.add(_frontResultLayout);
                // The fail guide is animated in last, and only when at least one camera did not
                // pass.
                if (showFailGuideView) {
                    animationTargets.add(_failGuideLayout);
                }

                startDefaultFadeInWithSlideUp(animationTargets);
            }
        });
    }

    private void showResultPictureDialog(byte[] data, int rotate) {
        final BitmapFactory.Options option = new BitmapFactory.Options();
        option.inJustDecodeBounds = false;
        // The full-size JPEG is decoded. If decoding or rotating gives null, the method returns
        // before postCameraTestProc, so the step does not move on by itself.
        final Bitmap originalBm = BitmapFactory.decodeByteArray(data, 0, data.length, option);
        final Bitmap resultBitmap = DiagnosisUtils.rotate(originalBm, rotate);
        if (resultBitmap == null) {
            return;
        }
        previewImage.setImageBitmap(resultBitmap);
        // Semi-transparent black behind the picture.
        previewImageBg.setBackgroundColor(Color.parseColor("#70000000"));

        // Front shots are mirrored along the X axis when the device is upright and along the Y
        // axis when it is sideways. Other angles keep the previous scale.
        if (_curStep == TestStep.FRONT_TESTING) {
            if (curAngle == 0 || curAngle == 180) {
                previewImage.setScaleX(-1);
                previewImage.setScaleY(1);
            } else if (curAngle == 90 || curAngle == -90) {
                previewImage.setScaleX(1);
                previewImage.setScaleY(-1);
            }
        }

        // The target scale, with its mirror sign, is saved first. The image then starts at 80% and
        // grows back over 200 ms; for example, scaleX -1 starts at -0.8 and animates to -1.
        float x = previewImage.getScaleX();
        float y = previewImage.getScaleY();

        previewImage.setScaleX(previewImage.getScaleX() * 0.8f);
        previewImage.setScaleY(previewImage.getScaleY() * 0.8f);

        previewImage.animate().scaleX(x).scaleY(y).setDuration(200);

        // Rear steps show the rear picture guide and later steps show the front one.
        // TEST_IS_NOT_AVAILABLE and TEST_FAILED leave the text as it is.
        switch (_curStep) {
            case INITIALIZATION:
            case REAR_TESTING:
            case REAR_TEST_COMPLETE:
                setGuideTextStrings(_rootView.getResources().getString(R.string.diagnostic_camera_diagnosis_picture_guide_text_rear_camera));
                break;
            case JUDGEMENT_REAR:
            case FRONT_TESTING:
            case FRONT_TEST_COMPLETE:
            case JUDGEMENT_FRONT:
            case ALL_COMPLETE:
                setGuideTextStrings(_rootView.getResources().getString(R.string.diagnostic_camera_diagnosis_picture_guide_text_front_camera));
                break;
        }

        postCameraTestProc();
    }

    protected void playSound() {
        if (mSoundPool != null) {
            // Full volume on both channels, priority 0, no loop, normal rate.
            mSoundPool.play(mSoundId, 1, 1, 0, 0, 1.0f);
        }
    }

    @Override
    public boolean isSupported() {
        // Not offered in DeX mode, or in multi-window mode on Android N and later. On those
        // versions _context must be an Activity or the cast throws.
        if (SecUtilityWrapper.isDexMode(_context))
            return false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            return !((Activity) _context).isInMultiWindowMode();
        return true;
    }

    /**
     * _icon is shared with the base class; the judgement and result effects play this animation.
     */
    private void initIcon() {
        _icon = (LottieAnimationView) _rootView.findViewById(R.id.line_icon);
        _icon.setAnimation(R.raw.interactive_checks_12_camera); //Camera animation
    }

    /**
     * The angle is rounded first, so 179.6 selects 180. 0 and 360 use the unrotated 0-degree view,
     * and 180 reuses that view rotated by 180. 90 has its own view, and 270 and -90 share one. Any
     * other value, such as 45, leaves all four hidden.
     */
    private void changeGuideTextPosition(float degree) {
        int mDegree = Math.round(degree);

        _guideTextView0.setVisibility(View.GONE);
        _guideTextView90.setVisibility(View.GONE);
        _guideTextView180.setVisibility(View.GONE);
        _guideTextView270.setVisibility(View.GONE);

        switch(mDegree) {
            case 0:
            case 360:
                _guideTextView0.setRotation(0);
                _guideTextView0.setVisibility(View.VISIBLE);
                break;
            case 90:
                _guideTextView90.setVisibility(View.VISIBLE);
                break;
            case 180:
                _guideTextView0.setVisibility(View.VISIBLE);
                _guideTextView0.setRotation(180);
                break;
            case 270:
            case -90:
                _guideTextView270.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Ignored on devices without a folder. While shooting, full screen is kept on. Closing the
     * folder during the front test shows a long reminder to open it.
     */
    public void folderChanged(boolean isOpen) {
        if (!DeviceUtil.hasFolderTypeFeature(_context)) {
            return;
        }

        if( _listener != null && (_curStep == TestStep.REAR_TESTING || _curStep == TestStep.FRONT_TESTING) ) {
            _listener.showAsFullScreen(true);
        }

        if( !isOpen && _curStep == TestStep.FRONT_TESTING ){
            SMToast.makeText(_context, _context.getString(R.string.diagnostic_camera_diagnosis_open_folder_first), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public boolean isFullScreenDetailView() {
        // Always full screen; onResume and handleArguments switch it off outside the testing
        // steps.
        return true;
    }
}
