/*
 * Runs an interactive touchscreen check in which finger touches fill a grid, and completing the
 * grid marks the test as passed. onCreateDetailView builds the view, wires the grid-completion
 * callback and the touch listener, and starts a countdown created with the value 40. onStart then
 * either shows a stored result or attaches the listener and restores isResult and isSuccess from
 * saved state, and onStop detaches the listener again. When the countdown finishes, a dialog at
 * the bottom of the screen lets the user end the test or keep going with a fresh countdown.
 * updateResult posts the result rendering to _handler, and in one-stop mode it moves on to the
 * next test instead of drawing the result screen.
 */
package com.samsung.android.voc.diagnosis.hardware.diagnosis.interactive;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.app.AlertDialog;

import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.common.usabilitylog.UsabilityLogger;
import com.samsung.android.voc.common.util.DeviceUtil;
import com.samsung.android.voc.common.util.textview.TextUtility;
import com.samsung.android.voc.diagnosis.R;
import com.samsung.android.voc.diagnosis.common.DiagnosisFunctionType;
import com.samsung.android.voc.diagnosis.common.DiagnosisOneStop;
import com.samsung.android.voc.diagnosis.databinding.DiagnosisViewDiagnosisDetailTouchBinding;
import com.samsung.android.voc.diagnosis.hardware.DiagnosisType;
import com.samsung.android.voc.diagnosis.hardware.view.DiagnosisBase;
import com.samsung.android.voc.libwrapper.util.SecUtilityWrapper;

import java.util.ArrayList;
import java.util.List;

public class TouchDiagnosis extends DiagnosisBase {
    /**
     * Created in onCreateDetailView; onStart, onStop and the posted result runnable all
     * dereference it, so they rely on that method having run first.
     */
    private DiagnosisViewDiagnosisDetailTouchBinding mBinding;
    /**
     * Set once any result is reached, and written to the instance-state bundle so a re-created
     * screen goes straight back to the result.
     */
    private boolean isResult = false;
    /**
     * Becomes true only through grid completion, or through a stored successful result in onStart;
     * every other path leaves it false.
     */
    private boolean isSuccess = false;
    public Context mContext;
    private TouchCountDownTimer mTimer;
    /**
     * Keeps the latest timeout dialog so that grid completion, onStop and the next timeout can
     * dismiss it.
     */
    private AlertDialog mAlertDialog;
    /**
     * Built in onCreateDetailView but attached only in onStart when no stored result exists;
     * onStop removes it.
     */
    private View.OnTouchListener _onTouchListener;

    public TouchDiagnosis(Context context) {
        super(context, context.getString(R.string.diagnosis_touch_screen), R.raw.diagnosis_checking_touch_screen, DiagnosisType.TOUCH);
        mContext = context;
    }

    @Override
    public View onCreateDetailView(ViewGroup viewGroup) {
        mBinding = DiagnosisViewDiagnosisDetailTouchBinding.inflate(LayoutInflater.from(_context), viewGroup, false);
        setResultView(mBinding.elementStatusText);

        TextUtility.setFontScaleLarge(mBinding.titleText);
        mBinding.gridLayout.initialize(mBinding.getRoot());
        // Cancelling the timer keeps the timeout dialog from appearing after a pass, and any
        // dialog already open is dismissed before the result is shown.
        mBinding.gridLayout.setGridListener(() -> {
            SCareLog.d("onComplete");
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
        // Brings the touch display view in front of the grid so that its output is drawn on top.
        initGrid();
        animationHelper.animateIcon(mBinding.lineIcon);
        this._onTouchListener = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only finger touches count towards the test
                int toolType = event.getToolType(0);
                // Returning true consumes non-finger events without forwarding them, so a stylus
                // or mouse never fills the grid. Only the first pointer's tool type is checked.
                if (toolType != MotionEvent.TOOL_TYPE_FINGER) {
                    return true;
                }
                // Masking strips the pointer-index bits, so a second finger's ACTION_POINTER_DOWN
                // matches the comparison below.
                int action = event.getAction() & MotionEvent.ACTION_MASK;
                // The first finger down hides the guide toast and drops its background.
                if ((action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_POINTER_DOWN) &&
                        mBinding.toastGuide.getVisibility() == View.VISIBLE) {
                    mBinding.toastGuide.setVisibility(View.GONE);
                    mBinding.toastGuide.setBackground(null);
                }

                // The same event goes to both views: the grid tracks progress and fires the
                // completion callback, and the display view receives it for drawing.
                mBinding.gridLayout.onTouch(event);
                mBinding.touchDisplayView.onTouch(event);
                return true;
            }
        };
        // The timer starts as soon as the view is built; onStart cancels it later if a result
        // already exists.
        mTimer = new TouchCountDownTimer(40);
        mTimer.start();
        return mBinding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        UsabilityLogger.pageLog("SPC12");
    }

