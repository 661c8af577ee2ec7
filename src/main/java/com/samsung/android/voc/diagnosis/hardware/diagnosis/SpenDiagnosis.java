/*
 * Runs an interactive stylus test in two stages: the user first draws over a grid with the pen,
 * then hovers it along a slanted chain of small target views. Each stage's outcome is kept as 0
 * (not done), 1 (passed) or 2 (skipped from the timeout dialog). Touch and hover listeners on the
 * root view feed stylus events to the grid and to checkBias, and _hoverFlag decides which stage
 * accepts input. A start countdown runs until the first pen-down; after that one shared
 * SpenCountDownTimer bounds each stage and, when it expires, opens a dialog to continue or skip.
 * Once both stages are settled, updateResult shows the verdict or, in one-stop mode, moves on to
 * the next test.
 */
package com.samsung.android.voc.diagnosis.hardware.diagnosis;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.hardware.input.InputManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.InputDevice;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.samsung.android.voc.R;
import com.samsung.android.voc.common.di.extension.DIUsabilityLogKt;
import com.samsung.android.voc.common.usabilitylog.common.UsabilityLogger;
import com.samsung.android.voc.common.util.ViUtil;
import com.samsung.android.voc.data.device.DeviceInfo;
import com.samsung.android.voc.databinding.ViewDiagnosisDetailSpenBinding;
import com.samsung.android.voc.diagnosis.hardware.DiagnosisDetailResultType;
import com.samsung.android.voc.diagnosis.hardware.DiagnosisFunctionType;
import com.samsung.android.voc.diagnosis.hardware.util.DiagnosisUtil;
import com.samsung.android.voc.diagnosis.hardware.view.DiagnosisBase;
import com.samsung.android.voc.diagnosis.hardware.view.SpenDisplayView;
import com.samsung.android.voc.libwrapper.util.SecUtilityWrapper;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Uses the inherited _context, _handler and _listener members; mContext is the same object as
 * _context.
 */
public class SpenDiagnosis extends DiagnosisBase {
    private static final String TAG = "SpenDiagnosis";
    /**
     * The most recent dialog, kept so that success paths, the timer and onStop can dismiss it
     * before another is shown.
     */
    private AlertDialog mAlertDialog;
    /**
     * Tells SpenCountDownTimer.onFinish which dialog to open: initGrid sets SPEN_TEST and initBias
     * sets HOVERING_TEST.
     */
    private TestMode mTestMode;
    private SpenCountDownTimer mTimer;
    /**
     * Set by updateResult once the result screen is built; onStart reads it after recreation to
     * show the result instead of restarting, and proceedSpen clears it.
     */
    private boolean isResult = false;
    /**
     * 0 means not done, 1 means the grid was drawn and 2 means skipped from the dialog; only 1
     * counts as a pass. hoverSuccess uses the same values for the hover stage.
     */
    private int drawSuccess = 0;
    private int hoverSuccess = 0;
    /**
     * False during drawing and true during hovering; the touch listener acts only when it is false
     * and the hover listener only when it is true.
     */
    private boolean _hoverFlag;
    private View.OnTouchListener _onTouchListener;
    private View.OnHoverListener _onHoverListener;
    /**
     * One flag per hover target, in layout order. It is allocated once by initBias and reset on
     * each of its calls.
     */
    private boolean[] _biasCheck = null;
    private ViewDiagnosisDetailSpenBinding binding;
    /**
     * The visible start countdown. It is nulled after the first pen-down or in onStop, and onStart
     * builds a new one.
     */
    private DiagnosisPausableCountDownTimer startWaitTimer;
    public Context mContext;
    boolean isSkippedSpen;
    boolean isSkippedHovering;
    enum TestMode {
        SPEN_TEST,
        HOVERING_TEST
    }

    public SpenDiagnosis(Context context) {
        super(context,context.getString(R.string.spen),R.raw.diagnostics_checking_spen);
        mContext = context;

        eventId = "EDG24";
    }

