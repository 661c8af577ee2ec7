/*
 * Runs an interactive stylus hover check: a row of small segment views is built between two
 * markers, A and B, and the user must hover the pen across them in order from the first to the
 * last. Stylus hover events feed checkBias, which marks segments one at a time in the shared
 * biasCheck array and moves an oval highlight along; marking the last segment passes the test. A
 * countdown timer started when the view is created opens a dialog when it runs out, letting the
 * user restart the countdown or give up, which fails the test. The outcome is kept in isResult and
 * isSucceed, which are saved to the instance-state bundle and read back in onStart, so a recreated
 * screen shows the result instead of restarting the test. In the one-stop flow, results and
 * failures move on to the next test instead of showing the result screen.
 */
package com.samsung.android.voc.diagnosis.hardware.diagnosis.interactive;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.hardware.input.InputManager;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.InputDevice;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.samsung.android.voc.common.usabilitylog.UsabilityLogger;
import com.samsung.android.voc.common.util.ViUtil;
import com.samsung.android.voc.common.util.textview.TextUtility;
import com.samsung.android.voc.diagnosis.R;
import com.samsung.android.voc.diagnosis.common.DiagnosisFunctionType;
import com.samsung.android.voc.diagnosis.common.DiagnosisOneStop;
import com.samsung.android.voc.diagnosis.databinding.DiagnosisViewDiagnosisDetailSPenHoveringBinding;
import com.samsung.android.voc.diagnosis.hardware.DiagnosisType;
import com.samsung.android.voc.diagnosis.hardware.util.DiagnosisUtils;
import com.samsung.android.voc.diagnosis.hardware.view.DiagnosisBase;
import com.samsung.android.voc.diagnosis.hardware.view.SpenDisplayView;
import com.samsung.android.voc.libwrapper.util.SecUtilityWrapper;

import java.util.ArrayList;

public class SPenHoveringDiagnosis extends DiagnosisBase {
    public Context mContext;
    private DiagnosisViewDiagnosisDetailSPenHoveringBinding binding;
    private AlertDialog alertDialog;
    /**
     * One flag per segment view in hoverLayout, in child order, set once the pen has reached that
     * segment in sequence. The array is allocated only on the first initBias call and is cleared
     * there.
     */
    private boolean[] biasCheck = null;
    /**
     * isResult becomes true once updateResult has run, and isSucceed holds that run's outcome;
     * both go into the saved-state bundle under their own names.
     */
    private boolean isResult = false;
    private boolean isSucceed = false;


    public SPenHoveringDiagnosis(Context context) {
        super(context, context.getString(R.string.diagnosis_s_pen_hovering), R.raw.diagnosis_checking_spen, DiagnosisType.S_PEN_HOVER);
        mContext = context;
    }

    @Override
    public boolean isSupported() {
        // Returns false in DeX or multi-window mode before looking at any device; the cast below
        // requires the context to be an Activity.
        if (SecUtilityWrapper.isDexMode(_context)) {
            return false;
        }
        if (((Activity) _context).isInMultiWindowMode()) {
            return false;
        }
        boolean supported = false;
        InputManager im = (InputManager) _context.getSystemService(Context.INPUT_SERVICE);
        int[] ids = im.getInputDeviceIds();

        // The first device whose lower-cased name contains "pen" ends the scan with true; with no
        // such device, or no devices at all, the result stays false.
        for (int id : ids) {
            InputDevice inputDevice = im.getInputDevice(id);
            if (inputDevice != null) {
                String deviceName = inputDevice.getName();
                if (deviceName != null && deviceName.toLowerCase().contains("pen")) {
                    supported = true;
                    break;
                }
            }
        }

        return supported;
    }

    @Override
    public boolean onBackPressed() {
        // Outside the one-stop flow the press returns true without touching the timer. Inside it,
        // the countdown is stopped so its timeout dialog cannot open over the skip/stop dialog,
        // and the callback handed to that dialog cancels it again.
        if (!DiagnosisOneStop.startOneStopDiagnosis) return true;

        timer.cancel();

        showSkipStopDialog(dialog -> timer.cancel());

        return false;
    }

    @Override
    public void onSaveInstanceStateDetail(Bundle out) {
        // These keys must match the ones onStart reads back.
        out.putBoolean("isResult", isResult);
        out.putBoolean("isSucceed", isSucceed);
    }

