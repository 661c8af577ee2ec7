/*
 * Runs an interactive stylus touch check on a full-screen grid and reports pass or fail. The
 * detail view is built in onCreateDetailView, which also starts a countdown timer. onStart then
 * picks one of three paths: replay a stored result, show a not-supported dialog, or attach the
 * stylus touch listener. Stylus events go to the grid and the trace view, and the grid reports
 * back through SPenGridListener. drawResult and hasResult carry the outcome between showResult,
 * saved instance state and the stored detail result, and the timer, resultDialog and posted
 * runnables are cancelled or dismissed on stop.
 */
package com.samsung.android.voc.diagnosis.hardware.diagnosis.interactive.accessory;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.hardware.input.InputManager;
import android.os.Bundle;
import android.view.InputDevice;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.samsung.android.voc.common.extension.ContextExtensionKt;
import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.common.usabilitylog.UsabilityLogger;
import com.samsung.android.voc.common.util.DeviceUtils;
import com.samsung.android.voc.common.util.textview.TextUtility;
import com.samsung.android.voc.diagnosis.R;
import com.samsung.android.voc.diagnosis.common.DiagnosisDetailResultType;
import com.samsung.android.voc.diagnosis.common.DiagnosisFunctionType;
import com.samsung.android.voc.diagnosis.common.DiagnosisOneStop;
import com.samsung.android.voc.diagnosis.databinding.DiagnosisViewDiagnosisDetailSPenTouchingBinding;
import com.samsung.android.voc.diagnosis.hardware.DiagnosisType;
import com.samsung.android.voc.diagnosis.hardware.view.DiagnosisBase;
import com.samsung.android.voc.libwrapper.util.SecUtilityWrapper;

import java.util.ArrayList;
import java.util.HashMap;

public class SPenTouchingDiagnosis extends DiagnosisBase {
    /**
     * Created in onCreateDetailView, so it is null until that runs, and every method that touches
     * the views depends on that order.
     */
    public DiagnosisViewDiagnosisDetailSPenTouchingBinding binding;
    public SpenCountDownTimer countDownTimer;
    public final Context context;
    /**
     * Outcome code read by showResult: 1 means success; 2 makes the listener receive
     * onFinished(false); any other value, such as the initial 0, counts as failure but still
     * reports onFinished(true).
     */
    public int drawResult;
    /**
     * Set to true at the end of the non-one-stop path of showResult and kept across recreation via
     * the "isResult" key, so a recreated screen jumps straight to the result.
     */
    public boolean hasResult;
    /**
     * Holds whichever dialog is currently shown (timeout or not-supported), so onStop, onStart and
     * the timer can dismiss it before showing another.
     */
    public AlertDialog resultDialog;
    public View.OnTouchListener touchListener;

    public final Runnable successAnimation = new Runnable() {
        @Override
        public final void run() {
            SPenTouchingDiagnosis.this.binding.successIcon.playAnimation();
        }
    };

    public final Runnable resultShower = new Runnable() {
        @Override
        public final void run() {
            SPenTouchingDiagnosis.this.showResult();
        }
    };

    /**
     * Replays a finished state: it hides the success layout, switches to the status layout, then
     * fills in the result text and actions from drawResult.
     */
    public final Runnable finishedShower = new Runnable() {
        @Override
        public final void run() {
            SPenTouchingDiagnosis.this.binding.successLayout.setVisibility(8);
            SPenTouchingDiagnosis.this.showFinishedStatus();
            SPenTouchingDiagnosis.this.showResult();
        }
    };

    /**
     * When the countdown ends without a result, it closes any open dialog before opening the
     * timeout dialog, so the two never stack.
     */
    public class SpenCountDownTimer extends DiagnosisBase.DiagnosisEventCountDownTimer {
        @Override
        public final void onFinish() {
            if (SPenTouchingDiagnosis.this.resultDialog != null) {
                SPenTouchingDiagnosis.this.resultDialog.dismiss();
            }
            SPenTouchingDiagnosis.showTimeoutDialog(SPenTouchingDiagnosis.this);
        }

        public SpenCountDownTimer() {
            super(30, null);
        }
    }

