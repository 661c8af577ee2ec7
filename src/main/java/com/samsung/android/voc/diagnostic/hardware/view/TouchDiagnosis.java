/*
 * Runs an interactive touch-screen test. A grid of cells (6x10 on phones, 14x17 on tablets) sits
 * under a TouchDisplayView that draws finger trails, and each cell a finger drags across is
 * filled. Filling every cell passes the test. onCreateDetailView builds the views and the touch
 * listener and starts a 20 second countdown; onStart then attaches the listener and either
 * restores or resets isResult and isSuccess. When the countdown ends, a dialog appears. Its
 * positive button ends the test through success(), and its negative button or a cancel restarts
 * the countdown. onCancelled ends the test as a failure whenever canCancel allows it.
 */
package com.samsung.android.voc.diagnostic.hardware.view;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.GridLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.samsung.android.voc.common.cross.BaseApplication;
import com.samsung.android.voc.common.usabilitylog.UsabilityLogger;
import com.samsung.android.voc.common.util.DeviceUtil;
import com.samsung.android.voc.common.util.ViUtil;
import com.samsung.android.voc.diagnostic.R;
import com.samsung.android.voc.diagnostic.hardware.util.DiagnosisUtils;
import com.samsung.android.voc.libwrapper.util.SecUtilityWrapper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

public class TouchDiagnosis extends DiagnosisBase {

    public Context mContext;
    /**
     * Length of one countdown in seconds. The countdown starts over from this full length each
     * time the dialog restarts it.
     */
    private static final int TIME_OUT_COUNTDOWN = 20; //sec
    private static final long TIME_OUT_COUNTDOWN_MILLI = TimeUnit.SECONDS.toMillis(TIME_OUT_COUNTDOWN);
    private TouchCountDownTimer mTimer;
    private View.OnTouchListener _onTouchListener;
    private TouchDisplayView _touchDisplayView;
    private GridLayout _gridLayout;
    private ViewGroup _statusLayout;
    /**
     * Gates onCancelled. It is false before the view exists, during the two second pass animation
     * in checkGrid, and in success() until its posted work has run.
     */
    private boolean canCancel = false;
    private AlertDialog mAlertDialog;
    private ViewGroup _rootView;
    /**
     * isResult means the test has finished. isSuccess means every cell was filled. Both are saved
     * and restored across instance state.
     */
    private boolean isResult = false;
    private boolean isSuccess = false;
    private View _successLayout;
    /**
     * Phone grid defaults. initGrid sets the real dimensions, total and check array for the device
     * type.
     */
    private int _col = 6;
    private int _row = 10;
    private int _total = _col * _row;
    private boolean[] _check = new boolean[_total];
    /**
     * Number of distinct cells filled so far. _check keeps a cell from being counted twice, so
     * this reaches _total exactly once.
     */
    private int _count = 0;
    GradientDrawable _activeBackground;
    GradientDrawable _inactiveBackground;
    LottieAnimationView _successIcon;

    /**
     * Prepares two rounded backgrounds with 4dp corners: the active one for filled cells and the
     * inactive one for the empty grid.
     */
    public TouchDiagnosis(Context context) {
        super(context, context.getString(R.string.diagnostic_touch_screen), R.drawable.diagnostic_ic_touch_screen);
        mContext = context;
        eventId = "EPC108";

        _activeBackground = new GradientDrawable();
        _activeBackground.setColor(ContextCompat.getColor(_context, R.color.diagnostic_interactive_check_touch_active));
        _activeBackground.setCornerRadius(DeviceUtil.dp2px(BaseApplication.Companion.getInstance(), 4));
        _inactiveBackground = new GradientDrawable();
        _inactiveBackground.setColor(ContextCompat.getColor(_context, R.color.diagnostic_interactive_check_touch_inactive));
        _inactiveBackground.setCornerRadius(DeviceUtil.dp2px(BaseApplication.Companion.getInstance(), 4));
    }

