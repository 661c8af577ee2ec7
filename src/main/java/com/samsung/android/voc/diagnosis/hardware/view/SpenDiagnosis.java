/*
 * Runs a two-phase stylus check in a full-screen detail view: first the stylus must touch every
 * cell of a check grid, then it must hover along a chain of short line views in order. The touch
 * and hover listeners feed screen coordinates into checkGrid and checkBias, which mark progress
 * and call onDrawSuccess or onHoverSuccess when a phase completes. A single 20-second
 * SpenCountDownTimer runs during each phase, and on timeout it opens a dialog whose retry, skip
 * and cancel choices move the test on. The drawSuccess, hoverSuccess and isResult fields are saved
 * in the instance state, restored in onStart and reported to the listener and the result map.
 */
package com.samsung.android.voc.diagnosis.hardware.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.GradientDrawable;
import android.hardware.input.InputManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.util.TypedValue;
import android.view.InputDevice;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.samsung.android.loyalty.R;
import com.samsung.android.voc.common.usabilitylog.common.UsabilityLogger;
import com.samsung.android.voc.common.util.Util;
import com.samsung.android.voc.common.util.ViUtil;
import com.samsung.android.voc.data.config.CommonData;
import com.samsung.android.voc.databinding.ViewDiagnosisDetailSpenBinding;
import com.samsung.android.voc.diagnosis.hardware.DiagnosisUtil;
import com.samsung.android.voc.libwrapper.util.SecUtilityWrapper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class SpenDiagnosis extends DiagnosisBase {

    public Context mContext;
    private ViewDiagnosisDetailSpenBinding binding;

    /**
     * Holds the last timeout dialog shown, so phase changes, onStop, onCancelled and a new timeout
     * can dismiss it before anything else appears.
     */
    private AlertDialog mAlertDialog;
    /**
     * Created and started in initGrid and reused for the hover phase; calling cancel then start on
     * the same instance restarts the full 20-second countdown.
     */
    private SpenCountDownTimer mTimer;
    /**
     * Chooses which dialog the timer's onFinish opens; initGrid sets it to SPEN_TEST and initBias
     * sets it to HOVERING_TEST.
     */
    private TestMode mTestMode;

    /**
     * Both drawables have the same 4 dp corners: the active one marks grid cells already touched
     * and the inactive one is the starting fill for every cell.
     */
    GradientDrawable _activeBackground;
    GradientDrawable _inactiveBackground;

    /**
     * When false, onCancelled only stops the timer and dialog and shows no failed result; it is
     * false during the 2-second success transitions and after a result is shown.
     */
    private boolean canCancel = false;
    /**
     * Set by the skip button and read by processSkip to label the matching status text as skipped.
     */
    boolean isSkippedSpen;
    boolean isSkippedHovering;

    /**
     * Holds one flag per grid cell in row-major child order; initGrid replaces this array and the
     * sizes below to fit the device type.
     */
    private boolean[] _gridCheck = new boolean[6 * 10];
    private int _gridTotal = 6 * 10;
    private int _gridCount = 0;
    private int _col = 6;
    private int _row = 10;
    /**
     * False during the grid phase and true during the hover phase; the touch listener ignores
     * events while it is true and the hover listener ignores events while it is false.
     */
    private boolean _hoverFlag;
    /**
     * Holds one flag per hover line; it stays null until the first initBias call, which allocates
     * it once and later calls reset it.
     */
    private boolean[] _biasCheck = null;

    /**
     * True once a final result layout has been shown; onStart then rebuilds the result screen
     * through success() instead of restarting the guide.
     */
    private boolean isResult = false;

    /**
     * Status codes used by both fields: 0 not finished, 1 passed, 2 moved on through the retry
     * button, 3 skipped; only 1 in both counts as a pass.
     */
    private int drawSuccess = 0;
    private int hoverSuccess = 0;

    /**
     * The time allowed for each phase before the timeout dialog opens; with 1000 ms ticks the
     * countdown reaches onFinish after 20 seconds.
     */
    private static final long TIME_OUT_COUNTDOWN_MILLI = TimeUnit.SECONDS.toMillis(20);

    private enum CheckType {
        TOUCH,
        HOVER
    }

    enum TestMode {
        SPEN_TEST,
        HOVERING_TEST
    }

    public SpenDiagnosis(Context context) {
        super(context, context.getString(R.string.Spen), R.drawable.diagnosis_detail_permission_ic);
        mContext = context;

        _activeBackground = new GradientDrawable();
        _activeBackground.setColor(ContextCompat.getColor(_context, R.color.intercative_check_head_color));
        _activeBackground.setCornerRadius(Util.dp2px(CommonData.getInstance().getAppContext(), 4));

        _inactiveBackground = new GradientDrawable();
        _inactiveBackground.setColor(ContextCompat.getColor(_context, R.color.intercative_select_level_1_bg_color));
        _inactiveBackground.setCornerRadius(Util.dp2px(CommonData.getInstance().getAppContext(), 4));

        eventId = "EPC107";
    }

    /**
     * Draws stylus strokes on touchDisplayView through per-pointer TouchHistory entries keyed by
     * pointer id, and sends each move position to checkGrid.
     */
    private final View.OnTouchListener _onTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            int action = event.getAction();
            int pointerIndex = event.getActionIndex();
            int count = event.getPointerCount();

            // Only the tool type of pointer 0 is checked, so a finger touch is consumed without
            // drawing; during the hover phase all touches are consumed as well.
            if (event.getToolType(0) != MotionEvent.TOOL_TYPE_STYLUS || _hoverFlag)
                return true;

            switch (action & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_POINTER_DOWN:
                    // A new entry is stored under the pointer id rather than the index, because
                    // indices shift as other pointers go up while ids stay stable for the whole
                    // gesture.
                    TouchDisplayView.TouchHistory history = TouchDisplayView.TouchHistory.obtain(event.getX(pointerIndex), event.getY(pointerIndex), event.getPressure(pointerIndex));
                    binding.touchDisplayView.putTouch(event.getPointerId(pointerIndex), history);
                    if (binding.toastGuide.getVisibility() == View.VISIBLE) {
                        binding.toastGuide.setVisibility(View.GONE);
                        binding.toastGuide.setBackground(null);
                    }
                    Log.e("DOWN", "id:" + pointerIndex);
                    break;

                // Moves carry every active pointer, so each tracked id is updated, and its
                // position is turned into screen coordinates before being compared with the grid
                // cells.
                case MotionEvent.ACTION_MOVE:
                    for (int i = 0; i < count; i++) {
                        TouchDisplayView.TouchHistory move = binding.touchDisplayView.getTouch(event.getPointerId(i));
                        if (move != null) {
                            move.setTouch(event.getX(i), event.getY(i), event.getPressure(i));
                            int[] coord = getRawPosition(v, i, event);
                            checkGrid(coord[0], coord[1]);
                        }
                    }
                    break;

                case MotionEvent.ACTION_POINTER_UP:
                case MotionEvent.ACTION_UP:
                    Log.e("UP", "id:" + event.getPointerId(pointerIndex));
                    binding.touchDisplayView.removeTouch(event.getPointerId(pointerIndex));
                    // On the last pointer going up, all histories are cleared so no stale stroke
                    // stays on screen.
                    if (count == 1)
                        binding.touchDisplayView.removeAllTouch();
                    break;

                case MotionEvent.ACTION_CANCEL:
                    binding.touchDisplayView.removeAllTouch();
                    break;
            }

            // Redraws after every handled event so strokes follow the stylus.
            binding.touchDisplayView.postInvalidate();

            return true;
        }
    };

    /**
     * Active only in the hover phase; each stylus hover move hides the guide toast and passes the
     * raw screen position to checkBias.
     */
    private final View.OnHoverListener _onHoverListener = new View.OnHoverListener() {
        @Override
        public boolean onHover(View v, MotionEvent event) {
            int action = event.getAction();

            if (event.getToolType(0) != MotionEvent.TOOL_TYPE_STYLUS)
                return true;

            if (!_hoverFlag)
                return true;

            if (action == MotionEvent.ACTION_HOVER_MOVE) {
                if (binding.toastGuide.getVisibility() == View.VISIBLE) {
                    binding.toastGuide.setVisibility(View.GONE);
                    binding.toastGuide.setBackground(null);
                }
                // getRawX and getRawY are screen coordinates, matching the screen positions the
                // touch path builds in getRawPosition.
                checkBias(event.getRawX(), event.getRawY());
            }

            return true;
        }
    };

    /**
     * Inflates the layout and resets both phase codes and skip flags, then builds the grid, which
     * also starts the first 20-second timer, so binding must be assigned before initGrid runs.
     */
    @Override
    public View onCreateDetailView(ViewGroup viewGroup) {
        LayoutInflater inflater = LayoutInflater.from(_context);

        drawSuccess = 0;
        hoverSuccess = 0;

        canCancel = true;
        isSkippedSpen = false;
        isSkippedHovering = false;

        binding = ViewDiagnosisDetailSpenBinding.inflate(inflater, viewGroup, false);
        binding.spenStatusText.setText(R.string.proceed);
        binding.spenStatusText.setTextColor(ContextCompat.getColor(_context, R.color.black));
        binding.hoverStatusText.setText(R.string.proceed);
        binding.hoverStatusText.setTextColor(ContextCompat.getColor(_context, R.color.black));
        initGrid();
        initIcon();

        /*
         * Fail Layout
         */
        binding.failLayout.failText.setText(_context.getText(SecUtilityWrapper.isTabletDevice() ? R.string.spen_error_details_tablet : R.string.spen_error_details));
        setFailFunctionView(binding.failLayout);
        return binding.getRoot();
    }

    /**
     * Marks every not-yet-marked cell that DiagnosisUtil.isPointInsideView accepts for the point;
     * the guard counts each cell only once, so _gridCount reaches _gridTotal exactly once, e.g.
     * after the 60th distinct cell on a phone.
     */
    private void checkGrid(float x, float y) {
        for (int i = 0; i < _gridTotal; i++) {
            if (DiagnosisUtil.isPointInsideView(x, y, binding.gridLayout.getChildAt(i))) {
                if (!_gridCheck[i]) {
                    _gridCheck[i] = true;
                    fillGrid(i);
                    _gridCount++;

                    if (_gridCount == _gridTotal)
                        onDrawSuccess();
                }
            }
        }
    }

    /**
     * Shows the success overlay, and 2000 ms later switches the screen to the hover phase and
     * restarts the timer for it.
     */
    private void onDrawSuccess() {
        if (mTimer != null)
            mTimer.cancel();

        if (mAlertDialog != null)
            mAlertDialog.dismiss();

        binding.successLayout.setVisibility(View.INVISIBLE);
        binding.successTextView.setText(R.string.draw_success);

        // The overlay is set INVISIBLE first so the 300 ms fade starts from a hidden state; the
        // icon animation is posted for the moment the fade ends.
        ViUtil.fadeIn(_handler, binding.successLayout, 1.0f, 300, 0);
        _handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                binding.successIcon.playAnimation();
            }
        }, 300);

        // Cancelling is blocked during the 2-second transition and allowed again once the hover
        // phase is on screen.
        canCancel = false;
        drawSuccess = 1;

        _handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                binding.gridLayout.setVisibility(View.GONE);
                binding.statusLayout.setVisibility(View.GONE);
                _hoverFlag = true;
                binding.hoverGroupLayout.setVisibility(View.VISIBLE);

                binding.touchDisplayView.removeAllTouch();

                binding.spenStatusText.setText(R.string.normal);
                binding.spenStatusText.setTextColor(_context.getResources().getColor(R.color.tci));

                initBias();
                binding.toastGuide.setText(R.string.perform_hovering_check);
                binding.toastGuide.setBackground(_context.getResources().getDrawable(R.drawable.tw_toast_frame_mtrl));
                binding.toastGuide.setVisibility(View.VISIBLE);
                canCancel = true;

                binding.successLayout.setVisibility(View.GONE);

                // Restarts the same timer instance, giving the hover phase its own full 20
                // seconds.
                if (mTimer != null)
                    mTimer.start();
            }
        }, 2000);
    }

    /**
     * Marks the hover phase passed, then after 2000 ms shows the result screen and reports to the
     * listener.
     */
    private void onHoverSuccess() {
        if (mTimer != null)
            mTimer.cancel();

        if (mAlertDialog != null)
            mAlertDialog.dismiss();

        binding.successLayout.setVisibility(View.INVISIBLE);
        binding.successTextView.setText(R.string.hovering_success);

        ViUtil.fadeIn(_handler, binding.successLayout, 1.0f, 300, 0);
        _handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                binding.successIcon.playAnimation();
            }
        }, 300);

        // Recolours the end marker B to show the hovered chain reached its last line.
        binding.layoutB.setBackgroundResource(R.drawable.round_bg_63b0ca);
        TextView bText = binding.layoutB.findViewById(R.id.textB);
        bText.setTextColor(ContextCompat.getColor(_context, R.color.intercative_check_end_color));

        hoverSuccess = 1;
        canCancel = false;

        _handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                binding.hoverStatusText.setText(R.string.normal);
                binding.hoverStatusText.setTextColor(_context.getResources().getColor(R.color.tci));

                binding.touchDisplayView.setVisibility(View.GONE);
                binding.gridLayout.setVisibility(View.GONE);
                binding.statusLayout.setVisibility(View.VISIBLE);

                binding.hoverGroupLayout.setVisibility(View.GONE);

                // A draw phase that ended through retry (code 2) makes the whole test report not
                // passed even though hovering succeeded.
                if (drawSuccess == 2) {
                    _listener.onFinished(false);

                    updateTestResultMessage(R.string.proceed);
                    binding.failLayout.failGuideLayout.setVisibility(View.VISIBLE);
                } else {
                    _listener.onFinished(true);
                    updateTestResultMessage(R.string.normal);
                    binding.failLayout.failGuideLayout.setVisibility(View.GONE);
                }

                ViUtil.fadeIn(_handler, binding.titleText, 1f, 500, 0);

                ArrayList<View> arrayListView = new ArrayList<>();
                arrayListView.add(binding.element1);
                arrayListView.add(binding.element2);
                ViUtil.fadeInWithSlideUp(_handler, arrayListView, 500, 200);

                _icon.playAnimation();
                binding.successLayout.setVisibility(View.GONE);
                canCancel = true;
                isResult = true;
            }
        }, 2000);
    }

    private void checkBias(float x, float y) {
        int i;
        int count = binding.hoverLayout.getChildCount();

        for (i = 0; i < count; i++) {
            if (DiagnosisUtil.isPointInsideView(x, y, binding.hoverLayout.getChildAt(i))) {
                if ((i > 0 && _biasCheck[i - 1]) || i == 0) {
                    if ((i + 1 < count && !_biasCheck[i + 1]) || i + 1 == count) {
                        if (i == 0) {
                            binding.layoutA.setBackgroundResource(R.drawable.round_bg_32c1be);
                            TextView bText = binding.layoutA.findViewById(R.id.textA);
                            bText.setTextColor(ContextCompat.getColor(_context, com.samsung.android.rewards.R.color.text_color_common_2));

                            binding.ovalImageView.setVisibility(View.VISIBLE);
                            binding.ovalImageView.setAlpha(0.4f);

                            UsabilityLogger.eventLog("SPC8", "EPC202");
                        }

                        setOvalImagePositionTo(binding.hoverLayout.getChildAt(i));

                        _biasCheck[i] = true;

                        if (i == count - 1) {
                            binding.ovalImageView.setVisibility(View.GONE);
                            onHoverSuccess();
                        }

                        return;
                    }
                }
            }

            // Stops at the first unchecked line the point missed, so lines further on are never
            // tested.
            if (!_biasCheck[i])
                break;
        }
    }

    /**
     * Logs a usability event when cell 0 is filled and paints the cell with the shared active
     * background.
     */
    private void fillGrid(int index) {
        if (index == 0)
            UsabilityLogger.eventLog("SPC8", "EPC201");

        binding.gridLayout.getChildAt(index).setBackground(_activeBackground);
    }

    /**
     * Sizes the grid by device type, 14 by 17 = 238 cells on tablets and 6 by 10 = 60 otherwise,
     * clears all marks, builds the cells and starts the phase timer.
     */
    private void initGrid() {
        mTestMode = TestMode.SPEN_TEST;
        UsabilityLogger.pageLog("SPC10");

        _gridCount = 0;
        _hoverFlag = false;

        if (SecUtilityWrapper.isTabletDevice()) {
            _col = 14;
            _row = 17;
        } else {
            _col = 6;
            _row = 10;
        }

        _gridTotal = _row * _col;
        _gridCheck = new boolean[_gridTotal];
        Arrays.fill(_gridCheck, false);
        // The cast needs _context to be an Activity, otherwise a ClassCastException is thrown.
        DiagnosisUtil.createCheckGrid((Activity) _context, _row, _col, binding.gridLayout, _inactiveBackground);
        // Puts the stroke view above the grid so strokes are drawn over the cells.
        binding.touchDisplayView.bringToFront();

        mTimer = new SpenCountDownTimer();
        mTimer.start();
    }

    private void initBias() {
        mTestMode = TestMode.HOVERING_TEST;
        UsabilityLogger.pageLog("SPC11");

        Resources res = _context.getResources();
        int width = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 252, res.getDisplayMetrics()));
        int height = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 519, res.getDisplayMetrics()));
        int lineWidth = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 1, res.getDisplayMetrics()));
        int lineLength = lineWidth * 4;
        int lineHeight = lineWidth;

        int viewWidth = width - lineLength;
        int lineCount = height / lineHeight;

        // At density 2 with a 1.0 font scale: width 504, height 1038, lineWidth 2, lineLength 8,
        // viewWidth 496, lineCount 519, moveStep 496 / 518 ≈ 0.9575, so the last line's left
        // margin reaches about 496 px.
        float moveStep = (float) viewWidth / (float) (lineCount - 1);
        float base = 0;

        // The array is sized from the first call only, and every entry is reset to false below.
        if (_biasCheck == null)
            _biasCheck = new boolean[lineCount];

        for (int i = 0; i < lineCount; i++) {
            _biasCheck[i] = false;

            // create a line view and attach it to the layout
            SpenDisplayView line = new SpenDisplayView(_context);
            LinearLayout.LayoutParams parameters = new LinearLayout.LayoutParams(
                    lineLength, lineHeight);
            // The left margin grows by moveStep for each line, and the right margin is lineLength
            // plus that offset; both are truncated to whole pixels.
            parameters.setMargins((int) base, 0, (int) (lineLength + base), 0);
            line.setLayoutParams(parameters);

            base += moveStep;

            binding.hoverLayout.addView(line);
        }
    }

    /**
     * Centres the oval over a line, adding the offset of hoverLayout inside hoverGroupLayout
     * because line positions are relative to hoverLayout.
     */
    private void setOvalImagePositionTo(View line) {
        float hoverLayoutX = binding.hoverLayout.getX() - binding.hoverGroupLayout.getX();
        float hoverLayoutY = binding.hoverLayout.getY() - binding.hoverGroupLayout.getY();

        int ovalHeight = binding.ovalImageView.getHeight();
        int ovalWidth = binding.ovalImageView.getWidth();

        int lineHeight = line.getHeight();
        int lineWidth = line.getWidth();

        float x_calibration = (ovalWidth - lineWidth) / 2;
        float y_calibration = (ovalHeight - lineHeight) / 2;

        float x = (int) (line.getX()) - x_calibration;
        float y = (int) (line.getY()) - y_calibration;

        binding.ovalImageView.setX(x + hoverLayoutX);
        binding.ovalImageView.setY(y + hoverLayoutY);
    }

    /**
     * Adds the view's screen location to the pointer's view-local position, truncated to whole
     * pixels first: a view at (0, 75) and a touch at (100.7, 200.2) give (100, 275).
     */
    private int[] getRawPosition(View v, int index, MotionEvent event) {
        int coord[] = new int[2];
        v.getLocationOnScreen(coord);

        int x = (int) event.getX(index);
        int y = (int) event.getY(index);

        x = x + coord[0];
        y = y + coord[1];

        return new int[]{x, y};
    }

    /**
     * Listeners are attached here and removed in onStop, so input counts only while started; saved
     * codes are read back when present, otherwise everything resets to a fresh run.
     */
    @Override
    public void onStart(Bundle savedInstanceState) {
        super.onStart(savedInstanceState);
        binding.getRoot().setOnTouchListener(_onTouchListener);
        binding.getRoot().setOnHoverListener(_onHoverListener);

        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey("drawSuccess")) {
                drawSuccess = savedInstanceState.getInt("drawSuccess", 0);
            }

            if (savedInstanceState.containsKey("hoverSuccess")) {
                hoverSuccess = savedInstanceState.getInt("hoverSuccess", 0);
            }

            if (savedInstanceState.containsKey("isResult")) {
                isResult = savedInstanceState.getBoolean("isResult", false);
            }
        } else {
            drawSuccess = 0;
            hoverSuccess = 0;
            isResult = false;
            isSkippedSpen = false;
            isSkippedHovering = false;
        }

        // Without a result the result elements stay hidden and the stylus guide toast shows; with
        // a result the result screen is rebuilt from the restored codes.
        if (!isResult) {
            binding.titleText.setVisibility(View.INVISIBLE);
            binding.element1.setVisibility(View.INVISIBLE);
            binding.element2.setVisibility(View.INVISIBLE);
            binding.toastGuide.setText(R.string.perform_spen_check);
            binding.toastGuide.setBackground(_context.getResources().getDrawable(R.drawable.tw_toast_frame_mtrl));
            binding.toastGuide.setVisibility(View.VISIBLE);
        } else {
            success();
        }
    }

    /**
     * Rebuilds the result screen after a restore; work on the views is posted to the handler and
     * runs there after onStart returns.
     */
    private void success() {
        canCancel = false;

        if (mTimer != null)
            mTimer.cancel();

        if (mAlertDialog != null)
            mAlertDialog.dismiss();

        _handler.post(new Runnable() {
            @Override
            public void run() {
                binding.successLayout.setVisibility(View.GONE);
                if (drawSuccess == 1) {
                    binding.spenStatusText.setText(R.string.normal);
                    binding.spenStatusText.setTextColor(_context.getResources().getColor(R.color.tci));
                }

                if (hoverSuccess == 1) {
                    binding.hoverStatusText.setText(R.string.normal);
                    binding.hoverStatusText.setTextColor(_context.getResources().getColor(R.color.tci));
                }

                initResultLayout();
                // Only two codes of 1 show the normal message; any retry, skip or unfinished phase
                // shows the fail guide.
                if (drawSuccess == 1 && hoverSuccess == 1) {
                    binding.failLayout.failGuideLayout.setVisibility(View.GONE);
                    updateTestResultMessage(R.string.normal);
                } else {
                    binding.failLayout.failGuideLayout.setVisibility(View.VISIBLE);
                    updateTestResultMessage(R.string.proceed);
                }
            }
        });
    }

    /**
     * Detaches both listeners and stops the timer and dialog, so no timeout dialog opens while
     * stopped.
     */
    @Override
    public void onStop() {
        super.onStop();
        binding.getRoot().setOnTouchListener(null);
        binding.getRoot().setOnHoverListener(null);
        if (mTimer != null)
            mTimer.cancel();

        if (mAlertDialog != null)
            mAlertDialog.dismiss();
    }

    /**
     * Saves the same three values that onStart restores, under the same keys.
     */
    @Override
    public void onSaveInstanceStateDetail(Bundle savedInstanceState) {
        savedInstanceState.putBoolean("isResult", isResult);
        savedInstanceState.putInt("drawSuccess", drawSuccess);
        savedInstanceState.putInt("hoverSuccess", hoverSuccess);
    }

    /**
     * Stops the timer and dialog in every case, then, while cancelling is allowed, shows the
     * result screen with the fail guide and reports not passed.
     */
    @Override
    public void onCancelled() {
        super.onCancelled();
        if (mTimer != null)
            mTimer.cancel();

        if (mAlertDialog != null)
            mAlertDialog.dismiss();

        // During success transitions and after a final result, cancelling does nothing more than
        // stop the timer and dialog.
        if (!canCancel)
            return;

        isResult = true;

        if (binding.toastGuide != null && binding.toastGuide.getVisibility() == View.VISIBLE) {
            binding.toastGuide.setVisibility(View.GONE);
            binding.toastGuide.setBackground(null);
        }

        binding.failLayout.failGuideLayout.setVisibility(View.VISIBLE);
        binding.statusLayout.setVisibility(View.VISIBLE);
        updateTestResultMessage(R.string.proceed);

        ViUtil.fadeIn(_handler, binding.titleText, 1f, 500, 0);

        ArrayList<View> arrayListView = new ArrayList<>();
        arrayListView.add(binding.element1);
        arrayListView.add(binding.element2);
        ViUtil.fadeInWithSlideUp(_handler, arrayListView, 500, 200);

        _icon.playAnimation();

        binding.touchDisplayView.setVisibility(View.GONE);
        binding.gridLayout.setVisibility(View.GONE);
        binding.hoverGroupLayout.setVisibility(View.GONE);

        if (_listener != null)
            _listener.onFinished(false);
    }

    /**
     * DeX mode and, from API 24, multi-window mode rule the test out; the cast needs an Activity
     * context.
     */
    @Override
    public boolean isSupported() {
        if (SecUtilityWrapper.isDexMode(_context))
            return false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && ((Activity) _context).isInMultiWindowMode())
            return false;

        boolean hasSpen = false;
        InputManager inputManager = (InputManager) _context.getSystemService(Context.INPUT_SERVICE);
        // Any input device whose lowercased name contains "pen" counts as a stylus; devices with
        // no name are ignored.
        for (int id : inputManager.getInputDeviceIds()) {
            InputDevice inputDevice = inputManager.getInputDevice(id);
            final boolean isPenAttached = inputDevice != null && inputDevice.getName() != null
                    && inputDevice.getName().toLowerCase().contains("pen");
            hasSpen = hasSpen || isPenAttached;
        }
        return hasSpen;
    }

    /**
     * Adds the three values under "diagnosisResultDetail" only if a "diagnosisResult" entry is
     * already in the map.
     */
    @Override
    public void saveDiagnosisResultDetail() {
        Map<String, Object> resultDetail = new HashMap<>();
        resultDetail.put("drawSuccess", drawSuccess);
        resultDetail.put("hoverSuccess", hoverSuccess);
        resultDetail.put("isResult", isResult);

        if (_diagnosisResultMap.containsKey("diagnosisResult")) {
            _diagnosisResultMap.put("diagnosisResultDetail", resultDetail);
        }
    }

    /**
     * Loads the line animation into the shared icon that the result screens play.
     */
    private void initIcon() {
        _icon = binding.lineIcon;
        _icon.setAnimation(R.raw.diagnosis_detail_loading_circle_line);
    }

    /**
     * Builds the timeout dialog for the given phase; every button first dismisses the dialog and
     * stops the timer.
     */
    private void createCheckingDialog(CheckType checkType) {
        int titleId;
        int msgId;

        if (checkType == CheckType.HOVER) {
            titleId = R.string.hovering_check_failed;
            msgId = R.string.hovering_check_failed_description;
        } else {
            titleId = R.string.check_failed;
            msgId = R.string.check_failed_description;
        }

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mContext);
        alertDialogBuilder.setTitle(titleId);
        alertDialogBuilder.setMessage(msgId);
        // Cancelling the dialog, or pressing the negative button below, keeps the current phase
        // and gives it another full 20 seconds.
        alertDialogBuilder.setOnCancelListener(dialogInterface -> {
            if (dialogInterface != null)
                dialogInterface.dismiss();

            mTimer.cancel();
            mTimer.start();
        });
        alertDialogBuilder.setPositiveButton(R.string.retry, (dialogInterface, i) -> {
            if (dialogInterface != null)
                dialogInterface.dismiss();


            mTimer.cancel();
            // Retry in the touch phase records code 2 and moves straight to the hover phase with a
            // new timer; in the hover phase it records code 2 and shows the result.
            if (checkType == CheckType.TOUCH) {
                drawSuccess = 2;
                proceedSpen();
                mTimer.start();
            } else if (checkType == CheckType.HOVER) {
                hoverSuccess = 2;
                proceedHovering();
            }

        });
        // Skip always marks hovering skipped, and also marks drawing skipped when the timeout came
        // from the touch phase, then shows the skipped result.
        alertDialogBuilder.setNeutralButton(R.string.skip, (dialogInterface, i) -> {
            if (dialogInterface != null)
                dialogInterface.dismiss();

            mTimer.cancel();
            isSkippedHovering = true;
            hoverSuccess = 3;
            onSkipped();
            if (checkType == CheckType.TOUCH) {
                drawSuccess = 3;
                isSkippedSpen = true;
            }
            processSkip();
        });
        alertDialogBuilder.setNegativeButton(R.string.cancel, (dialogInterface, i) -> {
            if (dialogInterface != null)
                dialogInterface.dismiss();

            mTimer.cancel();
            mTimer.start();
        });

        // show() both builds and displays the dialog, and keeps it for later dismissal.
        mAlertDialog = alertDialogBuilder.show();
    }

    private void spenCheckingDialog() {
        createCheckingDialog(CheckType.TOUCH);
    }

    private void hoveringCheckingDialog() {
        createCheckingDialog(CheckType.HOVER);
    }

    /**
     * Shows the result screen with skipped labels, the fail guide and the skipped message, and
     * blocks further cancelling.
     */
    private void processSkip() {
        canCancel = false;

        if (mTimer != null)
            mTimer.cancel();

        if (mAlertDialog != null)
            mAlertDialog.dismiss();

        binding.successLayout.setVisibility(View.GONE);

        if (isSkippedSpen) {
            binding.spenStatusText.setText(R.string.skipped); //skipped
            binding.spenStatusText.setTextColor(_context.getResources().getColor(R.color.intercative_check_skip)); //gray
        }

        if (isSkippedHovering) {
            binding.hoverStatusText.setText(R.string.skipped); //skipped
            binding.hoverStatusText.setTextColor(_context.getResources().getColor(R.color.intercative_check_skip)); //gray
        }

        initResultLayout();
        showFailGuideLayout();
        updateTestResultMessage(R.string.test_skipped);
        isResult = true;
    }

    /**
     * Moves to the hover phase like the delayed step of onDrawSuccess but leaves the stylus status
     * as proceed; it starts no timer itself, which the retry handler does afterwards.
     */
    private void proceedSpen() {
        isResult = false;
        binding.gridLayout.setVisibility(View.GONE);
        binding.statusLayout.setVisibility(View.GONE);
        _hoverFlag = true;
        binding.hoverGroupLayout.setVisibility(View.VISIBLE);

        binding.touchDisplayView.removeAllTouch();

        binding.spenStatusText.setText(R.string.proceed); //proceed
        binding.spenStatusText.setTextColor(ContextCompat.getColor(_context, R.color.black)); //black

        initBias();
        binding.toastGuide.setText(R.string.perform_hovering_check);
        binding.toastGuide.setBackground(_context.getResources().getDrawable(R.drawable.tw_toast_frame_mtrl));
        binding.toastGuide.setVisibility(View.VISIBLE);
        canCancel = true;

        binding.successLayout.setVisibility(View.GONE);
    }

    /**
     * Ends the test after a hover retry, leaving the hover status as proceed and showing the fail
     * guide.
     */
    private void proceedHovering() {
        canCancel = false;

        if (mTimer != null)
            mTimer.cancel();

        if (mAlertDialog != null)
            mAlertDialog.dismiss();

        binding.successLayout.setVisibility(View.GONE);

        binding.hoverStatusText.setText(R.string.proceed); //proceed
        binding.hoverStatusText.setTextColor(ContextCompat.getColor(_context, R.color.black)); //black

        initResultLayout();
        showFailGuideLayout();
        updateTestResultMessage(R.string.proceed);
        isResult = true;
    }

    /**
     * Hides every test view and shows the result elements; the toast is hidden here too, so any
     * result path clears the guide.
     */
    private void initResultLayout() {
        binding.touchDisplayView.setVisibility(View.GONE);
        binding.gridLayout.setVisibility(View.GONE);
        binding.statusLayout.setVisibility(View.VISIBLE);
        binding.hoverGroupLayout.setVisibility(View.GONE);
        binding.toastGuide.setVisibility(View.GONE);

        // onFinished reports a pass only when both phases passed; skip and retry report not passed.
        if (_listener != null)
            _listener.onFinished(drawSuccess == 1 && hoverSuccess == 1);

        ViUtil.fadeIn(_handler, binding.titleText, 1f, 500, 0);
        binding.element1.setVisibility(View.VISIBLE);
        binding.element2.setVisibility(View.VISIBLE);
        _icon.playAnimation();
    }

    private void showFailGuideLayout() {
        binding.failLayout.failGuideLayout.setVisibility(View.VISIBLE);
    }

    /**
     * The detail view takes the full screen, so the grid covers the whole display area.
     */
    @Override
    public boolean isFullScreenDetailView() {
        return true;
    }

    /**
     * A 20-second countdown with unused one-second ticks; only its finish matters.
     */
    class SpenCountDownTimer extends CountDownTimer {

        public SpenCountDownTimer() {
            super(TIME_OUT_COUNTDOWN_MILLI, 1000);
        }

        @Override
        public void onTick(long millisUntilFinished) {
        }

        /**
         * Dismisses any open dialog first so two timeout dialogs never stack, then opens the one
         * for the current test mode.
         */
        @Override
        public void onFinish() {
            if (mAlertDialog != null)
                mAlertDialog.dismiss();

            if (mTestMode == TestMode.SPEN_TEST) {
                spenCheckingDialog();
            } else if (mTestMode == TestMode.HOVERING_TEST) {
                hoveringCheckingDialog();
            }
        }
    }

}
