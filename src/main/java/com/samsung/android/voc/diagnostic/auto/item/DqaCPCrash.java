/*
 * Judges CP crash history from communication big-data records. readCPCrashLogFile keeps
 * CRSH-category lines and reduces each to a timestamp plus File and InCa values.
 * makeCPCrashLogText counts recent lines per day and builds mTotalResult, and startDiagnosis turns
 * that into pass or fail. Wi-Fi-only devices, a null record list and any parse exception all count
 * as a pass. mTotalCPCrash is static and is only ever incremented, across instances and calls.
 */
package com.samsung.android.voc.diagnostic.auto.item;

import android.content.Context;
import android.util.Log;

import com.samsung.android.voc.common.log.SCareLog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class DqaCPCrash {
    private static String TAG = "DqaCPCrash";
    private boolean bEndProgress;
    private boolean mReturnValue;

    private String log;
    private int logCount;
    private String m_Date;
    private static int mTotalCPCrash;
    private final int CPCRASH_LOG_DATE = 0;
    private final int CPCRASH_LOG_CRASHINFO = 1;
    private String mTotalResult = "";
    private boolean CPCrashErrorResult;
    private String mCPCrashLogInfoList = "";
    private List<String> CPCrash_info_Lines = new ArrayList<>();

    /**
     * Every branch of startDiagnosis ends in sendResult on this thread. Once it returns the flag
     * is already set, so the loop exits on its first pass without sleeping.
     */
    public boolean check(Context context) {
        bEndProgress = false;
        startDiagnosis();
        for (; ; ) {
            synchronized (this) {
                if (bEndProgress)
                    break;
            }
            try {
                Thread.sleep(1000);
            } catch (InterruptedException ie) {
                Log.e(TAG, ie.getMessage(), ie);
                break;
            }
        }
        return mReturnValue;
    }

    public void startDiagnosis() {
        SCareLog.d(TAG, "startDiagnosis()");
        if (!Utils.isWifiOnlyDevice()) {
            if (getCPCrashInfo()) {
                // Because mTotalCPCrash is static, crashes counted by an earlier run also satisfy
                // this test; the outcome then rests on whether mTotalResult starts with FAIL.
                if (mTotalCPCrash > 0) {
                    if (mTotalResult.startsWith("FAIL")) {
                        CPCrashErrorResult = false;
                        SCareLog.d(TAG, "CrashCount " + mTotalCPCrash + " fail _1");
                    } else {
                        CPCrashErrorResult = true;
                        SCareLog.d(TAG, "CrashCount " + mTotalCPCrash + " pass _1");
                    }
                } else {
                    CPCrashErrorResult = true;
                    SCareLog.d(TAG, "CrashCount " + mTotalCPCrash + " pass _2");
                }
            } else {
                SCareLog.d(TAG, "not support _1");
                CPCrashErrorResult = true;
            }
        } else {
            SCareLog.d(TAG, "not support _2");
            CPCrashErrorResult = true;
        }
        sendResult(CPCrashErrorResult);
    }

    private void sendResult(boolean result) {
        mReturnValue = result;
        bEndProgress = true;
    }

    //*************************//
    //* DQA CP Crash Function *//
    //*************************//
    public class CPCrashInfos {
        public String CrashInfo;
    }

    /**
     * Waits 1.5 seconds on the calling thread; the read step returns false only when no big-data
     * list is available.
     */
    private boolean getCPCrashInfo() {
        try {
            Thread.sleep(1500);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        boolean bRet = readCPCrashLogFile();
        if (!bRet)
            return false;

        return makeCPCrashLogText(log);
    }


    private boolean readCPCrashLogFile() {
        String LOGI = "info_bigdata ";
        logCount = 0;
        CPCrash_info_Lines.clear();

        List<String> lines = new ArrayList<>();
        ArrayList<String> data;
        String bigdata_category = null;
        String bigdata_type = null;
        String info_CRSH = null;

        data = MainReportDatabaseManager.getCommunicationBigData();

        if (data == null)
            return false;

        for (String s: data) {
            // Fields are separated by two spaces. A line with three or more fields supplies crash
            // info, category and JSON payload, in that order.
            String [] elements = s.split("  ");

            if(elements.length >= 3) {
                info_CRSH = elements[0];
                bigdata_category = elements[1];
                bigdata_type = elements[2];
            } else {
                // short lines keep the previous fields but check the raw line as JSON
                bigdata_type = s;
            }
            if (bigdata_category != null) {
                if (bigdata_category.contains("CRSH")) {
                    // Only the first space-separated token of the info field is kept, and
                    // makeCPCrashLogText reads it as the timestamp.
                    String[] tmp_info_CRSH = elements;
                    if (info_CRSH != null) {
                        tmp_info_CRSH = info_CRSH.split(" ");
                    }
                    String crashLine = tmp_info_CRSH[0];
                    if (MainReportDatabaseManager.valid_json(bigdata_type)) {
                        String msg = bigdata_type;
                        // Example: a payload {"File":"a","InCa":"b"} loses its braces and quotes
                        // and splits into File:a and InCa:b, giving crashLine "T a b" for
                        // timestamp T. Keys are compared untrimmed, and each pair splits at its
                        // first colon only.
                        msg = msg.replaceAll("\\{|\\}|\"", "");
                        String[] values = msg.split(",");
                        for (String v : values) {
                            if (v.contains(":")) {
                                String[] tkvs = v.split(":", 2);
                                if (tkvs[CPCRASH_LOG_DATE].equals("File") )
                                    crashLine = crashLine + " " + tkvs[CPCRASH_LOG_CRASHINFO];
                                if (tkvs[CPCRASH_LOG_DATE].equals("InCa") )
                                    crashLine = crashLine + " " + tkvs[CPCRASH_LOG_CRASHINFO];
                            }
                        }
                        lines.add(crashLine);
                        Log.d(TAG, LOGI + "2 : " + crashLine);
                        logCount++;
                    }
                }
            }
        }
        CPCrash_info_Lines = lines;
        return true;
    }

    private boolean makeCPCrashLogText(String logInfo) {
        try {
            CPCrashInfos model;
            boolean checkLog = false;
            String result = "PASS";
            String LogDate = null;
            mCPCrashLogInfoList = "";

            // make a log date
            Calendar cal = Calendar.getInstance();
            // The cutoff is one month before now, formatted yyyyMMdd so it compares numerically
            // with each line's date.
            cal.add(Calendar.MONTH, -1);
            final int year = cal.get(Calendar.YEAR);
            final int month = cal.get(Calendar.MONTH) + 1;
            final int day = cal.get(Calendar.DATE);

            m_Date = String.format(Locale.US, "%04d%02d%02d", year, month, day);
            Log.d(TAG, "m_Date: " + m_Date);

            if (logCount > 0)
                checkLog = true;

            String OccurrDate = "";
            String timestamp;
            String fullTimestamp;
            int CrashCount = 0;
            if (checkLog) {
                for (int i = 0; i < CPCrash_info_Lines.size(); i++) {
                    model = new CPCrashInfos();
                    // The pattern splits on four spaces or on one space. For "T a b" the tokens
                    // are timestamp, File value and InCa value, and only index 1 becomes
                    // CrashInfo.
                    String[] tkvs = CPCrash_info_Lines.get(i).split("    | ");
                    int logInfoSize = tkvs.length;
                    Log.d(TAG,"CPCrash_info_Lines logInfoSize: " + logInfoSize);
                    if (logInfoSize > 0) {
                        timestamp = tkvs[CPCRASH_LOG_DATE];

                        // A stamp whose first two characters contain 20 is taken as a four-digit
                        // year; otherwise 20 is prepended. After '_' becomes a space and '-' is
                        // dropped, the first eight characters form yyyyMMdd. A stamp under two
                        // characters or a non-numeric date throws, and the whole parse returns
                        // false.
                        if (timestamp.substring(0, 2).contains("20")) {
                            Log.d(TAG, "timestamp1 : " + timestamp);
                            fullTimestamp = timestamp;
                        } else {
                            Log.d(TAG, "timestamp2 : " + timestamp);
                            fullTimestamp = "20" + timestamp;
                        }
                        LogDate = fullTimestamp.replace("_", " ").replace("-", "").substring(0, 8);
                        Log.d(TAG, "LogDate: " + LogDate);

                        // Lines older than the cutoff are neither counted nor listed.
                        if (Integer.valueOf(LogDate) < Integer.valueOf(m_Date))
                            continue;

                        // CrashCount restarts whenever a line's date differs from the previous
                        // counted line's, so it counts consecutive same-day lines. Reaching 76
                        // within one run sets FAIL and stops the scan.
                        if (!OccurrDate.contains(LogDate)) {
                            OccurrDate = LogDate;
                            CrashCount = 0;
                            Log.d(TAG, "OccurrDate: " + OccurrDate);
                        }
                        if (CPCRASH_LOG_CRASHINFO < logInfoSize) {
                            Log.d(TAG, "logInfo[CPCRASH_LOG_CRASHINFO]: " + tkvs[CPCRASH_LOG_CRASHINFO]);
                            model.CrashInfo = String.valueOf(tkvs[CPCRASH_LOG_CRASHINFO]);
                            CrashCount++;
                            Log.d(TAG, "CrashCount: " + CrashCount);
                            if (CrashCount >= 76) {
                                result = "FAIL";
                                SCareLog.d(TAG, "result Fail");
                                break;
                            }
                        } else {
                            // A timestamp-only line is still listed and added to mTotalCPCrash but
                            // does not raise CrashCount.
                            model.CrashInfo = "";
                        }
                        Log.d(TAG, "model.CrashInfo : " + model.CrashInfo);

                        log = "View CP Crash logs";
                        // Entry format is "CPCrash&&<timestamp>&&<info>&&||"; the field is
                        // cleared at the start of each parse.
                        mCPCrashLogInfoList += "CPCrash&&" + timestamp + "&&" + model.CrashInfo + "&&" + "||";
                        mTotalCPCrash++;
                    }
                }
                Log.d(TAG, "mCPCrashLogInfoList : " + mCPCrashLogInfoList);
                // Holds PASS or FAIL, then the last run's CrashCount, then the entry list, joined
                // by &&.
                mTotalResult = result + "&&" + CrashCount + "&&"+ mCPCrashLogInfoList;
            } else {
                log = "no CP Crash information...";
                mTotalResult = "PASS";
            }
            return true;
        } catch (Exception e) {
            Log.e(TAG, "Read Exception: " + e.getMessage());
            return false;
        }
    }
}