    @Override
    public View onCreateDetailView(ViewGroup parent) {
        // initBias adds views to binding.hoverLayout, so it must run after inflation; the timer
        // starts here, before onStart decides whether the test runs at all.
        binding = DiagnosisViewDiagnosisDetailSPenHoveringBinding.inflate(LayoutInflater.from(mContext));

        animationHelper.animateIcon(binding.lineIcon);
        initBias();

        setResultView(binding.elementStatusText);
        TextUtility.setFontScaleLarge(binding.titleText);

        timer.start();

        return binding.getRoot();
    }

    @Override
    public void onStart(Bundle savedInstanceState) {
        super.onStart(savedInstanceState);

        // Three paths: a stored result is shown at once; a folded foldable cannot run the test, so
        // the timer stops and an unsupported-device dialog appears; otherwise the hover listener
        // is attached and any saved state is restored.
        if (isTested()) {
            success(isSavedResultSuccess());
        } else if (SecUtilityWrapper.isFoldDevice() && getIsFolded()) {
            timer.cancel();

            showDoNotSupportDialog();
        } else {
            binding.getRoot().setOnHoverListener(hoverListener);

            // With no bundle, both flags are reset so a fresh start runs the test; a bundle
            // missing a key leaves that field unchanged.
            if (savedInstanceState != null) {
                if (savedInstanceState.containsKey("isResult")) {
                    isResult = savedInstanceState.getBoolean("isResult", false);
                }
                if (savedInstanceState.containsKey("isSucceed")) {
                    isSucceed = savedInstanceState.getBoolean("isSucceed", false);
                }
            } else {
                isResult = false;
                isSucceed = false;
            }

            // With no result yet, the hover guide is shown, and the first stylus move hides it; a
            // restored result skips the test and is redrawn through success.
            if (!isResult) {
                binding.titleText.setVisibility(View.INVISIBLE);
                binding.toastGuide.setText(R.string.diagnosis_s_pen_hovering_guide);
                binding.toastGuide.setVisibility(View.VISIBLE);
            } else success(isSucceed);
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        // Stops hover checks and the timeout while hidden. onStart reattaches the listener, but
        // the timer restarts only from onCreateDetailView or the dialog's cancel and continue
        // actions.
        binding.getRoot().setOnHoverListener(null);

        timer.cancel();

        if (alertDialog != null) alertDialog.dismiss();
    }

    @Override
    public void saveDiagnosisResultDetail() {
    }

    @Override
    public boolean isFullScreenDetailView() {
        return true;
    }

    /**
     * Shows a result without running the test: the timer and any open dialog are stopped first,
     * then the layout change is queued on _handler.
     */
    private void success(boolean isSucceed) {
        timer.cancel();
        if (alertDialog != null) alertDialog.dismiss();

        _handler.post(() -> {
            binding.successLayout.setVisibility(View.GONE);
            initResultLayout();
            updateResult(isSucceed);
        });
    }

    private void initBias() {
        UsabilityLogger.pageLog("SPC11");

        Resources r = _context.getResources();
        // The track length is 35.355 mm converted to pixels; the segment unit is 1 mm and the
        // segment's long side is 4 units.
        int baseHoverLayoutWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_MM
                , 35.355339059327f  // 50 * 0.707(sqrt2/2) = 35.355339059327
                , r.getDisplayMetrics());
        int baseSpenDisplayWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_MM
                , 1, r.getDisplayMetrics());
        int baseSpenDisplayHeight = baseSpenDisplayWidth * 4;
        // Example at 16 px per mm: the track is 565 px, so 565 / 16 + 1 = 36 segments spaced 565 /
        // 36 ≈ 15.69 px apart, and the first margin is (int) -282.5 = -282 px. The +1 keeps at
        // least one segment even if the unit exceeds the track.
        int totalDisplayCount = (baseHoverLayoutWidth / baseSpenDisplayWidth + 1);
        float distanceBetweenTotalDisplay = (float) baseHoverLayoutWidth / totalDisplayCount;
        float originSpenDisplayPositionX = (float) -baseHoverLayoutWidth / 2;

        // The array is sized only on the first call; the loop below clears every flag.
        if (biasCheck == null) biasCheck = new boolean[totalDisplayCount];

        for (int i = 0; i < totalDisplayCount; i++) {
            biasCheck[i] = false;
            SpenDisplayView spenDisplayView = new SpenDisplayView(_context);
            // LayoutParams take width then height, so each segment is 4 units wide and 1 unit
            // tall; each child's left margin starts at minus half the track and grows by the
            // spacing.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(baseSpenDisplayHeight, baseSpenDisplayWidth);
            params.setMargins((int) originSpenDisplayPositionX, 0, 0, 0);
            spenDisplayView.setLayoutParams(params);
            originSpenDisplayPositionX += distanceBetweenTotalDisplay;

            binding.hoverLayout.addView(spenDisplayView);
        }