    @Override
    public void onSaveInstanceStateDetail(Bundle outState) {
        // These keys must match the ones onStart reads back.
        outState.putBoolean("isResult", isResult);
        outState.putInt("drawSuccess", drawSuccess);
        outState.putInt("hoverSuccess", hoverSuccess);
    }

    @Override
    public boolean isSupported() {
        if (SecUtilityWrapper.isDexMode(_context)) {
            return false;
        }

        // isInMultiWindowMode exists only from API 24, so older devices skip this check; _context
        // must be an Activity for the cast.
        if (Build.VERSION.SDK_INT >= 24) {
            if (((Activity) _context).isInMultiWindowMode()) {
                return false;
            }
        }

        InputManager inputManager = (InputManager) _context.getSystemService(Context.INPUT_SERVICE);
        int[] ids = inputManager.getInputDeviceIds();
        boolean isSpen = false;

        for (int id : ids) {
            InputDevice inputDevice = inputManager.getInputDevice(id);
            // getInputDevice returns null for an id that no longer exists, such as a device
            // removed after getInputDeviceIds was called.
            if (inputDevice == null) {
                continue;
            }
            String name = inputDevice.getName();
            if (name != null && name.toLowerCase().contains("pen")) {
                isSpen = true;
            }
        }
        return isSpen;
    }

    @Override
    public void saveDiagnosisResultDetail() {
        // Values are stored as strings; getSavedDetailResult parses them back with
        // Integer.parseInt.
        final HashMap<DiagnosisDetailResultType, String> map = new HashMap<>();

        map.put(DiagnosisDetailResultType.SPEN_DRAWING_ACTION, String.valueOf(drawSuccess));
        map.put(DiagnosisDetailResultType.SPEN_HOVERING, String.valueOf(hoverSuccess));
        updateDetailResult(map);
    }

