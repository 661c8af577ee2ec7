/*
 * Runs one automatic diagnosis step that judges whether the device's boot software is official by
 * reading two boot system properties: the warranty bit and the flash-lock flag. onCreateDetailView
 * inflates the data-bound view and starts the checking animation. onStart then either replays a
 * saved result or runs check(), and hands the outcome to updateResult. In one-stop mode the result
 * is animated and the flow moves on to the next test. Otherwise the retry button is shown, plus
 * service links on failure.
 */
package com.samsung.android.voc.diagnosis.hardware.diagnosis.auto;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ObservableBoolean;

import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.common.util.device.DeviceInfoUtils;
import com.samsung.android.voc.common.util.textview.TextUtility;
import com.samsung.android.voc.diagnosis.R;
import com.samsung.android.voc.diagnosis.common.DiagnosisFunctionType;
import com.samsung.android.voc.diagnosis.common.DiagnosisOneStop;
import com.samsung.android.voc.diagnosis.databinding.DiagnosisViewDiagnosisDetailSoftwareCheckBinding;
import com.samsung.android.voc.diagnosis.hardware.DiagnosisType;
import com.samsung.android.voc.diagnosis.hardware.view.DiagnosisBase;
import com.samsung.android.voc.libwrapper.util.SecUtilityWrapper;

import java.util.ArrayList;

public class SoftwareStatusDiagnosis extends DiagnosisBase {
    private static final String TAG = SoftwareStatusDiagnosis.class.getSimpleName();
    DiagnosisViewDiagnosisDetailSoftwareCheckBinding mBinding;
    /**
     * Set in onCreateDetailView to true when the device language is Turkish or Arabic.
     */
    ObservableBoolean isArabic = new ObservableBoolean(false);
    /**
     * Reset to false each time the detail view is created. Once onBackPressed sets it,
     * updateResult returns early, so a stopped one-stop run is neither marked nor advanced.
     */
    private boolean backKeyPressed;