    @Override
    public View onCreateDetailView(ViewGroup parent) {
        // Must run before onStart, because onStart uses _rootView and _onTouchListener. The
        // listener is only built here; onStart is what attaches it to the root view.
        _rootView = (ViewGroup) LayoutInflater.from(_context).inflate(R.layout.diagnostic_view_diagnosis_detail_touch, parent, false);
        _successLayout = _rootView.findViewById(R.id.successLayout);

        _touchDisplayView = _rootView.findViewById(R.id.touchDisplayView);
        _gridLayout = _rootView.findViewById(R.id.gridLayout);
        _statusLayout = _rootView.findViewById(R.id.statusLayout);
        canCancel = true;
        initGrid();
        initIcon();

        _onTouchListener = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                final int action = event.getAction();
                final int actionIndex = event.getActionIndex();
                final int pointerCount = event.getPointerCount();

                // Only finger touches are tracked
                if (event.getToolType(0) != MotionEvent.TOOL_TYPE_FINGER) {
                    return true;
                }

                switch (action & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_POINTER_DOWN:
                        // The first finger down hides the guide toast, which onStart shows while
                        // no result exists.
                        View toastGuide = _rootView.findViewById(R.id.toastGuide);
                        if (toastGuide != null && toastGuide.getVisibility() == View.VISIBLE) {
                            toastGuide.setVisibility(View.GONE);
                            toastGuide.setBackground(null);
                        }
                        // Starts a trail at the position of the pointer that went down. The third
                        // argument is 0 here, while moves use 0.3f.
                        TouchDisplayView.TouchHistory touch = TouchDisplayView.TouchHistory.obtain(event.getX(actionIndex), event.getY(actionIndex), 0);
                        _touchDisplayView.putTouch(actionIndex, touch);
                        break;

                    case MotionEvent.ACTION_MOVE:
                        // Only pointer index 0 is followed during a move. Its raw screen
                        // coordinates are what get tested against the cells, so only the primary
                        // finger fills cells. If that pointer has no trail yet, one is created and
                        // no cell is checked for this event.
                        touch = _touchDisplayView.getTouch(event.getPointerId(0));
                        if (touch != null) {
                            touch.setTouch(event.getX(), event.getY(), 0.3f);
                            checkGrid(event.getRawX(), event.getRawY());
                        } else {
                            touch = TouchDisplayView.TouchHistory.obtain(event.getX(), event.getY(), 0);
                            _touchDisplayView.putTouch(event.getPointerId(0), touch);
                        }
                        break;

                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_POINTER_UP:
                        _touchDisplayView.removeTouch(event.getPointerId(actionIndex));
                        // getPointerCount still includes the pointer being lifted. Lifting the
                        // last finger, or one of two fingers, therefore clears every trail.
                        if (pointerCount <= 2) {
                            _touchDisplayView.removeAllTouch();
                        }
                        break;

                    case MotionEvent.ACTION_CANCEL:
                        _touchDisplayView.removeAllTouch();
                        break;
                }

                // Each handled event triggers a redraw of the trails.
                _touchDisplayView.postInvalidate();
                return true;
            }
        };


        View failLayout = _rootView.findViewById(R.id.fail_layout);
        TextView failText = failLayout.findViewById(R.id.fail_text);
        failText.setText(SecUtilityWrapper.isTabletDevice() ? _context.getText(R.string.interactive_checks_touch_fail_result_tablet) : _context.getText(R.string.interactive_checks_touch_fail_result));

        setFailFunctionView(failLayout);
        // A new countdown is created and started every time the detail view is built.
        mTimer = new TouchCountDownTimer();
        mTimer.start();
        return _rootView;
    }

    @Override
    public void onResume(){
        super.onResume();
        UsabilityLogger.pageLog("SPC12");
    }

    /**
     * Tests every cell, by child index, against raw screen coordinates. This assumes grid child i
     * matches _check[i]. On a phone, the 60th distinct cell reached triggers the pass: the timer
     * and dialog are stopped, the success layout fades in over 300 ms, the success icon plays at
     * 300 ms, and after 2000 ms the result screen replaces the grid and the listener receives
     * true.
     */
    private void checkGrid(float x, float y) {
        for (int i = 0; i < _total; i++) {
            View child = _gridLayout.getChildAt(i);
            if (!_check[i] && DiagnosisUtils.isPointInsideView(x, y, child) && !_check[i]) {
                _check[i] = true;
                fillGrid(i);
                _count++;
                if (_count == _total) {
                    if (mTimer != null) {
                        mTimer.cancel();
                    }
                    if (mAlertDialog != null) {
                        mAlertDialog.dismiss();
                    }
                    // Blocks onCancelled during the pass animation. It is set back to true once
                    // the result screen is shown below.
                    canCancel = false;
                    isResult = true;
                    isSuccess = true;
                    _successLayout.setVisibility(View.INVISIBLE);
                    ViUtil.fadeIn(_handler, _successLayout, 1f, 300, 0);
                    _handler.postDelayed(new Runnable() {
                        @Override
                        public void run(){
                            _successIcon.playAnimation();
                        }
                    }, 300);
                    _handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (mTimer != null) {
                                mTimer.cancel();
                            }
                            TextView statusText = _rootView.findViewById(R.id.status_text);
                            statusText.setText(R.string.diagnostic_normal);
                            statusText.setTextColor(_context.getResources().getColor(R.color.tci));
                            ViewGroup failLayout = _rootView.findViewById(R.id.fail_layout);
                            failLayout.setVisibility(View.GONE);
                            _touchDisplayView.setVisibility(View.GONE);
                            _gridLayout.setVisibility(View.GONE);
                            _statusLayout.setVisibility(View.VISIBLE);

                            if (_listener != null) {
                                _listener.onFinished(true);
                            }

                            updateTestResultMessage(R.string.diagnostic_normal);
                            _successLayout.setVisibility(View.GONE);

                            canCancel = true;
                            View titleText = _rootView.findViewById(R.id.title_text);
                            ViUtil.fadeIn(_handler, titleText, 1f, 500, 0);

                            ArrayList<View> resultViewList = new ArrayList<>();
                            resultViewList.add(_rootView.findViewById(R.id.element1));
                            ViUtil.fadeInWithSlideUp(_handler, resultViewList, 500, 200);
                            _icon.playAnimation();
                        }
                    }, 2000);
                }
            }
        }
    }

    /**
     * Shows the result screen immediately and without fades, passing or failing according to
     * isSuccess. It is used when a saved result is restored in onStart and when the dialog's
     * positive button ends the test. The work is posted to _handler, so it runs after the current
     * message finishes. canCancel stays false until then.
     */
    private void success() {
        canCancel = false;
        _handler.post(new Runnable() {
            @Override
            public void run() {
                TextView statusText = _rootView.findViewById(R.id.status_text);
                if (mTimer != null) {
                    mTimer.cancel();
                }
                if (isSuccess) {
                    statusText.setText(R.string.diagnostic_normal);
                    statusText.setTextColor(_context.getResources().getColor(R.color.tci));
                    ViewGroup failLayout = _rootView.findViewById(R.id.fail_layout);
                    failLayout.setVisibility(View.GONE);
                    updateTestResultMessage(R.string.diagnostic_normal);
                } else {
                    statusText.setText(R.string.diagnostic_need_to_inspection_btn);
                    statusText.setTextColor(ContextCompat.getColor(_context, R.color.diagnostic_state_bad));
                    ViewGroup failLayout = _rootView.findViewById(R.id.fail_layout);
                    failLayout.setVisibility(View.VISIBLE);
                    updateTestResultMessage(R.string.diagnostic_need_to_inspection_btn);
                }
                _touchDisplayView.setVisibility(View.GONE);
                _gridLayout.setVisibility(View.GONE);
                _statusLayout.setVisibility(View.VISIBLE);

                if (_listener != null) {
                    _listener.onFinished(isSuccess);
                }

                _successLayout.setVisibility(View.GONE);

                canCancel = true;
                _rootView.findViewById(R.id.title_text).setVisibility(View.VISIBLE);
                _rootView.findViewById(R.id.element1).setVisibility(View.VISIBLE);
                _icon.playAnimation();
            }
        });
    }

    /**
     * Cell 0 logs an extra usability event the first time it is filled. Every filled cell shares
     * the same active background instance.
     */
    private void fillGrid(int i) {
        if(i == 0){
            UsabilityLogger.eventLog("SPC12","EPC203");
        }
        View child = _gridLayout.getChildAt(i);
        child.setBackground(_activeBackground);
    }

    /**
     * Resets the count and sizes the grid for the device: 14x17 = 238 cells on a tablet, 6x10 = 60
     * on a phone. _context must be an Activity here or the cast throws. The touch view is brought
     * to the front so trails are drawn above the cells.
     */
    private void initGrid() {
        _count = 0;
        if (SecUtilityWrapper.isTabletDevice()) {
            _row = 17;
            _col = 14;
            _total = _col * _row;
            _check = new boolean[_total];
        } else {
            _row = 10;
            _col = 6;
            _total = _col * _row;
            _check = new boolean[_total];
        }
        _total = _col * _row;
        _check = new boolean[_total];
        Arrays.fill(_check, false);
        DiagnosisUtils.createCheckGrid((Activity) _context, _row, _col, _gridLayout, _inactiveBackground);
        _touchDisplayView.bringToFront();
    }

    @Override
    public boolean isSupported() {
        // Not supported in multi-window mode on API 24 and above, where that query exists, in Dex
        // mode, or on folder-type devices. The base class's own conditions must also hold.
        return ((Build.VERSION.SDK_INT >= 24) ? !((Activity) _context).isInMultiWindowMode() : true) && !(SecUtilityWrapper.isDexMode(mContext)) && !(DeviceUtil.hasFolderTypeFeature(_context)) && super.isSupported();
    }

    @Override
    public void onStart(Bundle savedInstanceState) {
        super.onStart(savedInstanceState);
        // Touches reach the test only from this point on. onStop removes the listener again.
        _rootView.setOnTouchListener(_onTouchListener);

        if (savedInstanceState != null) {
            // A key that is missing leaves the field's current value unchanged.
            if (savedInstanceState.containsKey("isSuccess"))
                isSuccess = savedInstanceState.getBoolean("isSuccess", false);

            if (savedInstanceState.containsKey("isResult"))
                isResult = savedInstanceState.getBoolean("isResult", false);
        } else {
            isSuccess = false;
            isResult = false;
        }

        // With no result yet, the title and result element stay hidden and the guide toast is
        // shown. With a result, the result screen is rebuilt right away.
        if (!isResult) {
            _rootView.findViewById(R.id.title_text).setVisibility(View.INVISIBLE);
            _rootView.findViewById(R.id.element1).setVisibility(View.INVISIBLE);
            View toastGuide = _rootView.findViewById(R.id.toastGuide);
            toastGuide.setBackground(_context.getResources().getDrawable(R.drawable.tw_toast_frame_mtrl));
            toastGuide.setVisibility(View.VISIBLE);
        } else {
            success();
        }
    }

    @Override
    public void onStop() {
        // Detaches the listener, stops the countdown and closes any open dialog, so nothing fires
        // while the screen is stopped.
        super.onStop();
        _rootView.setOnTouchListener(null);
        if (mTimer != null) {
            mTimer.cancel();
        }
        if (mAlertDialog != null) {
            mAlertDialog.dismiss();
        }
    }

    @Override
    public void saveDiagnosisResultDetail() {

    }

    @Override
    public void onSaveInstanceStateDetail(Bundle outState) {
        // These keys must match the ones onStart reads back.
        outState.putBoolean("isResult", isResult);
        outState.putBoolean("isSuccess", isSuccess);
    }

    @Override
    public void onCancelled() {
        // super.onCancelled runs even when the cancel is then ignored because canCancel is false.
        super.onCancelled();
        if(!canCancel)
            return;
        if (mTimer != null) {
            mTimer.cancel();
        }
        if (mAlertDialog != null) {
            mAlertDialog.dismiss();
        }

        // Records a failed result, hides the grid and trails, shows the failure text and status,
        // notifies the listener with false, and fades in the title and result element.
        isResult = true;
        isSuccess = false;
        View toastGuide = _rootView.findViewById(R.id.toastGuide);
        if (toastGuide != null && toastGuide.getVisibility() == View.VISIBLE) {
            toastGuide.setVisibility(View.GONE);
            toastGuide.setBackground(null);
        }
        _touchDisplayView.setVisibility(View.GONE);
        _gridLayout.setVisibility(View.GONE);
        TextView statusText = _rootView.findViewById(R.id.status_text);
        statusText.setText(R.string.diagnostic_need_to_inspection_btn);
        statusText.setTextColor(ContextCompat.getColor(_context, R.color.diagnostic_state_bad));
        ViewGroup failLayout = _rootView.findViewById(R.id.fail_layout);
        failLayout.setVisibility(View.VISIBLE);
        _statusLayout.setVisibility(View.VISIBLE);
        updateTestResultMessage(R.string.diagnostic_need_to_inspection_btn);

        if (_listener != null) {
            _listener.onFinished(false);
        }

        View titleText = _rootView.findViewById(R.id.title_text);
        ViUtil.fadeIn(_handler, titleText, 1f, 500, 0);
        _icon.playAnimation();

        ArrayList<View> resultViewList = new ArrayList<>();
        resultViewList.add(_rootView.findViewById(R.id.element1));
        ViUtil.fadeInWithSlideUp(_handler, resultViewList, 500, 200);
    }

    @Override
    public boolean isFullScreenDetailView() {
        return true;
    }

    /**
     * Loads the touch animation into the base class's _icon and looks up the separate icon that
     * plays on a pass.
     */
    private void initIcon() {
        _icon = (LottieAnimationView) _rootView.findViewById(R.id.line_icon);
        _icon.setAnimation(R.raw.interactive_checks_07_touch);
        _successIcon = (LottieAnimationView) _rootView.findViewById(R.id.success_icon);
    }

    /**
     * Builds a dialog at the bottom of the window and keeps it in mAlertDialog so other paths can
     * dismiss it. Cancelling it or pressing the negative button restarts a full 20 second
     * countdown, because cancel followed by start begins again from the full length.
     */
    private void touchCheckingDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle(R.string.diagnostic_interactive_checks_result_q);
        builder.setMessage(R.string.diagnostic_interactive_checks_touch_timer_result_title);
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                mTimer.cancel();
                mTimer.start();
            }
        });
        builder.setPositiveButton(R.string.diagnostic_interactive_checks_continue, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                mTimer.cancel();
                View toastGuide = _rootView.findViewById(R.id.toastGuide);
                if (toastGuide != null && toastGuide.getVisibility() == View.VISIBLE) {
                    toastGuide.setVisibility(View.GONE);
                    toastGuide.setBackground(null);
                }
                // isResult is set so that a saved and restored instance shows this result again.
                isResult = true;
                success();
            }
        });
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                mTimer.cancel();
                mTimer.start();
            }
        });
        mAlertDialog = builder.create();
        Window window = mAlertDialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
        }
        mAlertDialog.show();
    }

    /**
     * Counts down 20 seconds with one second ticks that do nothing. On finish, any earlier dialog
     * is dismissed before a new one is shown, so at most one stays open.
     */
    class TouchCountDownTimer extends CountDownTimer {

        public TouchCountDownTimer() {
            super(TIME_OUT_COUNTDOWN_MILLI, 1000);
        }

        @Override
        public void onFinish() {
            if (mAlertDialog != null) {
                mAlertDialog.dismiss();
            }
            touchCheckingDialog();
        }

        @Override
        public void onTick(long millisUntilFinished) {

        }
    }
}
