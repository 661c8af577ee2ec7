/*
 * Runs the full-screen touch-screen check: the user must complete a grid by dragging a finger, and
 * success or failure is then shown or handed on to the next test. onCreateDetailView wires the
 * grid's completion listener, a touch listener that forwards finger events to the grid and the
 * trace view, and a countdown timer. onStart attaches that listener, or restores a saved or
 * bundled result. When the timer runs out, touchCheckingDialog asks whether to keep trying or move
 * on. Every outcome ends in updateResult, which posts the UI change to _handler and builds either
 * the one-stop hand-off or the standalone result screen.
 */
package com.samsung.android.voc.diagnosis.hardware.diagnosis;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.app.AlertDialog;

import com.samsung.android.voc.R;
import com.samsung.android.voc.common.di.extension.DIUsabilityLogKt;
import com.samsung.android.voc.common.util.MLog;
import com.samsung.android.voc.common.util.Util;
import com.samsung.android.voc.data.device.DeviceInfo;
import com.samsung.android.voc.databinding.ViewDiagnosisDetailTouchBinding;
import com.samsung.android.voc.diagnosis.hardware.DiagnosisFunctionType;
import com.samsung.android.voc.diagnosis.hardware.util.DiagnosisUtil;
import com.samsung.android.voc.diagnosis.hardware.view.DiagnosisBase;
import com.samsung.android.voc.libwrapper.util.SecUtilityWrapper;

import java.util.ArrayList;

