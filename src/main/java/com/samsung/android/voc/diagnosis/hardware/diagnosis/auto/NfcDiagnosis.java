/*
 * Runs the NFC check by asking MainReportDatabaseManager for DQA data and judging the stored
 * POSF+NFC_ERROR value. check() attaches a LiveData observer once and starts a worker thread that
 * posts a one-minute timeout, calls startDiagnosis() and waits on _waitLock until the observer or
 * the timeout calls updateResult() and notifyAll(). A failed fetch or the timeout both count as a
 * pass. No detail data is saved, so reopening a tested screen restores only pass or fail.
 */
package com.samsung.android.voc.diagnosis.hardware.diagnosis.auto;

import android.content.Context;
import android.nfc.NfcManager;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.MutableLiveData;

import com.samsung.android.voc.common.util.device.DeviceInfoUtils;
import com.samsung.android.voc.common.util.textview.TextUtility;
import com.samsung.android.voc.diagnosis.R;
import com.samsung.android.voc.diagnosis.common.DiagnosisFunctionType;
import com.samsung.android.voc.diagnosis.common.DiagnosisOneStop;
import com.samsung.android.voc.diagnosis.databinding.DiagnosisViewDiagnosisDetailNfcBinding;
import com.samsung.android.voc.diagnosis.hardware.DiagnosisType;
import com.samsung.android.voc.diagnosis.hardware.util.DiagnosisUtils;
import com.samsung.android.voc.diagnosis.hardware.util.MainReportDatabaseManager;
import com.samsung.android.voc.diagnosis.hardware.view.DiagnosisBase;
import com.samsung.android.voc.libwrapper.util.SecUtilityWrapper;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class NfcDiagnosis extends DiagnosisBase {

    private static final String TAG = NfcDiagnosis.class.getSimpleName();
    private static final long MAX_TIMEOUT_MILLI = TimeUnit.MINUTES.toMillis(1);
    DiagnosisViewDiagnosisDetailNfcBinding mBinding;
    private Thread diagnosisThread;
    private volatile Runnable timeoutRunnable;
    private boolean backKeyPressed;
    /**
     * Context given to the constructor; used for the DQA support check.
     */
    private Context context;
    protected final Object _waitLock = new Object();
    private final MutableLiveData<Boolean> DQAObserver = new MutableLiveData<>();
    /**
     * Set true when the device language is Turkish or Arabic.
     */
    ObservableBoolean isArabic = new ObservableBoolean( false);

    public NfcDiagnosis(Context c) {
        super(c, c.getString(R.string.diagnosis_nfc), R.raw.diagnosis_checking_nfc, DiagnosisType.NFC);

        context = c;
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
    public boolean isSupported() {
        // Requires both a default NFC adapter and DQA support.
        return((NfcManager)_context.getSystemService(Context.NFC_SERVICE)).getDefaultAdapter() != null &&  DiagnosisUtils.isDQASupport(context);
    }


    @Override
    public void onSaveInstanceStateDetail(@NonNull Bundle outState) {

    }

    /**
     * Nothing beyond pass or fail is stored for this test.
     */
    @Override
    public void saveDiagnosisResultDetail() {

    }

    @Override
    public View onCreateDetailView(ViewGroup container) {
        LayoutInflater inflater = LayoutInflater.from(_context);
        isArabic.set(DeviceInfoUtils.isTurkLang() || DeviceInfoUtils.isArabicLang());

        mBinding = DiagnosisViewDiagnosisDetailNfcBinding.inflate(inflater, container, false);
        setResultView(mBinding.elementStatusText);
        TextUtility.setFontScaleLarge(mBinding.titleText);

        animationHelper.startCheckAnimation(mBinding.checkingAnimation, mBinding.checking);
        animationHelper.animateIcon(mBinding.lineIcon);

        backKeyPressed = false;
        return mBinding.getRoot();
    }

    @Override
    public void onStart(Bundle savedInstanceState) {
        super.onStart(savedInstanceState);
        // A finished test is redrawn from the saved result without fetching again.
        if (isTested()) {
            updateResult(isSavedResultSuccess());
        } else {
            check();
        }
    }

    private void updateResult(boolean result) {
        // Results arriving after a back press in one-stop mode are dropped.
        if (backKeyPressed) return;

        updateTestResultMessage(result ? R.string.normal : R.string.diagnosis_need_to_inspection_btn);

        animationHelper.hideCheckAnimation();

        if (DiagnosisOneStop.startOneStopDiagnosis) {
            animationHelper.animateChecked(mBinding.checkedAnimation, mBinding.checking);
            goNextTest();
            return;
        }

        mBinding.checking.setVisibility(View.GONE);
        // The failure text has a separate wording for tablets.
        mBinding.failNotice.setText(_context.getResources().getString(SecUtilityWrapper.isTabletDevice() ? R.string.diagnosis_nfc_fail_tablet : R.string.diagnosis_nfc_fail));
        mBinding.failNotice.setVisibility(result ? View.GONE : View.VISIBLE);
        // Pass or fail visibility of the remaining views is driven by the layout binding.
        mBinding.setTestResultSuccess(result);

        showRetryButtonClick(mBinding.retryBtn);

        // The list always holds the failure options and is only shown when the test fails.
        ArrayList<DiagnosisFunctionType> list = new ArrayList<>();
        list.add(DiagnosisFunctionType.VIEW_RELATED_FAQ_FAIL);
        list.add(DiagnosisFunctionType.TEXT_CHAT);
        list.add(DiagnosisFunctionType.CALL_US);
        list.add(DiagnosisFunctionType.FIND_A_SERVICE_CENTER);
        list.add(DiagnosisFunctionType.REQUEST_SERVICE);
        setResultFunctionView(mBinding.resultFunctionLayout, list);
        mBinding.resultFunctionLayout.getRoot().setVisibility(result ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onStop() {
        super.onStop();
        try {
            if (diagnosisThread != null) {
                diagnosisThread.interrupt();
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
        }
    }

    @Override
    public boolean onBackPressed() {
        // Outside one-stop mode, returns true immediately without stopping the check.
        if (!DiagnosisOneStop.startOneStopDiagnosis) return true;

        backKeyPressed = true;
        onStop();
        animationHelper.hideCheckAnimation();
        showSkipStopDialog();

        return false;
    }

    public void check() {
        // The observer is attached only once, so a retry that calls check() again reuses it.
        if (!DQAObserver.hasObservers()) {
            DQAObserver.observe(getFragment().getViewLifecycleOwner(), getDataDQA -> {
                // Cancels the pending timeout so it cannot report a second result.
                _handler.removeCallbacks(timeoutRunnable);
                if (getDataDQA) {
                    // 3. DQA에 값을 받아옴
                    Log.i(TAG, "DQAObserver getDataSuccess");

                    String NFC_ERROR = MainReportDatabaseManager.getDataValue("POSF+NFC_ERROR");
                    String NFC_ERROR_CNT = MainReportDatabaseManager.getDataValue("POSF+NFC_ERROR_CNT");
                    // The containment is reversed: the test passes when the stored value is one of
                    // these phrases or any part of one, such as "not", and fails for any other
                    // value.
                    boolean result = "not support".contains(NFC_ERROR) || "not exist yet".contains(NFC_ERROR);
                    // Built only for the log line below.
                    String mResult = "NFCError||" + result + "&&" + NFC_ERROR_CNT;
                    Log.i(TAG, "Result : " + mResult);

                    updateResult(result);

                    synchronized (_waitLock) {
                        _waitLock.notifyAll();
                    }
                } else {
                    Log.i(TAG, "DQAObserver getDataFail");
                    // A failed DQA fetch is reported as a pass.
                    updateResult(true);

                    synchronized (_waitLock) {
                        _waitLock.notifyAll();
                    }
                }
            });
        }

        // 1. time out 체크(1분)
        diagnosisThread = new Thread() {
            @Override
            public void run() {
                // time out 시 정상으로 처리
                _handler.postDelayed(timeoutRunnable = new Runnable() {
                    @Override
                    public void run() {
                        // Runs after one minute unless the observer removed it, and reports a
                        // pass.
                        synchronized (_waitLock) {
                            Log.i(TAG, "time out error");
                            updateResult(true);
                            _waitLock.notifyAll();
                        }
                    }
                }, MAX_TIMEOUT_MILLI);

                // The fetch is started only after the timeout is posted, so the observer can
                // always cancel it.
                startDiagnosis();

                // 결과 수신 또는 time out 까지 대기
                try {
                    synchronized (_waitLock) {
                        // Returns on notifyAll, or with InterruptedException when onStop
                        // interrupts the thread.
                        _waitLock.wait();
                    }
                } catch (InterruptedException e) {
                    Log.i(TAG, "Interrupted");
                }

            }
        };
        diagnosisThread.start();
    }

    public void startDiagnosis() {
        // The result arrives later through DQAObserver, not as a return value.
        Log.i(TAG, "startDiagnosis()");
        // 2. DQA에 값을 요청
        new MainReportDatabaseManager(DQAObserver).getDataDQA();
    }
}