    /**
     * Both GradientDrawables are built and styled locally and are not stored in any field.
     */
    public SPenTouchingDiagnosis(Context context) {
        super(context, context.getString(R.string.common_touch), DiagnosisType.SPEN);
        this.hasResult = false;
        this.drawResult = 0;
        this.context = context;
        GradientDrawable gridpointFillRectangleBackground = new GradientDrawable();
        gridpointFillRectangleBackground.setColor(this._context.getColor(R.color.diagnosis_grid_point));
        gridpointFillRectangleBackground.setCornerRadius(DeviceUtils.dpToPx(4, context));
        GradientDrawable gridpointRectangleBackground = new GradientDrawable();
        gridpointRectangleBackground.setColor(this._context.getColor(R.color.diagnosis_grid_point_view));
        gridpointRectangleBackground.setCornerRadius(DeviceUtils.dpToPx(4, context));
    }

    @Override
    public final void onSaveInstanceStateDetail(@NonNull Bundle bundle) {
        bundle.putBoolean("isResult", this.hasResult);
        // These keys are read back in onStart so a recreated screen restores the drawing outcome
        // and whether the result was already shown.
        bundle.putInt("drawSuccess", this.drawResult);
    }

    @Override
    public final boolean isFullScreenDetailView() {
        return true;
    }