    /**
     * isResult is set at once, but the view changes run later through _handler. Callers include
     * the grid callback, onStart and the dialog's next-step button.
     */
    private void updateResult() {
        isResult = true;
        _handler.post(new Runnable() {
            @Override
            public void run() {
                int messageId = isSuccess ? R.string.normal : R.string.diagnosis_need_to_inspection_btn;
                updateTestResultMessage(messageId);

                // In one-stop mode only the result message is updated before advancing; the result
                // layout and _listener are skipped.
                if (DiagnosisOneStop.startOneStopDiagnosis) {
                    goNextTest();
                    return;
                }

                mBinding.touchDisplayView.setVisibility(View.GONE);
                mBinding.gridLayout.setVisibility(View.GONE);
                mBinding.statusLayout.setVisibility(View.VISIBLE);

                if (_listener != null) {
                    _listener.onFinished(isSuccess);
                }

                mBinding.setTestResultSuccess(isSuccess);
                showRetryButtonClick(mBinding.retryBtn);
                mBinding.successLayout.setVisibility(View.GONE);
                mBinding.titleText.setVisibility(View.VISIBLE);
                mBinding.checkingTextLayout.setVisibility(View.VISIBLE);
                mBinding.failNotice.setText(SecUtilityWrapper.isTabletDevice() ? R.string.diagnosis_touch_fail_tablet : R.string.diagnosis_touch_fail);
                mBinding.failNotice.setVisibility(isSuccess ? View.GONE : View.VISIBLE);

                // The 3 is only the initial capacity; five entries are added and the list grows to
                // hold them.
                ArrayList<DiagnosisFunctionType> diagnosisFunctionList = new ArrayList<>(3);
                diagnosisFunctionList.add(DiagnosisFunctionType.VIEW_RELATED_FAQ_FAIL);
                diagnosisFunctionList.add(DiagnosisFunctionType.TEXT_CHAT);
                diagnosisFunctionList.add(DiagnosisFunctionType.CALL_US);
                diagnosisFunctionList.add(DiagnosisFunctionType.FIND_A_SERVICE_CENTER);
                diagnosisFunctionList.add(DiagnosisFunctionType.REQUEST_SERVICE);
                setResultFunctionView(mBinding.resultFunctionLayout, diagnosisFunctionList);
                // The help and contact options are shown only when the test failed.
                mBinding.resultFunctionLayout.getRoot().setVisibility(isSuccess ? View.GONE : View.VISIBLE);
            }
        });
    }

    private void initGrid() {
        mBinding.touchDisplayView.bringToFront();
    }

