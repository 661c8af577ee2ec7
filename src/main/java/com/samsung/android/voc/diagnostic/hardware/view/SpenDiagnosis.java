/*
 * Runs a two-stage interactive S Pen check: the stylus first paints every cell of a grid, then
 * hovers across a row of dots in order. onCreateDetailView builds the grid and listeners and
 * starts a 20-second timer, and onStart attaches the listeners and restores saved state. Filling
 * the last cell triggers onDrawSuccess, which switches to the hover stage; reaching the last dot
 * triggers onHoverSuccess, which shows the result. When the timer runs out, a dialog offers to
 * continue, skip or cancel. drawSuccess and hoverSuccess hold 0 (not done), 1 (passed), 2
 * (continued after timeout) or 3 (skipped), and only 1 counts as a pass.
 */
package com.samsung.android.voc.diagnostic.hardware.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.GradientDrawable;
import android.hardware.input.InputManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.samsung.android.voc.common.cross.BaseApplication;
import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.common.usabilitylog.UsabilityLogger;
import com.samsung.android.voc.common.util.DeviceUtil;
import com.samsung.android.voc.common.util.ViUtil;
import com.samsung.android.voc.diagnostic.R;
import com.samsung.android.voc.diagnostic.databinding.DiagnosticViewDiagnosisDetailSpenBinding;
import com.samsung.android.voc.diagnostic.hardware.util.DiagnosisUtils;
import com.samsung.android.voc.libwrapper.util.SecUtilityWrapper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class SpenDiagnosis extends DiagnosisBase {

    /**
     * Seconds each stage may take before the timeout dialog opens; the next line turns this into
     * 20000 ms for SpenCountDownTimer.
     */
    private final static int TIME_OUT_COUNTDOWN = 20;
    private final static long TIME_OUT_COUNTDOWN_MILLI = TimeUnit.SECONDS.toMillis(TIME_OUT_COUNTDOWN);

    /**
     * Holds the same context passed to super; the timeout dialog builder and the Dex-mode check in
     * isSupported use it.
     */
    public Context mContext;
    private DiagnosticViewDiagnosisDetailSpenBinding binding;

    /**
     * A single timer serves both stages. initGrid creates and starts it, onDrawSuccess and
     * proceedSpen restart it for the hover stage, and the dialog buttons cancel or restart it.
     */
    private SpenCountDownTimer mTimer;
    /**
     * Only the latest timeout dialog is kept, so success, stop, cancel and skip can each dismiss
     * it.
     */
    private AlertDialog mAlertDialog;

    /**
     * False during the 2-second success transitions and after a skip or a final result, so
     * onCancelled then returns without showing the failure layout.
     */
    private boolean canCancel = false;
    /**
     * True once a final result layout is on screen; it is saved and restored so that onStart
     * rebuilds the result through success() instead of restarting the test.
     */
    private boolean isResult = false;
    /**
     * Result codes: 0 not finished, 1 passed, 2 continued after the timeout dialog, 3 skipped.
     * Result checks treat only 1 as a pass.
     */
    private int drawSuccess = 0;
    private int hoverSuccess = 0;

    /**
     * True during the hover stage. The touch listener then ignores stylus contact, and the hover
     * listener only acts while it is set.
     */
    private boolean _hoverFlag;

    /**
     * These are the phone dimensions (6 x 10 = 60 cells). initGrid overwrites them with 14 x 17 on
     * tablets and reallocates _gridCheck, so these initial values only size the first array.
     */
    private int _col = 6;
    private int _row = 10;
    private int _gridTotal = _col * _row;
    private boolean[] _gridCheck = new boolean[_gridTotal];
    /**
     * Counts distinct cells painted so far; it reaches _gridTotal at most once per grid because a
     * cell is counted only when first hit.
     */
    private int _gridCount = 0;
    /**
     * One entry per hover dot. initBias allocates it on its first call and resets each entry to
     * false.
     */
    private boolean[] _biasCheck = null;

    /**
     * processSkip reads these flags to decide which status rows read as not completed.
     */
    boolean isSkippedSpen = false;
    boolean isSkippedHovering = false;

    private View.OnTouchListener _onTouchListener;
    private View.OnHoverListener _onHoverListener;

    /**
     * Shared cell backgrounds: createCheckGrid receives the inactive one, and fillGrid swaps a
     * cell to the active one. The same drawable instance is set on many cells.
     */
    GradientDrawable _activeBackground;
    GradientDrawable _inactiveBackground;

    private TestMode mTestMode;

    /**
     * Builds the two cell backgrounds once, with a 4 dp corner radius converted to pixels, using
     * colors resolved from the base class context.
     */
    public SpenDiagnosis(Context context) {
        super(context, context.getString(R.string.diagnostic_spen), R.drawable.diagnostic_ic_spen);
        mContext = context;
        _activeBackground = new GradientDrawable();
        _activeBackground.setColor(ContextCompat.getColor(_context, R.color.diagnostic_interactive_check_touch_active));
        _activeBackground.setCornerRadius(DeviceUtil.dp2px(BaseApplication.Companion.getInstance(), 4));
        _inactiveBackground = new GradientDrawable();
        _inactiveBackground.setColor(ContextCompat.getColor(_context, R.color.diagnostic_interactive_check_touch_inactive));
        _inactiveBackground.setCornerRadius(DeviceUtil.dp2px(BaseApplication.Companion.getInstance(), 4));
        eventId = "EPC107";
    }

    @Override
    public View onCreateDetailView(ViewGroup parent) {
        // Resets both stage codes and skip flags, and enables cancelling before the views are
        // built.
        LayoutInflater inflater = LayoutInflater.from(_context);
        drawSuccess = 0;
        hoverSuccess = 0;
        canCancel = true;
        isSkippedSpen = false;
        isSkippedHovering = false;

        // binding must be assigned before initGrid and initIcon, because both reach their views
        // through it.
        binding = DiagnosticViewDiagnosisDetailSpenBinding.inflate(inflater, parent, false);

        // Both status rows start as needing inspection. Later steps overwrite a row only when its
        // stage passes or is skipped.
        binding.spenStatusText.setText(R.string.diagnostic_need_to_inspection_btn);
        binding.spenStatusText.setTextColor(ContextCompat.getColor(_context, R.color.diagnostic_state_bad));
        binding.hoverStatusText.setText(R.string.diagnostic_need_to_inspection_btn);
        binding.hoverStatusText.setTextColor(ContextCompat.getColor(_context, R.color.diagnostic_state_bad));

        // initGrid also starts the countdown, so the drawing time limit runs from view creation,
        // not from onStart.
        initGrid();
        initIcon();

        // Created here but attached to the root view only in onStart, and detached in onStop.
        _onTouchListener = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                TouchDisplayView.TouchHistory history;
                int action = event.getAction();
                int actionCode = action & MotionEvent.ACTION_MASK;
                int actionIndex = event.getActionIndex();
                int pointerCount = event.getPointerCount();

                // Only pointer 0's tool type is checked. Finger input is consumed with true but
                // does nothing, so the root keeps receiving the gesture.
                if (event.getToolType(0) != MotionEvent.TOOL_TYPE_STYLUS) {
                    return true;
                }

                // In the hover stage, stylus contact no longer draws or fills cells.
                if (_hoverFlag) {
                    return true;
                }

                switch (actionCode) {
                    case MotionEvent.ACTION_POINTER_DOWN:
                    case MotionEvent.ACTION_DOWN:
                        // On each down, a stroke history is stored under the pointer id so that
                        // later move events can find it. The first contact also hides the drawing
                        // guide toast.
                        history = TouchDisplayView.TouchHistory.obtain(event.getX(actionIndex), event.getY(actionIndex), event.getPressure(actionIndex));
                        binding.touchDisplayView.putTouch(event.getPointerId(actionIndex), history);

                        if (binding.toastGuide.getVisibility() == View.VISIBLE) {
                            binding.toastGuide.setVisibility(View.GONE);
                            binding.toastGuide.setBackground(null);
                        }
                        SCareLog.e("DOWN", "id:" + actionIndex);
                        break;

                    case MotionEvent.ACTION_POINTER_UP:
                    case MotionEvent.ACTION_UP:
                        SCareLog.e("UP", "id:" + event.getPointerId(actionIndex));
                        binding.touchDisplayView.removeTouch(event.getPointerId(actionIndex));
                        // pointerCount still includes the pointer being lifted, so a value of 1
                        // means the last pointer is going up, and every stroke is cleared.
                        if (pointerCount == 1) {
                            binding.touchDisplayView.removeAllTouch();
                        }
                        break;

                    case MotionEvent.ACTION_MOVE:
                        // Pointers with no stored history, for example ones that went down before
                        // a reset, are skipped. Each remaining position is turned into screen
                        // coordinates before the grid hit test.
                        for (int i = 0; i < pointerCount; i++) {
                            history = binding.touchDisplayView.getTouch(event.getPointerId(i));
                            if (history == null) {
                                continue;
                            }
                            history.setTouch(event.getX(i), event.getY(i), event.getPressure(i));

                            int[] rawPos = getRawPosition(view, i, event);
                            checkGrid(rawPos[0], rawPos[1]);
                        }
                        break;

                    case MotionEvent.ACTION_CANCEL:
                        binding.touchDisplayView.removeAllTouch();
                        break;
                }
                // Requests a redraw after every stylus event that reaches the switch, whatever the
                // action.
                binding.touchDisplayView.postInvalidate();

                return true;
            }
        };

        _onHoverListener = new View.OnHoverListener() {
            @Override
            public boolean onHover(View view, MotionEvent event) {
                // Unlike the touch listener, this uses getRawX/getRawY, which are already screen
                // coordinates, so checkBias and checkGrid both receive screen positions.
                int action = event.getAction();

                if (event.getToolType(0) != MotionEvent.TOOL_TYPE_STYLUS) {
                    return true;
                }

                // Only hover moves during the hover stage count. Enter and exit events and
                // hovering during the drawing stage are ignored.
                if (_hoverFlag && action == MotionEvent.ACTION_HOVER_MOVE) {
                    if (binding.toastGuide != null && binding.toastGuide.getVisibility() == View.VISIBLE) {
                        binding.toastGuide.setVisibility(View.GONE);
                        binding.toastGuide.setBackground(null);
                    }
                    float rawX = event.getRawX();
                    float rawY = event.getRawY();
                    checkBias(rawX, rawY);
                }
                return true;
            }
        };

        // Tablets show a separate failure text.
        binding.failLayout.failText.setText(_context.getText(SecUtilityWrapper.isTabletDevice() ? R.string.diagnostic_interactive_checks_spen_fail_result_tablet : R.string.diagnostic_interactive_checks_spen_fail_result));
        setFailFunctionView(binding.failLayout);

        return binding.getRoot();
    }

    /**
     * Tests the point against every cell. A cell is painted and counted only the first time it is
     * hit. On a phone, the 60th distinct cell makes _gridCount equal _gridTotal and fires
     * onDrawSuccess once; later hits land only on painted cells and cannot increment again. The
     * loop does not stop at the first match, so a point on a shared border can fill more than one
     * cell.
     */
    private void checkGrid(float x, float y) {
        for (int i = 0; i < _gridTotal; i++) {
            if (DiagnosisUtils.isPointInsideView(x, y, binding.gridLayout.getChildAt(i))
                    && !_gridCheck[i]) {
                _gridCheck[i] = true;
                fillGrid(i);
                _gridCount++;
                if (_gridCount == _gridTotal) {
                    onDrawSuccess();
                }
            }
        }
    }

    private void onDrawSuccess() {
        // Stops the drawing-stage timer and any open timeout dialog so neither fires during the
        // transition.
        if (mTimer != null)
            mTimer.cancel();
        if (mAlertDialog != null)
            mAlertDialog.dismiss();

        binding.successLayout.setVisibility(View.INVISIBLE);
        binding.successTextView.setText(R.string.diagnostic_success_spen_draw);
        // Fades in the success overlay over 300 ms, then plays the check icon once the fade ends.
        ViUtil.fadeIn(_handler, binding.successLayout, 1, 300, 0);

        _handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                binding.successIcon.playAnimation();
            }
        }, 300);

        // Cancelling is disabled for the 2-second success display and re-enabled when the hover
        // stage appears.
        canCancel = false;
        drawSuccess = 1;
        _handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                binding.gridLayout.setVisibility(View.GONE);
                binding.statusLayout.setVisibility(View.GONE);

                // From here on, the touch listener ignores stylus contact and the hover listener
                // starts tracking dots.
                _hoverFlag = true;
                binding.hoverGroupLayout.setVisibility(View.VISIBLE);
                binding.touchDisplayView.removeAllTouch();
                binding.spenStatusText.setText(R.string.diagnostic_normal);
                binding.spenStatusText.setTextColor(_context.getResources().getColor(
                        R.color.tci));

                // initBias switches mTestMode to HOVERING_TEST before the timer restarts below, so
                // the next timeout opens the hover dialog.
                initBias();
                binding.toastGuide.setText(R.string.diagnostic_spen_hover_guide);
                binding.toastGuide.setBackground(_context.getResources().getDrawable(R.drawable.tw_toast_frame_mtrl));
                binding.toastGuide.setVisibility(View.VISIBLE);
                canCancel = true;

                binding.successLayout.setVisibility(View.GONE);
                // Restarts the same timer object for a full 20 seconds in the hover stage.
                if (mTimer != null)
                    mTimer.start();
            }
        }, 2000);
    }

    private void onHoverSuccess() {
        // Same transition as onDrawSuccess: stop the timer and dialog, fade in the overlay, play
        // the icon after 300 ms.
        if (mTimer != null)
            mTimer.cancel();
        if (mAlertDialog != null)
            mAlertDialog.dismiss();

        binding.successLayout.setVisibility(View.INVISIBLE);
        binding.successTextView.setText(R.string.diagnostic_success_spen_hover);
        ViUtil.fadeIn(_handler, binding.successLayout, 1, 300, 0);

        _handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                binding.successIcon.playAnimation();
            }
        }, 300);

        // Marks endpoint B as reached by switching it to the "on" oval and the active text color.
        binding.layoutB.setBackgroundResource(R.drawable.diagnostic_oval_on);
        TextView tv = binding.layoutB.findViewById(R.id.b_text_view);
        if (tv != null) {
            tv.setTextColor(ContextCompat.getColor(_context, R.color.diagnostic_interactive_check_spen_hover_text_active));
        }

        hoverSuccess = 1;
        canCancel = false;
        // After 2 seconds, shows the result. The listener always gets true here, but the message
        // and fail guide depend on drawSuccess: for example, drawSuccess 2 (continued after
        // timeout) shows "needs inspection" and the fail guide.
        _handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                binding.hoverStatusText.setText(R.string.diagnostic_auto_diagnosis_success);
                binding.hoverStatusText.setTextColor(_context.getResources().getColor(
                        R.color.tci));
                binding.touchDisplayView.setVisibility(View.GONE);
                binding.gridLayout.setVisibility(View.GONE);
                binding.statusLayout.setVisibility(View.VISIBLE);
                binding.hoverGroupLayout.setVisibility(View.GONE);

                _listener.onFinished(true);
                if (drawSuccess == 1) {
                    updateTestResultMessage(R.string.diagnostic_normal);
                } else {
                    updateTestResultMessage(R.string.diagnostic_need_to_inspection_btn);
                }

                ViUtil.fadeIn(_handler, binding.titleText, 1, 500, 0);

                ArrayList<View> vList = new ArrayList<>();
                vList.add(binding.element1);
                vList.add(binding.element2);
                ViUtil.fadeInWithSlideUp(_handler, vList, 500, 200);
                _icon.playAnimation();

                binding.failLayout.failGuideLayout.setVisibility(drawSuccess == 1 ? View.GONE : View.VISIBLE);
                binding.successLayout.setVisibility(View.GONE);
                canCancel = true;
                // Set last, so a saved state captured after this point restores straight to the
                // result through success().
                isResult = true;
            }
        }, 2000);
    }

    /**
     * Enforces order. Dot i is accepted only when the pen is inside it, dot i-1 is already marked
     * (or i is 0), and dot i+1 is not yet marked (or i is last). The loop stops at the first
     * unmarked dot, so only the frontier can advance. Example: with dots 0 to 4 marked, hovering
     * dot 2 fails because dot 3 is marked. Hovering dot 5 marks it, and the loop ends at the first
     * unmarked dot whether or not it matched.
     */
    private void checkBias(float x, float y) {
        final int biasTotal = binding.hoverLayout.getChildCount();
        for (int i = 0; i < biasTotal; i++) {
            // check click
            if (DiagnosisUtils.isPointInsideView(x, y, binding.hoverLayout.getChildAt(i)) &&
                    ((i > 0 && _biasCheck[i - 1]) || i == 0) &&
                    ((i + 1 < biasTotal && !_biasCheck[i + 1]) || (i + 1 == biasTotal))) {
                // The first dot dims endpoint A and shows the oval marker at 40% opacity; the
                // marker then follows each accepted dot.
                if (i == 0) {
                    binding.layoutA.setBackgroundResource(R.drawable.diagnostic_oval_off);
                    TextView tv = binding.layoutA.findViewById(R.id.a_text_view);
                    if (tv != null) {
                        tv.setTextColor(ContextCompat.getColor(_context, R.color.text_color_common_2));
                    }
                    binding.ovalImageView.setVisibility(View.VISIBLE);
                    binding.ovalImageView.setAlpha(0.4f);

                    UsabilityLogger.eventLog("SPC11", "EPC202");
                }
                setOvalImagePositionTo(binding.hoverLayout.getChildAt(i));

                _biasCheck[i] = true;
                // Reaching the last dot hides the marker and ends the hover stage.
                if (i == biasTotal - 1) {
                    binding.ovalImageView.setVisibility(View.GONE);
                    onHoverSuccess();
                }
                break;
            }

            // check continue
            if (!_biasCheck[i]) {
                // Dots past the first unmarked one are never tested, so jumping ahead along the
                // line does not count.
                break;
            }
        }
    }

    /**
     * Paints one cell with the shared active background. The usability event is logged when child
     * 0 is painted, which is not necessarily the first cell filled.
     */
    private void fillGrid(int idx) {
        if (idx == 0) {
            UsabilityLogger.eventLog("SPC10", "EPC201");
        }
        View tmpView = binding.gridLayout.getChildAt(idx);
        tmpView.setBackground(_activeBackground);
    }

    private void initGrid() {
        // Switches the timeout dialog to the drawing variant and resets the count and hover flag
        // for a fresh grid.
        mTestMode = TestMode.SPEN_TEST;
        UsabilityLogger.pageLog("SPC10");

        _gridCount = 0;
        _hoverFlag = false;
        if (SecUtilityWrapper.isTabletDevice()) {
            _row = 17;
            _col = 14;
        } else {
            _row = 10;
            _col = 6;
        }
        // Example: a tablet gets 17 x 14 = 238 cells. The check array is reallocated to match, so
        // its indices line up with the grid's children.
        _gridTotal = _row * _col;
        _gridCheck = new boolean[_gridTotal];
        Arrays.fill(_gridCheck, false);

        // Casts _context to Activity, so this view requires an Activity context.
        DiagnosisUtils.createCheckGrid((Activity) _context, _row, _col, binding.gridLayout, _inactiveBackground);

        // Puts the stroke-drawing view above the grid so strokes stay visible over the painted
        // cells.
        binding.touchDisplayView.bringToFront();

        // A new timer replaces the field without cancelling the previous one here; onStop,
        // onCancelled and the success paths cancel whichever one the field holds.
        mTimer = new SpenCountDownTimer();
        mTimer.start();
    }

    private void initBias() {
        // Switches the timeout dialog to the hover variant.
        mTestMode = TestMode.HOVERING_TEST;
        UsabilityLogger.pageLog("SPC11");

        // Dot geometry: the hover area is 252 x 519 dp, each dot is 4 mm wide and 1 mm tall, and
        // the dot count is the area height divided by the dot height. Example: at density 2.625
        // and xdpi 420, layoutHeight is 1362 px, mmUnit is 16 px, and biasNum is 1362 / 16 = 85.
        // layoutWidth is 661 px and gapWidth is 64 px, so widthDiff is (661 - 64) / 84, about 7.1
        // px.
        final Resources r = _context.getResources();
        int layoutWidth = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 252f, r.getDisplayMetrics());
        int layoutHeight = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 519f, r.getDisplayMetrics());
        int mmUnit = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_MM, 1f, r.getDisplayMetrics());
        int gapWidth = mmUnit * 4;
        int dotWidth = mmUnit * 1;
        int biasNum = layoutHeight / dotWidth;
        float currPos = 0;
        float widthDiff = (float) (layoutWidth - gapWidth) / (biasNum - 1);

        // Allocated on the first call only; the loop below resets every entry it covers.
        if (_biasCheck == null) {
            _biasCheck = new boolean[biasNum];
        }

        for (int i = 0; i < biasNum; i++) {
            _biasCheck[i] = false;
            SpenDisplayView view = new SpenDisplayView(_context);

            LinearLayout.LayoutParams params =
                    new LinearLayout.LayoutParams(gapWidth, dotWidth);
            // Each dot's left margin grows by widthDiff, so the dots shift step by step until the
            // last starts layoutWidth - gapWidth from the first.
            params.setMargins((int) currPos, 0, (int) (currPos + gapWidth), 0);
            view.setLayoutParams(params);

            currPos = currPos + widthDiff;

            binding.hoverLayout.addView(view);
        }
    }

    /**
     * Centres the oval marker on a dot. It adds the offset between hoverLayout and
     * hoverGroupLayout to the dot's position within hoverLayout. The half-size difference uses
     * integer division. Example: a 40 px oval on a 64 px dot gives (40 - 64) / 2 = -12, so the
     * oval sits 12 px right of the dot's x.
     */
    private void setOvalImagePositionTo(View child) {
        float diffX = binding.hoverLayout.getX() - binding.hoverGroupLayout.getX();
        float diffY = binding.hoverLayout.getY() - binding.hoverGroupLayout.getY();

        // Reads measured sizes, so this gives a useful position only after layout; the first call
        // comes from a hover event on an already-shown view.
        int destHeight = binding.ovalImageView.getHeight();
        int destWidth = binding.ovalImageView.getWidth();
        int childHeight = child.getHeight();
        int childWidth = child.getWidth();

        float posX = (int) child.getX() - ((destWidth - childWidth) / 2);
        float posY = (int) child.getY() - ((destHeight - childHeight) / 2);

        binding.ovalImageView.setX(posX + diffX);
        binding.ovalImageView.setY(posY + diffY);
    }

    /**
     * Converts a pointer position relative to the view into screen coordinates, truncated to int.
     * Example: a view at screen (0, 80) and a pointer at (100.7, 50.2) gives (100, 130).
     */
    private int[] getRawPosition(final View view, int pointerIdx, final MotionEvent event) {
        final int[] screenAXY = new int[2];
        view.getLocationOnScreen(screenAXY);
        return new int[]{(int) event.getX(pointerIdx) + screenAXY[0],
                (int) event.getY(pointerIdx) + screenAXY[1]};
    }


    @Override
    public void onStart(@Nullable Bundle savedInstanceState) {
        super.onStart(savedInstanceState);
        // Listeners are attached on every start and removed in onStop, so a stopped screen
        // receives no pen events.
        binding.getRoot().setOnTouchListener(_onTouchListener);
        binding.getRoot().setOnHoverListener(_onHoverListener);

        // Restores only the three saved values. Without saved state, everything restarts from zero
        // and the skip flags are cleared.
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

        // Before a result, the result elements stay hidden and the drawing guide is shown; after a
        // result, the result screen is rebuilt without rerunning the test.
        if (!isResult) {
            binding.titleText.setVisibility(View.INVISIBLE);
            binding.element1.setVisibility(View.INVISIBLE);
            binding.element2.setVisibility(View.INVISIBLE);

            binding.toastGuide.setText(R.string.diagnostic_spen_draw_guide);
            binding.toastGuide.setBackground(_context.getResources().getDrawable(R.drawable.tw_toast_frame_mtrl));
            binding.toastGuide.setVisibility(View.VISIBLE);
        } else {
            success();
        }
    }

    /**
     * Rebuilds the result screen from the stored codes. It stops the timer and dialog first, then
     * does the view work in a message posted to _handler. A status row switches to success only
     * for code 1; otherwise it keeps the text set in onCreateDetailView.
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
                    binding.spenStatusText.setText(R.string.diagnostic_auto_diagnosis_success);
                    binding.spenStatusText.setTextColor(_context.getResources().getColor(
                            R.color.tci));
                }

                if (hoverSuccess == 1) {
                    binding.hoverStatusText.setText(R.string.diagnostic_auto_diagnosis_success);
                    binding.hoverStatusText.setTextColor(_context.getResources().getColor(
                            R.color.tci));
                }

                initResultLayout();

                // The overall result counts as normal only when both stages passed.
                if (drawSuccess == 1 && hoverSuccess == 1) {
                    binding.failLayout.failGuideLayout.setVisibility(View.GONE);
                    updateTestResultMessage(R.string.diagnostic_normal);
                } else {
                    binding.failLayout.failGuideLayout.setVisibility(View.VISIBLE);
                    updateTestResultMessage(R.string.diagnostic_need_to_inspection_btn);
                }
            }
        });
    }

    @Override
    public void onStop() {
        super.onStop();
        // Detaching here stops pen events from reaching listeners that would update views after
        // the screen stops.
        binding.getRoot().setOnTouchListener(null);
        binding.getRoot().setOnHoverListener(null);

        // The timer is not restarted by onStart, so a screen that stops mid-test gets no further
        // timeout dialog.
        if (mTimer != null)
            mTimer.cancel();
        if (mAlertDialog != null)
            mAlertDialog.dismiss();
    }

    /**
     * Only the three result values are saved; grid and dot progress are not.
     */
    @Override
    public void onSaveInstanceStateDetail(Bundle outState) {
        outState.putBoolean("isResult", isResult);
        outState.putInt("drawSuccess", drawSuccess);
        outState.putInt("hoverSuccess", hoverSuccess);
    }

    @Override
    public void onCancelled() {
        // The timer and dialog are stopped even when cancelling is currently blocked.
        super.onCancelled();
        if (mTimer != null)
            mTimer.cancel();
        if (mAlertDialog != null)
            mAlertDialog.dismiss();

        // During a 2-second success transition, after a skip, or once a result is shown,
        // cancelling changes nothing on screen.
        if (!canCancel) {
            return;
        }

        // Cancelling mid-test ends it as a failure: the fail guide is shown, the "needs
        // inspection" message is set, and false goes to the listener.
        isResult = true;
        if (binding.toastGuide != null && binding.toastGuide.getVisibility() == View.VISIBLE) {
            binding.toastGuide.setVisibility(View.GONE);
            binding.toastGuide.setBackground(null);
        }

        binding.failLayout.failGuideLayout.setVisibility(View.VISIBLE);
        binding.statusLayout.setVisibility(View.VISIBLE);
        updateTestResultMessage(R.string.diagnostic_need_to_inspection_btn);

        ViUtil.fadeIn(_handler, binding.titleText, 1, 500, 0);

        ArrayList<View> vList = new ArrayList<>();
        vList.add(binding.element1);
        vList.add(binding.element2);
        ViUtil.fadeInWithSlideUp(_handler, vList, 500, 200);
        _icon.playAnimation();

        binding.touchDisplayView.setVisibility(View.GONE);
        binding.gridLayout.setVisibility(View.GONE);
        binding.hoverGroupLayout.setVisibility(View.GONE);
        if (_listener != null) {
            _listener.onFinished(false);
        }
    }

    /**
     * Chooses which dialog the timer opens when it finishes.
     */
    enum TestMode {
        SPEN_TEST, HOVERING_TEST
    }

    /**
     * Runs once for 20 seconds with 1-second ticks that do nothing. On finish, it replaces any
     * open dialog with the one for the current mode.
     */
    class SpenCountDownTimer extends CountDownTimer {

        public SpenCountDownTimer() {
            super(TIME_OUT_COUNTDOWN_MILLI, 1000);
        }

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

        @Override
        public void onTick(long millisUntilFinished) {
            // Do Nothing
        }
    }

    /**
     * Chooses the title, message and button effects in createCheckingDialog.
     */
    private enum CheckType {
        TOUCH, HOVER
    }

    /**
     * Reports no support in Dex mode or, from API 24, in multi-window mode. Otherwise it reports
     * support if any input device name contains "pen", ignoring case. The cast needs _context to
     * be an Activity.
     */
    @Override
    public boolean isSupported() {
        if (SecUtilityWrapper.isDexMode(mContext)) {
            return false;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && ((Activity) _context).isInMultiWindowMode()) {
            return false;
        }

        InputManager im;
        int[] deviceIds;

        im = (InputManager) _context.getSystemService(Context.INPUT_SERVICE);
        deviceIds = im.getInputDeviceIds();
        boolean isSupportedSpen = false;

        for (int i = 0; i < deviceIds.length; i++) {
            if (im.getInputDevice(deviceIds[i]).getName() != null &&
                    im.getInputDevice(deviceIds[i]).getName().toLowerCase().contains("pen")) {
                isSupportedSpen = true;
            }
        }
        return isSupportedSpen;
    }

    @Override
    public void saveDiagnosisResultDetail() {
        Map<String, Object> tmpMap = new HashMap<>();
        tmpMap.put("drawSuccess", drawSuccess);
        tmpMap.put("hoverSuccess", hoverSuccess);
        tmpMap.put("isResult", isResult);
        if (_diagnosisResultMap.containsKey("diagnosisResult")) {
            _diagnosisResultMap.put("diagnosisResultDetail", tmpMap);
        }
    }

    /**
     * Sets the base class icon that the result paths later animate, so it must run before any of
     * them.
     */
    private void initIcon() {
        _icon = binding.lineIcon;
        _icon.setAnimation(R.raw.interactive_checks_06_spen);
    }

    /**
     * Cancel (back or outside touch) and the negative button both give the current stage a fresh
     * 20 seconds. Continue on the drawing dialog records code 2, moves to the hover stage and
     * restarts the timer. On the hover dialog, it records 2 and ends the test. Skip always marks
     * hovering as skipped (code 3), marks drawing skipped too only from the drawing dialog, then
     * shows the skip result.
     */
    private void createCheckingDialog(@NonNull CheckType type) {
        int messageId = R.string.diagnostic_interactive_checks_spen_timer_result_message;
        int titleId = R.string.diagnostic_interactive_checks_spen_timer_result_title;
        
        if (type == CheckType.HOVER) {
            titleId = R.string.diagnostic_interactive_checks_result_q;
            messageId = R.string.diagnostic_interactive_checks_spen_hover_timer_result_message;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle(titleId)
                .setMessage(messageId)
                .setOnCancelListener(dialog -> {
                    if (dialog != null)
                        dialog.dismiss();
                    // The dialog is only opened from mTimer's onFinish, so mTimer is set whenever
                    // these buttons run.
                    mTimer.cancel();
                    mTimer.start();

                })
                .setPositiveButton(R.string.diagnostic_interactive_checks_continue, (dialog, which) -> {
                    if (dialog != null)
                        dialog.dismiss();
                    mTimer.cancel();
                    if (type == CheckType.TOUCH) {
                        drawSuccess = 2;
                        proceedSpen();
                        // Started after proceedSpen, whose initBias has already switched the mode,
                        // so the next timeout opens the hover dialog.
                        mTimer.start();
                    } else if (type == CheckType.HOVER) {
                        hoverSuccess = 2;
                        proceedHovering();
                    }
                })
                .setNeutralButton(R.string.diagnostic_interactive_checks_spen_skip_this_check_button, (dialog, which) -> {
                    if (dialog != null)
                        dialog.dismiss();
                    mTimer.cancel();
                    isSkippedHovering = true;
                    hoverSuccess = 3;
                    if (type == CheckType.TOUCH) {
                        drawSuccess = 3;
                        isSkippedSpen = true;
                    }
                    onSkipped();
                    processSkip();
                })
                .setNegativeButton(R.string.cancel, (dialog, which) -> {
                    if (dialog != null)
                        dialog.dismiss();
                    mTimer.cancel();
                    mTimer.start();

                });

        // show() returns the dialog, which is kept so the success, stop, cancel and skip paths can
        // dismiss it.
        mAlertDialog = builder.show();
    }

    //for SPEN
    private void spenCheckingDialog() {
        CheckType checkType = CheckType.TOUCH;
        createCheckingDialog(checkType);
    }

    //for HOVER
    private void hoveringCheckingDialog() {
        CheckType checkType = CheckType.HOVER;
        createCheckingDialog(checkType);
    }

    /**
     * Ends the test as skipped. Skipped stages show "not completed" in the skip color; a drawing
     * stage that passed before the skip keeps its earlier text.
     */
    private void processSkip() {
        canCancel = false;
        if (mTimer != null)
            mTimer.cancel();
        if (mAlertDialog != null)
            mAlertDialog.dismiss();

        binding.successLayout.setVisibility(View.GONE);

        if (isSkippedSpen) {
            binding.spenStatusText.setText(R.string.diagnostic_interactive_checks_result_checks_not_completed);
            binding.spenStatusText.setTextColor(_context.getResources().getColor(
                    R.color.intercative_check_skip));
        }

        if (isSkippedHovering) {
            binding.hoverStatusText.setText(R.string.diagnostic_interactive_checks_result_checks_not_completed);
            binding.hoverStatusText.setTextColor(_context.getResources().getColor(
                    R.color.intercative_check_skip));
        }
        initResultLayout();
        showFailGuideLayout();
        updateTestResultMessage(R.string.diagnostic_skip);
        isResult = true;
    }

    /**
     * Same switch to the hover stage as in onDrawSuccess, but with no success animation. The
     * drawing row stays "needs inspection", and isResult is cleared because the test is running
     * again.
     */
    private void proceedSpen() {
        isResult = false;
        binding.gridLayout.setVisibility(View.GONE);
        binding.statusLayout.setVisibility(View.GONE);

        _hoverFlag = true;
        binding.hoverGroupLayout.setVisibility(View.VISIBLE);
        binding.touchDisplayView.removeAllTouch();
        binding.spenStatusText.setText(R.string.diagnostic_need_to_inspection_btn);
        binding.spenStatusText.setTextColor(ContextCompat.getColor(_context, R.color.diagnostic_state_bad));

        initBias();
        binding.toastGuide.setText(R.string.diagnostic_spen_hover_guide);
        binding.toastGuide.setBackground(_context.getResources().getDrawable(R.drawable.tw_toast_frame_mtrl));
        binding.toastGuide.setVisibility(View.VISIBLE);
        canCancel = true;

        binding.successLayout.setVisibility(View.GONE);
    }

    /**
     * Ends the test after the hover timeout without a pass: the hover row reads "needs inspection"
     * and the fail guide is shown.
     */
    private void proceedHovering() {
        canCancel = false;
        if (mTimer != null)
            mTimer.cancel();
        if (mAlertDialog != null)
            mAlertDialog.dismiss();

        binding.successLayout.setVisibility(View.GONE);
        binding.hoverStatusText.setText(R.string.diagnostic_need_to_inspection_btn);
        binding.hoverStatusText.setTextColor(ContextCompat.getColor(_context, R.color.diagnostic_state_bad));
        initResultLayout();
        showFailGuideLayout();
        updateTestResultMessage(R.string.diagnostic_need_to_inspection_btn);
        isResult = true;

    }

    /**
     * Shared result screen for the skip and hover-timeout paths. It hides the test views and
     * reports a pass to the listener only when both codes are 1.
     */
    private void initResultLayout() {
        binding.touchDisplayView.setVisibility(View.GONE);
        binding.gridLayout.setVisibility(View.GONE);
        binding.statusLayout.setVisibility(View.VISIBLE);
        binding.hoverGroupLayout.setVisibility(View.GONE);
        if (binding.toastGuide != null && binding.toastGuide.getVisibility() == View.VISIBLE) {
            binding.toastGuide.setVisibility(View.GONE);
            binding.toastGuide.setBackground(null);
        }
        if (_listener != null) {
            _listener.onFinished(drawSuccess == 1 && hoverSuccess == 1);
        }
        ViUtil.fadeIn(_handler, binding.titleText, 1, 500, 0);
        binding.element1.setVisibility(View.VISIBLE);
        binding.element2.setVisibility(View.VISIBLE);
        _icon.playAnimation();
    }

    private void showFailGuideLayout() {
        binding.failLayout.failGuideLayout.setVisibility(View.VISIBLE);
    }

    /**
     * The detail view is shown full screen.
     */
    @Override
    public boolean isFullScreenDetailView() {
        return true;
    }
}
