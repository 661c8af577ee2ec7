/*
 * Reports whether a SIM card is ready, and in the detail view shows the phone number and network
 * operator name next to the verdict. The constructor takes a one-time snapshot of SIM state,
 * number and operator, and check maps that snapshot to pass or fail, so a SIM change after
 * construction is not seen until a new instance is made. For a run already tested, the number and
 * operator come back from the saved detail map and the saved verdict is reused. updateResult
 * either moves to the next test in a one-stop run or fills the detail view.
 */
package com.samsung.android.voc.diagnosis.hardware.diagnosis;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.samsung.android.voc.R;
import com.samsung.android.voc.databinding.ViewDiagnosisDetailSimCardBinding;
import com.samsung.android.voc.diagnosis.hardware.DiagnosisDetailResultType;
import com.samsung.android.voc.diagnosis.hardware.DiagnosisFunctionType;
import com.samsung.android.voc.diagnosis.hardware.util.DiagnosisUtil;
import com.samsung.android.voc.diagnosis.hardware.view.DiagnosisBase;

import java.util.ArrayList;
import java.util.HashMap;

public class SIMCardDiagnosis extends DiagnosisBase {

    private static final String TAG = SIMCardDiagnosis.class.getSimpleName();
    private boolean backKeyPressed;
    ViewDiagnosisDetailSimCardBinding binding;
    private String _phoneNumber;
    private String _provider;
    /**
     * SIM state captured in the constructor and read by check; it is not refreshed afterwards.
     */
    private int _lastSimState;
    /**
     * Text label of the state, used only in the log line.
     */
    private String _simCardState;

    public SIMCardDiagnosis(Context context) {
        super(context, context.getString(R.string.sim_card), R.raw.diagnostics_checking_sim_card);
        TelephonyManager telephonyManager = (TelephonyManager)_context.getSystemService(Context.TELEPHONY_SERVICE);
        _lastSimState = telephonyManager.getSimState();
        try {
            // Reading the number can throw SecurityException without the needed permission; the
            // exception is then printed, _phoneNumber stays null, and the number row is not shown.
            _phoneNumber = telephonyManager.getLine1Number();
        } catch (SecurityException e) {
            e.printStackTrace();
        }

        _provider = telephonyManager.getNetworkOperatorName();
        eventId = "EDG5";
    }

    @Override
    public void onSaveInstanceStateDetail(Bundle outState) {

    }

    @Override
    public View onCreateDetailView(ViewGroup container) {
        LayoutInflater layoutInflater = LayoutInflater.from(_context);
        binding = ViewDiagnosisDetailSimCardBinding.inflate(layoutInflater,container,false);
        setResultView(binding.elementStatusText);
        startCheckAnimation(binding.checkingAnimation, binding.checking);
        animationIcon(binding.lineIcon);

        backKeyPressed = false;
        return binding.getRoot();
    }

    /**
     * Supported only when the connectivity service reports mobile network info; a device with no
     * mobile network type skips this test.
     */
    @Override
    public boolean isSupported() {
        ConnectivityManager manager = (ConnectivityManager)_context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        return null != info;
    }


    @Override
    public void onStart(Bundle savedInstanceState) {
        super.onStart(savedInstanceState);
        // A saved run restores the number and operator and reuses the saved verdict; the SIM state
        // itself is not saved, so check runs only on a fresh run.
        if (isTested()) {
            getSavedDetailResult();
            updateResult(isSavedResultSuccess());
        } else {
            updateResult(check());
        }
    }

    /**
     * Same back handling as the other diagnoses: outside a one-stop run it returns true untouched,
     * otherwise it blocks the pending result, shows the skip/stop dialog and returns false.
     */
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
     * Either value may come back null if it was not saved, and updateResult then leaves that row
     * hidden.
     */
    public void getSavedDetailResult() {
        final HashMap<DiagnosisDetailResultType, String> diagnosisDetailResultmap = getDiagnosisDetailResult();
        _provider = diagnosisDetailResultmap.get(DiagnosisDetailResultType.SIM_CARD_SERVICE_PROVIDER);
        _phoneNumber = diagnosisDetailResultmap.get(DiagnosisDetailResultType.SIM_CARD_NUMBER);
        Log.i(TAG, "diagnosisDetailResultmap : " + _provider + "/ " + _phoneNumber);
    }

