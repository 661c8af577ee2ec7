/*
 * Runs the mobile network check. On a fresh start, a worker thread records the preferred network
 * type, scans the communication big data for CP crash records and decides pass or fail. It then
 * posts the result through _handler to updateResult. Crash rows flow from readCPCrashLogFile into
 * CPCrash_info_Lines, then makeCPCrashLogText counts those dated within the last month and fills
 * mTotalCPCrash and mTotalResult, which startDiagnosis reads. A test that already ran restores its
 * saved network mode and pass flag instead. In one-stop mode a result moves on to the next test;
 * otherwise the detail view shows status, notices, retry, fail actions and a network settings
 * link.
 */
package com.samsung.android.voc.diagnosis.hardware.diagnosis;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ObservableBoolean;

import com.samsung.android.voc.R;
import com.samsung.android.voc.common.actionlink.ActionUri;
import com.samsung.android.voc.common.usabilitylog.common.UsabilityLogger;
import com.samsung.android.voc.common.util.DeviceUtil;
import com.samsung.android.voc.common.util.Util;
import com.samsung.android.voc.databinding.ViewDiagnosisDetailMobileNetworkBinding;
import com.samsung.android.voc.diagnosis.hardware.DiagnosisDetailResultType;
import com.samsung.android.voc.diagnosis.hardware.DiagnosisFunctionType;
import com.samsung.android.voc.diagnosis.hardware.util.DiagnosisUtil;
import com.samsung.android.voc.diagnosis.hardware.util.MainReportDatabaseManager;
import com.samsung.android.voc.diagnosis.hardware.util.MobileNetworkUtil;
import com.samsung.android.voc.diagnosis.hardware.view.DiagnosisBase;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class MobileNetworkDiagnosis extends DiagnosisBase {
    private static final String TAG = "MobileNetworkDiagnosis";

    /**
     * One entry per kept crash row: a date token followed by the tab-separated File and InCa
     * values. It is cleared on each read and consumed by makeCPCrashLogText.
     */
    private final List<String> CPCrash_info_Lines = new ArrayList<>();

    /**
     * Set on the worker thread by startDiagnosis or restored from saved detail results. It is
     * persisted by saveDiagnosisResultDetail and shown only when non-null and not "0".
     */
    private String networkTypeString;

    /**
     * Held so onStop can interrupt a check that is still running.
     */
    public Thread diagnosisThread;
    /**
     * Number of crash entries dated within the last month, rebuilt on each makeCPCrashLogText run.
     */
    private int mTotalCPCrash = 0;
    /**
     * Summary in the form "RESULT&&count&&entries", or just "PASS" when nothing was parsed.
     * startDiagnosis fails only when it starts with "FAIL".
     */
    private String mTotalResult = "";
    private String mCPCrashLogInfoList = "";
    private String log;
    private int logCount;
    /**
     * Set when the user backs out during one-stop mode, so a late result posted from the worker no
     * longer touches the view. It is reset each time the detail view is created.
     */
    private boolean backKeyPressed;
    private ObservableBoolean isArabic = new ObservableBoolean(false);

    ViewDiagnosisDetailMobileNetworkBinding binding;

    public MobileNetworkDiagnosis(Context context) {
        super(context, context.getString(R.string.diagnosis_mobile_network), R.raw.diagnostics_checking_mobile_network);
        eventId = "EDG2";
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onSaveInstanceStateDetail(Bundle outState) {
    }

    @Override
    public void onStop() {
        super.onStop();

        try {
            // Interrupting cuts short the sleep in getCPCrashInfo, but the scan still continues
            // afterwards and can still post a result.
            if (diagnosisThread != null) {
                diagnosisThread.interrupt();
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
        }
    }

    @Override
    public void saveDiagnosisResultDetail() {
        HashMap<DiagnosisDetailResultType, String> diagnosisDetailResult = new HashMap<>();
        diagnosisDetailResult.put(DiagnosisDetailResultType.MOBILE_NETWORK_MODE, networkTypeString);
        updateDetailResult(diagnosisDetailResult);
    }

    @Override
    public View onCreateDetailView(ViewGroup parent) {
        LayoutInflater layoutInflater = LayoutInflater.from(_context);
        isArabic.set(Util.isTurkLang() || Util.isArabicLang());

        binding = ViewDiagnosisDetailMobileNetworkBinding.inflate(layoutInflater, parent, false);

        setResultView(binding.elementStatusText);
        startCheckAnimation(binding.checkingAnimation, binding.checking);
        animationIcon(binding.lineIcon);

        backKeyPressed = false;

        return binding.getRoot();
    }

    @Override
    public void onStart(Bundle savedInstanceState) {
        super.onStart(savedInstanceState);
        // The saved network mode must be loaded before updateResult so the pass view can show it;
        // with no stored result a new check starts.
        if (isTested()) {
            getSavedDetailResult();
            updateResult(isSavedResultSuccess());
        } else {
            check();
        }
    }

    @Override
    public boolean onBackPressed() {
        // Outside one-stop mode, back returns true with no state change. Inside it, the press is
        // recorded, the animation hidden and the skip/stop dialog shown, and false is returned.
        if (!DiagnosisUtil.startOneStopDiagnosis) {
            return true;
        }
        backKeyPressed = true;
        hideCheckAnimation();
        showSkipStopDialog();
        return false;
    }

    public void check() {
        // startDiagnosis, including its sleep and database reads, runs on this new thread; only
        // updateResult is posted through _handler.
        diagnosisThread = new Thread() {
            public void run() {
                final boolean result = startDiagnosis();
                _handler.post(new Runnable() {
                    @Override
                    public void run() {
                        updateResult(result);
                    }
                });
            }
        };
        diagnosisThread.start();
    }

    private void updateResult(boolean pass) {
        // Skips every view update once back was pressed in one-stop mode, leaving the dialog in
        // charge.
        if (backKeyPressed) {
            return;
        }

        updateTestResultMessage(pass ? R.string.normal : R.string.need_to_inspection_btn);

        hideCheckAnimation();

        // In one-stop mode only the checked animation plays and the flow advances; none of the
        // detail widgets below are set.
        if (DiagnosisUtil.startOneStopDiagnosis) {
            animationChecked(binding.checkedAnimation, binding.checking);
            goNextTest();
            return;
        } else {
            binding.checking.setVisibility(View.GONE);
        }

        final String successText = _context.getString(R.string.diagnosis_action_status_success, _context.getString(R.string.diagnosis_mobile_network));
        final String failText = _context.getString(R.string.diagnosis_action_status_fail, _context.getString(R.string.diagnosis_mobile_network));
        binding.actionStatus.setText(pass ? successText : failText);
        binding.actionStatus.setVisibility(View.VISIBLE);
        binding.failNotice.setVisibility(pass ? View.GONE : View.VISIBLE);
        binding.failNoticeAdded.setVisibility(pass ? View.GONE : View.VISIBLE);
        binding.successNotice.setVisibility(pass ? View.VISIBLE : View.GONE);
        binding.successNoticeAdded.setVisibility(pass ? View.VISIBLE : View.GONE);
        // Provisional: the pass branch below hides it again when no usable network type is known.
        binding.networkModeLayout.setVisibility(pass ? View.VISIBLE : View.GONE);

        showRetryButtonClick(binding.retryBtn);

        ArrayList<DiagnosisFunctionType> failActionButton = new ArrayList<>();
        failActionButton.add(DiagnosisFunctionType.VIEW_RELATED_FAQ);
        failActionButton.add(DiagnosisFunctionType.ERROR_REPORTS);
        failActionButton.add(DiagnosisFunctionType.CALL_US);
        setFailFunctionView(binding.failLayout, failActionButton);
        binding.failLayout.getRoot().setVisibility(pass ? View.GONE : View.VISIBLE);

        if (pass) {
            showFaqClick(binding.actionFaq);
            showConnectionSettingClick();

            // "0" is handled like a missing value, so a networkTypeString of "0" hides the mode
            // line just as null does.
            if (networkTypeString != null && !"0".equalsIgnoreCase(networkTypeString)) {
                binding.networkMode.setText(String.format(_context.getString(R.string.diagnosis_mobile_network_mode), networkTypeString));
                binding.networkModeLayout.setVisibility(View.VISIBLE);
            } else {
                Log.d(TAG, "network type couldn't load");
                binding.networkModeLayout.setVisibility(View.GONE);
            }
        }
    }

    public void getSavedDetailResult() {
        // Reads back the value written by saveDiagnosisResultDetail under MOBILE_NETWORK_MODE.
        networkTypeString = (String) getDiagnosisDetailResult().get(DiagnosisDetailResultType.MOBILE_NETWORK_MODE);
    }

    public void showConnectionSettingClick() {
        // ORs the underline flag into the existing paint flags so the other flags are kept.
        binding.actionSettingNetwork.setPaintFlags(binding.actionSettingNetwork.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        binding.actionSettingNetwork.setVisibility(View.VISIBLE);
        binding.actionSettingNetwork.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UsabilityLogger.eventLog("SDG3", "EDG36", getDiagnosisType().name());
                String link = "voc://activity/setting?type=MOBILE_NETWORK";
                ActionUri.GENERAL.perform(v.getContext(), link, null);
            }
        });
    }

    public boolean startDiagnosis() {
        Log.i(TAG, "startDiagnosis()");
        // pass starts true, so Wi-Fi-only devices, a null big-data list and a parse exception all
        // pass. Only a FAIL summary with at least one counted crash flips it.
        boolean pass = true;
        networkTypeString = MobileNetworkUtil.getPreferredNetwork(_context).getStringType();

        MainReportDatabaseManager mainReportDatabaseManager = new MainReportDatabaseManager(_context);
        // getDataDQA runs on this instance before readCPCrashLogFile reads the static big-data
        // list.
        mainReportDatabaseManager.getDataDQA();

        if (!DeviceUtil.isWifiOnlyDevice()) {
            if (getCPCrashInfo()) {
                if(mTotalCPCrash > 0) {
                    if(mTotalResult.startsWith("FAIL")) {
                        pass = false;
                        Log.i(TAG, "CrashCount " + mTotalCPCrash + " fail _1");
                    } else {
                        Log.i(TAG, "CrashCount " + mTotalCPCrash + " pass _1");
                    }
                } else {
                    Log.i(TAG, "CrashCount " + mTotalCPCrash + " pass _2");
                }
            } else {
                Log.i(TAG, "not support _1");
            }
        } else {
            Log.i(TAG, "not support _2");
        }

        return pass;
    }

    private boolean getCPCrashInfo() {

        try {
            // A fixed 1.5 s pause. On interrupt the flag is restored and the read still goes
            // ahead.
            Thread.sleep(1500L);
        } catch (InterruptedException e) {
            e.printStackTrace();
            Thread.currentThread().interrupt();
        }

        if (!readCPCrashLogFile()) {
            return false;
        }

        if (!makeCPCrashLogText(log)) {
            return false;
        }

        return true;
    }

    private boolean readCPCrashLogFile() {
        logCount = 0;
        CPCrash_info_Lines.clear();
        final List<String> file_lines = new ArrayList<>();
        String capriDate = null;
        String bigDataLog = null;
        // A null list ends the read with false, while an empty list returns true with logCount 0.
        ArrayList<String> crashBigData = MainReportDatabaseManager.getCommunicationBigData();

        if (crashBigData == null) {
            return false;
        }

        // capriDate : timestamp, bigDataLog : log type, lines : JSON payload
        for (String lines : crashBigData) {
            String[] logs = lines.split("\t");

            if (logs.length >= 3) {
                capriDate = logs[0];
                bigDataLog = logs[1];
                lines = logs[2];
            }

            // Only rows whose type field contains "CRSH" are kept. The timestamp is cut at its
            // first space, so "A B" keeps "A".
            if (bigDataLog != null && bigDataLog.contains("CRSH")) {
                if (capriDate != null) {
                    logs = capriDate.split(" ");
                }
                String info = logs[0];

                // Trace: {"File":"x","InCa":"y"} loses its braces and quotes to File:x,InCa:y and
                // is split on commas. Each pair splits once at its first colon, so info becomes
                // the date token plus "\tx\ty". Rows with invalid JSON are dropped and do not
                // raise logCount.
                if (MainReportDatabaseManager.valid_json(lines)) {
                    String lineTemp = lines.replaceAll("\\{|\\}|\"", "");
                    logs = lineTemp.split(",");
                    for (String splitInfo : logs) {
                        String[] splitTagInfo = null;
                        if (splitInfo.contains(":")) {
                            splitTagInfo = splitInfo.split(":", 2);
                            if (splitTagInfo[0].equals("File")) {
                                info = info + "\t" + splitTagInfo[1];
                            }
                            if (splitTagInfo[0].equals("InCa")) {
                                info = info + "\t" + splitTagInfo[1];
                            }
                        }
                    }
                    CPCrash_info_Lines.add(info);
                    Log.i(TAG, "info_bigdata 2 : " + info);
                    logCount++;
                }
            }
        }

        return true;
    }

    private boolean makeCPCrashLogText(String logView) {
        String Results;
        // Both outputs are reset first so a rerun does not add to the previous totals.
        mCPCrashLogInfoList = "";
        mTotalCPCrash = 0;

        try {
            // Threshold on CrashCount, which counts entries sharing one date. The 76th entry on
            // the same date sets FAIL and breaks the loop before that entry is added to the list
            // or to mTotalCPCrash.
            int FailCount = 76;
            Results = "PASS";

            Calendar cal = Calendar.getInstance();
            // m_Date is today moved back one calendar month, formatted as yyyyMMdd, so comparing
            // eight-digit integers keeps entries from that day onward.
            cal.add(Calendar.MONTH, -1);
            int year = cal.get(Calendar.YEAR);
            int month = cal.get(Calendar.MONTH) + 1;
            int day = cal.get(Calendar.DAY_OF_MONTH);
            String m_Date = String.format(Locale.US, "%04d%02d%02d", year, month, day);
            Log.i(TAG, "m_Date: " + m_Date);

            if (logCount > 0) {
                int CrashCount = 0;
                String TempDate = "";
                for (int i = 0; i < CPCrash_info_Lines.size(); i++) {
                    // Splitting on tab or space puts the date part at index 0 and the File value
                    // at index 1.
                    String logInfo[] = CPCrash_info_Lines.get(i).split("\t| ");

                    int logInfoLength = logInfo.length;
                    Log.i(TAG, "CPCrash_info_Lines logInfoSize: " + logInfoLength);

                    if (logInfoLength > 0) {

                        String LogDate, OccurrDate, CrashInfo, SubSystem, timestamp;

                        // Timestamps without the century get "20" prepended
                        if (logInfo[0].substring(0, 2).contains("20")) {
                            timestamp = logInfo[0];
                            Log.i(TAG, "timestamp1 : " + timestamp);
                        } else {
                            timestamp = "20" + logInfo[0];
                            Log.i(TAG, "timestamp2 : " + logInfo[0]);
                        }

                        // Underscore becomes a space and dashes are removed before the first eight
                        // characters are taken, so "YYYY-MM-DD_hh" reduces to "YYYYMMDD".
                        // Non-numeric text throws in the comparison below and is caught, making
                        // the method return false.
                        LogDate = timestamp.replace("_", " ").replace("-", "").substring(0, 8);
                        Log.i(TAG, "LogDate: " + LogDate);

                        //Check crash count in recent a month
                        if (Integer.valueOf(LogDate) >= Integer.valueOf(m_Date)) {
                            // TempDate holds the last seen date. CrashCount restarts whenever the
                            // date changes, so it counts consecutive entries for one date, not a
                            // monthly total.
                            if (!TempDate.contains(LogDate)) {
                                OccurrDate = LogDate;//New LogDate
                                Log.i(TAG, "OccurrDate: " + OccurrDate);
                                TempDate = OccurrDate;//Last LogDate
                                CrashCount = 0;
                            }

                            if (1 < logInfoLength) {//CPCRASH_LOG_CRASHINFO

                                Log.i(TAG, "logInfo[CPCRASH_LOG_CRASHINFO]: " + logInfo[1]);
                                CrashInfo = String.valueOf(logInfo[1]);
                                CrashCount++;
                                Log.i(TAG, "CrashCount: " + CrashCount);

                                if (CrashCount >= FailCount) {
                                    Results = "FAIL";
                                    Log.i(TAG, "result Fail");
                                    break;
                                }

                            } else {
                                CrashInfo = "";
                            }
                            SubSystem = "CPCrash";
                            Log.i(TAG, "CrashInfo : " + CrashInfo);

                            log = "View CP Crash logs";

                            //Crash Log information
                            mCPCrashLogInfoList += SubSystem + "&&" + logInfo[0] + "&&" + CrashInfo + "&&||";
                            mTotalCPCrash++;
                        }
                    }
                }
                Log.i(TAG, "mCPCrashLogInfoList : " + mCPCrashLogInfoList);
                //result, crashcount, crashloginfomation
                mTotalResult = Results + "&&" + CrashCount + "&&" + mCPCrashLogInfoList;
            } else {
                // With no parsed entries the summary is a plain PASS, and mTotalCPCrash stays 0.
                log = "no CP Crash information...";
                mTotalResult = "PASS";
            }
        } catch (Exception e) {
            // Any exception, such as a timestamp shorter than eight characters, makes
            // getCPCrashInfo return false, so startDiagnosis keeps pass true.
            Log.e(TAG, "Read Exception: " + e.getMessage());
            return false;
        }
        return true;
    }

    @Override
    public boolean isSupported() {
        // Requires DQA support and a device that is not Wi-Fi only, matching the guard in
        // startDiagnosis.
        return DiagnosisUtil.isDQASupport(_context) && !DeviceUtil.isWifiOnlyDevice();
    }
}