    @Override
    public void onStart(Bundle savedInstanceState) {
        super.onStart(savedInstanceState);
        // isTested comes from the base class. When it is true, the stored outcome is shown and the
        // touch listener is never attached.
        if (isTested()) {
            mTimer.cancel();
            isSuccess = isSavedResultSuccess();
            updateResult();
        } else {
            mBinding.getRoot().setOnTouchListener(this._onTouchListener);
            // A key missing from the bundle leaves the matching field unchanged.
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

            // While there is no result, the title is hidden and the guide toast stays visible
            // until the first finger touches the screen.
            if (!isResult) {
                mBinding.titleText.setVisibility(View.INVISIBLE);
                mBinding.checkingTextLayout.setVisibility(View.INVISIBLE);
                mBinding.toastGuide.setVisibility(View.VISIBLE);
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
        // Detaching the listener ignores touches while stopped, and cancelling the timer keeps the
        // timeout dialog from firing in the background.
        mBinding.getRoot().setOnTouchListener(null);
        if (mTimer != null) {
            mTimer.cancel();
        }
        if (mAlertDialog != null) {
            mAlertDialog.dismiss();
        }
    }

    @Override
    public void onSaveInstanceStateDetail(Bundle outState) {
        // These keys must match the ones that onStart reads back.
        outState.putBoolean("isResult", isResult);
        outState.putBoolean("isSuccess", isSuccess);
    }

    @Override
    public boolean isSupported() {
        // Requires _context to be an Activity. The test is unsupported in multi-window mode, in
        // DeX mode, or on devices with the folder-type feature.
        return (!((Activity) _context).isInMultiWindowMode())
                && (!SecUtilityWrapper.isDexMode(_context))
                && (!DeviceUtil.hasFolderTypeFeature(_context))
                && super.isSupported();
    }

    @Override
    public boolean onBackPressed() {
        // Outside one-stop mode it returns true at once. Inside it, the timer is paused while the
        // skip/stop dialog is up, and the callback given to that dialog restarts it.
        if (!DiagnosisOneStop.startOneStopDiagnosis) {
            return true;
        }
        if (mTimer != null) {
            mTimer.cancel();
        }
        showSkipStopDialog(dialog -> {
            if (mTimer != null) {
                mTimer.start();
            }
        });
        return false;
    }

    /**
     * Passes null as the second base argument; onFinish replaces any open timeout dialog with a
     * new one.
     */
    class TouchCountDownTimer extends DiagnosisEventCountDownTimer {
        public TouchCountDownTimer(int setSec) {
            super(setSec, null);
        }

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
        // The first line is shared, and the second depends on whether one-stop mode is active.
        String message = (_context.getString(R.string.diagnosis_touch_spen_dialog_message)
                + "\n" + _context.getString(R.string.diagnosis_dialog_message_one_stop));
        String cancel_message = (_context.getString(R.string.diagnosis_touch_spen_dialog_message)
                + "\n" + _context.getString(R.string.diagnosis_dialog_message_no_one_stop));
        builder.setMessage(DiagnosisOneStop.startOneStopDiagnosis ? message : cancel_message);
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                // Cancelling the dialog, for example with back, behaves like continue: cancel
                // followed by start restarts the countdown from the beginning.
                if (dialogInterface != null) {
                    dialogInterface.dismiss();
                }
                mTimer.cancel();
                mTimer.start();
            }
        });
        // Ends the test with the current isSuccess. This is normally false here, because grid
        // completion cancels the timer and dismisses this dialog.
        builder.setPositiveButton(R.string.diagnosis_dialog_next_step, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                UsabilityLogger.eventLog("SPC12",
                        "EDG67",
                        getDiagnosisType().name());
                if (dialogInterface != null) {
                    dialogInterface.dismiss();
                }
                mTimer.cancel();

                // Hides the guide toast in case no finger had touched the screen yet.
                if (mBinding.toastGuide.getVisibility() == View.VISIBLE) {
                    mBinding.toastGuide.setVisibility(View.GONE);
                    mBinding.toastGuide.setBackground(null);
                }
                updateResult();
            }
        });
        // Gives the user another full countdown to finish the grid.
        builder.setNegativeButton(R.string.diagnosis_interactive_checks_continue, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                UsabilityLogger.eventLog("SPC12",
                        "EDG66",
                        getDiagnosisType().name());
                if (dialogInterface != null) {
                    dialogInterface.dismiss();
                }
                mTimer.cancel();
                mTimer.start();
            }
        });
        mAlertDialog = builder.create();

        // Places the dialog at the bottom of the screen; the window can be null, so it is checked
        // before use.
        Window diaWin = mAlertDialog.getWindow();
        if (diaWin != null) {
            diaWin.setGravity(Gravity.BOTTOM);
        }
        if (mAlertDialog != null) {
            mAlertDialog.show();
        }
    }

    @Override
    public boolean isFullScreenDetailView() {
        return true;
    }

    @Override
    public void saveDiagnosisResultDetail() {
    }

}
