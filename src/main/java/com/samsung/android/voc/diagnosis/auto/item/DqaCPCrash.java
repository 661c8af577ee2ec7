/*
 * Checks communication-processor crash records kept in the main report database, and passes unless
 * one day within the last month has too many. startDiagnosis waits 1.5 seconds, then
 * readCPCrashLogFile turns the CRSH rows into tab-separated date, File and InCa lines in
 * CPCrash_info_Lines. makeCPCrashLogText then counts those lines per day into mTotalResult and
 * mCPCrashLogInfoList. SendResult stores the verdict and raises bEndProgress, which check waits
 * on. A Wi-Fi-only device, a missing data list and a parse exception each count as a pass.
 */
package com.samsung.android.voc.diagnosis.auto.item;

import android.content.Context;
import android.util.Log;

import com.samsung.android.voc.common.util.DeviceUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class DqaCPCrash {

    private String log;
    private int logCount;

    private boolean mReturnValue;
    private boolean bEndProgress;
    private String mTotalResult = "";
    private boolean CPCrashErrorResult;
    private String m_Date;
    private String mCPCrashLogInfoList = "";

    /**
     * Static, so every instance shares this count. startDiagnosis looks for FAIL in mTotalResult
     * only when the count is above zero.
     */
    private static int mTotalCPCrash;

    private List<String> CPCrash_info_Lines = new ArrayList<String>();

    public static class CPCrashInfos {
        public String CrashInfo;
    }

    public boolean check(Context context) {
        bEndProgress = false;
        startDiagnosis();

        // startDiagnosis runs on this thread and calls SendResult before it returns, so the flag
        // is already true and the loop exits on its first pass.
        while (true) {
            synchronized (this) {
                if (bEndProgress) {
                    break;
                }
                try {
                    wait(1000);
                } catch (InterruptedException e) {
                    Log.e("DqaCPCrash", e.getMessage(), e);
                    Thread.currentThread().interrupt();
                    break;
                }
            }
        }
        return mReturnValue;
    }

    public void startDiagnosis() {
        Log.i("DqaCPCrash", "startDiagnosis()");

        if (DeviceUtil.isWifiOnlyDevice()) {
            Log.i("DqaCPCrash", "not support _2");
            CPCrashErrorResult = true;
        } else {
            if (!getCPCrashInfo()) {
                CPCrashErrorResult = true;
                Log.i("DqaCPCrash", "not support _1");
            } else if (mTotalCPCrash > 0) {
                if (mTotalResult.contains("FAIL")) {
                    CPCrashErrorResult = false;
                    Log.i("DqaCPCrash", "CrashCount " + mTotalCPCrash + " fail _1");
                } else {
                    CPCrashErrorResult = true;
                    Log.i("DqaCPCrash", "CrashCount " + mTotalCPCrash + " pass _1");
                }
            } else {
                CPCrashErrorResult = true;
                Log.i("DqaCPCrash", "CrashCount " + mTotalCPCrash + " pass _2");
            }
        }

        SendResult(CPCrashErrorResult);
    }

    private void SendResult(boolean mReturnValue) {
        this.mReturnValue = mReturnValue;
        bEndProgress = true;
    }

    private boolean getCPCrashInfo() {
        try {
            Thread.sleep(1500);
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
        ArrayList<String> info_text;
        String time = null;
        String type = null;

        // A null list makes the check pass as not supported. An empty list still returns true,
        // with logCount left at zero.
        info_text = MainReportDatabaseManager.getCommunicationBigData();
        if (info_text == null) return false;

        for (String line : info_text) {
            String item = line;

            //String array type time item
            String array[] = line.split("\t");
            // time and type are declared outside the loop, so a line with fewer than three tab
            // fields keeps the previous line's time and type and uses the whole line as item.
            if (array.length >= 3) {
                time = array[0];
                type = array[1];
                item = array[2];
            }
            //log type crash
            if (type != null && type.contains("CRSH")) {
                if (time != null) {
                    // Only the date part before the first space is kept. When no time has been
                    // seen, array is still the tab split, and its first field is used as the date.
                    array = time.split(" ");
                }

                String date = array[0];
                String crashInfoText = null;
                String fileInfoText = null;
                if (MainReportDatabaseManager.valid_json(item)) {
                    // Braces and double quotes are stripped and the text is split on commas, so a
                    // JSON object with File and InCa keys becomes a line of the date, the File
                    // value and the InCa value joined by tabs, in the order the keys appear.
                    item = item.replaceAll("\\{|\\}|\"", "");
                    String[] split = item.split(",");
                    //parse item to File and InCa
                    for (String data : split) { //file and inca
                        if (data.contains(":")) {
                            String[] split2 = data.split(":", 2);
                            if (split2[0].equals("File")) {
                                fileInfoText = split2[1];
                                date = date + "\t" + fileInfoText;
                            }
                            if (split2[0].equals("InCa")) {
                                crashInfoText = split2[1];
                                date = date + "\t" + crashInfoText;
                            }
                        }
                    }
                    CPCrash_info_Lines.add(date);
                    Log.i("DqaCPCrash", "info_bigdata 2 : " + date);
                    logCount++;
                }
            }
        }
        return true;
    }

    private boolean makeCPCrashLogText(String log) {
        try {
            int scount = 0;
            String key = "";
            String result = "PASS";
            int logDate = 0;
            mCPCrashLogInfoList = "";

            Calendar oLastDate = Calendar.getInstance();
            // m_Date is the date one month before now, written as yyyyMMdd, so records are
            // compared numerically as eight-digit integers and older ones are skipped by the
            // continue.
            oLastDate.add(Calendar.MONTH, -1);

            int year = oLastDate.get(Calendar.YEAR);
            int month = oLastDate.get(Calendar.MONTH) + 1;
            int day_of_month = oLastDate.get(Calendar.DAY_OF_MONTH);
            m_Date = String.format(Locale.US, "%04d%02d%02d", year, month, day_of_month);
            Log.i("DqaCPCrash", "m_Date: " + m_Date);

            String CurrentOccurrDate = "";

            if (logCount > 0) {
                CPCrashInfos model = null;
                scount = 0;
                key = "";
                int lineCount = 1;

                for (int count = 0; count < CPCrash_info_Lines.size(); count++) {
                    model = new CPCrashInfos();
                    String[] logInfo = CPCrash_info_Lines.get(count).split("\t| ");
                    int logInfoSize = logInfo.length;
                    Log.i("DqaCPCrash", "CPCrash_info_Lines logInfoSize: " + logInfoSize);
                    if (logInfoSize > 0) {
                        key = logInfo[0];
                        // A key that does not start with 20 gets that prefix, so yy-MM-dd becomes
                        // yyyy-MM-dd; removing the dashes and keeping eight characters then gives
                        // yyyyMMdd. A key shorter than eight characters, or one with non-digits,
                        // throws, and the catch returns false, which makes the check pass.
                        if (key.substring(0, 2).contains("20")) {
                            Log.i("DqaCPCrash", "timestamp1 : " + key);
                        } else {
                            Log.i("DqaCPCrash", "timestamp2 : " + key);
                            key = "20" + key;
                        }
                        key = key.replace("_", " ");
                        key = key.replace("-", "");
                        key = key.substring(0, 8);
                        Log.i("DqaCPCrash", "LogDate: " + key);
                        logDate = Integer.valueOf(key);

                        if (logDate >= Integer.valueOf(m_Date)) {
                            // scount restarts whenever a line's date differs from the previous
                            // counted one, so it counts crashes per day across consecutive lines.
                            if (!CurrentOccurrDate.contains(key)) {
                                Log.i("DqaCPCrash", "OccurrDate: " + key);
                                CurrentOccurrDate = key;
                                scount = 0;
                            }

                        } else {
                            continue;
                        }

                        // logInfo[1] is the first token after the date, taken from the File or
                        // InCa value, whichever came first in the JSON. A line with only a date
                        // records an empty crash info and does not add to scount.
                        if (lineCount < logInfoSize) {
                            Log.i("DqaCPCrash", "logInfo[CPCRASH_LOG_CRASHINFO]: " + logInfo[1]);
                            model.CrashInfo = String.valueOf(logInfo[1]);
                            scount++;
                            Log.i("DqaCPCrash", "CrashCount: " + scount);
                            // Reaching 76 crashes on one day marks the result FAIL and stops the
                            // scan of the remaining lines.
                            if (scount >= 76) {
                                result = "FAIL";
                                Log.i("DqaCPCrash", "result Fail");
                                break;
                            }
                        } else {
                            model.CrashInfo = "";
                        }

                        Log.i("DqaCPCrash", "model.CrashInfo : " + model.CrashInfo);
                        this.log = "View CP Crash logs";
                        // Each record is "CPCrash&&<date>&&<info>&&||". The list is cleared at
                        // the start of each parse.
                        mCPCrashLogInfoList += "CPCrash&&" + key + "&&" + model.CrashInfo + "&&||";
                        mTotalCPCrash++;
                    }
                }
                Log.i("DqaCPCrash", "mCPCrashLogInfoList : " + mCPCrashLogInfoList);
                // The result takes the form PASS or FAIL, then the last day's count, then the
                // records, joined by &&.
                result += "&&" + scount + "&&" + mCPCrashLogInfoList;
                mTotalResult = result;
            } ////  if(logCount > 0)
            else {
                // With no crash lines the result is a plain PASS.
                this.log = "no CP Crash information...";
                mTotalResult = "PASS";
            }
        } catch (Exception e) {
            Log.e("DqaCPCrash", "Read Exception: " + e.getMessage());
            return false;
        }


        return true;
    }
}