    @Override
    public final View onCreateDetailView(ViewGroup container) {
        LayoutInflater layoutInflater = LayoutInflater.from(this._context);
        // The outcome is reset on every view creation; onStart may then overwrite it from saved
        // state or from the stored detail result.
        this.drawResult = 0;
        this.binding = DiagnosisViewDiagnosisDetailSPenTouchingBinding.inflate(layoutInflater, container, false);
        this.binding.gridLayout.initialize(this.binding.getRoot());
        // The grid reports drawing progress through this listener, which receives this instance.
        this.binding.gridLayout.setGridListener(new SPenGridListener(this));
        UsabilityLogger.logEvent("SPC10", null);
        // Keeps the trace view drawn above the grid so stylus strokes stay visible.
        this.binding.touchDisplayView.bringToFront();
        // The listener is created here but only attached to the root view in the untested,
        // supported branch of onStart.
        this.touchListener = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent motionEvent) {
                int maskedAction = motionEvent.getAction();
                int idx = motionEvent.getActionIndex();
                // Only stylus input (TOOL_TYPE_STYLUS) is tracked
                if (motionEvent.getToolType(0) != 2) {
                    // Non-stylus events are still consumed (true), so finger touches neither reach
                    // the grid nor pass through to views underneath.
                    return true;
                }
                // Masks off the pointer index bits; 0 and 5 are the first-pointer and
                // extra-pointer down actions, so any new contact hides the guide toast.
                int i = maskedAction & 255;
                if (i == 0 || i == 5) {
                    if (SPenTouchingDiagnosis.this.binding.toastGuide.getVisibility() == 0) {
                        SPenTouchingDiagnosis.this.binding.toastGuide.setVisibility(8);
                    }
                    SCareLog.e("DOWN", "id:" + idx);
                }
                // Every stylus event goes to both views: the grid does the hit tracking and the
                // display view draws the stroke.
                SPenTouchingDiagnosis.this.binding.gridLayout.onTouch(motionEvent);
                SPenTouchingDiagnosis.this.binding.touchDisplayView.onTouch(motionEvent);
                return true;
            }
        };
        this.countDownTimer = new SpenCountDownTimer();
        // The timer starts at view creation; the onStart branches that need no input cancel it
        // again.
        this.countDownTimer.start();
        setResultView(this.binding.elementStatusText);
        TextUtility.adjustTextSize(this.binding.titleText);
        return this.binding.getRoot();
    }

    @Override
    public final void onStart(@Nullable Bundle data) {
        super.onStart(data);
        // Already tested: the stored SPEN_DRAWING_ACTION string written by
        // saveDiagnosisResultDetail is parsed back into drawResult, and the result is replayed
        // without accepting input. For example, a stored "1" gives drawResult 1 and a success
        // screen.
        if (isTested()) {
            this.countDownTimer.cancel();
            String result = (String) getDiagnosisDetailResult().get(DiagnosisDetailResultType.SPEN_DRAWING_ACTION);
            if (result != null) {
                this.drawResult = Integer.parseInt(result);
            }
            if (this.countDownTimer != null) {
                this.countDownTimer.cancel();
            }
            if (this.resultDialog != null) {
                this.resultDialog.dismiss();
            }
            this._handler.post(this.finishedShower);
        } else if ((SecUtilityWrapper.isFoldable() && getIsFolded()) || SecUtilityWrapper.isUnsupportedMode(this._context)) {
            this.countDownTimer.cancel();
            this.resultDialog = createDoNotSupportDialog();
            Window window = this.resultDialog.getWindow();
            if (window != null) {
                // Places the dialog at the bottom of the window (gravity 80).
                window.setGravity(80);
            }
            this.resultDialog.show();
        } else {
            this.binding.getRoot().setOnTouchListener(this.touchListener);
            // With no saved state both flags are reset, so a fresh start always begins with the
            // guide toast showing.
            if (data != null) {
                if (data.containsKey("drawSuccess")) {
                    this.drawResult = data.getInt("drawSuccess", 0);
                }
                if (data.containsKey("isResult")) {
                    this.hasResult = data.getBoolean("isResult", false);
                }
            } else {
                this.drawResult = 0;
                this.hasResult = false;
            }
            // No result yet: the title is hidden but keeps its space, the guide toast is shown,
            // and the method returns so the timer keeps running.
            if (!this.hasResult) {
                this.binding.titleText.setVisibility(4);
                this.binding.toastGuide.setText(R.string.diagnosis_diagnising_guide_text_for_spen_touch);
                this.binding.toastGuide.setVisibility(0);
                return;
            }
            if (this.countDownTimer != null) {
                this.countDownTimer.cancel();
            }
            if (this.resultDialog != null) {
                this.resultDialog.dismiss();
            }
            this._handler.post(this.finishedShower);
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Detaching the listeners and stopping the timer here keeps a stopped screen from reacting
        // to input or timing out in the background.
        this.binding.getRoot().setOnTouchListener(null);
        this.binding.getRoot().setOnHoverListener(null);
        if (this.countDownTimer != null) {
            this.countDownTimer.cancel();
        }
        if (this.resultDialog != null) {
            this.resultDialog.dismiss();
        }
    }

    @Override
    public final boolean isSupported() {
        if (SecUtilityWrapper.isUnsupportedDevice(this._context)) {
            return false;
        }
        Activity activity = ContextExtensionKt.getActivity(this._context);
        // Without a hosting activity, or in multi-window mode, the check is not offered.
        if (activity == null || activity.isInMultiWindowMode()) {
            return false;
        }
        // The check is offered only if some input device's name contains "pen", case-insensitive;
        // for example, "Pen Digitizer" lowercases to "pen digitizer" and matches. If no device
        // matches, the loop leaves the result false.
        InputManager inputManager = (InputManager) this._context.getSystemService("input");
        boolean isSupported = false;
        for (int deviceId : inputManager.getInputDeviceIds()) {
            InputDevice inputDevice = inputManager.getInputDevice(deviceId);
            if (!(inputDevice == null || inputDevice.getName() == null || !inputDevice.getName().toLowerCase().contains("pen"))) {
                isSupported = true;
            }
        }
        return isSupported;
    }

    public final void showFinishedStatus() {
        this.binding.touchDisplayView.setVisibility(8);
        this.binding.gridLayout.setVisibility(8);
        this.binding.statusLayout.setVisibility(0);
        this.binding.toastGuide.setVisibility(8);
        // Always reports onFinished(true) here, whatever drawResult holds; showResult reports
        // again afterwards with its own value.
        if (this._listener != null) {
            this._listener.onFinished(true);
        }
    }

    public final void showResult() {
        boolean success = this.drawResult == 1;
        int resultTextId = success ? R.string.successfully_tested_touch : R.string.diagnosis_msg_hardware_result_fail_noti;
        // The test result and text are recorded before the one-stop check, so they are saved even
        // when the rest of the result screen is skipped.
        updateTestResult(success);
        setResultText(resultTextId);
        this.animationHelper.hideCheckAnimation();
        // In one-stop mode the flow moves straight to the next test and returns before hasResult
        // is set, so the result UI is never shown here.
        if (DiagnosisOneStop.isOneStopMode) {
            goNextTest();
            return;
        }
        this.binding.setTestResultSuccess(success);
        this.binding.titleText.setVisibility(0);
        this.binding.touchDisplayView.setVisibility(8);
        this.binding.gridLayout.setVisibility(8);
        this.binding.statusLayout.setVisibility(0);
        if (this._listener != null) {
            this._listener.onFinished(this.drawResult != 2);
        }
        this.binding.failNotice.setText(SecUtilityWrapper.useSetupFailNotice() ? R.string.diagnosis_msg_hardware_delete_set_up_contact_fail : R.string.diagnosis_msg_hardware_check_device_status_contact_fail_noti);
        // The fail notice is shown only on failure; its text depends on whether the setup fail
        // notice is in use.
        this.binding.failNotice.setVisibility(success ? 8 : 0);
        showRetryButtonClick(this.binding.retryBtn, this.binding.buttonLayout);
        this.binding.successLayout.setVisibility(8);
        // A pass offers only the pass FAQ, while a failure offers four actions: the fail FAQ,
        // chat, service-center search and call.
        ArrayList<DiagnosisFunctionType> functionList = new ArrayList<>();
        if (success) {
            functionList.add(DiagnosisFunctionType.VIEW_RELATED_FAQ_PASS);
        } else {
            functionList.add(DiagnosisFunctionType.VIEW_RELATED_FAQ_FAIL);
            functionList.add(DiagnosisFunctionType.TEXT_CHAT);
            functionList.add(DiagnosisFunctionType.FIND_A_SERVICE_CENTER);
            functionList.add(DiagnosisFunctionType.CALL_US);
        }
        setResultFunctionView(this.binding.resultFunctionLayout, functionList);
        this.binding.resultFunctionLayout.getRoot().setVisibility(0);
        this.hasResult = true;
    }

    public static void showTimeoutDialog(SPenTouchingDiagnosis diagnosis) {
        // Joins three resource strings with newlines into one dialog message.
        String message = diagnosis._context.getString(R.string.diagnosis_msg_no_response) + "\n" + diagnosis._context.getString(R.string.diagnosis_msg_please_try_again) + "\n" + diagnosis._context.getString(R.string.stop_diagnosis_question);
        Activity activity = ContextExtensionKt.getActivity(diagnosis.context);
        // A dialog cannot be shown for a finishing or missing activity, so in that case nothing is
        // shown and resultDialog keeps its old value.
        if (activity != null && !activity.isFinishing()) {
            diagnosis.resultDialog = new AlertDialog.Builder(diagnosis.context).setTitle(R.string.diagnosis_msg_contact_us_demo_not_tripped_tittle).setMessage(message).setOnCancelListener(new SPenDialogListener(diagnosis, 1)).setNegativeButton(R.string.DREAM_SAPPHIRE_BUTTON_NO, new SPenDialogClickListener(diagnosis, 0)).setPositiveButton(R.string.retry, new SPenDialogClickListener(diagnosis, 1)).show();
        }
    }

    @Override
    public final void saveDiagnosisResultDetail() {
        HashMap<DiagnosisDetailResultType, String> result = new HashMap<>();
        // drawResult is stored as its decimal string, and onStart parses it back with
        // Integer.parseInt when the test is already marked as tested.
        result.put(DiagnosisDetailResultType.SPEN_DRAWING_ACTION, String.valueOf(this.drawResult));
        updateDetailResult(result);
    }

    @Override
    public final boolean onBackPressed() {
        // Outside one-stop mode the method returns true and leaves the timer running.
        if (!DiagnosisOneStop.isOneStopMode) {
            return true;
        }
        // The timer is stopped first so a timeout dialog cannot appear on top of the skip/stop
        // dialog.
        if (this.countDownTimer != null) {
            this.countDownTimer.cancel();
        }
        showSkipStopDialog(new SPenDialogListener(this, 0));
        return false;
    }
}