        // Child positions are known only after layout, so markers A and B are centred on the first
        // and last segments in a global layout callback that removes itself after its first run.
        // With one segment or none, the markers stay where the layout placed them.
        binding.hoverGroupLayout.getViewTreeObserver().
                addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        int children = binding.hoverLayout.getChildCount();
                        if (children > 1) {
                            View childA = binding.hoverLayout.getChildAt(0);
                            View childB = binding.hoverLayout.getChildAt(children - 1);
                            setOvalImagePositionTo(binding.layoutA, childA);
                            setOvalImagePositionTo(binding.layoutB, childB);
                        }

                        binding.hoverGroupLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                });
    }

    /**
     * When the countdown runs out, the checking dialog opens instead of failing the test, so the
     * user picks between another round and giving up.
     */
    private final DiagnosisEventCountDownTimer timer = new DiagnosisEventCountDownTimer(30, null) {
        @Override
        public void onFinish() {
            createCheckingDialog();
        }
    };

    private final View.OnHoverListener hoverListener = new View.OnHoverListener() {
        @Override
        public boolean onHover(View view, MotionEvent motionEvent) {
            int action = motionEvent.getAction();
            int toolType = motionEvent.getToolType(0);
            // Only events whose first pointer is a stylus count; finger or mouse hovers are
            // consumed with true and ignored.
            if (toolType != MotionEvent.TOOL_TYPE_STYLUS) return true;

            switch (action) {
                case MotionEvent.ACTION_HOVER_MOVE:
                    if (binding.toastGuide.getVisibility() == View.VISIBLE) {
                        binding.toastGuide.setVisibility(View.GONE);
                    }
                    // Screen-relative raw coordinates are used rather than view-local ones.
                    float rawX = motionEvent.getRawX();
                    float rawY = motionEvent.getRawY();
                    checkBias(rawX, rawY);
            }

            return true;
        }
    };

    // Marks the segments in order; a segment counts only when the previous one is done and the next one is not.
    private void checkBias(float rawX, float rawY) {
        // Example with 5 segments and 0 to 2 marked: hovering 3 marks it; hovering 2 re-marks it
        // and moves the oval back while 3 is unmarked; hovering 4 does nothing, because the loop
        // stops at unmarked 3 first. Marked segments before the last marked one fail the
        // next-unmarked test and are passed over.
        int children = binding.hoverLayout.getChildCount();
        for (int i = 0; i < children; i++) {
            if (DiagnosisUtils.isPointInsideView(rawX, rawY, binding.hoverLayout.getChildAt(i))
                    && ((i > 0 && biasCheck[i - 1]) || i == 0)
                    && ((i + 1 < children && !biasCheck[i + 1]) || i + 1 == children)) {
                // Starting at segment 0 dims marker A and shows the oval at 40% opacity; this can
                // repeat while only segment 0 is marked, logging the event each time.
                if (i == 0) {
                    binding.layoutA.setBackgroundResource(R.drawable.diagnosis_oval_off);
                    ((TextView) binding.layoutA.findViewById(R.id.a_text_view)).setTextColor(
                            ContextCompat.getColor(_context, R.color.text_color_common_2));
                    binding.ovalImageView.setVisibility(View.VISIBLE);
                    binding.ovalImageView.setAlpha(0.4f);
                    UsabilityLogger.eventLog("SPC11", "EDG68", getDiagnosisType().name());
                }

                setOvalImagePositionTo(binding.hoverLayout.getChildAt(i));
                biasCheck[i] = true;

                // Reaching the last segment completes the sweep.
                if (i == children - 1) {
                    binding.ovalImageView.setVisibility(View.GONE);
                    onHoverSuccess();
                }
                break;
            }

            // The scan stops at the first unmarked segment, so no later segment can be reached by
            // skipping ahead.
            if (!biasCheck[i]) break;
        }
    }

    /**
     * Centres the oval over target using integer division for the half-size difference: a 48 px
     * oval over a 64 px wide segment gives (48 - 64) / 2 = -8, placing the oval 8 px right of the
     * segment's x. The difference between hoverLayout's and hoverGroupLayout's positions is then
     * added.
     */
    private void setOvalImagePositionTo(View target) {
        float accurateFixWidth = binding.hoverLayout.getX() - binding.hoverGroupLayout.getX();
        float accurateFixHeight = binding.hoverLayout.getY() - binding.hoverGroupLayout.getY();

        int heightOvalImage = binding.ovalImageView.getHeight();
        int widthOvalImage = binding.ovalImageView.getWidth();

        int heightTarget = target.getHeight();
        int widthTarget = target.getWidth();
        float targetX = (int) target.getX() - (widthOvalImage - widthTarget) / 2;
        float targetY = (int) target.getY() - (heightOvalImage - heightTarget) / 2;

        binding.ovalImageView.setX(targetX + accurateFixWidth);
        binding.ovalImageView.setY(targetY + accurateFixHeight);
    }

    /**
     * Same centring as the overload above, but for any overlay and using that overlay's own size;
     * it places markers A and B.
     */
    private void setOvalImagePositionTo(View overlay, View target) {
        float accurateFixWidth = binding.hoverLayout.getX() - binding.hoverGroupLayout.getX();
        float accurateFixHeight = binding.hoverLayout.getY() - binding.hoverGroupLayout.getY();

        int heightOvalImage = overlay.getHeight();
        int widthOvalImage = overlay.getWidth();

        int heightTarget = target.getHeight();
        int widthTarget = target.getWidth();
        float targetX = (int) target.getX() - (widthOvalImage - widthTarget) / 2;
        float targetY = (int) target.getY() - (heightOvalImage - heightTarget) / 2;

        overlay.setX(targetX + accurateFixWidth);
        overlay.setY(targetY + accurateFixHeight);
    }

    private void onHoverSuccess() {
        // Removing the listener first stops later hover events from reaching checkBias once the
        // sweep is done.
        binding.getRoot().setOnHoverListener(null);
        timer.cancel();
        if (alertDialog != null) alertDialog.dismiss();

        binding.successLayout.setVisibility(View.INVISIBLE);
        // The success layout fades in over 300 ms; the icon animation is rewound to its start and
        // played after the same 300 ms.
        ViUtil.fadeIn(_handler, binding.successLayout, 1f, 300, 0);
        binding.successIcon.setProgress(0.f);
        _handler.postDelayed(() -> binding.successIcon.playAnimation(), 300);

        binding.layoutB.setBackgroundResource(R.drawable.diagnosis_oval_on);
        ((TextView) binding.layoutB.findViewById(R.id.b_text_view)).setTextColor(
                ContextCompat.getColor(_context, R.color.diagnosis_interactive_check_spen_hover_text_active));

        // Marker B is lit now, and the result screen follows 2 seconds later.
        _handler.postDelayed(() -> updateResult(true), 2000);
    }

    private void onHoverFail() {
        timer.cancel();
        if (alertDialog != null) alertDialog.dismiss();

        // In one-stop mode a failure moves straight to the next test without updateResult, so
        // isResult stays false; otherwise the failure result is drawn directly.
        if (DiagnosisOneStop.startOneStopDiagnosis) goNextTest();
        else {
            binding.successLayout.setVisibility(View.GONE);
            initResultLayout();
            updateResult(false);
        }
    }

    private void initResultLayout() {
        binding.statusLayout.setVisibility(View.VISIBLE);
        binding.hoverGroupLayout.setVisibility(View.GONE);
        binding.toastGuide.setVisibility(View.GONE);

        // Reports finishing with true; updateResult, which each caller runs right after, reports
        // the real outcome.
        if (_listener != null) _listener.onFinished(true);
    }

    private void updateResult(boolean isSuccessful) {
        // These are the fields onSaveInstanceStateDetail stores.
        isSucceed = isSuccessful;
        isResult = true;

        updateTestResultMessage(isSucceed ? R.string.normal : R.string.diagnosis_need_to_inspection_btn);
        animationHelper.hideCheckAnimation();

        // In one-stop mode the message and flags are set, but the result screen is skipped.
        if (DiagnosisOneStop.startOneStopDiagnosis) {
            goNextTest();
            return;
        }

        binding.setTestResultSuccess(isSucceed);

        if (isSucceed) {
            binding.hoverStatusText.setText(R.string.normal);
        } else {
            binding.hoverStatusText.setTextColor(_context.getResources().getColor(R.color.diagnosis_state_bad));
            binding.hoverStatusText.setText(R.string.diagnosis_need_to_inspection_btn);
        }
        binding.titleText.setVisibility(View.VISIBLE);
        binding.statusLayout.setVisibility(View.VISIBLE);
        binding.hoverGroupLayout.setVisibility(View.GONE);
        binding.element2.setVisibility(View.VISIBLE);

        if (_listener != null) _listener.onFinished(isSucceed);

        binding.failNotice.setText(SecUtilityWrapper.isTabletDevice() ?
                R.string.diagnosis_spen_fail_tablet : R.string.diagnosis_spen_fail);

        binding.failNotice.setVisibility(isSucceed ? View.GONE : View.VISIBLE);
        showRetryButtonClick(binding.retryBtn);
        binding.successLayout.setVisibility(View.GONE);

        // A pass offers only the related FAQ; a failure lists the failure FAQ followed by four
        // support options.
        ArrayList<DiagnosisFunctionType> list = new ArrayList<>();
        if (isSucceed) {
            list.add(DiagnosisFunctionType.VIEW_RELATED_FAQ_PASS);
        } else {
            list.add(DiagnosisFunctionType.VIEW_RELATED_FAQ_FAIL);
            list.add(DiagnosisFunctionType.TEXT_CHAT);
            list.add(DiagnosisFunctionType.REQUEST_SERVICE);
            list.add(DiagnosisFunctionType.FIND_A_SERVICE_CENTER);
            list.add(DiagnosisFunctionType.CALL_US);
        }

        setResultFunctionView(binding.resultFunctionLayout, list);
        binding.resultFunctionLayout.getRoot().setVisibility(View.VISIBLE);
    }

    private void createCheckingDialog() {
        int dialogTitle = R.string.diagnosis_spen_dialog_title;
        // The first line depends on the one-stop flag; the magnets and general hover lines follow,
        // each on its own line.
        StringBuilder dialogMessage = new StringBuilder(
                (DiagnosisOneStop.startOneStopDiagnosis ?
                        _context.getString(R.string.diagnosis_hover_dialog_message_one_stop)
                        : _context.getString(R.string.diagnosis_hover_dialog_message_no_one_stop)))
                .append("\n")
                .append(_context.getString(R.string.diagnosis_touch_spen_dialog_magnets_message))
                .append("\n")
                .append(_context.getString(R.string.diagnosis_hover_dialog_message));

        // No dialog is built once the activity is finishing, and the finished timer then stays
        // stopped.
        if (!((Activity) mContext).isFinishing()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);

            builder.setTitle(dialogTitle)
                    .setMessage(dialogMessage)
                    .setOnCancelListener(dialog -> {
                        if (dialog != null) {
                            dialog.dismiss();

                            timer.cancel();
                            timer.start();
                        }
                    });

            builder.setNegativeButton(R.string.diagnosis_interactive_checks_continue, (dialog, which) -> {
                UsabilityLogger.eventLog("SPC10", "EDG66", getDiagnosisType().name());
                if (dialog != null) dialog.dismiss();

                timer.cancel();
                timer.start();
            });
            // Next step gives up and fails the test through onHoverFail.
            builder.setPositiveButton(R.string.diagnosis_dialog_next_step, (dialog, which) -> {
                UsabilityLogger.eventLog("SPC10", "EDG67", getDiagnosisType().name());
                if (dialog != null) dialog.dismiss();

                timer.cancel();
                onHoverFail();
            });

            // Kept so onStop, success and onHoverSuccess can dismiss it.
            alertDialog = builder.show();
        }
    }

    /**
     * Cancelling the dialog and pressing its button lead to the same place: the next test in
     * one-stop mode, otherwise the main screen; the button label also follows that flag.
     */
    private void showDoNotSupportDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);

        builder.setMessage(R.string.diagnosis_spen_fold_device_message);
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (dialog != null) dialog.dismiss();
                if (DiagnosisOneStop.startOneStopDiagnosis) goNextTest();
                else backToMain();
            }
        });
        builder.setPositiveButton(DiagnosisOneStop.startOneStopDiagnosis ? R.string.diagnosis_skip_this_diagnostic : R.string.ok, (dialog, which) -> {
            UsabilityLogger.eventLog("SPC12", "EDG67", getDiagnosisType().name());
            if (dialog != null) dialog.dismiss();
            if (DiagnosisOneStop.startOneStopDiagnosis) goNextTest();
            else backToMain();
        });

        alertDialog = builder.create();
        // The window is read after create and before show so the dialog can be placed at the
        // bottom.
        alertDialog.getWindow().setGravity(Gravity.BOTTOM);
        alertDialog.show();
    }
}
