/*
 * Runs the automatic SIM card check and shows its outcome. onStart either replays a saved result
 * or posts check on _handler, and check walks up to two slots, skips empty ones and asks
 * getErrorCase for the first problem in each occupied slot. showSlots fills the two slot views
 * from the active subscription list, and updateResult turns the pass or fail into the status text,
 * notice, retry button and help functions, or moves on at once in one-stop mode. mBinding comes
 * from onCreateDetailView and has to exist before onStart runs either path.
 */
package com.samsung.android.voc.diagnosis.hardware.diagnosis.auto;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.common.util.textview.TextUtility;
import com.samsung.android.voc.diagnosis.R;
import com.samsung.android.voc.diagnosis.common.DiagnosisFunctionType;
import com.samsung.android.voc.diagnosis.common.DiagnosisOneStop;
import com.samsung.android.voc.diagnosis.databinding.DiagnosisViewDiagnosisDetailSimCardBinding;
import com.samsung.android.voc.diagnosis.hardware.DiagnosisType;
import com.samsung.android.voc.diagnosis.hardware.view.DiagnosisBase;
import com.samsung.android.voc.libwrapper.util.SecUtilityWrapper;

import java.util.ArrayList;

/**
 * Auto SIM card check: each slot that holds a SIM is checked for being turned off, rejected by the
 * network, out of service and failed USIM/ISIM authentication (SimCardChecker,
 * SimCardSettingChecker); the card's provider and number are shown per slot. No SIM in any slot
 * needs inspection.
 */
public class SimCardDiagnosis extends DiagnosisBase {
    private static final String TAG = SimCardDiagnosis.class.getSimpleName();

    /**
     * Written by onCreateDetailView; showSlots and updateResult use it, so they work only after
     * the detail view has been created.
     */
    DiagnosisViewDiagnosisDetailSimCardBinding mBinding;

    public SimCardDiagnosis(Context context) {
        super(context, context.getString(R.string.diagnosis_sim_card), R.raw.diagnosis_checking_sim_card, DiagnosisType.SIM);
    }

    @Override
    public boolean isSupported() {
        TelephonyManager telephonyManager = (TelephonyManager) _context.getSystemService(Context.TELEPHONY_SERVICE);
        // The test is offered only when the telephony service exists and reports a radio type
        // other than PHONE_TYPE_NONE.
        return telephonyManager != null && telephonyManager.getPhoneType() != TelephonyManager.PHONE_TYPE_NONE;
    }

    @Override
    public View onCreateDetailView(ViewGroup container) {
        // The view is inflated without attaching it; the returned root is attached by the caller.
        mBinding = DiagnosisViewDiagnosisDetailSimCardBinding.inflate(LayoutInflater.from(_context), container, false);
        setResultView(mBinding.elementStatusText);
        TextUtility.setFontScaleLarge(mBinding.titleText);
        // The checking animation keeps running until updateResult hides it.
        animationHelper.startCheckAnimation(mBinding.checkingAnimation, mBinding.checking);
        animationHelper.animateIcon(mBinding.lineIcon);
        return mBinding.getRoot();
    }

    @Override
    public void onStart(Bundle savedInstanceState) {
        super.onStart(savedInstanceState);
        // A result saved earlier is shown again without rerunning the checks, while the slot views
        // are still refreshed from the live subscriptions.
        if (isTested()) {
            showSlots();
            updateResult(isSavedResultSuccess());
        } else {
            // The checks read telephony properties, so they run after the checking animation shows.
            _handler.postDelayed(() -> updateResult(check()), 1000);
        }
    }

    /**
     * Every slot is checked and logged even after one has failed, because the loop never breaks
     * early.
     */
    private boolean check() {
        boolean hasSim = false;
        boolean result = true;
        for (int slot = 0; slot < getSlotCount(); slot++) {
            // A slot reported as absent or unknown neither passes nor fails; it is simply left
            // out.
            if (!isSimInserted(slot)) {
                continue;
            }
            hasSim = true;
            SimCardErrorCase error = getErrorCase(slot);
            SCareLog.i(TAG, "slot " + slot + " error " + error);
            if (error != SimCardErrorCase.NONE) {
                result = false;
            }
        }
        showSlots();
        // The check passes only if at least one SIM was found and no occupied slot had an error.
        // For example, slot 0 empty and slot 1 NONE gives true, slot 0 NONE and slot 1 with an
        // auth failure gives false, and both slots empty leaves hasSim false, so the result is
        // false.
        return hasSim && result;
    }

    /**
     * The checks run in a fixed order and the first match wins. A SIM that is turned off reports
     * only that, even if it would also fail authentication or be out of service.
     */
    private SimCardErrorCase getErrorCase(int slot) {
        if (SimCardSettingChecker.isSimCardOffOrDisabled(slot, _context)) {
            return SimCardErrorCase.SIM_IS_NOT_TURNED_ON_DISABLED;
        }
        // The reject cause is read first, and only when it finds nothing is the service state
        // consulted, so a reject cause hides whatever the service state would say.
        SimCardErrorCase reject = SimCardChecker.getErrorCaseFromRejectCause(slot);
        if (reject == SimCardErrorCase.NONE) {
            reject = SimCardChecker.getRejectCauseFromServiceState(slot, _context);
        }
        if (reject != SimCardErrorCase.NONE) {
            return reject;
        }
        if (!SimCardChecker.isUsimAuthOk(slot)) {
            return SimCardErrorCase.USIM_AUTH_FAIL;
        }
        if (!SimCardChecker.isIsimAuthOk(slot)) {
            return SimCardErrorCase.ISIM_AUTH_FAIL;
        }
        if (!SimCardChecker.isRilDiagnosisOk(slot)) {
            return SimCardErrorCase.IMSI_MSISDN_ERROR;
        }
        // The profile check applies only to an eSIM; a physical card skips it.
        if (SimCardChecker.isEsimCard(slot, _context) && !SimCardChecker.hasActiveEsimProfile(slot, _context)) {
            return SimCardErrorCase.ESIM_PROFILE_FAIL;
        }
        // Being out of service is reported only when every earlier check has passed.
        if (SimCardChecker.isNotInService(slot, _context)) {
            return SimCardErrorCase.INSERTED_BUT_NETWORK_IS_NOT_CONNECTED;
        }
        return SimCardErrorCase.NONE;
    }