    @Override
    public View onCreateDetailView(ViewGroup container) {
        LayoutInflater inflater = LayoutInflater.from(_context);

        // Reset on each view creation; onStart may later overwrite them from saved state.
        drawSuccess = 0;
        hoverSuccess = 0;
        isSkippedSpen = false;
        isSkippedHovering = false;
        final SpenDiagnosis spenDiagnosis = this;
        binding = ViewDiagnosisDetailSpenBinding.inflate(inflater, container, false);
        // One timer serves both stages. It is started only after the first pen-down, not here.
        mTimer = new SpenCountDownTimer(30);
        binding.gridLayout.initialize(binding.getRoot());
        // The grid reports a completed drawing through this listener, which leads into the hover
        // stage via onDrawSuccess.
        binding.gridLayout.setGridListener(() -> spenDiagnosis.onDrawSuccess());
        initGrid();
        animationIcon(binding.lineIcon);


        _onTouchListener = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                int id = event.getActionIndex();
                int touchCount = event.getPointerCount();

                // Only acts when pointer 0 is a stylus and the drawing stage is active; every
                // other event is still consumed by returning true.
                if (event.getToolType(0) == MotionEvent.TOOL_TYPE_STYLUS && !_hoverFlag) {
                    // Masking drops the pointer-index bits, so ACTION_POINTER_DOWN matches for any
                    // pointer; for example, 0x105 & 0xff gives 5.
                    switch (action & MotionEvent.ACTION_MASK) {
                        case MotionEvent.ACTION_DOWN:
                        case MotionEvent.ACTION_POINTER_DOWN:
                            if(binding.toastGuide.getVisibility() == View.VISIBLE){
                                binding.toastGuide.setVisibility(View.GONE);
                            }
                            // The first pen-down while the start countdown is visible cancels it,
                            // hides it and starts the 30-unit stage timer. Later downs skip this
                            // because the countdown is gone.
                            if(binding.timerCountDown.getVisibility() == View.VISIBLE){
                                startWaitTimer.cancel();
                                startWaitTimer = null;
                                if(binding.timerCountDown.getVisibility() == View.VISIBLE){
                                    binding.timerCountDown.setVisibility(View.GONE);
                                }
                                mTimer.start();
                            }
                            Log.e("DOWN", "id:" + id);
                            break;

                        case MotionEvent.ACTION_UP:
                        case MotionEvent.ACTION_POINTER_UP:
                            break;
                    }

                    // Every accepted stylus event goes to both the grid and the display view,
                    // including moves, which the switch ignores.
                    binding.gridLayout.onTouch(event);
                    binding.touchDisplayView.onTouch(event);
                }

                // Returning true keeps the root view receiving the rest of the gesture.
                return true;
            }
        };

        _onHoverListener = new View.OnHoverListener() {
            @Override
            public boolean onHover(View v, MotionEvent event) {
                int action = event.getAction();

                if(event.getToolType(0) == MotionEvent.TOOL_TYPE_STYLUS && _hoverFlag){
                    // Compared without masking, since hover actions carry no pointer index.
                    switch (action) {
                        case MotionEvent.ACTION_HOVER_ENTER:
                            break;
                        case MotionEvent.ACTION_HOVER_MOVE:
                            if(binding.toastGuide.getVisibility() == View.VISIBLE){
                                binding.toastGuide.setVisibility(View.GONE);
                            }
                            // Raw screen coordinates are used because checkBias tests them against
                            // each target with isPointInsideView.
                            checkBias(event.getRawX(), event.getRawY());
                            break;
                    }
                }
                return true;
            }
        };

        setResultView(binding.elementStatusText);
        return binding.getRoot();
    }

    @Override
    public boolean onBackPressed() {
        // Outside one-stop mode this returns true at once, without pausing timers or showing the
        // dialog.
        if(!DiagnosisUtil.startOneStopDiagnosis){
            return true;
        }

        // mTimer is cancelled rather than paused, so closing the skip/stop dialog starts it again
        // if it was running. The start countdown is paused and later resumed.
        final boolean timerRunning = binding.timerCountDown.getVisibility() != View.VISIBLE
                && (drawSuccess != 1 || _hoverFlag) && hoverSuccess == 0 && !isResult;
        // timerRunning, computed above before the cancel, is true only while a stage timer should
        // be live. For example, drawSuccess 1 with _hoverFlag still false is the 2-second pause
        // after drawing, when mTimer is stopped, so the timer must not be restarted then.
        if (mTimer != null) {
            mTimer.cancel();
        }
        if (startWaitTimer != null) {
            startWaitTimer.pauseTimer();
        }

        // The callback restarts mTimer from the beginning only if it was running, and resumes the
        // start countdown from where it was paused.
        showSkipStopDialog(dialog -> {
            if (mTimer != null && timerRunning) {
                mTimer.start();
            }
            if (startWaitTimer != null) {
                startWaitTimer.resumeTimer();
            }
        });
        return false;
    }

    @Override
    public void onStart(Bundle savedInstanceState) {
        super.onStart(savedInstanceState);
        // An already tested item skips the interaction: it loads the stored detail values and
        // rebuilds the result screen.
        if (isTested()) {
            mTimer.cancel();
            getSavedDetailResult();
            success();
        } else if (SecUtilityWrapper.isFoldDevice() && getIsFolded()) {
            binding.timerCountDown.setVisibility(View.GONE);
            showDoNotSupportDialog();
        } else {
            // The listeners are attached only on this path and are removed in onStop.
            binding.getRoot().setOnTouchListener(_onTouchListener);
            binding.getRoot().setOnHoverListener(_onHoverListener);

            if (savedInstanceState != null) {
                // Each key is checked, so a missing value keeps what onCreateDetailView set.
                if(savedInstanceState.containsKey("drawSuccess")) {
                    drawSuccess = savedInstanceState.getInt("drawSuccess", 0);
                }
                if(savedInstanceState.containsKey("hoverSuccess")) {
                    hoverSuccess = savedInstanceState.getInt("hoverSuccess", 0);
                }
                if(savedInstanceState.containsKey("isResult")) {
                    isResult = savedInstanceState.getBoolean("isResult", false);
                }
            } else {
                drawSuccess = 0;
                hoverSuccess = 0;
                isResult = false;
                isSkippedSpen = false;
                isSkippedHovering = false;
            }

            // Without a result, the draw guide is shown and the start countdown runs until the
            // first pen-down.
            if (!isResult) {
                binding.titleText.setVisibility(View.INVISIBLE);
                binding.toastGuide.setText(R.string.spen_draw_guide);
                binding.toastGuide.setVisibility(View.VISIBLE);
                // createTimer supplies the concrete countdown bound to timerCountDown, which the
                // pausable wrapper uses when it starts or resumes.
                startWaitTimer = new DiagnosisPausableCountDownTimer() {
                    @Override
                    public DiagnosisEventCountDownTimer createTimer(int timestamp) {
                        return new DiagnosisEventCountDownTimer(timestamp, binding.timerCountDown);
                    }
                };
                startWaitTimer.start();
                binding.timerCountDown.setVisibility(View.VISIBLE);
            } else {
                // A restored isResult of true rebuilds the result screen instead of rerunning the
                // test.
                success();
            }
        }
    }

    /**
     * Stops the stage timer and any dialog, then posts the layout change to _handler so the views
     * switch on a later turn of the message queue.
     */
    private void success() {
        if (mTimer != null) {
            mTimer.cancel();
        }

        if (mAlertDialog != null) {
            mAlertDialog.dismiss();
        }

        _handler.post(new Runnable() {
            @Override
            public void run() {
                binding.successLayout.setVisibility(View.GONE);
                initResultLayout();
                updateResult();
            }
        });
    }

    @Override
    public void onStop() {
        super.onStop();
        // Detaching the listeners keeps stylus input from reaching a stopped test.
        binding.getRoot().setOnTouchListener(null);
        binding.getRoot().setOnHoverListener(null);
        
        // The start countdown is discarded rather than paused; onStart creates a new one.
        if(startWaitTimer != null){
            startWaitTimer.cancel();
            startWaitTimer = null;
        }

        if (mTimer != null) {
            mTimer.cancel();
        }

        if (mAlertDialog != null) {
            mAlertDialog.dismiss();
        }
    }

    /**
     * Stops the timer, fades in the success message, plays the icon after 300 ms and, after 2000
     * ms, switches to the hover stage and restarts the timer. During those 2 seconds mTimer is
     * stopped and _hoverFlag is still false.
     */
    private void onDrawSuccess() {
        if (mTimer != null) {
            mTimer.cancel();
        }

        if (mAlertDialog != null) {
            mAlertDialog.dismiss();
        }

        binding.successLayout.setVisibility(View.INVISIBLE);
        binding.successTextView.setText(R.string.success_spen_draw);
        ViUtil.fadeIn(_handler, binding.successLayout, 1, 300, 0);

        _handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                binding.successIcon.playAnimation();
            }
        }, 300);

        // Set before the delay, so onBackPressed can tell the pause after drawing apart from a
        // running stage.
        drawSuccess = 1;

        _handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                binding.gridLayout.setVisibility(View.GONE);
                binding.statusLayout.setVisibility(View.GONE);
                // From here on the touch listener ignores events and the hover listener accepts
                // them.
                _hoverFlag = true;
                binding.hoverGroupLayout.setVisibility(View.VISIBLE);
                binding.touchDisplayView.removeAllTouch();
                // Builds the hover targets and sets mTestMode, so a later timeout opens the hover
                // dialog.
                initBias();
                binding.toastGuide.setText(R.string.spen_hover_guide);
                binding.toastGuide.setVisibility(View.VISIBLE);
                binding.successLayout.setVisibility(View.GONE);

                if (mTimer != null) {
                    mTimer.start();
                }
            }
        }, 2000);
    }

    /**
     * Same sequence as onDrawSuccess, except that after 2000 ms it builds the result instead of
     * starting another stage.
     */
    private void onHoverSuccess() {
        if (mTimer != null) {
            mTimer.cancel();
        }

        if (mAlertDialog != null) {
            mAlertDialog.dismiss();
        }

        binding.successLayout.setVisibility(View.INVISIBLE);
        binding.successTextView.setText(R.string.success_spen_hover);
        ViUtil.fadeIn(_handler, binding.successLayout, 1, 300, 0);

        _handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                binding.successIcon.playAnimation();
            }
        }, 300);

        // Lights up the end marker B; checkBias turns the start marker A off when the first target
        // is reached.
        binding.layoutB.setBackgroundResource(R.drawable.oval_on);
        ((TextView) binding.layoutB.findViewById(R.id.b_text_view)).
                setTextColor(ContextCompat.getColor(_context, R.color.diagnosis_interactive_check_spen_hover_text_active));

        hoverSuccess = 1;

        _handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                updateResult();
            }
        }, 2000);
    }

    private void updateResult() {
        // A pass needs both stages at 1. For example, drawSuccess 2 with hoverSuccess 1 gives
        // "need to inspection".
        boolean pass = false;
        if (drawSuccess == 1 && hoverSuccess == 1) {
            pass = true;
        }
        updateTestResultMessage(pass ? R.string.normal : R.string.need_to_inspection_btn);
        hideCheckAnimation();

        // In one-stop mode only the result message is updated before moving to the next test; the
        // detail screen is not built.
        if(DiagnosisUtil.startOneStopDiagnosis) {
            goNextTest();
            return;
        }
        // The drawing label is built from drawSuccess == 1; the hover label is set directly below.
        binding.spenResultName.setText(DiagnosisUtil.getResultText(R.string.diagnosis_spen_on_touch, drawSuccess == 1,_context));

        if(hoverSuccess == 1) {
            binding.hoverStatusText.setText(R.string.normal);
        } else {
            binding.hoverStatusText.setTypeface(binding.hoverStatusText.getTypeface(), Typeface.BOLD);
            binding.hoverStatusText.setTextColor(_context.getResources().getColor(R.color.diagnosis_state_bad));
            binding.hoverStatusText.setText(R.string.need_to_inspection_btn);

        }

        binding.titleText.setVisibility(View.VISIBLE);
        binding.touchDisplayView.setVisibility(View.GONE);
        binding.gridLayout.setVisibility(View.GONE);
        binding.statusLayout.setVisibility(View.VISIBLE);
        binding.hoverGroupLayout.setVisibility(View.GONE);
        binding.element1.setVisibility(View.VISIBLE);
        binding.element2.setVisibility(View.VISIBLE);

        // Reports false only when drawing was skipped; a skipped hover stage still reports true.
        if(drawSuccess == 2){
            _listener.onFinished(false);
        }
        else{
            _listener.onFinished(true);
        }

        binding.failLayout.getRoot().setVisibility(pass ? View.GONE : View.VISIBLE);

        String actionSuccess =  _context.getString(R.string.diagnosis_action_status_success, _context.getString(R.string.spen));
        String actionFail = _context.getString(R.string.diagnosis_action_status_fail, _context.getString(R.string.spen));
        binding.actionStatus.setText(pass ? actionSuccess : actionFail);
        binding.actionStatus.setVisibility(View.VISIBLE);

        binding.failNotice.setText(DeviceInfo.isTabletDevice() ? R.string.diagnosis_spen_notice_fail_tablet : R.string.diagnosis_spen_notice_fail );
        binding.failNotice.setVisibility(pass ? View.GONE : View.VISIBLE);

        // The FAQ link is shown only on a pass; the retry button is always wired.
        if(pass){
            showFaqClick(binding.actionFaq);
        }
        showRetryButtonClick(binding.retryBtn);

        binding.successLayout.setVisibility(View.GONE);

        ArrayList<DiagnosisFunctionType> failList = new ArrayList<>();
        failList.add(DiagnosisFunctionType.VIEW_RELATED_FAQ);
        failList.add(DiagnosisFunctionType.CALL_US);
        failList.add(DiagnosisFunctionType.VISIT_US);
        setFailFunctionView(binding.failLayout, failList);

        binding.failLayout.getRoot().setVisibility(pass ? View.GONE : View.VISIBLE);
        // Set last, so a recreated screen restores straight to this result view.
        isResult = true;
    }

    /**
     * Targets must be hovered in order. A target under the pointer is accepted only if the
     * previous one is checked (or it is the first) and the next one is not (or it is the last).
     * The scan stops at the first unchecked target that is not under the pointer. For example,
     * with 5 targets and 0 to 1 checked, hovering target 2 checks it, but hovering target 4
     * returns when the scan reaches unchecked target 2.
     */
    private void checkBias(float x, float y) {
        int cnt = binding.hoverLayout.getChildCount();
        for (int i = 0; i < cnt; i++) {
            if (DiagnosisUtil.isPointInsideView(x, y, binding.hoverLayout.getChildAt(i))) {
                if ((i > 0 && _biasCheck[i-1]) || (i == 0)) {
                    if (((i + 1) < cnt && !_biasCheck[i+1]) || ((i+1) == cnt)) {
                        // Reaching the first target dims marker A, shows the oval marker at 40%
                        // opacity and logs the event.
                        if(i == 0) {
                            binding.layoutA.setBackgroundResource(R.drawable.oval_off);
                            ((TextView) binding.layoutA.findViewById(R.id.a_text_view)).
                                    setTextColor(ContextCompat.getColor(_context, R.color.text_color_common_2));
                            binding.ovalImageView.setVisibility(View.VISIBLE);
                            binding.ovalImageView.setAlpha(0.4f);
                            UsabilityLogger.eventLog("SDG8", "EDG68", getDiagnosisType().name());
                        }
                        setOvalImagePositionTo(binding.hoverLayout.getChildAt(i));
                        _biasCheck[i] = true;
                        // Checking the last target hides the marker and ends the hover stage.
                        if (i == cnt - 1) {
                            binding.ovalImageView.setVisibility(View.GONE);
                            onHoverSuccess();
                        }
                        return;
                    }
                }
            }
            // Stops at the first unchecked target, so targets further on are never tested.
            if (!_biasCheck[i])
                return;
        }
    }

    private void initGrid() {
        mTestMode = TestMode.SPEN_TEST;
        UsabilityLogger.pageLog("SDG7");

        // Drawing stage: touch is accepted and hover is ignored; the display view is raised above
        // its siblings.
        _hoverFlag = false;
        binding.touchDisplayView.bringToFront();
    }

    /**
     * Lays out hover targets 4 mm wide and 1 mm high, one per millimetre of a 519 dp height,
     * shifted right step by step across a 252 dp width. For example, with unit 10 px, height 1000
     * px and width 500 px: baseWidth 40, itemHeight 100 and dx = (500 − 40) / 99 ≈ 4.65 px per
     * target.
     */
    private void initBias() {
        mTestMode = TestMode.HOVERING_TEST;
        UsabilityLogger.pageLog("SDG8");
        Resources resources = _context.getResources();
        int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 252, resources.getDisplayMetrics());
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 519, resources.getDisplayMetrics());
        int unit = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_MM, 1, resources.getDisplayMetrics());
        int baseWidth = unit * 4;
        int baseHeight = unit * 1;
        int itemHeight = height / baseHeight;
        float dx = (float) (width - baseWidth) / (itemHeight - 1);

        // Allocated only on the first call, so the array keeps its first length after that.
        if (_biasCheck == null) {
            _biasCheck = new boolean[itemHeight];
        }

        float loc_x = 0.0f;
        SpenDisplayView locationView;
        LinearLayout.LayoutParams params;

        for (int i = 0; i < itemHeight; i++) {
            _biasCheck[i] = false;
            locationView = new SpenDisplayView(_context);
            params = new LinearLayout.LayoutParams(baseWidth, baseHeight);
            // Margins are truncated to int while loc_x accumulates as a float, so rounding does
            // not pile up over many targets.
            params.setMargins((int) loc_x, 0, (int) (baseWidth + loc_x), 0);
            locationView.setLayoutParams(params);
            loc_x += dx;

            binding.hoverLayout.addView(locationView);
        }
    }

    /**
     * Centres the oval marker on a target. The target's position inside hoverLayout is shifted by
     * hoverLayout's offset from hoverGroupLayout. For example, a 60 px wide image over a 40 px
     * target moves 10 px left. The half-difference uses integer division.
     */
    private void setOvalImagePositionTo(View view) {
        float offsetX = binding.hoverLayout.getX() - binding.hoverGroupLayout.getX();
        float offsetY = binding.hoverLayout.getY() - binding.hoverGroupLayout.getY();

        int image_height = binding.ovalImageView.getHeight();
        int image_width = binding.ovalImageView.getWidth();

        int cur_height = view.getHeight();
        int cur_width = view.getWidth();

        float x = (int) view.getX() - (image_width - cur_width) / 2;
        float y = (int) view.getY() - (image_height - cur_height) / 2;

        binding.ovalImageView.setX(x + offsetX);
        binding.ovalImageView.setY(y + offsetY);
    }

    /**
     * Missing entries leave the fields unchanged. The stored strings come from String.valueOf on
     * the int fields, so parseInt reads them back to the same values.
     */
    public void getSavedDetailResult(){
        final HashMap<DiagnosisDetailResultType, String> map = getDiagnosisDetailResult();
        String drawSuccessText = map.get(DiagnosisDetailResultType.SPEN_DRAWING_ACTION);
        String hoverSuccessText = map.get(DiagnosisDetailResultType.SPEN_HOVERING);
        if(drawSuccessText != null){
            drawSuccess = Integer.parseInt(drawSuccessText);
        }
        if(hoverSuccessText != null){
            hoverSuccess = Integer.parseInt(hoverSuccessText);
        }
    }


    /**
     * Shown when the stage timer expires. Continue or cancel restarts mTimer for a new full
     * period. Next step marks the stage as skipped (2): for touch it moves to the hover stage and
     * restarts the timer, and for hover it ends the test.
     */
    private void createCheckingDialog(CheckType checkType) {

        String message;

        int titleId;
        if (checkType == CheckType.TOUCH) {
            titleId = R.string.diagnosis_dialog_grid_title;
            message = _context.getString(R.string.diagnosis_touch_spen_dialog_message) + "\n" + _context.getString(R.string.diagnosis_dialog_message_one_stop);
        } else {
            titleId = R.string.diagnosis_spen_dialog_title ;
            String message1 = _context.getString(R.string.diagnosis_hover_dialog_message_one_stop) + "\n" + _context.getString(R.string.diagnosis_hover_dialog_message);
            String message2 = _context.getString(R.string.diagnosis_hover_dialog_message_no_one_stop) + "\n" + _context.getString(R.string.diagnosis_hover_dialog_message);
            if(DiagnosisUtil.startOneStopDiagnosis){
                message = message1;
            } else {
                message = message2;
            }
        }

        // Does not show a dialog over an Activity that is already finishing.
        if (!((Activity) mContext).isFinishing()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            builder.setTitle(titleId).setMessage(message);
            builder.setOnCancelListener(dialog -> {
                if (dialog != null) dialog.dismiss();
                // Cancelling first makes start begin a fresh full period.
                mTimer.cancel();
                mTimer.start();
            });
            builder.setNegativeButton(R.string.interactive_checks_continue, (dialog, which) -> {
                UsabilityLogger.eventLog("SDG7", "EDG66", getDiagnosisType().name());
                if (dialog != null) dialog.dismiss();
                mTimer.cancel();
                mTimer.start();
            });

            builder.setPositiveButton(R.string.diagnosis_dialog_next_step, (dialog, which) -> {
                UsabilityLogger.eventLog("SDG7", "EDG67", getDiagnosisType().name());
                if (dialog != null) dialog.dismiss();
                mTimer.cancel();
                if (checkType == CheckType.TOUCH) {
                    drawSuccess = 2;
                    // Enters the hover stage immediately, without the success animation or the
                    // 2-second delay of onDrawSuccess.
                    proceedSpen();
                    mTimer.start();
                } else if (checkType == CheckType.HOVER) {
                    hoverSuccess = 2;
                    proceedHovering();
                }

            });
            // Stored so the next timeout, a success path or onStop can dismiss it.
            mAlertDialog = builder.show();
        }
    }

    private void spenCheckingDialog() {
        createCheckingDialog(CheckType.TOUCH);
    }

    private void hoveringCheckingDialog() {
        createCheckingDialog(CheckType.HOVER);
    }

    /**
     * Does the same stage switch as the delayed step in onDrawSuccess and also clears isResult.
     */
    private void proceedSpen() {
        isResult = false;
        binding.gridLayout.setVisibility(View.GONE);
        binding.statusLayout.setVisibility(View.GONE);
        _hoverFlag = true;
        binding.hoverGroupLayout.setVisibility(View.VISIBLE);
        binding.touchDisplayView.removeAllTouch();
        initBias();
        binding.toastGuide.setText(R.string.spen_hover_guide);
        binding.toastGuide.setVisibility(View.VISIBLE);
        binding.successLayout.setVisibility(View.GONE);

    }

    /**
     * In one-stop mode goes straight to the next test without building the result screen;
     * otherwise shows the result as success does.
     */
    private void proceedHovering() {

        if (mTimer != null) {
            mTimer.cancel();
        }

        if (mAlertDialog != null) {
            mAlertDialog.dismiss();
        }

        if(DiagnosisUtil.startOneStopDiagnosis) {
            goNextTest();
        } else {
            binding.successLayout.setVisibility(View.GONE);
            initResultLayout();
            updateResult();
        }
    }

    /**
     * Used on a folded foldable device. Both cancelling and the button go to the next test in
     * one-stop mode, or back to the main screen otherwise.
     */
    private void showDoNotSupportDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        final AlertDialog dialog;
        builder.setMessage(R.string.diagnosis_spen_fold_device_message);
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (dialog != null) dialog.dismiss();
                if (DiagnosisUtil.startOneStopDiagnosis) {
                    goNextTest();
                } else {
                    backToMain();
                }
            }
        });
        builder.setPositiveButton(DiagnosisUtil.startOneStopDiagnosis ? R.string.diagnosis_skip_this_diagnostic : R.string.ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                DIUsabilityLogKt.eventLog("SDG5", "EDG67", getDiagnosisType().name());
                if (dialog != null) dialog.dismiss();
                if (DiagnosisUtil.startOneStopDiagnosis) {
                    goNextTest();
                } else {
                    backToMain();
                }
            }
        });
        dialog = builder.create();
        mAlertDialog = dialog;
        // The dialog is created, not shown, so its window can be placed at the bottom first.
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
        }
        dialog.show();
    }

    /**
     * The stage timer has no countdown view. When it expires it dismisses any open dialog and
     * opens the skip dialog for the current mode.
     */
    class SpenCountDownTimer extends DiagnosisEventCountDownTimer {
        public SpenCountDownTimer(int targetTime) {
            super(targetTime, null);
        }

        @Override
        public void onFinish() {
            if (mAlertDialog != null) {
                mAlertDialog.dismiss();
            }

            if (mTestMode == TestMode.SPEN_TEST) {
                spenCheckingDialog();
            } else if (mTestMode == TestMode.HOVERING_TEST) {
                hoveringCheckingDialog();
            }
        }
    }

    /**
     * Hides the stage views, shows the status area and reports onFinished(true) if a listener is
     * set; the caller fills in the result.
     */
    private void initResultLayout(){
        binding.touchDisplayView.setVisibility(View.GONE);
        binding.gridLayout.setVisibility(View.GONE);
        binding.statusLayout.setVisibility(View.VISIBLE);
        binding.hoverGroupLayout.setVisibility(View.GONE);
        binding.toastGuide.setVisibility(View.GONE);

        if(_listener!=null) _listener.onFinished(true);
    }

    @Override
    public boolean isFullScreenDetailView() {
        return true;
    }

    /**
     * Picks the title, message and skip action in createCheckingDialog.
     */
    private enum CheckType {
        TOUCH,
        HOVER
    }
}
