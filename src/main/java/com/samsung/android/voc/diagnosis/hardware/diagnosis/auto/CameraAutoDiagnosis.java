/*
 * Runs an automatic camera check that opens each camera returned by CameraIdUtil in turn, records
 * pass or fail per camera type, and then shows a summary. onStart takes one of three paths: it
 * rebuilds the results from saved detail results, injects fixed results in config mode, or starts
 * the live test. In the live test CameraAutoChecker posts Autoevent values into autoEventLiveData,
 * and handleAutoEvent records each outcome in resultMap and schedules the next camera until the
 * list runs out. showResult then groups the entries into front, rear and inner and draws rows into
 * the binding that onCreateDetailView inflated. saveDiagnosisResultDetail writes resultMap back as
 * detail results, which onStart reads again on a later visit.
 */
package com.samsung.android.voc.diagnosis.hardware.diagnosis.auto;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;

import com.samsung.android.voc.common.extension.ContextExtensionKt;
import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.common.util.textview.TextUtility;
import com.samsung.android.voc.diagnosis.R;
import com.samsung.android.voc.diagnosis.common.DiagnosisDetailResultType;
import com.samsung.android.voc.diagnosis.common.DiagnosisOneStop;
import com.samsung.android.voc.diagnosis.common.configmode.DiagnosticsConfig;
import com.samsung.android.voc.diagnosis.databinding.DiagnosisListitemDiagnosisResultBinding;
import com.samsung.android.voc.diagnosis.databinding.DiagnosisViewDiagnosisDetailCameraBinding;
import com.samsung.android.voc.diagnosis.hardware.DiagnosisType;
import com.samsung.android.voc.diagnosis.hardware.util.CameraCommonUtil;
import com.samsung.android.voc.diagnosis.hardware.util.CameraIdUtil;
import com.samsung.android.voc.diagnosis.hardware.util.DiagnosisUtils;
import com.samsung.android.voc.diagnosis.hardware.view.CameraAutoChecker;
import com.samsung.android.voc.diagnosis.hardware.view.DiagnosisBase;
import com.samsung.android.voc.libwrapper.util.SecUtilityWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class CameraAutoDiagnosis extends DiagnosisBase {
    private static final String LOG_TAG = "CameraAutoDiagnosis";

    /**
     * Receives the checker's events for the camera under test; onStart attaches handleAutoEvent to
     * it only once, tied to the fragment's view lifecycle.
     */
    public final MutableLiveData<CameraAutoChecker.Autoevent> autoEventLiveData;
    public final CameraAutoChecker cameraChecker;
    /**
     * Cameras to test, in order; autoTestStep indexes into this list.
     */
    public ArrayList<CameraIdUtil.CameraIdData> cameraIdDataList;
    /**
     * Camera currently under test; CameraTestRunnable reads its id at run time, so it must be
     * updated before the next test is posted.
     */
    public CameraIdUtil.CameraIdData currentCameraIdData;
    @NotNull
    public DiagnosisViewDiagnosisDetailCameraBinding binding;
    /**
     * Set on back press in one-stop mode so that a later showResult draws nothing;
     * onCreateDetailView clears it.
     */
    public boolean skipRequested;
    public int autoTestStep;
    /**
     * Keyed by camera type string with true for pass; insertion order keeps the test order.
     */
    public final LinkedHashMap<String, Boolean> resultMap;


    @SuppressLint("CheckResult")
    public CameraAutoDiagnosis(Context context) {
        super(context, context.getString(R.string.camera_name), DiagnosisType.CAMERA_AUTO);

        autoEventLiveData = new MutableLiveData<>();
        autoTestStep = 0;
        resultMap = new LinkedHashMap<>();
        _prePermissionList = new ArrayList();
        // The camera permission is listed as a prerequisite for running this check.
        this._prePermissionList.add(DiagnosisBase.DiagnosisPrePermission.CAMERA_PERMISSION);
        cameraChecker = new CameraAutoChecker();
    }


    @Override
    public final boolean isSupported() {
        // The check is offered only outside the unsupported environment, with a resolvable
        // activity that is not in multi-window mode.
        if (SecUtilityWrapper.isUnsupportedEnvironment(this._context)) {
            return false;
        }
        Activity activity = ContextExtensionKt.getActivity(this._context);
        return activity != null && !activity.isInMultiWindowMode();
    }

    @Override
    public final boolean isFullScreenDetailView() {
        return false;
    }


    /**
     * Reduces resultMap to an overall verdict and per-group verdicts, then either moves on in
     * one-stop mode or draws the summary into binding.
     */
    public final void showResult() {
        if (skipRequested) {
            return;
        }

        // An empty map leaves every flag true, so it reports a pass.
        Iterator<Map.Entry<String, Boolean>> iterator = resultMap.entrySet().iterator();

        boolean plResult = true;
        boolean frontCameraResult = true;
        boolean rearCameraResult = true;

        boolean innerCameraSupported = false;
        boolean innerCameraResult = true;

        while (iterator.hasNext()) {
            Map.Entry<String, Boolean> curmapresult = iterator.next();
            if (!curmapresult.getValue()) {
                plResult = false;
            }
            // Keys are classified by substring in this order, so a key containing both "front" and
            // "inner" counts only as front; keys matching none of the three affect only the
            // overall result.
            if (curmapresult.getKey().contains("front")) {
                if (!curmapresult.getValue())
                    frontCameraResult = false;
            } else if (curmapresult.getKey().contains("rear")) {
                if (!curmapresult.getValue())
                    rearCameraResult = false;
            } else if (curmapresult.getKey().contains("inner")) {
                // The inner row is shown only when at least one inner key was recorded.
                innerCameraSupported = true;
                if (!curmapresult.getValue())
                    innerCameraResult = false;
            }
        }


        if (plResult) {
            updateTestResult(true);
            setResultText(R.string.common_pass);
        } else {
            updateTestResult(false);
            setResultText(R.string.failed);
        }

        // A specific message replaces the generic "failed" only when exactly one group failed. For
        // example, front false with rear and inner true gives front_camera_failed, while front and
        // rear both false keep "failed".
        if (!frontCameraResult && rearCameraResult && innerCameraResult) {
            setResultText(R.string.front_camera_failed);
        } else if (!rearCameraResult && frontCameraResult && innerCameraResult) {
            setResultText(R.string.rear_camera_failed);
        } else if (!innerCameraResult && frontCameraResult && rearCameraResult) {
            setResultText(R.string.inner_camera_failed);
        }


        animationHelper.hideCheckAnimation();

        // In one-stop mode the flow continues to the next test without building any result views.
        if (DiagnosisOneStop.isOneStopMode) {
            goNextTest();
            return;
        }
        DiagnosisListitemDiagnosisResultBinding resultLayoutBinding = null;
        View layout = null;

        // One row each for front and rear is always added, even if no key of that group was
        // recorded; such a row shows as passed.
        resultLayoutBinding = DiagnosisListitemDiagnosisResultBinding.inflate(LayoutInflater.from(_context), binding.resultTextLinearLayout, false);
        resultLayoutBinding.centerTextView.setText(DiagnosisUtils.getResultItemText(_context, R.string.front_camera, frontCameraResult));
        layout = resultLayoutBinding.getRoot();
        binding.resultTextLinearLayout.addView(layout);

        resultLayoutBinding = DiagnosisListitemDiagnosisResultBinding.inflate(LayoutInflater.from(_context), binding.resultTextLinearLayout, false);
        resultLayoutBinding.centerTextView.setText(DiagnosisUtils.getResultItemText(_context, R.string.rear_camera, rearCameraResult));
        layout = resultLayoutBinding.getRoot();
        binding.resultTextLinearLayout.addView(layout);

        if (innerCameraSupported) {
            resultLayoutBinding = DiagnosisListitemDiagnosisResultBinding.inflate(LayoutInflater.from(_context), binding.resultTextLinearLayout, false);
            resultLayoutBinding.centerTextView.setText(DiagnosisUtils.getResultItemText(_context, R.string.front_camera_inner, innerCameraResult));
            layout = resultLayoutBinding.getRoot();
            binding.resultTextLinearLayout.addView(layout);
        }
        binding.resultTextLinearLayout.setVisibility(View.VISIBLE);

        binding.setTestResultSuccess(plResult);
        binding.titleText.setVisibility(View.VISIBLE);

        String failNoticeText;
        // The notice is either the alternate text or camera_fail_2, always followed by camera_fail
        // on a new line, and is visible only on failure.
        failNoticeText =
                (SecUtilityWrapper.useAlternateFailNotice()
                        ? _context.getString(R.string.camera_content_pass)
                        : _context.getString(R.string.camera_fail_2));
        failNoticeText += "\n" + _context.getString(R.string.camera_fail);
        binding.failNotice.setText(failNoticeText);
        binding.failNotice.setVisibility(plResult ? View.GONE : View.VISIBLE);

        showRetryButtonClick(binding.retryBtn, binding.buttonLayout);

        // The function shortcuts offered depend on whether the overall check passed.
        setResultFunctionView(binding.resultFunctionLayout, CameraCommonUtil.getFunctionTypes(plResult));
        binding.resultFunctionLayout.getRoot().setVisibility(View.VISIBLE);
    }


    @Override
    public final boolean onBackPressed() {
        // In one-stop mode the back press is consumed here: the animation stops, a skip/stop
        // dialog appears, and skipRequested blocks any pending result display.
        if (DiagnosisOneStop.isOneStopMode) {
            skipRequested = true;
            animationHelper.hideCheckAnimation();
            showSkipStopDialog();
            return false;
        } else {
            return true;
        }
    }

    @Override
    public final View onCreateDetailView(ViewGroup parent) {

        SCareLog.d(LOG_TAG, "onCreateDetailView");
        // binding must exist before showResult runs, because every result view is drawn into it.
        binding = DiagnosisViewDiagnosisDetailCameraBinding.inflate(LayoutInflater.from(_context), parent, false);
        binding.titleText.setVisibility(View.GONE);
        binding.messageTextViewStep.setVisibility(View.GONE);
        binding.resultFunctionLayout.getRoot().setVisibility(View.GONE);


        setResultView(binding.elementStatusText);
        TextUtility.setTitleTextStyle(binding.titleText);

        binding.titleText.setVisibility(View.VISIBLE);
        // The checking animation runs until showResult or a back press hides it.
        animationHelper.startCheckAnimation(binding.checkingAnimation, binding.checking);
        skipRequested = false;
        return binding.getRoot();
    }


    @Override
    public final void onSaveInstanceStateDetail(@NonNull Bundle outState) {

    }

    @Override
    public final void onStart(@Nullable Bundle savedInstanceState) {
        super.onStart(savedInstanceState);
        SCareLog.i(LOG_TAG, "onStart()");
        // Cleared so that results from an earlier run do not mix with this one.
        resultMap.clear();

        // An already-tested check restores its results from stored strings instead of reopening
        // the cameras. Boolean.valueOf is true only for "true" ignoring case, so any other stored
        // text reads as a failure, and empty entries are skipped.
        if (isTested()) {
            HashMap<DiagnosisDetailResultType, String> diagnosisDetailResultmap = getDiagnosisDetailResult();
            String rearWide = diagnosisDetailResultmap.get(DiagnosisDetailResultType.REAR_WIDE);
            String rearUltraWide = diagnosisDetailResultmap.get(DiagnosisDetailResultType.REAR_ULTRA_WIDE);
            String rearTele = diagnosisDetailResultmap.get(DiagnosisDetailResultType.REAR_TELE);
            String rearSuperTele = diagnosisDetailResultmap.get(DiagnosisDetailResultType.REAR_SUPER_TELE);
            String rearMacro = diagnosisDetailResultmap.get(DiagnosisDetailResultType.REAR_MACRO);
            String rearDepth = diagnosisDetailResultmap.get(DiagnosisDetailResultType.REAR_DEPTH);
            String frontWide = diagnosisDetailResultmap.get(DiagnosisDetailResultType.FRONT_WIDE);
            String frontUltraWide = diagnosisDetailResultmap.get(DiagnosisDetailResultType.FRONT_ULTRA_WIDE);
            String inner = diagnosisDetailResultmap.get(DiagnosisDetailResultType.INNER);

            if (!TextUtils.isEmpty(rearWide))
                resultMap.put("rear_wide", Boolean.valueOf(rearWide));
            if (!TextUtils.isEmpty(rearUltraWide))
                resultMap.put("rear_ultra_wide", Boolean.valueOf(rearUltraWide));
            if (!TextUtils.isEmpty(rearTele))
                resultMap.put("rear_tele", Boolean.valueOf(rearTele));
            if (!TextUtils.isEmpty(rearSuperTele))
                resultMap.put("rear_super_tele", Boolean.valueOf(rearSuperTele));
            if (!TextUtils.isEmpty(rearMacro))
                resultMap.put("rear_macro", Boolean.valueOf(rearMacro));
            if (!TextUtils.isEmpty(rearDepth))
                resultMap.put("rear_depth", Boolean.valueOf(rearDepth));
            if (!TextUtils.isEmpty(frontWide))
                resultMap.put("front_wide", Boolean.valueOf(frontWide));
            if (!TextUtils.isEmpty(frontUltraWide))
                resultMap.put("front_ultra_wide", Boolean.valueOf(frontUltraWide));
            if (!TextUtils.isEmpty(inner))
                resultMap.put("inner", Boolean.valueOf(inner));

            StringBuilder sb = new StringBuilder();
            sb.append("diagnosisDetailResultmap : ");
            sb.append(rearWide).append("/ ").append(rearUltraWide).append("/ ");
            sb.append(rearTele).append("/ ").append(rearSuperTele).append("/ ").append(rearMacro).append("/ ");
            sb.append(rearDepth).append("/ ").append(frontWide).append("/ ").append(frontUltraWide).append("/ ").append(inner);
            SCareLog.i(LOG_TAG, sb.toString());

            showResult();
        } else {
            // In config mode, values 1 to 5 of CAMERA_AUTO_REASON fill resultMap with fixed
            // front_wide, rear_depth and inner outcomes and go straight to showResult. For
            // example, 1 fails only front_wide and so yields front_camera_failed. Any other value
            // falls through to the real test.
            if (DiagnosticsConfig.Companion.isConfigMode(_context)) {

                int useSimulation = DiagnosticsConfig.CAMERA_AUTO_REASON.getValue(_context);

                if (useSimulation == 1) {
                    resultMap.put("front_wide", false);
                    resultMap.put("rear_depth", true);
                    resultMap.put("inner", true);
                    showResult();
                    return;
                } else if (useSimulation == 2) {
                    resultMap.put("front_wide", true);
                    resultMap.put("rear_depth", false);
                    resultMap.put("inner", true);
                    showResult();
                    return;
                } else if (useSimulation == 3) {
                    resultMap.put("front_wide", true);
                    resultMap.put("rear_depth", true);
                    resultMap.put("inner", false);
                    showResult();
                    return;
                } else if (useSimulation == 4) {
                    resultMap.put("front_wide", true);
                    resultMap.put("rear_depth", true);
                    resultMap.put("inner", true);
                    showResult();
                    return;
                } else if (useSimulation == 5) {
                    resultMap.put("front_wide", false);
                    resultMap.put("rear_depth", false);
                    resultMap.put("inner", false);
                    showResult();
                    return;
                }
            }

            SCareLog.i(LOG_TAG, "startAutoTest");
            autoTestStep = 0;

            // Guarding on hasObservers stops a repeated onStart from attaching a second observer,
            // which would record each event twice.
            if (!autoEventLiveData.hasObservers()) {
                autoEventLiveData.observe(getFragment().getViewLifecycleOwner(), this::handleAutoEvent);
            }

            // The code takes the first entry without a check, so it needs at least one camera id.
            cameraIdDataList = CameraIdUtil.getCameraIdData();
            currentCameraIdData = cameraIdDataList.get(autoTestStep);
            SCareLog.i(LOG_TAG, "currentCameraIdData : id = " + currentCameraIdData.cameraId + " type = " + currentCameraIdData.cameraType);

            // Only the first camera test is delayed by one second; later ones are posted
            // immediately from handleAutoEvent.
            _handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    cameraChecker.testCamera(currentCameraIdData.cameraId, autoEventLiveData);
                }
            }, 1000);
        }
    }

    // Records the outcome for the camera under test, then tests the next camera or shows the result
    private void handleAutoEvent(CameraAutoChecker.Autoevent autoevent) {
        if (autoevent == null) {
            return;
        }
        boolean success;
        // Only the four error events and SUCCESS end a camera's test; every other event is ignored
        // and leaves the step unchanged.
        switch (autoevent) {
            case OPEN_ERROR:
            case SESSION_ERROR:
            case PREVIEW_ERROR:
            case IMAGE_ERROR:
                success = false;
                break;
            case SUCCESS:
                success = true;
                break;
            default:
                return;
        }
        // The key is the camera type's string form, and showResult's front/rear/inner substring
        // checks and saveDiagnosisResultDetail's typeName lookup depend on it.
        resultMap.put(String.valueOf(currentCameraIdData.cameraType), success);
        autoTestStep++;
        // For example, with three cameras the steps run 0, 1 and 2, and the third outcome makes
        // autoTestStep 3, which ends the loop and shows the result.
        if (autoTestStep < cameraIdDataList.size()) {
            currentCameraIdData = cameraIdDataList.get(autoTestStep);
            _handler.post(new CameraTestRunnable(this));
        } else {
            showResult();
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        SCareLog.d(LOG_TAG, "onStop()");
        // The camera is released before its background thread is stopped.
        cameraChecker.releaseCamera();
        cameraChecker.stopBackgroundThread();
    }

    @Override
    public final void saveDiagnosisResultDetail() {
        HashMap<DiagnosisDetailResultType, String> resultMap1 = new HashMap<>();
        Iterator<Map.Entry<String, Boolean>> iterator = this.resultMap.entrySet().iterator();
        CameraType[] types;
        while (iterator.hasNext()) {
            Map.Entry<String, Boolean> result = iterator.next();
            String keyString = result.getKey();
            CameraType findcameratype = null;
            int length = (types = CameraType.values()).length;
            // Linear search for the CameraType whose typeName equals the key; keys with no match
            // are dropped from the saved result.
            for (int i = 0; i < length; ++i) {
                CameraType key = types[i];
                if (TextUtils.equals(key.typeName, keyString)) {
                    findcameratype = key;
                    break;
                }
            }

            if (findcameratype != null) {
                // This requires a DiagnosisDetailResultType constant with the same name as the
                // CameraType constant, or valueOf throws IllegalArgumentException.
                resultMap1.put(DiagnosisDetailResultType.valueOf(findcameratype.toString())
                        , result.getValue().toString());
            }
        }
        updateDetailResult(resultMap1);
    }


}
