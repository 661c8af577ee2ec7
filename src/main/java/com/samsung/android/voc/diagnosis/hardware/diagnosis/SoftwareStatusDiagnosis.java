/*
 * Decides whether the device still runs its certified software by reading two boot system
 * properties, and shows the verdict. check requires the flash lock property to report locked or an
 * unrecognised value. When a warranty bit property is present, it also requires that property's
 * first character to be "0". No detail is saved, so a repeated start reuses only the stored
 * pass/fail, and updateResult either advances in a one-stop run or fills the detail view.
 */
package com.samsung.android.voc.diagnosis.hardware.diagnosis;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ObservableBoolean;

import com.samsung.android.voc.R;
import com.samsung.android.voc.common.util.Util;
import com.samsung.android.voc.databinding.ViewDiagnosisDetailSoftwareCheckBinding;
import com.samsung.android.voc.diagnosis.hardware.DiagnosisFunctionType;
import com.samsung.android.voc.diagnosis.hardware.util.DiagnosisUtil;
import com.samsung.android.voc.diagnosis.hardware.view.DiagnosisBase;
import com.samsung.android.voc.libwrapper.util.SecUtilityWrapper;

import java.util.ArrayList;

public class SoftwareStatusDiagnosis extends DiagnosisBase {



    /**
     * True when the current language is Turkish or Arabic; recomputed before each inflation of the
     * detail view.
     */
    ObservableBoolean isArabic = new ObservableBoolean(false);
    private static final String TAG = SoftwareStatusDiagnosis.class.getSimpleName();
    private boolean backKeyPressed;

    ViewDiagnosisDetailSoftwareCheckBinding binding;

    public SoftwareStatusDiagnosis(Context context) {
        super(context, context.getString(R.string.diagnosis_software_check), R.raw.diagnostics_checking_certified_software);
        eventId = "EDG2";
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
    public View onCreateDetailView(ViewGroup container) {
        LayoutInflater layoutInflater = LayoutInflater.from(_context);
        isArabic.set(Util.isTurkLang() || Util.isArabicLang());
        binding = ViewDiagnosisDetailSoftwareCheckBinding.inflate(layoutInflater,container,false);
        setResultView(binding.elementStatusText);
        startCheckAnimation(binding.checkingAnimation, binding.checking);
        animationIcon(binding.lineIcon);

        backKeyPressed = false;
        return binding.getRoot();
    }

    @Override
    public void onStart(Bundle savedInstanceState) {
        super.onStart(savedInstanceState);
        // Nothing besides the verdict is saved for this test, so a repeated start only replays
        // that verdict.
        if (isTested()) {
            updateResult(isSavedResultSuccess());
        } else {
            updateResult(check());
        }
    }

    @Override
    public boolean onBackPressed() {
        if (!DiagnosisUtil.startOneStopDiagnosis) {
            return true;
        }
        backKeyPressed = true;
        hideCheckAnimation();
        showSkipStopDialog();
        return false;
    }

    /**
     * Does nothing after a back press in a one-stop run; otherwise it shows a service center link
     * on success, or the fail notice and the FAQ and visit actions on failure.
     */
    private void updateResult(boolean isSuccess) {
        if (backKeyPressed) {
            return;
        }
        updateTestResultMessage(isSuccess? R.string.normal : R.string.need_to_inspection_btn);
        hideCheckAnimation();

        if (DiagnosisUtil.startOneStopDiagnosis) {
            animationChecked(binding.checkedAnimation, binding.checking);
            goNextTest();
        } else {
            binding.checking.setVisibility(View.GONE);

            String tmpText = _context.getString(R.string.diagnosis_action_status_success, _context.getString(R.string.diagnosis_software_check));
            tmpText = isSuccess ? tmpText : _context.getString(R.string.diagnosis_software_status_fail);
            binding.actionStatus.setText(tmpText);
            binding.actionStatus.setVisibility(View.VISIBLE);

            binding.failNotice.setVisibility(isSuccess ? View.GONE : View.VISIBLE);

            showRetryButtonClick(binding.retryBtn);

            if (isSuccess) {
                showServiceCenterClick(binding.actionServiceLocation);
            }
            ArrayList<DiagnosisFunctionType> functionList = new ArrayList<>();
            functionList.add(DiagnosisFunctionType.VIEW_RELATED_FAQ);
            functionList.add(DiagnosisFunctionType.VISIT_US);
            setFailFunctionView(binding.failLayout, functionList);

            binding.failLayout.getRoot().setVisibility(isSuccess ? View.GONE : View.VISIBLE);

        }
    }

    @Override
    public void saveDiagnosisResultDetail() {
        //don't need save any detail result.
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onSaveInstanceStateDetail(Bundle outState) {

    }

    /**
     * Example: a warranty bit of "0" with a flash lock of "1" passes; a warranty bit starting with
     * "1" fails whatever the lock says; with no warranty bit property the lock alone decides.
     */
    private boolean check() {
        boolean ret = false;

        if (isSupportedWarrantyVoid()) {
            boolean warrantyBit = checkWarrantyBitEx();
            boolean flashLock = checkFlashLockEx();

            if (warrantyBit) {
                ret = flashLock ? true : false;
            } else {
                ret = false;
            }
        } else {
            ret = checkFlashLockEx();
        }
        return ret;
    }

    /**
     * The property is read with an empty default, so a missing property turns the warranty part of
     * check off.
     */
    private boolean isSupportedWarrantyVoid() {
        if (getWrrantyBit() == null) {
            return false;
        }

        if ("".equalsIgnoreCase(getWrrantyBit())) {
            return false;
        } else {
            return true;
        }
    }

    private String getWrrantyBit() {
        String ret;

        ret = SecUtilityWrapper.getSystemProperties("ro.boot.warranty_bit", "");
        return ret;
    }

    private boolean checkWarrantyBitEx() {
        try {
            String wbit = getWrrantyBit();
            // Only the first character counts; an empty value would throw here and be treated as a
            // pass, but check calls this only after isSupportedWarrantyVoid has found the value
            // non-empty.
            String knoxWarrantyBitValue = wbit.substring(0, 1);
            Log.i(TAG, "knoxWarrantyBitValue = " + knoxWarrantyBitValue);
            if (knoxWarrantyBitValue.contains("0")) {
                Log.i(TAG, "checkWarrantyBitEx PASS");
                return true;
            } else {
                Log.i(TAG, "checkWarrantyBitEx FAIL");
                return false;
            }
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
            return true;
        }
    }

    /**
     * "1" means locked and passes, "0" fails, and any other value, including a missing property
     * read as empty, passes as not applicable.
     */
    private boolean checkFlashLockEx() {
        boolean ret = false;

        String FlashLockState = SecUtilityWrapper.getSystemProperties("ro.boot.flash.locked", "");
        Log.i(TAG, "FlashLock : " + FlashLockState);

        if ("1".equals(FlashLockState)) {   //LOCK
            Log.i(TAG, "checkFlashLockEx true");
            ret = true;
        } else if ("0".equals(FlashLockState)) {
            Log.i(TAG, "checkFlashLockEx false");
        } else {
            Log.i(TAG, "checkFlashLockEx NA");
            ret = true;
        }

        return ret;
    }


}
