/*
 * Runs a touchscreen hardware check in which the user must touch every cell of a grid laid over
 * the screen: 10 by 6 cells on phones and 17 by 14 on tablets. A touch listener on the root view
 * draws finger traces on TouchDisplayView and marks each cell hit by the event's raw coordinates.
 * Once every cell is marked, it plays a success animation and reports a pass to the listener. A
 * 20-second countdown starts when the detail view is built; when it runs out, a dialog asks
 * whether to continue, and Yes ends the test through success() while No or cancel restarts the
 * countdown. isResult and isSuccess go into the saved-state bundle, so a recreated screen shows
 * the finished result instead of the grid. onCreateDetailView must run before onStart, because
 * onStart uses the root view and the listener it creates.
 */
package com.samsung.android.voc.diagnosis.hardware.view;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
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
import com.samsung.android.loyalty.R;
import com.samsung.android.voc.common.di.extension.DIUsabilityLogKt;
import com.samsung.android.voc.common.util.Util;
import com.samsung.android.voc.common.util.ViUtil;
import com.samsung.android.voc.data.config.CommonData;
import com.samsung.android.voc.diagnosis.hardware.DiagnosisUtil;
import com.samsung.android.voc.libwrapper.util.SecUtilityWrapper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

public class TouchDiagnosis extends DiagnosisBase {
  /**
   * Length of each countdown, 20 000 ms; the dialog restarts the countdown from the full value.
   */
  private static final long TIME_OUT_COUNTDOWN_MILLI = TimeUnit.SECONDS.toMillis(20);

  /**************************************************
   * Member
   **************************************************/
  // View
  private GridLayout _gridLayout;
  private TouchDisplayView _touchDisplayView;
  private View.OnTouchListener _onTouchListener;
  private View _successLayout;

  // _check = Touch event with one time, _count = Count of checked, _total = Number of grid cells
  private boolean[] _check;
  /**
   * _check has one entry per cell, and _count is how many entries are true, so a finished grid has
   * _count equal to _total.
   */
  private int _count, _row, _col, _total;

  private ViewGroup _rootView;
  private ViewGroup _statusLayout;
  /**
   * onCancelled does nothing while this is false. It is false before the view exists, during the 2
   * s success sequence, and until the runnable posted by success() has run.
   */
  private boolean canCancel = false;
  /**
   * Set to true once the outcome is final. It is saved to the bundle, where it decides whether
   * onStart shows the grid or the result screen.
   */
  private boolean isResult = false;
  private boolean isSuccess = false;

  /**
   * One drawable of each kind is shared by every cell; fillGrid swaps a cell to the active one.
   */
  GradientDrawable _activeBackground;
  GradientDrawable _inactiveBackground;

  LottieAnimationView _successIcon;

  private TouchCountDownTimer mTimer;
  /**
   * Kept so that the test ending, onStop or a new timeout can dismiss an open dialog.
   */
  private AlertDialog mAlertDialog;
  public Context mContext;

  public TouchDiagnosis(Context context) {
    super(context, context.getString(R.string.instant_diagnosis_warranty_touchscreen), R.drawable.vi_selfdiag_touch);
    mContext = context;
    this.eventId = "EPC108";
    _row = 10;
    _col = 6;
    // Phone defaults of 60 cells; initGrid recomputes these once the grid view exists.
    _total = _row * _col;
    _check = new boolean[_total];
    _count = 0;

    _activeBackground = new GradientDrawable();
    _activeBackground.setColor(ContextCompat.getColor(_context, R.color.selfdiag_touch_box_active));
    _activeBackground.setCornerRadius(Util.dp2px(CommonData.getInstance().getAppContext(), 4));

    _inactiveBackground = new GradientDrawable();
    _inactiveBackground.setColor(ContextCompat.getColor(_context, R.color.selfdiag_touch_box_inactive));
    _inactiveBackground.setCornerRadius(Util.dp2px(CommonData.getInstance().getAppContext(), 4));
  }

