/*
 * Runs an automatic microphone test and shows a pass or fail result for one or two mics.
 * onCreateDetailView must run before onStart, because setState and showResult write to the
 * inflated binding. onStart first checks whether the device has several mics. If a result already
 * exists, it restores the stored per-mic flags and shows them. Otherwise it enters READY and
 * starts a background mic check, whose callback records both flags, works out the overall verdict
 * and switches to RESULT. The per-mic flags are written both to the instance-state bundle and to
 * the detail result map.
 */
package com.samsung.android.voc.diagnosis.hardware.diagnosis.auto;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import category.DiagnosisType;

import com.samsung.android.voc.diagnosis.databinding.DiagnosisMicAutomationBinding;
import com.samsung.android.voc.diagnosis.hardware.view.DiagnosisAnimationHelper;
import com.samsung.android.voc.diagnosis.hardware.view.DiagnosisBase;

import util.PermissionChecker;
import util.TextFormatter;

import java.util.ArrayList;
import java.util.HashMap;

import res.StringRes;

import dispatch.Dispatchers;

import model.DebugFlags;
import model.DetailResultKey;
import model.FunctionAction;

import base.Pair;
import base.UnitResult;

import ui.TitleTextHelper;

public class MicAutomationDiagnosis extends DiagnosisBase {
    public DiagnosisMicAutomationBinding binding;
    public final PermissionChecker permissionChecker = new PermissionChecker();
    public ScreenState state;
    public boolean multiMic;
    public boolean mic1Passed;
    public boolean mic2Passed;

    /**
     * Selects which part of the layout the binding shows; all() builds a new array on each call.
     */
    public enum ScreenState {
        READY,
        RESULT;

        public static ScreenState[] all() {
            return new ScreenState[]{READY, RESULT};
        }
    }

    public MicAutomationDiagnosis(Context context) {
        // Registers the mic permission as a prerequisite that must be granted before the test.
        super(context, context.getString(StringRes.micDiagnosisTitle), DiagnosisType.MIC);
        ArrayList arrayList = new ArrayList();
        this._prePermissionList = arrayList;
        arrayList.add(DiagnosisBase.DiagnosisPrePermission.MIC_PERMISSION);
    }

    /**
     * The binding is touched only on a real change; the first call always goes through because
     * state starts out null.
     */
    public final void setState(ScreenState newState) {
        if (this.state != newState) {
            this.state = newState;
            this.binding.setStateType(newState);
        }
    }

    @Override
    public View onCreateDetailView(ViewGroup viewGroup) {
        // The view is not attached here; its root is returned to the caller, which adds it to the
        // parent.
        DiagnosisMicAutomationBinding newBinding = DiagnosisMicAutomationBinding.inflate(LayoutInflater.from(this._context), viewGroup, false);
        this.binding = newBinding;
        setResultView(newBinding.elementStatusText);
        TitleTextHelper.setUp(this.binding.titleText);
        DiagnosisAnimationHelper diagnosisAnimationHelper = this.animationHelper;
        DiagnosisMicAutomationBinding diagnosisMicAutomationBinding = this.binding;
        diagnosisAnimationHelper.startCheckAnimation(diagnosisMicAutomationBinding.checkingAnimation, diagnosisMicAutomationBinding.checking);
        return this.binding.getRoot();
    }

    @Override
    public void onSaveInstanceStateDetail(Bundle bundle) {
        bundle.putBoolean("mic1_test_result", this.mic1Passed);
        bundle.putBoolean("mic2_test_result", this.mic2Passed);
    }

    @Override
    public void onStart(Bundle bundle) {
        super.onStart(bundle);
        // This is computed before either branch because showResult reads multiMic in both paths.
        this.multiMic = this.permissionChecker.hasMultipleMics(this._context);
        if (isTested()) {
            loadSavedResults();
            setState(ScreenState.RESULT);
            showResult(isSavedResultSuccess());
            return;
        }
        setState(ScreenState.READY);
        startTest();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void saveDiagnosisResultDetail() {
        HashMap hashMap = new HashMap();
        // The flags are stored as "true" or "false" strings. loadSavedResults reads them back with
        // parseBoolean, so a missing key becomes false.
        hashMap.put(DetailResultKey.MIC_FIRST_MIC, String.valueOf(this.mic1Passed));
        hashMap.put(DetailResultKey.MIC_SECOND_MIC, String.valueOf(this.mic2Passed));
        updateDetailResult(hashMap);
    }

    public final void loadSavedResults() {
        HashMap<DetailResultKey, String> diagnosisDetailResult = getDiagnosisDetailResult();
        this.mic1Passed = Boolean.parseBoolean(diagnosisDetailResult.get(DetailResultKey.MIC_FIRST_MIC));
        this.mic2Passed = Boolean.parseBoolean(diagnosisDetailResult.get(DetailResultKey.MIC_SECOND_MIC));
    }

    public final void startTest() {
        // The check runs on the background dispatcher and reports both mic outcomes as a pair to
        // onTestResult.
        this.permissionChecker.checkMics(this._context, Dispatchers.background(), pair -> onTestResult(pair));
    }

    public final UnitResult onTestResult(Pair<Boolean, Boolean> pair) {
        this.mic1Passed = pair.first().booleanValue();
        boolean mic2Result = pair.second().booleanValue();
        this.mic2Passed = mic2Result;
        // With more than one mic, both have to pass
        showResult(this.multiMic ? this.mic1Passed && mic2Result : this.mic1Passed);
        setState(ScreenState.RESULT);
        return null;
    }

    public final void showResult(boolean passed) {
        this.animationHelper.hideCheckAnimation();
        updateTestResult(passed);
        setResultText(passed ? StringRes.testPassed : StringRes.testFailed);
        // In auto-run mode, only the checked animation plays and the flow moves on, skipping the
        // per-mic details and the follow-up actions.
        if (DebugFlags.isAutoRun) {
            this.animationHelper.animateChecked(this.binding.checkedAnimation, this.binding.checking);
            goNextTest();
            return;
        }
        this.binding.setHasMultiMic(this.multiMic);
        this.binding.setMic1Success(this.mic1Passed);
        this.binding.setMic2Success(this.mic2Passed);
        this.binding.setTestResultSuccess(passed);
        this.binding.mic1Name.setText(TextFormatter.formatWithResult(StringRes.firstMicName, this.mic1Passed, this._context));
        this.binding.mic2Name.setText(TextFormatter.formatWithResult(StringRes.secondMicName, this.mic2Passed, this._context));
        showRetryButtonClick(this.binding.retryBtn, this.binding.buttonLayout);
        ArrayList arrayList = new ArrayList();
        // A pass offers only the pass FAQ. A fail adds the fail FAQ and three contact options.
        if (passed) {
            arrayList.add(FunctionAction.VIEW_RELATED_FAQ_PASS);
        } else {
            arrayList.add(FunctionAction.VIEW_RELATED_FAQ_FAIL);
            arrayList.add(FunctionAction.TEXT_CHAT);
            arrayList.add(FunctionAction.CALL_US);
            arrayList.add(FunctionAction.FIND_A_SERVICE_CENTER);
        }
        setResultFunctionView(this.binding.resultFunctionLayout, arrayList);
        // 0 is View.VISIBLE, which reveals the action area once it has been filled.
        this.binding.resultFunctionLayout.getRoot().setVisibility(0);
    }
}
