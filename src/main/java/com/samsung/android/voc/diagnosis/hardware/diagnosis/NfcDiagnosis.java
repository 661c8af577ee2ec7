/*
 * Runs the NFC check. A worker thread reads the stored NFC error entry from the DQA data and posts
 * pass or fail through _handler to updateResult. In one-stop mode that advances to the next test;
 * otherwise it fills the detail view with status, notice, retry and fail actions. A test that
 * already ran replays only its saved pass flag, since no detail result is saved or restored. The
 * check is offered only when a default NFC adapter exists and DQA is supported.
 */
package com.samsung.android.voc.diagnosis.hardware.diagnosis;

import android.content.Context;
import android.nfc.NfcManager;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ObservableBoolean;

import com.samsung.android.voc.R;
import com.samsung.android.voc.common.util.Util;
import com.samsung.android.voc.databinding.ViewDiagnosisDetailNfcBinding;
import com.samsung.android.voc.databinding.ViewDiagnosisDetailNfcBindingImpl;
import com.samsung.android.voc.diagnosis.hardware.DiagnosisFunctionType;
import com.samsung.android.voc.diagnosis.hardware.util.DiagnosisUtil;
import com.samsung.android.voc.diagnosis.hardware.util.MainReportDatabaseManager;
import com.samsung.android.voc.diagnosis.hardware.view.DiagnosisBase;

import java.util.ArrayList;

public class NfcDiagnosis extends DiagnosisBase {

    private static final String TAG = "NfcDiagnosis";
    /**
     * Kept for the database manager and the DQA support check.
     */
    private Context context;

    /**
     * Held so onStop can interrupt a check that is still running.
     */
    private Thread diagnosisThread;
    /**
     * Set when back is pressed in one-stop mode so a late result is dropped; reset whenever the
     * detail view is created.
     */
    private boolean backKeyPressed;

    ViewDiagnosisDetailNfcBinding binding;
    ObservableBoolean isArabic = new ObservableBoolean(false);

    public NfcDiagnosis(Context context) {
        super(context, context.getString(R.string.diagnosis_nfc), R.raw.diagnostics_checking_nfc);
        this.context = context;
        eventId = "EDG2";
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void saveDiagnosisResultDetail() {
        //do nothing
    }

    @Override
    public void onSaveInstanceStateDetail(Bundle outState) {
        //do nothing
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public View onCreateDetailView(ViewGroup parent) {
        LayoutInflater layoutInflater = LayoutInflater.from(_context);
        isArabic.set(Util.isTurkLang() || Util.isArabicLang());

        binding = ViewDiagnosisDetailNfcBindingImpl.inflate(layoutInflater, parent, false);

        setResultView(binding.elementStatusText);
        startCheckAnimation(binding.checkingAnimation, binding.checking);
        animationIcon(binding.lineIcon);
        backKeyPressed = false;

        return binding.getRoot();
    }

    @Override
    public void onStart(Bundle savedInstanceState) {
        super.onStart(savedInstanceState);
        // Only the stored pass flag is replayed, because saveDiagnosisResultDetail stores nothing
        // extra for this test.
        if (isTested()) {
            updateResult(isSavedResultSuccess());
        } else {
            check();
        }
    }

    private void updateResult(boolean pass) {
        // Drops the result once back was pressed in one-stop mode, leaving the skip/stop dialog in
        // charge.
        if (backKeyPressed) {
            return;
        }

        updateTestResultMessage(pass ? R.string.normal : R.string.need_to_inspection_btn);

        hideCheckAnimation();

        // In one-stop mode only the checked animation plays and the flow advances; the detail
        // widgets below stay unset.
        if (DiagnosisUtil.startOneStopDiagnosis) {
            animationChecked(binding.checkedAnimation, binding.checking);
            goNextTest();
            return;
        } else {
            binding.checking.setVisibility(View.GONE);
        }

        final String success = _context.getString(R.string.diagnosis_action_status_success, _context.getString(R.string.diagnosis_nfc));
        final String fail = _context.getString(R.string.diagnosis_action_status_fail, _context.getString(R.string.diagnosis_nfc));
        binding.actionStatus.setText(pass ? success : fail);
        binding.actionStatus.setVisibility(View.VISIBLE);
        binding.failNotice.setVisibility(pass ? View.GONE : View.VISIBLE);

        showRetryButtonClick(binding.retryBtn);

        // The fail actions for this test are FAQ, call and visit, and they are shown only on
        // failure.
        ArrayList<DiagnosisFunctionType> failActionButton = new ArrayList<>();
        failActionButton.add(DiagnosisFunctionType.VIEW_RELATED_FAQ);
        failActionButton.add(DiagnosisFunctionType.CALL_US);
        failActionButton.add(DiagnosisFunctionType.VISIT_US);
        setFailFunctionView(binding.failLayout, failActionButton);
        binding.failLayout.getRoot().setVisibility(pass ? View.GONE : View.VISIBLE);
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
        // Outside one-stop mode, back returns true with no state change. Inside it, the press is
        // recorded, the animation hidden and the dialog shown, and false is returned.
        if (!DiagnosisUtil.startOneStopDiagnosis) {
            return true;
        }
        backKeyPressed = true;
        hideCheckAnimation();
        showSkipStopDialog();
        return false;
    }

    public void check() {
        // startDiagnosis runs on this new thread; only updateResult is posted through _handler.
        diagnosisThread = new Thread() {
            public void run() {
                final boolean pass = startDiagnosis();
                _handler.post(new Runnable() {
                    @Override
                    public void run() {
                        updateResult(pass);
                    }
                });
            }
        };
        diagnosisThread.start();
    }

    public boolean startDiagnosis() {
        Log.i(TAG, "startDiagnosis()");
        String mTestResultString;
        MainReportDatabaseManager mainReportDatabaseManager = new MainReportDatabaseManager(context);
        mainReportDatabaseManager.getDataDQA();

        String tag = "POSF+NFC_ERROR";
        // The value and its "_CNT" companion are read through static getters after getDataDQA has
        // run on a new manager instance.
        String mError = MainReportDatabaseManager.getDataValue(tag);
        String mErrorCount = MainReportDatabaseManager.getDataValue(tag + "_CNT");

        // The test runs in reverse: pass is true when the stored value is contained in "not
        // support" or "not exist yet", for example exactly either phrase. Any other text fails.
        boolean pass = "not support".contains(mError) || "not exist yet".contains(mError);

        // Carries pass and the error count, and is only logged.
        mTestResultString = "NFCError||" + pass + "&&" + mErrorCount;
        Log.i(TAG, "Result : " + mTestResultString);
        return pass;
    }

    @Override
    public boolean isSupported() {
        NfcManager nfcManager = (NfcManager) _context.getSystemService(Context.NFC_SERVICE);
        // A null default adapter means no NFC adapter is reported, so the test is hidden
        // regardless of DQA support.
        return nfcManager.getDefaultAdapter() != null && DiagnosisUtil.isDQASupport(context);
    }
}
