/*
 * Runs the mobile network check. It asks MainReportDatabaseManager for DQA data, counts CP crash
 * records from the communication big data over the last month, and fails only when 76 crash
 * entries build up on one date. check() registers a LiveData observer once and starts a worker
 * thread. That thread posts a one-minute timeout to _handler, calls startDiagnosis() and blocks on
 * _waitLock until the observer or the timeout reports through updateResult() and calls
 * notifyAll(). A failed fetch, missing big data or the timeout all count as a pass. The preferred
 * network type is kept in networkTypeString, saved with the detail result and restored in
 * onStart(), so a reopened pass screen can show the mode again.
 */
package com.samsung.android.voc.diagnosis.hardware.diagnosis.auto;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.common.util.textview.TextUtility;
import com.samsung.android.voc.diagnosis.R;
import com.samsung.android.voc.diagnosis.common.DiagnosisDetailResultType;
import com.samsung.android.voc.diagnosis.common.DiagnosisFunctionType;
import com.samsung.android.voc.diagnosis.common.DiagnosisOneStop;
import com.samsung.android.voc.diagnosis.databinding.DiagnosisViewDiagnosisDetailMobileNetworkBinding;
import com.samsung.android.voc.diagnosis.hardware.DiagnosisType;
import com.samsung.android.voc.diagnosis.hardware.util.DiagnosisUtils;
import com.samsung.android.voc.diagnosis.hardware.util.MainReportDatabaseManager;
import com.samsung.android.voc.diagnosis.hardware.util.MobileNetworkUtil;
import com.samsung.android.voc.diagnosis.hardware.view.DiagnosisBase;
import com.samsung.android.voc.libwrapper.util.SecUtilityWrapper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class MobileNetworkDiagnosis extends DiagnosisBase {

    private static final String TAG = MobileNetworkDiagnosis.class.getSimpleName();
    /**
     * 60000 ms; after this the timeout runnable reports a pass unless the observer cancelled it
     * first.
     */
    private static final long MAX_TIMEOUT_MILLI = TimeUnit.MINUTES.toMillis(1);
    DiagnosisViewDiagnosisDetailMobileNetworkBinding mBinding;
    /**
     * Either "PASS" alone, or "PASS"/"FAIL" followed by "&&", the per-date crash count, "&&" and
     * the entry list; the observer only checks whether it contains "FAIL".
     */
    private String mTotalResult = "";
    /**
     * Concatenation of entries of the form "CPCrash&&<timestamp>&&<info>&&||", one per crash line
     * dated within the last month.
     */
    private String mCPCrashLogInfoList = "";
    /**
     * Number of entries appended to mCPCrashLogInfoList; reset only in makeCPCrashLogText, so it
     * keeps its old value when the big data list is missing.
     */
    private int mTotalCPCrash = 0;
    /**
     * Monitor the worker thread waits on; the observer callback and the timeout runnable both call
     * notifyAll on it.
     */
    protected final Object _waitLock = new Object();
    /**
     * Set by onBackPressed in one-stop mode and cleared in onCreateDetailView; while true,
     * updateResult ignores every result.
     */
    private boolean backKeyPressed;
    public Thread diagnosisThread;
    /**
     * One string per accepted crash record: the timestamp token followed by the File and InCa
     * values, joined by spaces; logCount tracks its size.
     */
    private final List<String> CPCrash_info_Lines = new ArrayList<>();
    private int logCount;
    /**
     * Receives true or false from MainReportDatabaseManager.getDataDQA(); the observer in check()
     * turns that into the test result.
     */
    private final MutableLiveData<Boolean> DQAObserver = new MutableLiveData<>();
    /**
     * Written on the worker thread and read in the observer callback, hence volatile.
     */
    private volatile Runnable mTimeoutRunnable;
    /**
     * Preferred network type string; null or "0" means the mode line is hidden on the pass screen.
     */
    private String networkTypeString;


    public MobileNetworkDiagnosis(Context c) {
        super(c, c.getString(R.string.diagnosis_mobile_network), R.raw.diagnosis_checking_mobile_network, DiagnosisType.MOBILE_NETWORK);
    }

    @Override
    public void onCreate() {
        super.onCreate();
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
    public boolean isSupported() {
        // Both conditions are required: DQA support, and a device that is not Wi-Fi only.
        return DiagnosisUtils.isDQASupport(_context) && !SecUtilityWrapper.isWifiOnlyDevice();
    }


    @Override
    public void onSaveInstanceStateDetail(@NonNull Bundle outState) {

    }

    @Override
    public void saveDiagnosisResultDetail() {
        HashMap<DiagnosisDetailResultType, String> detailResult = new HashMap<>();
        // Only the network mode string is stored, so getSavedDetailResult can restore it for the
        // pass screen.
        detailResult.put(DiagnosisDetailResultType.MOBILE_NETWORK_MODE, networkTypeString);
        updateDetailResult(detailResult);
    }

    public void getSavedDetailResult() {
        networkTypeString = (String) getDiagnosisDetailResult().get(DiagnosisDetailResultType.MOBILE_NETWORK_MODE);
    }

    @Override
    public View onCreateDetailView(ViewGroup container) {
        mBinding = DiagnosisViewDiagnosisDetailMobileNetworkBinding.inflate(LayoutInflater.from(_context), container, false);
        setResultView(mBinding.elementStatusText);
        TextUtility.setFontScaleLarge(mBinding.titleText);
        animationHelper.startCheckAnimation(mBinding.checkingAnimation, mBinding.checking);
        animationHelper.animateIcon(mBinding.lineIcon);
        // Reset here so a freshly created view accepts results again after an earlier back press.
        backKeyPressed = false;
        return mBinding.getRoot();
    }

    @Override
    public void onStart(Bundle savedInstanceState) {
        super.onStart(savedInstanceState);
        // A finished test is redrawn from the saved result and network mode without fetching
        // again; otherwise the check runs.
        if (isTested()) {
            getSavedDetailResult();
            updateResult(isSavedResultSuccess());
        } else {
            check();
        }
    }

    @Override
    public boolean onBackPressed() {
        // Outside one-stop mode, returns true immediately and leaves the running check alone.
        if (!DiagnosisOneStop.startOneStopDiagnosis) return true;
        backKeyPressed = true;
        // onStop interrupts the worker thread, which ends its wait; backKeyPressed above blocks
        // any result that still arrives.
        onStop();
        animationHelper.hideCheckAnimation();
        showSkipStopDialog();
        return false;
    }


    public void startDiagnosis() {
        Log.i(TAG, "startDiagnosis()");
        // Read before the fetch so networkTypeString is set by the time the observer calls
        // updateResult.
        networkTypeString = MobileNetworkUtil.getPreferredNetwork(_context).getStringType();
        new MainReportDatabaseManager(DQAObserver).getDataDQA();
    }

    public void check() {

        // The observer is attached only once, so a retry that calls check() again reuses it rather
        // than getting duplicate callbacks.
        if (!DQAObserver.hasObservers()) {
            DQAObserver.observe(getFragment().getViewLifecycleOwner(), getDataDQA -> {
                // Cancels the pending timeout so it cannot report a second result after this one.
                if (mTimeoutRunnable != null) {
                    _handler.removeCallbacks(mTimeoutRunnable);
                }
                // Starts as a pass. Only a successful parse with at least one counted crash and a
                // "FAIL" total turns it into a failure.
                boolean result = true;

                if (getDataDQA) {
                    Log.i(TAG, "DQAObserver getDataSuccess");

                    if (!SecUtilityWrapper.isWifiOnlyDevice()) {
                        // Sleeps 1.5 s, then parses; false when the big data list is null or the
                        // date parsing threw, which is logged as not supported and still passes.
                        boolean isDataExist = getCPCrashInfo();
                        if (isDataExist) {
                            if (mTotalCPCrash > 0) {
                                // For example, 76 crash lines with info on the same date within
                                // the last month set mTotalResult to "FAIL&&76&&...".
                                if (mTotalResult.contains("FAIL")) {
                                    result = false;
                                    Log.i(TAG, "CrashCount " + mTotalCPCrash + " fail _1");
                                } else {
                                    Log.i(TAG, "CrashCount " + mTotalCPCrash + " pass _1");
                                }
                            } else {
                                Log.i(TAG, "CrashCount " + mTotalCPCrash + " pass _2");
                            }
                        }
                        else {
                            Log.i(TAG, "not support _1");
                        }
                    } else {
                        Log.i(TAG, "not support _2");
                    }

                    updateResult(result);

                    // Wakes the worker thread so it can finish once the result is shown.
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

        diagnosisThread = new Thread() {
            @Override
            public void run() {
                // A new runnable is created for each run, so the observer always cancels the one
                // that was actually posted.
                mTimeoutRunnable = new Runnable() {
                    @Override
                    public void run() {
                        synchronized (_waitLock) {
                            Log.i(TAG, "time out error");
                            updateResult(true);
                            _waitLock.notifyAll();
                        }
                    }
                };
                _handler.postDelayed(mTimeoutRunnable, MAX_TIMEOUT_MILLI);
                startDiagnosis();

                try {
                    synchronized (_waitLock) {
                        // Returns on notifyAll from the observer or the timeout, or with
                        // InterruptedException when onStop interrupts the thread.
                        _waitLock.wait();
                    }
                } catch (InterruptedException e) {
                    Log.i(TAG, "Interrupted");
                }

            }
        };
        diagnosisThread.start();

    }

    private void updateResult(boolean result) {
        if (backKeyPressed) return;

        // The message is set before the one-stop branch, so it is updated in both modes.
        updateTestResultMessage(result ? R.string.normal : R.string.diagnosis_need_to_inspection_btn);

        animationHelper.hideCheckAnimation();

        // In one-stop mode only the check animation plays before moving to the next test; the
        // notices and function buttons below are skipped.
        if (DiagnosisOneStop.startOneStopDiagnosis) {
            animationHelper.animateChecked(mBinding.checkedAnimation, mBinding.checking);
            goNextTest();
            return;
        }

        mBinding.checking.setVisibility(View.GONE);
        mBinding.noticeLayout.setVisibility(View.VISIBLE);
        mBinding.failNotice.setVisibility(result ? View.GONE : View.VISIBLE);
        mBinding.failNoticeAdded.setVisibility(result ? View.GONE : View.VISIBLE);
        mBinding.successNotice.setVisibility(result ? View.VISIBLE : View.GONE);
        // Shown on a pass here, but the branch below hides it again when no usable network type
        // was read.
        mBinding.networkModeLayout.setVisibility(result ? View.VISIBLE : View.GONE);

        showRetryButtonClick(mBinding.retryBtn);

        // A pass offers the FAQ and mobile network settings; a failure offers the FAQ, text chat,
        // error reports and call options.
        ArrayList<DiagnosisFunctionType> list = new ArrayList<>();
        if (result) {
            list.add(DiagnosisFunctionType.VIEW_RELATED_FAQ_PASS);
            list.add(DiagnosisFunctionType.MOBILE_NETWORK_SETTINGS);

            if(networkTypeString != null && !"0".equalsIgnoreCase(networkTypeString)) {
                mBinding.networkMode.setText(String.format(_context.getString(R.string.diagnosis_mobile_network_mode), networkTypeString));
                mBinding.networkModeLayout.setVisibility(View.VISIBLE);
            } else { // network type couldn't load
                Log.d(TAG, "network type couldn't load");
                mBinding.networkModeLayout.setVisibility(View.GONE);
            }
        } else {
            list.add(DiagnosisFunctionType.VIEW_RELATED_FAQ_FAIL);
            list.add(DiagnosisFunctionType.TEXT_CHAT);
            list.add(DiagnosisFunctionType.ERROR_REPORTS);
            list.add(DiagnosisFunctionType.CALL_US);
        }

        setResultFunctionView(mBinding.resultFunctionLayout, list);
        mBinding.resultFunctionLayout.getRoot().setVisibility(View.VISIBLE);
    }


//region  DQA
    // CP crash check based on the crash count in the DQA communication big data

    private boolean getCPCrashInfo() {
        try {
            // Waits 1.5 s before reading; if interrupted, the interrupt flag is restored and the
            // read still goes ahead.
            Thread.sleep(1500);
        } catch (InterruptedException e) {
            SCareLog.e(TAG, e.getMessage(), e);
            Thread.currentThread().interrupt();
        }

        // Parsing is skipped when the big data list could not be read; otherwise the result is
        // whether the text could be built without an exception.
        boolean bresult = readCPCrashLogFile();
        if(!bresult) return bresult;

        bresult = makeCPCrashLogText();
        return bresult;
    }

    private boolean readCPCrashLogFile() {
        // Cleared on every run so retries do not add to the previous records.
        logCount = 0;
        CPCrash_info_Lines.clear();

        List<String> lines = new ArrayList<>();
        ArrayList<String> m_arr = MainReportDatabaseManager.getCommunicationBigData();
        // Without big data the check reports "not support" upstream and passes.
        if(m_arr == null) return false;

        // key and time keep the values of the last line that had all three fields
        String Key = null;
        String pTime = null;
        // Each entry is split on single spaces. Entries with three or more tokens set the time,
        // key and value, while shorter entries keep the previous time and key and use the whole
        // entry as the value.
        for(String s:m_arr){
            String[] line_eventlog = null;
            String log = s;
            String value = log;
            line_eventlog = log.split(" ");
            if(line_eventlog!=null && line_eventlog.length >= 3){
                pTime = line_eventlog[0];
                Key = line_eventlog[1];
                value = line_eventlog[2];
            }

            // Only records whose key contains "CRSH" are crash records; others are ignored.
            if(Key!=null && Key.contains("CRSH")){
                // pTime came from a space split and holds no space, so element 0 is pTime itself.
                if(pTime!=null)
                    line_eventlog = pTime.split(" ");
                String m_logInfo = line_eventlog[0];

                // Values that MainReportDatabaseManager.valid_json rejects are skipped, and
                // logCount is not incremented for them.
                boolean  s_valid = MainReportDatabaseManager.valid_json(value);
                if(s_valid){
                    // Braces and quotes are stripped and the rest split on commas, so a value such
                    // as {"File":"a","InCa":"b"} yields the pairs File:a and InCa:b, which are
                    // appended as " a b".
                    value = value.replaceAll("\\{|\\}|\"", "");
                    line_eventlog = value.split(",");

                    for (String infoSet : line_eventlog){
                        if(infoSet.contains(":")) {
                            String [] eventLog = null;
                            // A limit of 2 keeps any further colons inside the value.
                            eventLog = infoSet.split(":", 2);
                            if (eventLog[0].equals("File")) {
                                m_logInfo = m_logInfo + " " + eventLog[1];
                            }
                            if (eventLog[0].equals("InCa")) {
                                m_logInfo = m_logInfo + " " + eventLog[1];
                            }
                        }
                    }
                    CPCrash_info_Lines.add(m_logInfo);
                    Log.i(TAG,"info_bigdata 2 : " + m_logInfo);
                    logCount++;
                }
            }
        }
        // Returns true even when no crash records were found; logCount is then 0.
        return true;
    }

    private boolean makeCPCrashLogText() {
        String result = "PASS";
        mCPCrashLogInfoList = "";
        mTotalCPCrash = 0;
        // Number of crash lines on one date that turns the result into "FAIL".
        int CRASH_COUNT = 76;
        final int CPCRASH_LOG_TIMESTAMP =  0;
        final int CPCRASH_LOG_CRASHINFO =  1;

        try {
            Calendar calendar = Calendar.getInstance();
            // The cutoff is today minus one calendar month, formatted as yyyyMMdd for a numeric
            // comparison with each log date.
            calendar.add(Calendar.MONTH, -1);
            int m_myear = calendar.get(Calendar.YEAR);
            int m_mmonth = calendar.get(Calendar.MONTH) + 1;  // Calendar.MONTH is 0-based
            int m_mday = calendar.get(Calendar.DAY_OF_MONTH);
            String m_Date  = String.format(Locale.US, "%04d%02d%02d", m_myear, m_mmonth, m_mday);

            Log.i(TAG,"m_Date: " + m_Date);

            int crashCount = 0;
            if(logCount > 0) {
                String OccurrDate = "";
                Log.i(TAG, "CP Crash logs");

                for(int i=0;i< CPCrash_info_Lines.size();i++) {
                    String line = CPCrash_info_Lines.get(i);
                    String[] logInfo = line.split(" ");
                    final int LogInfoSize = logInfo.length;
                    Log.i(TAG,"CPCrash_info_Lines logInfoSize: " + LogInfoSize);

                    if(LogInfoSize>0) {
                        String timestamp;
                        String tmpTimeStamp = logInfo[CPCRASH_LOG_TIMESTAMP];
                        // Two-digit-year stamps such as yy-MM-dd_HH:mm:ss get "20" prepended; then
                        // "_" becomes a space, "-" is removed and the first 8 characters give
                        // yyyyMMdd.
                        if(tmpTimeStamp.substring(0,2).contains("20")){
                            timestamp = tmpTimeStamp;
                            Log.i(TAG, "timestamp1 : " + tmpTimeStamp);
                        }
                        else{
                            timestamp = "20"+ tmpTimeStamp;
                            Log.i(TAG, "timestamp2 : " + tmpTimeStamp);
                        }
                        String LogDate = timestamp.replace("_", " ");
                        LogDate = LogDate.replace("-", "");
                        // A timestamp too short for these substrings throws, and the catch below
                        // turns that into a false return.
                        LogDate = LogDate.substring(0, 8);

                        Log.i(TAG, "LogDate: " + LogDate);
                        // Inclusive comparison: a crash dated exactly on the cutoff still counts.
                        if(Integer.valueOf(LogDate).intValue()>=Integer.valueOf(m_Date).intValue()) {
                            // crashCount restarts whenever a line's date differs from the previous
                            // counted line, so it counts runs of consecutive lines on the same
                            // date.
                            if(!OccurrDate.contains(LogDate)) {
                                OccurrDate = LogDate;
                                crashCount = 0;

                                Log.i(TAG, "OccurrDate: " + LogDate);
                            }

                            String CrashInfo;
                            // Only lines that carry info after the timestamp add to crashCount;
                            // others are listed with empty info.
                            if(CPCRASH_LOG_CRASHINFO < LogInfoSize) {
                                Log.i(TAG, "logInfo[CPCRASH_LOG_CRASHINFO]: " + logInfo[CPCRASH_LOG_CRASHINFO]);
                                CrashInfo = String.valueOf(logInfo[CPCRASH_LOG_CRASHINFO]);
                                crashCount++;
                                Log.i(TAG, "CrashCount: " + crashCount);
                                // The break comes before the append, so the line that reaches the
                                // threshold is not added to the list or to mTotalCPCrash.
                                if (crashCount >= CRASH_COUNT) {
                                    result = "FAIL";
                                    Log.i(TAG,"result Fail");
                                    break;
                                }
                            }
                            else CrashInfo ="";

                            Log.i(TAG,"CrashInfo : " + CrashInfo);
                            mCPCrashLogInfoList = mCPCrashLogInfoList + "CPCrash&&" + tmpTimeStamp + "&&" + CrashInfo + "&&||";
                            mTotalCPCrash++;
                        }
                    }
                }
                Log.i(TAG,"mCPCrashLogInfoList : " + mCPCrashLogInfoList);
                // crashCount here is the count for the last date processed, not a total across
                // dates.
                mTotalResult = result + "&&" + crashCount + "&&" + mCPCrashLogInfoList;
            } else {
                Log.i(TAG, "No CP Crash information");
                mTotalResult = result;
            }

            return true;
        } catch(Exception e) {
            Log.e(TAG, "Read Exception: " + e.getMessage());
            return false;
        }
    }
//endregion

}