    /**
     * Only SIM_STATE_READY passes; absent, PIN locked, PUK locked, network locked, unknown and any
     * other state all fail. stringId only feeds the log line.
     */
    private boolean check() {
        boolean ok = true;
        int stringId = R.string.battery_unknown;
        switch (_lastSimState) {
            case TelephonyManager.SIM_STATE_ABSENT:
                _simCardState = "Absent";
                stringId = R.string.sim_absent;
                ok = false;
                break;
            case TelephonyManager.SIM_STATE_PIN_REQUIRED:
                _simCardState = "PIN Required";
                stringId = R.string.pin_lock;
                ok = false;
                break;
            case TelephonyManager.SIM_STATE_PUK_REQUIRED:
                _simCardState = "PUK Required";
                stringId = R.string.puk_lock;
                ok = false;
                break;
            case TelephonyManager.SIM_STATE_NETWORK_LOCKED:
                _simCardState = "Network Locked";
                stringId = R.string.network_locked;
                ok = false;
                break;
            case TelephonyManager.SIM_STATE_READY:
                _simCardState = "Ready";
                stringId = R.string.ready;
                break;
            case TelephonyManager.SIM_STATE_UNKNOWN:
                _simCardState = "Unknown";
                ok = false;
                break;
            default:
                _simCardState = "Unknown";
                ok = false;
                break;
        }
        Log.i(TAG, "SimCard Status = " + _simCardState + " " + _context.getString(stringId));
        return ok;
    }

    /**
     * Does nothing after a back press in a one-stop run; in a one-stop run it only plays the
     * checked animation and advances.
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
            String tmpText;

            // Number
            if (_phoneNumber != null) {
                // The number row is made visible only for a non-null, non-blank number; otherwise
                // it keeps the layout's own visibility.
                if (!_phoneNumber.trim().equals("")) {
                    binding.numberText.setText(_phoneNumber);
                    binding.numberLayout.setVisibility(View.VISIBLE);
                }
            }
            // Provider
            if (_provider != null) {
                // An operator name that contains "Searching" is treated as not yet known and is
                // not shown.
                if (!_provider.trim().equals("") && !_provider.contains("Searching")) {
                    binding.providerText.setText(_provider);
                    binding.providerLayout.setVisibility(View.VISIBLE);
                }
            }

            binding.checking.setVisibility(View.GONE);

            tmpText = _context.getString(R.string.diagnosis_action_status_success, _context.getString(R.string.sim_card));
            tmpText = isSuccess ? tmpText : _context.getString(R.string.diagnosis_action_status_fail, _context.getString(R.string.sim_card));
            binding.actionStatus.setText(tmpText);
            binding.actionStatus.setVisibility(View.VISIBLE);

            binding.failNotice.setVisibility(isSuccess ? View.GONE : View.VISIBLE);
            binding.failNoticeAdded.setVisibility(isSuccess ? View.GONE : View.VISIBLE);

            showRetryButtonClick(binding.retryBtn);

            ArrayList<DiagnosisFunctionType> functionList = new ArrayList<>();
            functionList.add(DiagnosisFunctionType.VIEW_RELATED_FAQ);
            functionList.add(DiagnosisFunctionType.ERROR_REPORTS);
            setFailFunctionView(binding.failLayout, functionList);

            // The fail layout with the FAQ and error report actions appears only on failure.
            binding.failLayout.getRoot().setVisibility(isSuccess ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Saves the number and operator, either of which may be null, so a later start can show them
     * again without querying telephony.
     */
    @Override
    public void saveDiagnosisResultDetail() {
        HashMap<DiagnosisDetailResultType, String> diagnosisDetailResult = new HashMap<>();
        diagnosisDetailResult.put(DiagnosisDetailResultType.SIM_CARD_NUMBER, _phoneNumber);
        diagnosisDetailResult.put(DiagnosisDetailResultType.SIM_CARD_SERVICE_PROVIDER, _provider);
        updateDetailResult(diagnosisDetailResult);
    }
}