  @Override
  public View onCreateDetailView(ViewGroup container) {
    // Layout inflate
    _rootView = (ViewGroup) LayoutInflater.from(_context).inflate(R.layout.selfdiag_touch_layout, container, false);
    // Initialize view
    _successLayout = _rootView.findViewById(R.id.success_animation_layout);
    _touchDisplayView = (TouchDisplayView) _rootView.findViewById(R.id.touch_display_view);
    _gridLayout = (GridLayout) _rootView.findViewById(R.id.grid_view);
    _statusLayout = _rootView.findViewById(R.id.status_layout);
    // initGrid needs _gridLayout and _touchDisplayView assigned above. initIcon sets _icon, which
    // every ending path plays.
    canCancel = true;
    initGrid();
    initIcon();

    // Touch point visualizing
    // It uses the event's raw coordinates to find the touched cell.
    // It checks the intersection with _gridLayout's children views.
    _onTouchListener = new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        // masked means action with pointerIndex.
        int action = event.getAction() & MotionEvent.ACTION_MASK;
        // The action index only identifies the pointer that went down or up; ACTION_MOVE reads
        // pointer 0 instead.
        int pointerIndex = event.getActionIndex();
        int pointerCount = event.getPointerCount();

        //DeX 마우스 이벤트에 대한 처리
        if(event.getToolType(0) != MotionEvent.TOOL_TYPE_FINGER) {
          return true;
        }

        switch (action) {
          case MotionEvent.ACTION_DOWN:
          case MotionEvent.ACTION_POINTER_DOWN:
            // The first touch hides the caution tip shown by onStart.
            View cautionLayout = _rootView.findViewById(R.id.caution_layout);
            if (cautionLayout != null) {
              if (cautionLayout.getVisibility() == View.VISIBLE) {
                cautionLayout.setVisibility(View.GONE);
                cautionLayout.setBackground(null);
              }
            }
            // On down, the trace is stored under the action index; on up, it is removed by pointer
            // id.
            TouchDisplayView.TouchHistory TouchDown = TouchDisplayView.TouchHistory.obtain(event.getX(pointerIndex), event.getY(pointerIndex), 0.0f);
            _touchDisplayView.putTouch(pointerIndex, TouchDown);
            // Raw screen coordinates are passed because cells are tested with
            // DiagnosisUtil.isPointInsideView against screen positions, not coordinates local to
            // the root view.
            checkGrid(event.getRawX(), event.getRawY());
            break;
          case MotionEvent.ACTION_POINTER_UP:
          case MotionEvent.ACTION_UP:
            _touchDisplayView.removeTouch(event.getPointerId(pointerIndex));
            // pointerCount still includes the lifting finger, so a value of 2 or less means at
            // most one finger stays down. For example, if one of two fingers lifts, every trace is
            // cleared.
            if (pointerCount <= 2) {
              _touchDisplayView.removeAllTouch();
            }
            break;
          case MotionEvent.ACTION_MOVE:
            // Only pointer 0 is tracked on move. If it has no trace yet, one is created, and cells
            // are not checked for that event.
            TouchDisplayView.TouchHistory TouchInfo = _touchDisplayView.getTouch(event.getPointerId(0));
            if (TouchInfo != null) {
              TouchInfo.setTouch(event.getX(), event.getY(), 0.3f);
              checkGrid(event.getRawX(), event.getRawY());
            } else {
              TouchDisplayView.TouchHistory TouchMove = TouchDisplayView.TouchHistory.obtain(event.getX(), event.getY(), 0);
              _touchDisplayView.putTouch(event.getPointerId(0), TouchMove);
            }
            break;
          case MotionEvent.ACTION_CANCEL:
            _touchDisplayView.removeAllTouch();
            break;
          default:
            break;
        }

        // Every handled event triggers a redraw of the traces. Returning true consumes the event
        // so the rest of the gesture keeps arriving here.
        _touchDisplayView.postInvalidate();
        return true;
      }
    };

    // If specified failed, can specify reasons using this.
    View failView = _rootView.findViewById(R.id.function_fail_layout);
    TextView failDescriptionTextView = (TextView) failView.findViewById(R.id.description);
    // The failure text differs between tablet and phone devices.
    failDescriptionTextView.setText(SecUtilityWrapper.isTabletDevice() ? _context.getText(R.string.selfdiag_self_i_didnt_work_ubiquitous) : _context.getText(R.string.selfdiag_self_i_didnt_work_mobile));

    // Point the fail views.
    setFailFunctionView(failView);

    // The countdown starts as soon as the view is built, before onStart runs.
    mTimer = new TouchCountDownTimer();
    mTimer.start();
    return _rootView;
  }

  @Override
  public void onResume() {
    super.onResume();
    DIUsabilityLogKt.pageLog("SPC12");
  }

  /**
   * Scans all cells on every down or move event and marks each cell only the first time it is hit,
   * so _count counts distinct cells. When the last cell is marked, it stops the timer and dialog,
   * fades in the success overlay over 300 ms, starts its icon after 300 ms, and switches to the
   * result screen after 2000 ms.
   */
  private void checkGrid(float rawX, float rawY) {
    for (int i = 0; i < _total; i++) {
      View gridView = _gridLayout.getChildAt(i);
      if (!_check[i] && DiagnosisUtil.isPointInsideView(rawX, rawY, gridView)) {
        _check[i] = true;
        fillGrid(i);
        // Pre-increment, so on a phone the 60th distinct cell makes 60 == 60 and completes the
        // test exactly once.
        if (++_count == _total) {
          if (mTimer != null) mTimer.cancel();
          if (mAlertDialog != null) mAlertDialog.dismiss();
          // Cancelling is blocked during the animation so it cannot overwrite the pass; the
          // delayed runnable re-enables it.
          canCancel = false;
          isResult = true;
          isSuccess = true;
          // The overlay is set invisible first, so fadeIn starts from a hidden view.
          _successLayout.setVisibility(View.INVISIBLE);
          ViUtil.fadeIn(_handler, _successLayout, 1.0f, 300, 0);

          _handler.postDelayed(new Runnable() {
            @Override
            public void run() {
              _successIcon.playAnimation();
            }
          }, 300);

          // After 2 s, the grid and traces are replaced with the status layout, a pass is reported
          // and the result views fade in.
          _handler.postDelayed(new Runnable() {
            @Override
            public void run() {
              // Change title string using resource
              TextView diagnosisStatus = (TextView) _rootView.findViewById(R.id.status_textview);
              diagnosisStatus.setText(R.string.selfdiag_self_hardware_diagnosis_complete_title);
              diagnosisStatus.setTextColor(_context.getResources().getColor(R.color.tci));

              // VOC, self-close
              ViewGroup failView = (ViewGroup) _rootView.findViewById(R.id.function_fail_layout);
              failView.setVisibility(View.GONE);

              // Finish progressbar view & grid view, done bar show
              _touchDisplayView.setVisibility(View.GONE);
              _gridLayout.setVisibility(View.GONE);
              _statusLayout.setVisibility(View.VISIBLE);

              //Change Test Result in History
              if (_listener != null) {
                _listener.onFinished(true);
              }
              updateTestResultMessage(R.string.selfdiag_self_hardware_diagnosis_complete_title);
              _successLayout.setVisibility(View.GONE);
              canCancel = true;

              View resultView = _rootView.findViewById(R.id.result);
              ViUtil.fadeIn(_handler, resultView, 1.0f, 500, 0);

              ArrayList<View> views = new ArrayList<>();
              views.add(_rootView.findViewById(R.id.contact_voc));
              ViUtil.fadeInWithSlideUp(_handler, views, 500, 200);

              _icon.playAnimation();
            }
          }, 2000);
        }
      }
    }
  }

  /**
   * Builds the final screen directly from isSuccess, with no fades, for a restored result and for
   * the Yes answer after a timeout. The work is posted to _handler, so canCancel stays false until
   * the runnable runs.
   */
  private void success() {
    canCancel = false;
    _handler.post(new Runnable() {
      @Override
      public void run() {
        // Change title string using resource
        TextView diagnosisStatus = (TextView) _rootView.findViewById(R.id.status_textview);
        if (isSuccess) {
          diagnosisStatus.setText(R.string.selfdiag_self_hardware_diagnosis_complete_title);
          diagnosisStatus.setTextColor(_context.getResources().getColor(R.color.tci));

          // VOC, self-close
          ViewGroup failView = (ViewGroup) _rootView.findViewById(R.id.function_fail_layout);
          failView.setVisibility(View.GONE);

          updateTestResultMessage(R.string.selfdiag_self_hardware_diagnosis_complete_title);
        } else {
          // Failure branch: error title and colour, and the failure views are shown so the user
          // can report the problem.
          diagnosisStatus.setText(R.string.selfdiag_self_hardware_diagnosis_finished_with_errors);
          diagnosisStatus.setTextColor(ContextCompat.getColor(_context, R.color.selfdiagerror));

          // VOC, self-close
          ViewGroup failView = (ViewGroup) _rootView.findViewById(R.id.function_fail_layout);
          failView.setVisibility(View.VISIBLE);
          updateTestResultMessage(R.string.selfdiag_self_hardware_diagnosis_finished_with_errors);
        }

        // Finish progressbar view & grid view, done bar show
        _touchDisplayView.setVisibility(View.GONE);
        _gridLayout.setVisibility(View.GONE);
        _statusLayout.setVisibility(View.VISIBLE);

        //Change Test Result in History
        if (_listener != null) {
          _listener.onFinished(isSuccess);
        }
        _successLayout.setVisibility(View.GONE);
        canCancel = true;
        // Result views are made visible at once here, whereas the other ending paths fade them in.
        _rootView.findViewById(R.id.result).setVisibility(View.VISIBLE);
        _rootView.findViewById(R.id.contact_voc).setVisibility(View.VISIBLE);
        _icon.playAnimation();
      }
    });
  }

  /**
   * Called once per newly marked cell from checkGrid. The usage event is logged only when cell 0
   * is filled.
   */
  private void fillGrid(int index) {
    if (index == 0) {
      DIUsabilityLogKt.eventLog("SPC8", "EPC203");
    }
    _gridLayout.getChildAt(index).setBackground(_activeBackground);
  }

  /**
   * Picks the grid size by device type (a tablet gets 17 × 14 = 238 cells), resets the check state
   * and has DiagnosisUtil build the cells. _context must be an Activity because of the cast.
   */
  private void initGrid() {
    _count = 0;

    if (SecUtilityWrapper.isTabletDevice()) {
      _row = 17; //default tab/fold
      _col = 14; //default tab/fold
    } else {
      _row = 10;
      _col = 6;
    }

    _total = _row * _col;
    _check = new boolean[_total];
    Arrays.fill(_check, false);

    DiagnosisUtil.createCheckGrid((Activity) _context, _row, _col, _gridLayout, _inactiveBackground);
    // Brings the trace view in front of the cells so the traces are drawn over them.
    _touchDisplayView.bringToFront();
  }

  @Override
  public void onStart(Bundle bundle) {
    super.onStart(bundle);
    // The listener is attached here and detached in onStop, so touches count only while started.
    _rootView.setOnTouchListener(_onTouchListener);
    if (bundle != null) {
      // Only keys present in the bundle overwrite the fields; a bundle without them keeps the
      // current values.
      if (bundle.containsKey("isSuccess"))
        isSuccess = bundle.getBoolean("isSuccess", false);
      if (bundle.containsKey("isResult"))
        isResult = bundle.getBoolean("isResult", false);
    } else {
      isSuccess = false;
      isResult = false;
    }

    // Unfinished test: hide the result and contact views until an outcome exists, and show the
    // caution tip with a toast-style frame.
    if (!isResult) {
      View resultView = _rootView.findViewById(R.id.result);
      resultView.setVisibility(View.INVISIBLE);
      _rootView.findViewById(R.id.contact_voc).setVisibility(View.INVISIBLE);
      View tips = _rootView.findViewById(R.id.caution_layout);
      Drawable background = _context.getResources().getDrawable(R.drawable.tw_toast_frame_mtrl);
      tips.setBackground(background);
      tips.setVisibility(View.VISIBLE);
    } else {
      // A result restored from the bundle skips the grid; the timer is stopped and the final
      // screen is drawn.
      if (mTimer != null) mTimer.cancel();
      success();
    }
  }

  @Override
  public void onStop() {
    super.onStop();
    // Detaches touch input and stops the countdown and dialog while not visible.
    _rootView.setOnTouchListener(null);
    if (mTimer != null) mTimer.cancel();
    if (mAlertDialog != null) mAlertDialog.dismiss();
  }

  @Override
  public void onSaveInstanceStateDetail(Bundle bundle) {
    // These keys match the ones read back in onStart.
    bundle.putBoolean("isResult", isResult);
    bundle.putBoolean("isSuccess", isSuccess);
  }

  @Override
  public void onCancelled() {
    super.onCancelled();
    // Ignored while canCancel is false. Otherwise it records a failed result, hides the grid and
    // tip, shows the error status and failure views, and fades in the results.
    if (!canCancel) return;
    if (mTimer != null) mTimer.cancel();
    if (mAlertDialog != null) mAlertDialog.dismiss();

    isResult = true;
    isSuccess = false;

    View cautionLayout = _rootView.findViewById(R.id.caution_layout);
    if (cautionLayout != null) {
      if (cautionLayout.getVisibility() == View.VISIBLE) {
        cautionLayout.setVisibility(View.GONE);
        cautionLayout.setBackground(null);
      }
    }

    // Finish progressbar view & grid view, done bar show
    _touchDisplayView.setVisibility(View.GONE);
    _gridLayout.setVisibility(View.GONE);

    // Change title string using resource
    TextView diagnosisStatus = (TextView) _rootView.findViewById(R.id.status_textview);
    diagnosisStatus.setText(R.string.selfdiag_self_hardware_diagnosis_finished_with_errors);
    diagnosisStatus.setTextColor(ContextCompat.getColor(_context, R.color.selfdiagerror));

    // VOC, self-close
    ViewGroup failView = (ViewGroup) _rootView.findViewById(R.id.function_fail_layout);
    failView.setVisibility(View.VISIBLE);
    _statusLayout.setVisibility(View.VISIBLE);

    updateTestResultMessage(R.string.selfdiag_self_hardware_diagnosis_finished_with_errors);
    if (_listener != null) _listener.onFinished(false);
    View resultView = _rootView.findViewById(R.id.result);
    ViUtil.fadeIn(_handler, resultView, 1.0f, 500, 0);
    _icon.playAnimation();

    ArrayList<View> views = new ArrayList<>();
    views.add(_rootView.findViewById(R.id.contact_voc));
    ViUtil.fadeInWithSlideUp(_handler, views, 500, 200);
  }

  @Override
  public boolean isSupported() {
    // The check is unsupported in multi-window mode (checked only on API 24 and above, where
    // isInMultiWindowMode exists), when isDexMode or hasFolderTypeFeature report true, or when the
    // base class says so.
    boolean isMultiWindowMode = false;
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      Activity activity = (Activity) _context;
      isMultiWindowMode = activity.isInMultiWindowMode();
    }
    if (isMultiWindowMode)
      return false;

    return (!SecUtilityWrapper.isDexMode(_context) && !Util.hasFolderTypeFeature(_context) && super.isSupported());
  }

  private void initIcon() {
    // _icon is inherited and played at the end of every outcome, so this must run before any of
    // them.
    _icon = (LottieAnimationView) _rootView.findViewById(R.id.anim_bottomsheet_canceled);
    _icon.setAnimation(R.raw.selfdiag_touch);
    _successIcon = (LottieAnimationView) _rootView.findViewById(R.id.anim_touchcheck_success);
  }

  /**
   * Shows a dialog anchored at the bottom of the screen after a timeout. Yes stops the countdown
   * and finalises through success(); No or cancelling the dialog restarts the full 20 s countdown.
   */
  private void touchCheckingDialog() {
    AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
    builder.setTitle(R.string.selfdiag_do_you_want_to_continue_checking_touchscreen);
    builder.setMessage(R.string.selfdiag_im_unable_to_countinue_testing_this_part_while_touch_screen_is_not_working_do_you_want_to_continue_touchscreen);

    builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
      @Override
      public void onCancel(DialogInterface dialog) {
        if (dialog != null)
          dialog.dismiss();

        // Cancel and then start restarts the countdown from the beginning rather than resuming it.
        mTimer.cancel();
        mTimer.start();
      }
    });

    builder.setPositiveButton(R.string.common_yes, new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {
        if (dialog != null)
          dialog.dismiss();

        mTimer.cancel();
        View displayView = _rootView.findViewById(R.id.caution_layout);
        if (displayView != null) {
          if (displayView.getVisibility() == View.VISIBLE) {
            displayView.setVisibility(View.GONE);
            displayView.setBackground(null);
          }
        }
        // Only isResult is set, so success() reports whatever isSuccess holds, which is false
        // unless the grid was completed.
        isResult = true;
        // Progress Layout GONE, Complete Layout show(Check)
        success();
      }
    });

    builder.setNegativeButton(R.string.voice_search_exception_box_word_no, new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {
        if (dialog != null)
          dialog.dismiss();

        mTimer.cancel();
        mTimer.start();
      }
    });

    // Stored before showing so other paths can dismiss it later.
    mAlertDialog = builder.create();
    Window window = mAlertDialog.getWindow();
    if (window != null) {
      window.setGravity(Gravity.BOTTOM);
    }
    mAlertDialog.show();
  }

  /**
   * Each tick is ignored; only the end of the countdown matters.
   */
  class TouchCountDownTimer extends CountDownTimer {
    public TouchCountDownTimer() {
      super(TIME_OUT_COUNTDOWN_MILLI, 1000);
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
      // Any earlier dialog is dismissed first, so at most one prompt is open.
      if (mAlertDialog != null) mAlertDialog.dismiss();
      touchCheckingDialog();
    }
  }

  @Override
  public boolean isFullScreenDetailView() {
    // The detail view always takes the full screen, so the grid covers the whole display.
    return true;
  }

  /**
   * The outcome is kept only through isResult and isSuccess; nothing else is saved.
   */
  @Override
  public void saveDiagnosisResultDetail() {
    //No additional information to add.
  }
}
