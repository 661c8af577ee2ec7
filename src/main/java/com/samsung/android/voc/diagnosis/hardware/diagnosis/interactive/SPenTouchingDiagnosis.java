/*
 * Runs an interactive S Pen check in which the user draws over a grid with the stylus before a
 * countdown ends. onCreateDetailView builds the view, the stylus-only touch listener and the
 * timer, and onStart then either restores a saved result, refuses on a folded device, or arms the
 * listener. Finishing the grid, or choosing the next step in the timeout dialog, stores a code in
 * drawSuccess that updateResult turns into the shown or forwarded result. In the one-stop flow
 * each outcome moves to the next test instead of drawing a result screen.
 */
package com.samsung.android.voc.diagnosis.hardware.diagnosis.interactive;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.GradientDrawable;
import android.hardware.input.InputManager;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.InputDevice;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.samsung.android.voc.common.data.CommonData;
import com.samsung.android.voc.common.usabilitylog.UsabilityLogger;
import com.samsung.android.voc.common.util.DeviceUtil;
import com.samsung.android.voc.common.util.ViUtil;
import com.samsung.android.voc.common.util.textview.TextUtility;
import com.samsung.android.voc.diagnosis.R;
import com.samsung.android.voc.diagnosis.common.DiagnosisDetailResultType;
import com.samsung.android.voc.diagnosis.common.DiagnosisFunctionType;
import com.samsung.android.voc.diagnosis.common.DiagnosisOneStop;
import com.samsung.android.voc.diagnosis.databinding.DiagnosisViewDiagnosisDetailSPenTouchingBinding;
import com.samsung.android.voc.diagnosis.hardware.DiagnosisType;
import com.samsung.android.voc.diagnosis.hardware.util.DiagnosisUtils;
import com.samsung.android.voc.diagnosis.hardware.view.DiagnosisBase;
import com.samsung.android.voc.libwrapper.util.SecUtilityWrapper;

import java.util.ArrayList;
import java.util.HashMap;

public class SPenTouchingDiagnosis extends DiagnosisBase {
    private DiagnosisViewDiagnosisDetailSPenTouchingBinding mBinding;
    private AlertDialog mAlertDialog;
    /**
     * Created in onCreateDetailView but only attached to the root view in onStart, so touches are
     * ignored until the test is actually armed.
     */
    private OnTouchListener _onTouchListener;
    private boolean isResult = false;
    /**
     * Result code: 0 means the grid was not completed, 1 means it was completed, 2 means the user
     * chose the next step from the timeout dialog; it is saved and restored through the bundle and
     * the detail result map.
     */
    private int drawSuccess = 0;
    public Context mContext;

    private SpenCountDownTimer mTimer;
    boolean isSkippedSpen;

    GradientDrawable _activeBackground;
    GradientDrawable _inactiveBackground;

    public SPenTouchingDiagnosis(Context context) {
        super(context, context.getString(R.string.diagnosis_s_pen_touching), R.raw.diagnosis_checking_spen, DiagnosisType.SPEN);
        mContext = context;
        // Two rounded fills with the same 4 dp corner radius, differing only in the active and
        // inactive touch colors.
        _activeBackground = new GradientDrawable();
        _activeBackground.setColor(ContextCompat.getColor(_context, R.color.diagnosis_interactive_check_touch_active));
        _activeBackground.setCornerRadius(DeviceUtil.dp2px(CommonData.getInstance().getAppContext(), 4));
        _inactiveBackground = new GradientDrawable();
        _inactiveBackground.setColor(ContextCompat.getColor(_context, R.color.diagnosis_interactive_check_touch_inactive));
        _inactiveBackground.setCornerRadius(DeviceUtil.dp2px(CommonData.getInstance().getAppContext(), 4));
    }