public class TouchDiagnosis
        extends DiagnosisBase
{
    private ViewDiagnosisDetailTouchBinding binding;

    /**
     * Kept apart from the base _context; touchCheckingDialog builds its AlertDialog from this one.
     */
    public Context mContext;

    private View.OnTouchListener _onTouchListener;
    private AlertDialog mAlertDialog;
    private TouchCountDownTimer mTimer;
    /**
     * isResult records that an outcome exists, and isSuccess records which outcome it is; both are
     * saved to and restored from the instance-state Bundle.
     */
    private boolean isResult = false;
    private boolean isSuccess = false;

    public TouchDiagnosis(Context context)
    {
        super(context, context.getString(R.string.touch_screen), R.raw.diagnostics_checking_touch_screen);

        mContext = context;
        // Event id used by the base class for this diagnosis.
        eventId = "EDG13";
    }

    @Override
    public View onCreateDetailView(ViewGroup parent)
    {
        binding = ViewDiagnosisDetailTouchBinding.inflate(LayoutInflater.from(_context), parent, false);
        setResultView(binding.elementStatusText);

        // setup grid
        binding.gridLayout.initialize(binding.getRoot());
        // Completing the grid is the only path that sets isSuccess to true. It stops the timeout
        // and closes any open timeout dialog first, so neither can fire after the pass.
        binding.gridLayout.setGridListener(() -> {
            MLog.debug("onComplete");
            if (mTimer != null) {
                mTimer.cancel();
            }
            if (mAlertDialog != null) {
                mAlertDialog.dismiss();
            }
            isResult = true;
            isSuccess = true;
            updateResult();
        });
        initGrid();
        animationIcon(binding.lineIcon);

        // setup touchListener
        _onTouchListener = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Non-finger input is consumed here, so it never reaches the grid and cannot
                // complete it.
                if (event.getToolType(0) != MotionEvent.TOOL_TYPE_FINGER) {
                    return true;
                }
                int action = event.getAction() & MotionEvent.ACTION_MASK;
                // The first touch-down, or action code 5, hides the guide overlay and clears its
                // background; later touches skip this because the overlay is already GONE.
                if ((action == MotionEvent.ACTION_DOWN || action == 5) && binding.toastGuide.getVisibility() == View.VISIBLE) {
                    binding.toastGuide.setVisibility(View.GONE);
                    binding.toastGuide.setBackground(null);
                }
                // Each finger event goes to both views: the grid tracks completion and the display
                // view draws the trace.
                binding.gridLayout.onTouch(event);
                binding.touchDisplayView.onTouch(event);
                return true;
            }
        };

        // The timer starts as soon as the view is built, before onStart attaches the touch
        // listener; see TouchCountDownTimer.onFinish for what happens when it expires.
        mTimer = new TouchCountDownTimer(40);
        mTimer.start();

        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        DIUsabilityLogKt.pageLog("SDG5");
    }

    /**
     * Result screen builder; it reads isSuccess at the moment the posted Runnable runs, not when
     * updateResult is called.
     */
    private void updateResult() {
        isResult = true;
        _handler.post(new Runnable() {
            @Override
            public void run() {
                int resultText = isSuccess ? R.string.normal: R.string.need_to_inspection_btn;
                updateTestResultMessage(resultText);
                // In one-stop mode the result text is set and control moves straight to the next
                // test; the standalone result views below are filled only outside one-stop mode.
                if (DiagnosisUtil.startOneStopDiagnosis) {
                    goNextTest();
                } else {
                    binding.touchDisplayView.setVisibility(View.GONE);
                    binding.gridLayout.setVisibility(View.GONE);
                    binding.statusLayout.setVisibility(View.VISIBLE);
                    if (_listener != null) {
                        _listener.onFinished(isSuccess);
                    }
                    showRetryButtonClick(binding.retryBtn);

                    String successText = _context.getString(R.string.diagnosis_action_status_success, _context.getString(R.string.touch_screen));
                    String failText = _context.getString(R.string.diagnosis_action_status_fail, _context.getString(R.string.touch_screen));
                    binding.actionStatus.setText(isSuccess ? successText : failText);
                    binding.actionStatus.setVisibility(View.VISIBLE);
                    binding.successLayout.setVisibility(View.GONE);
                    binding.titleText.setVisibility(View.VISIBLE);
                    binding.checkingTextLayout.setVisibility(View.VISIBLE);
                    binding.failNotice.setText(DeviceInfo.isTabletDevice() ? R.string.diagnosis_touch_notice_fail_tablet : R.string.diagnosis_touch_notice_fail);
                    // The failure notices, and the fail layout below, show only when isSuccess is
                    // false, so a pass leaves just the status text and the retry button.
                    binding.failNotice.setVisibility(isSuccess ? View.GONE : View.VISIBLE);
                    binding.failNoticeAdded.setVisibility(isSuccess ? View.GONE : View.VISIBLE);

                    final ArrayList<DiagnosisFunctionType> failButtonList = new ArrayList<>();
                    failButtonList.add(DiagnosisFunctionType.VIEW_RELATED_FAQ);
                    failButtonList.add(DiagnosisFunctionType.CALL_US);
                    failButtonList.add(DiagnosisFunctionType.VISIT_US);

                    setFailFunctionView(binding.failLayout, failButtonList);
                    binding.failLayout.getRoot().setVisibility(isSuccess ? View.GONE : View.VISIBLE);
                }
            }
        });
    }

    private void initGrid() {
        binding.touchDisplayView.bringToFront();
    }

    @Override
    public void onStart(Bundle savedInstanceState) {
        super.onStart(savedInstanceState);
        // An already tested item skips touch input entirely: the timer is stopped and the stored
        // result is shown.
        if (isTested()) {
            mTimer.cancel();
            isSuccess = isSavedResultSuccess();
            updateResult();
        } else {
            binding.getRoot().setOnTouchListener(_onTouchListener);

            // A recreated screen takes its flags from the Bundle written by
            // onSaveInstanceStateDetail, and each key is read only if present. A fresh start
            // resets both flags to false.
            if (savedInstanceState != null) {
                if (savedInstanceState.containsKey("isSuccess")) {
                    isSuccess = savedInstanceState.getBoolean("isSuccess", false);
                }
                if (savedInstanceState.containsKey("isResult")) {
                    isResult = savedInstanceState.getBoolean("isResult", false);
                }
            } else {
                isSuccess = false;
                isResult = false;
            }

            // With no outcome yet, the title and checking text are hidden and the guide overlay is
            // shown. With an outcome already restored, the timer is cancelled so the timeout
            // dialog cannot reopen over it.
            if (!isResult) {
                binding.titleText.setVisibility(View.INVISIBLE);
                binding.checkingTextLayout.setVisibility(View.INVISIBLE);
                binding.toastGuide.setVisibility(View.VISIBLE);
            } else {
                if (mTimer != null) {
                    mTimer.cancel();
                }
                updateResult();
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Detaching the listener, stopping the timer and dismissing the dialog leaves nothing to
        // react or time out while the screen is stopped.
        binding.getRoot().setOnTouchListener(null);
        if (mTimer != null) {
            mTimer.cancel();
        }
        if (mAlertDialog != null) {
            mAlertDialog.dismiss();
        }
    }

    @Override
    public void saveDiagnosisResultDetail() {}

    /**
     * These two keys are the ones onStart looks for when restoring.
     */
    @Override
    public void onSaveInstanceStateDetail(Bundle outState) {
        outState.putBoolean("isResult", isResult);
        outState.putBoolean("isSuccess", isSuccess);
    }

    @Override
    public boolean isSupported() {
        // The check is refused in multi-window mode (API N and up), in DeX mode and on devices
        // with the folder-type feature; otherwise the base class decides. The cast assumes
        // _context is an Activity.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && ((Activity)_context).isInMultiWindowMode()) {
            return false;
        } else if (SecUtilityWrapper.isDexMode(_context)) {
            return false;
        } else if (Util.hasFolderTypeFeature(_context)) {
            return false;
        }
        return super.isSupported();
    }

    @Override
    public boolean onBackPressed() {
        // Outside one-stop mode this returns true with no further action. In one-stop mode the
        // timer is paused while the skip/stop dialog is open and restarted from its callback, then
        // false is returned.
        if (!DiagnosisUtil.startOneStopDiagnosis) {
            return true;
        } else {
            if (mTimer != null) mTimer.cancel();
            showSkipStopDialog(dialog -> {
                if(mTimer != null) mTimer.start();
            });
            return false;
        }
    }

    @Override
    public boolean isFullScreenDetailView() {
        return true;
    }

    class TouchCountDownTimer extends DiagnosisEventCountDownTimer {
        public TouchCountDownTimer(int time) {
            super(time, null);
        }

        /**
         * An earlier timeout dialog is dismissed before a new one is built, so mAlertDialog refers
         * to at most one showing dialog.
         */
        @Override
        public void onFinish() {
            if (mAlertDialog != null) {
                mAlertDialog.dismiss();
            }
            touchCheckingDialog();
        }
    }

    private void touchCheckingDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle(R.string.diagnosis_dialog_grid_title);
        // The shared prompt is followed by a line that depends on whether a one-stop run is in
        // progress.
        String oneStopMessage = _context.getString(R.string.diagnosis_touch_spen_dialog_message) + "\n"
                + _context.getString(R.string.diagnosis_dialog_message_one_stop);
        String noOneStopMessage = _context.getString(R.string.diagnosis_touch_spen_dialog_message) + "\n"
                + _context.getString(R.string.diagnosis_dialog_message_no_one_stop);
        builder.setMessage(DiagnosisUtil.startOneStopDiagnosis ? oneStopMessage : noOneStopMessage);
        // Cancelling the dialog restarts the countdown from the beginning, the same as choosing
        // continue.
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
        builder.setPositiveButton(R.string.diagnosis_dialog_next_step, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Choosing the next step ends the test with isSuccess as it stands, which is false
                // unless the grid was completed. The guide overlay is hidden so it is not left
                // over the result.
                DIUsabilityLogKt.eventLog("SDG5", "EDG67", getDiagnosisType().name());
                if (dialog != null) {
                    dialog.dismiss();
                }
                mTimer.cancel();
                if (binding.toastGuide.getVisibility() == View.VISIBLE) {
                    binding.toastGuide.setVisibility(View.GONE);
                    binding.toastGuide.setBackground(null);
                }
                updateResult();
            }
        });
        builder.setNegativeButton(R.string.interactive_checks_continue, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Choosing continue restarts the full countdown, so the dialog returns after
                // another full period.
                DIUsabilityLogKt.eventLog("SDG5", "EDG66", getDiagnosisType().name());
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
            // The dialog is placed at the bottom of the window.
            window.setGravity(Gravity.BOTTOM);
        }
        mAlertDialog.show();
    }
}