    public SoftwareStatusDiagnosis(Context context) {
        super(context, context.getString(R.string.diagnosis_software_check), R.raw.diagnosis_checking_certified_software, DiagnosisType.OFFICIAL_SOFTWARE);
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public View onCreateDetailView(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(_context);
        isArabic.set(DeviceInfoUtils.isTurkLang() || DeviceInfoUtils.isArabicLang());
        mBinding = DiagnosisViewDiagnosisDetailSoftwareCheckBinding.inflate(inflater, parent, false);
        setResultView(mBinding.elementStatusText);

        TextUtility.setFontScaleLarge(mBinding.titleText);
        animationHelper.startCheckAnimation(mBinding.checkingAnimation, mBinding.checking);
        animationHelper.animateIcon(mBinding.lineIcon);

        backKeyPressed=false;
        return mBinding.getRoot();
    }

    @Override
    public void onSaveInstanceStateDetail(Bundle bundle) {

    }

    @Override
    public void onStart(Bundle arguments) {
        super.onStart(arguments);
        // A test that already ran reuses its saved outcome instead of re-reading the system
        // properties.
        if (isTested()) {
            updateResult(isSavedResultSuccess());
        } else {
            updateResult(check());
        }
    }

    @Override
    public void saveDiagnosisResultDetail() {

    }
    @Override
    public boolean onBackPressed() {
        // Outside one-stop mode it returns true and does nothing else. During one-stop it stops
        // the test, hides the animation, asks whether to skip or stop, and returns false.
        if(!DiagnosisOneStop.startOneStopDiagnosis)
        { return true;
        }

        else{
            backKeyPressed=true;
            onStop();
            animationHelper.hideCheckAnimation();
            showSkipStopDialog();
            return false;
        }
    }
    private void updateResult(boolean success) {
        if (backKeyPressed) return;
        updateTestResultMessage(success ? R.string.normal : R.string.diagnosis_need_to_inspection_btn);
        animationHelper.hideCheckAnimation();
        // One-stop runs only mark the result and advance. Single runs show the full result UI
        // instead.
        if(DiagnosisOneStop.startOneStopDiagnosis)
        {
            animationHelper.animateChecked(mBinding.checkedAnimation, mBinding.checking);
            goNextTest();
        }

        else
        {
            mBinding.checking.setVisibility(View.GONE);
            mBinding.failNotice.setVisibility(success ? View.GONE : View.VISIBLE);
            mBinding.setTestResultSuccess(success);
            showRetryButtonClick(mBinding.retryBtn);
            ArrayList<DiagnosisFunctionType> types = new ArrayList<>();
            types.add(DiagnosisFunctionType.FIND_A_SERVICE_CENTER);
            types.add(DiagnosisFunctionType.REQUEST_SERVICE);
            setResultFunctionView(mBinding.resultFunctionLayout, types);
            // The service-centre and request-service shortcuts are offered only when the check
            // failed.
            mBinding.resultFunctionLayout.getRoot().setVisibility(success ? View.GONE : View.VISIBLE);
        }

    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * With a warranty bit present, both checks must pass, and the flash lock is read even when the
     * warranty bit fails. For example, bit "0…" with flash "1" gives true, while bit "1…" gives
     * false whatever the flash value. Without a warranty bit, the flash lock alone decides.
     */
    private boolean check() {
        if (isWarrantyBitSupported()) {
            boolean knoxRes = checkWarrantyBitEx();
            boolean flashRes = checkFlashLockEx();
            if (knoxRes) return flashRes;
            return false;
        } else {
            return checkFlashLockEx();
        }
    }

    private boolean isWarrantyBitSupported() {
        if (getWarrantyBit() == null) return false;
        // The empty default from getSystemProperties is treated as the property being absent.
        return !"".equalsIgnoreCase(getWarrantyBit());
    }

    private String getWarrantyBit() {
        return SecUtilityWrapper.getSystemProperties("ro.boot.warranty_bit", "");
    }

    private boolean checkWarrantyBitEx() {

        try {
            // Only the first character is judged, so "0" passes and any other leading character
            // fails. An empty value throws IndexOutOfBoundsException, which is caught below and
            // counts as a failure.
            String knoxWarrantyBitValue = getWarrantyBit().substring(0, 1);
            SCareLog.i(TAG, "knoxWarrantyBitValue = " + knoxWarrantyBitValue);
            if (knoxWarrantyBitValue.contains("0")) {
                SCareLog.i(TAG, "checkWarrantyBitEx PASS");
                return true;
            } else {
                SCareLog.i(TAG, "checkWarrantyBitEx FAIL");
                return false;
            }
        } catch (IndexOutOfBoundsException e) {
            SCareLog.e(TAG, e.getMessage(), e);
            return false;
        }
    }

    private boolean isFlashLockSupported() {
        if (getFlashLockProp() == null) return false;
        return !"".equalsIgnoreCase(getFlashLockProp());
    }

    private String getFlashLockProp() {
        return SecUtilityWrapper.getSystemProperties("ro.boot.flash.locked", "");
    }

    private boolean checkFlashLockEx() {
        String flashLock = getFlashLockProp();
       SCareLog.i(TAG, "FlashLock : " + flashLock);
        // "1" passes, "0" fails, an absent (empty) property passes, and any other value fails.
        if ("1".equals(flashLock)) {
            SCareLog.i(TAG, "checkFlashLockEx true");
            return true;
        } else if ("0".equals(flashLock)) {
            SCareLog.i(TAG, "checkFlashLockEx false");
            return false;
        } else if ("".equals(flashLock)) {
            SCareLog.i(TAG, "checkFlashLockEx null");
            return true;
        } else {
            SCareLog.i(TAG, "checkFlashLockEx abnormal");
            return false;
        }
    }

    @Override
    public boolean isSupported() {
        // The step is offered when at least one of the two properties has a non-empty value.
        return isWarrantyBitSupported() || isFlashLockSupported();
    }
}