    private int getSlotCount() {
        TelephonyManager telephonyManager = (TelephonyManager) _context.getSystemService(Context.TELEPHONY_SERVICE);
        // The count is capped at two because the layout has two slot views. Three modems give 2,
        // and a missing telephony service gives 0, in which case no slot is checked and the result
        // is fail.
        return telephonyManager == null ? 0 : Math.min(2, telephonyManager.getActiveModemCount());
    }

    private boolean isSimInserted(int slot) {
        TelephonyManager telephonyManager = (TelephonyManager) _context.getSystemService(Context.TELEPHONY_SERVICE);
        int state = telephonyManager.getSimState(slot);
        // Any other state, such as a locked or not yet ready card, counts as inserted and goes
        // through getErrorCase.
        return state != TelephonyManager.SIM_STATE_ABSENT && state != TelephonyManager.SIM_STATE_UNKNOWN;
    }

    /**
     * Shows the provider and number of the SIM in each slot; a slot with no SIM is hidden.
     */
    @SuppressLint("MissingPermission")
    private void showSlots() {
        // The array is indexed by slot; an entry stays null when that slot has no active
        // subscription.
        SubscriptionInfo[] infos = new SubscriptionInfo[2];
        try {
            SubscriptionManager subscriptionManager = _context.getSystemService(SubscriptionManager.class);
            if (subscriptionManager != null && subscriptionManager.getActiveSubscriptionInfoList() != null) {
                for (SubscriptionInfo info : subscriptionManager.getActiveSubscriptionInfoList()) {
                    // A subscription whose slot index is negative or 2 and above is ignored, so it
                    // can't overrun the two entries.
                    if (info.getSimSlotIndex() >= 0 && info.getSimSlotIndex() < 2) {
                        infos[info.getSimSlotIndex()] = info;
                    }
                }
            }
        } catch (SecurityException e) {
            // Without the permission both entries stay null, so both slot layouts are hidden.
            SCareLog.e(TAG, "no phone state permission: " + e.getMessage());
        }
        // Each slot layout is visible exactly when that slot has an active subscription,
        // independent of the check result.
        mBinding.sim1Layout.setVisibility(infos[0] == null ? View.GONE : View.VISIBLE);
        mBinding.sim2Layout.setVisibility(infos[1] == null ? View.GONE : View.VISIBLE);
        if (infos[0] != null) {
            mBinding.providerText.setText(infos[0].getCarrierName());
            mBinding.numberText.setText(infos[0].getNumber());
        }
        if (infos[1] != null) {
            mBinding.provider2Text.setText(infos[1].getCarrierName());
            mBinding.number2Text.setText(infos[1].getNumber());
        }
    }

    /**
     * In one-stop mode only the status message and the checked animation are shown before moving
     * to the next test. The notice, retry button and help functions are set up only when the test
     * runs on its own.
     */
    private void updateResult(boolean result) {
        updateTestResultMessage(result ? R.string.normal : R.string.diagnosis_need_to_inspection_btn);
        animationHelper.hideCheckAnimation();
        if (DiagnosisOneStop.startOneStopDiagnosis) {
            animationHelper.animateChecked(mBinding.checkedAnimation, mBinding.checking);
            goNextTest();
            return;
        }
        mBinding.checking.setVisibility(View.GONE);
        // The wording depends on whether the device is a tablet, and the notice shows only on
        // fail.
        mBinding.failNotice.setText(SecUtilityWrapper.isTabletDevice() ? R.string.diagnosis_sim_card_notice_reject_cause_fail_tablet : R.string.diagnosis_sim_card_notice_reject_cause_fail_phone);
        mBinding.failNotice.setVisibility(result ? View.GONE : View.VISIBLE);
        mBinding.setTestResultSuccess(result);
        showRetryButtonClick(mBinding.retryBtn);
        // These five help functions are shown in this order, and only when the check failed.
        ArrayList<DiagnosisFunctionType> list = new ArrayList<>();
        list.add(DiagnosisFunctionType.VIEW_RELATED_FAQ_FAIL);
        list.add(DiagnosisFunctionType.TEXT_CHAT);
        list.add(DiagnosisFunctionType.CALL_US);
        list.add(DiagnosisFunctionType.FIND_A_SERVICE_CENTER);
        list.add(DiagnosisFunctionType.REQUEST_SERVICE);
        setResultFunctionView(mBinding.resultFunctionLayout, list);
        mBinding.resultFunctionLayout.getRoot().setVisibility(result ? View.GONE : View.VISIBLE);
    }

    /**
     * Nothing beyond the base class's saved result is stored, so a replay rebuilds the slot views
     * from live data.
     */
    @Override
    public void saveDiagnosisResultDetail() {
    }

    @Override
    public void onSaveInstanceStateDetail(Bundle outState) {
    }
}