    @Override
    public boolean onBackPressed() {
        // Outside the one-stop flow this returns true at once; inside it the countdown is paused
        // while the skip/stop dialog is up, and returns false.
        if( !DiagnosisOneStop.startOneStopDiagnosis ) {
            return true;
        } else {
            if (mTimer != null) {
                mTimer.cancel();
            }
            // The callback restarts the timer when the dialog is dismissed, so the countdown
            // resumes once the user stays in the test.
            showSkipStopDialog((dialog) -> {
                if (mTimer != null) {
                    mTimer.start();
                }
            });
            return false;
        }
    }

    @Override
    public View onCreateDetailView(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(_context);
        // Clears the outcome of any earlier run before a new view is built for this test.
        drawSuccess = 0;
        isSkippedSpen = false;
        mBinding = DiagnosisViewDiagnosisDetailSPenTouchingBinding.inflate(inflater, parent, false);
        mBinding.gridLayout.initialize(mBinding.getRoot());
        // The grid calls onDrawSuccess when the user has finished drawing over it.
        mBinding.gridLayout.setGridListener(this::onDrawSuccess);
        initGrid();
        animationHelper.animateIcon(mBinding.lineIcon);
        _onTouchListener = new OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                int id = event.getActionIndex();
            // Only the first pointer's tool type is checked, so finger touches are dropped and
            // only stylus input reaches the grid and the trace view.
            if (event.getToolType(0) == MotionEvent.TOOL_TYPE_STYLUS) {
                switch (action & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_POINTER_DOWN:
                        // The first stylus down hides the drawing guide shown by onStart.
                        if (mBinding.toastGuide.getVisibility() == View.VISIBLE) {
                            mBinding.toastGuide.setVisibility(View.GONE);
                        }
                        Log.e("DOWN", "id:" + id);
                        break;
                }

                mBinding.gridLayout.onTouch(event);
                mBinding.touchDisplayView.onTouch(event);
            }

            // Every event is consumed, stylus or not, so nothing beneath the root view receives
            // touches during the test.
            return true;
            }
        };

        // When this countdown finishes, SpenCountDownTimer.onFinish opens the dialog that offers
        // to continue or to move on.
        mTimer = new SpenCountDownTimer(30);
        mTimer.start();
        // onStart uses mTimer and mBinding unguarded, so this method must run before onStart.
        setResultView(mBinding.elementStatusText);
        TextUtility.setFontScaleLarge(mBinding.titleText);
        return mBinding.getRoot();
    }
    private void onDrawSuccess(){
        // Stops the countdown and closes any timeout dialog so a late onFinish cannot interrupt
        // the success animation.
        if (mTimer != null)
            mTimer.cancel();
        if (mAlertDialog != null)
            mAlertDialog.dismiss();
        mBinding.successLayout.setVisibility(View.INVISIBLE);
        // The success layout fades in over 300 ms, and the icon animation starts once that fade is
        // done.
        ViUtil.fadeIn(_handler, mBinding.successLayout, 1.0f, 300, 0);
        mBinding.successIcon.setProgress(0.0f);
        _handler.postDelayed(new Runnable() {
            @Override public void run() {
                mBinding.successIcon.playAnimation();
            }
        }, 300);

        drawSuccess =1;
        // The result is applied 2000 ms later, which leaves time for the success animation before
        // the result view replaces it.
        _handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                updateResult();
            }
        }, 2000);
    }
    private void updateResult() {
        boolean  diagnosisResult;
        // Only code 1 counts as a pass; both 0 and 2 are shown as needing inspection.
        if (drawSuccess == 1) {
            diagnosisResult = true;
        } else {
            diagnosisResult = false;
        }
        updateTestResultMessage(diagnosisResult ? R.string.normal : R.string.diagnosis_need_to_inspection_btn);
        animationHelper.hideCheckAnimation();

        // In the one-stop flow the test hands over to the next one and builds no result screen
        // here.
        if( DiagnosisOneStop.startOneStopDiagnosis ) {
            goNextTest();
        } else {
            mBinding.setTestResultSuccess(diagnosisResult);
            mBinding.spenResultName.setText(DiagnosisUtils.getResultText(R.string.diagnosis_spen_on_touch, diagnosisResult, _context));

            mBinding.titleText.setVisibility(View.VISIBLE);
            mBinding.touchDisplayView.setVisibility(View.GONE);
            mBinding.gridLayout.setVisibility(View.GONE);
            mBinding.statusLayout.setVisibility(View.VISIBLE);
            mBinding.element1.setVisibility(View.VISIBLE);

            if( _listener != null ) {
                // Reports a finished test for codes 0 and 1 and a not-finished one for code 2,
                // when the user moved on from the timeout dialog without drawing.
                _listener.onFinished(drawSuccess != 2);
            }

            mBinding.failNotice.setText(SecUtilityWrapper.isTabletDevice() ? R.string.diagnosis_spen_fail_tablet : R.string.diagnosis_spen_fail);
            if (diagnosisResult) {
                mBinding.failNotice.setVisibility(View.GONE);
            } else {
                mBinding.failNotice.setVisibility(View.VISIBLE);
            }
            showRetryButtonClick(mBinding.retryBtn);
            mBinding.successLayout.setVisibility(View.GONE);

            // A pass offers only the pass FAQ; a failure also offers chat, service request,
            // service center search and a call.
            ArrayList<DiagnosisFunctionType> list = new ArrayList<>();
            if (diagnosisResult) {
                list.add(DiagnosisFunctionType.VIEW_RELATED_FAQ_PASS);

            } else {
                list.add(DiagnosisFunctionType.VIEW_RELATED_FAQ_FAIL);
                list.add(DiagnosisFunctionType.TEXT_CHAT);
                list.add(DiagnosisFunctionType.REQUEST_SERVICE);
                list.add(DiagnosisFunctionType.FIND_A_SERVICE_CENTER);
                list.add(DiagnosisFunctionType.CALL_US);
            }


            setResultFunctionView(mBinding.resultFunctionLayout, list);
            mBinding.resultFunctionLayout.getRoot().setVisibility(View.VISIBLE);
            // Saved in the bundle so a restored instance calls success() and rebuilds this screen
            // instead of restarting the drawing test.
            isResult = true;
        }
    }

    private void initGrid(){
        // Logs the page view and raises the trace view above the grid so strokes are drawn on top
        // of it.
        UsabilityLogger.pageLog("SPC10");
        mBinding.touchDisplayView.bringToFront();
    }
    public void getSavedDetailResult() {
        String spenTouchingResult = getDiagnosisDetailResult().get(DiagnosisDetailResultType.SPEN_DRAWING_ACTION);
        // The stored value is the string written by saveDiagnosisResultDetail; a missing entry
        // keeps the current code, while a non-numeric one makes parseInt throw
        // NumberFormatException.
        if (spenTouchingResult != null)
            drawSuccess = Integer.parseInt(spenTouchingResult);
    }
    @Override
    public void onStart(Bundle savedInstanceState) {
        super.onStart(savedInstanceState);

        // An already tested check reloads its stored code and goes straight to the result without
        // arming touch input.
        if (isTested()) {
            mTimer.cancel();
            getSavedDetailResult();
            success();
        } else if (SecUtilityWrapper.isFoldDevice() && this.getIsFolded()) {
            mTimer.cancel();
            showDoNotSupportDialog();
        } else {
            mBinding.getRoot().setOnTouchListener(_onTouchListener);
            // A restored bundle brings back the code and result flag; a fresh start clears them,
            // including the skip flag.
            if (savedInstanceState != null) {
                if (savedInstanceState.containsKey("drawSuccess"))
                    drawSuccess = savedInstanceState.getInt("drawSuccess", 0);
                if (savedInstanceState.containsKey("isResult"))
                    isResult = savedInstanceState.getBoolean("isResult", false);
            } else {
                drawSuccess = 0;
                isResult = false;
                isSkippedSpen = false;
            }

            // Before a result exists the title is hidden and the drawing guide is shown; with a
            // saved result the result screen is rebuilt.
            if (!isResult) {
                mBinding.titleText.setVisibility(View.INVISIBLE);
                mBinding.toastGuide.setText(R.string.diagnosis_s_pen_draw_guide);
                mBinding.toastGuide.setVisibility(View.VISIBLE);
            } else {
                success();
            }
        }
        
    }
    private void success() {
        if (mTimer != null)
            mTimer.cancel();
        if (mAlertDialog != null)
            mAlertDialog.dismiss();

        // Posted to the handler so the layout changes and updateResult run after onStart returns,
        // rather than inside it.
        _handler.post(new Runnable() {
            @Override
            public void run() {
                mBinding.successLayout.setVisibility(View.GONE);
                initResultLayout();
                updateResult();
            }
        });
    }

    @Override
    public void onStop() {
        super.onStop();
        // Detaches input and stops the timer and dialog so that no callback touches the view while
        // the test is stopped.
        mBinding.getRoot().setOnTouchListener(null);
        mBinding.getRoot().setOnHoverListener(null);
        if (mTimer != null)
            mTimer.cancel();
        if (mAlertDialog != null)
            mAlertDialog.dismiss();
    }

    @Override
    public void onSaveInstanceStateDetail(Bundle outState) {
        outState.putBoolean("isResult", isResult);
        outState.putInt("drawSuccess", drawSuccess);
    }

    @Override
    public boolean isSupported() {
        // The check is unavailable in DeX mode and in multi-window mode, and the cast assumes the
        // context is an Activity.
        if (SecUtilityWrapper.isDexMode(_context)) {
            return false;
        }
        if (((Activity) _context).isInMultiWindowMode()) {
            return false;
        }

        InputManager mgr = (InputManager) _context.getSystemService(Context.INPUT_SERVICE);
        int[] ids = mgr.getInputDeviceIds();

        boolean result = false;
        // Support means at least one input device name contains "pen" in any case; for example, a
        // device named "sec_e-pen" matches, while a device list without such a name leaves the
        // result false.
        for (int deviceId : ids) {
            InputDevice device = mgr.getInputDevice(deviceId);
            if (device != null) {
                String deviceName = device.getName();
                if (deviceName != null && deviceName.toLowerCase().contains("pen")) {
                    result = true;
                }
            }
        }

        return result;
    }

    @Override
    public void saveDiagnosisResultDetail() {
        HashMap<DiagnosisDetailResultType, String> detailResultMap = new HashMap<>();

        // Stores the result code as a decimal string, which getSavedDetailResult parses back.
        detailResultMap.put(DiagnosisDetailResultType.SPEN_DRAWING_ACTION, String.valueOf(drawSuccess));
        updateDetailResult(detailResultMap);
    }

    private void createCheckingDialog() {
        int title = R.string.diagnosis_dialog_grid_title;
        String message = _context.getString(R.string.diagnosis_touch_spen_dialog_message)
                + "\n" + _context.getString(R.string.diagnosis_touch_spen_dialog_magnets_message)
                + "\n" + _context.getString(R.string.diagnosis_dialog_message_one_stop);

        // No dialog is built while the activity is finishing, since showing one then would fail.
        if (!((Activity) mContext).isFinishing()) {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(mContext);
            alertDialog.setTitle(title);
            alertDialog.setMessage(message);

            // Cancelling the dialog and pressing continue both cancel the countdown before
            // starting it again, so the user gets a full new countdown.
            alertDialog.setOnCancelListener((dialog) -> {
                    if (dialog != null)
                        dialog.dismiss();
                    mTimer.cancel();
                    mTimer.start();
                });

            alertDialog.setNegativeButton(R.string.diagnosis_interactive_checks_continue, (dialog, which) -> {
                    UsabilityLogger.eventLog("SPC10", "EDG66", getDiagnosisType().name());
                    if (dialog != null)
                        dialog.dismiss();
                    mTimer.cancel();
                    mTimer.start();
                });

            // Moving on records code 2, which updateResult shows as needing inspection and reports
            // as not finished.
            alertDialog.setPositiveButton(R.string.diagnosis_dialog_next_step, (dialog, which) -> {
                    UsabilityLogger.eventLog("SPC10", "EDG67", getDiagnosisType().name());
                    if (dialog != null)
                        dialog.dismiss();
                    mTimer.cancel();
                    drawSuccess = 2;
                    proceedSpen();
                });

            // Kept so that the timer, success paths and onStop can close this dialog.
            mAlertDialog = alertDialog.show();
        }
    }

    private void spenCheckingDialog() {
        createCheckingDialog();
    }

    private void proceedSpen() {
        // Closes the timer and dialog before leaving, in case either is still active when the user
        // moves on.
        if( mTimer != null ) {
            mTimer.cancel();
        }
        if( mAlertDialog != null ) {
            mAlertDialog.dismiss();
        }

        if( DiagnosisOneStop.startOneStopDiagnosis ) {
            goNextTest();
        } else {
            mBinding.successLayout.setVisibility(View.GONE);
            initResultLayout();
            updateResult();
        }
    }

    class SpenCountDownTimer extends DiagnosisEventCountDownTimer {
        public SpenCountDownTimer(int count) {
            // Passes a count of 30 and no listener to the base timer; only onFinish is overridden
            // here.
            super(count, null);
        }

        @Override
        public void onFinish() {
            // Any dialog still open is closed first so that only one timeout dialog is shown at a
            // time.
            if (mAlertDialog != null) {
                mAlertDialog.dismiss();
            }
            spenCheckingDialog();
        }
    }

    private void showDoNotSupportDialog() {
        AlertDialog.Builder alertdialog = new AlertDialog.Builder(mContext);
        alertdialog.setMessage(R.string.diagnosis_spen_fold_device_message);

        // Cancelling and pressing the button behave the same: the next test in the one-stop flow,
        // otherwise back to the main screen.
        alertdialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (dialog != null)
                    dialog.dismiss();

                if( DiagnosisOneStop.startOneStopDiagnosis ) {
                    goNextTest();
                } else {
                    backToMain();
                }
            }
        });

        // In the one-stop flow the button is labelled as skipping this diagnostic, otherwise as a
        // plain OK.
        alertdialog.setPositiveButton(DiagnosisOneStop.startOneStopDiagnosis ? R.string.diagnosis_skip_this_diagnostic: R.string.ok,
                new DialogInterface.OnClickListener() {
           public void onClick(DialogInterface dialog, int id) {
               if (dialog != null)
                   dialog.dismiss();

               if( DiagnosisOneStop.startOneStopDiagnosis ) {
                   goNextTest();
               } else {
                   backToMain();
               }
           }
        });

        // Built with create() rather than show() so the window's gravity can be set to the bottom
        // before it appears.
        mAlertDialog = alertdialog.create();

        Window view = mAlertDialog.getWindow();
        if (view != null) {
            view.setGravity(Gravity.BOTTOM); 
        }
        mAlertDialog.show();
    }
    /**
     * Hides the drawing surfaces and the guide, shows the status area and reports the test as
     * finished.
     */
    private void initResultLayout() {
        mBinding.touchDisplayView.setVisibility(View.GONE);
        mBinding.gridLayout.setVisibility(View.GONE);
        mBinding.statusLayout.setVisibility(View.VISIBLE);
        mBinding.toastGuide.setVisibility(View.GONE);
        if( _listener != null ) {
            _listener.onFinished(true);
        }
    }

    @Override
    public boolean isFullScreenDetailView() {
        return true;
    }
}
