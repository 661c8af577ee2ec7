/*
 * Keeps one process-wide buffer of recent diagnostic events as JSON. Callers get the lazily
 * created singleton and add tagged events, which go into a fixed ring of slots.
 */
package br.org.elmetec.butler.util;

import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;

public class CrashReport {

    private static final Object mLock = new Object();
    private JSONArray mExtraReportsArray;
    private int mActualIndex;
    private static CrashReport mInstance = null;

    private CrashReport() {
        mExtraReportsArray = new JSONArray();
        mActualIndex = 0;
    }

    public static CrashReport getInstance() {
        synchronized (mLock) {
            if (mInstance == null) {
                mInstance = new CrashReport();
            }
        }
        return mInstance;
    }

    /**
     * Index 0 of the stack trace is this method and index 1 is its caller, so index 2 names the
     * method that called the caller.
     */
    public static String getMethodCaller() {
        final Throwable t = new Throwable();
        return t.getStackTrace()[2].getMethodName();
    }

    /**
     * Synchronized on the instance, so the index and the array are updated together. A null
     * description is stored as an empty string.
     */
    public synchronized void addEvent(String tag, String description) {

        CrashCustomData customData;
        if (description != null) {
            customData = new CrashCustomData(tag, description);
        } else {
            customData = new CrashCustomData(tag, "");
        }
        try {
            // Keeps at most 100 events, overwriting the oldest ones
            mExtraReportsArray.put(mActualIndex%100, customData.toJSON());
            // The index only advances after a successful put. For example, the 101st event (index
            // 100) goes to slot 0.
            mActualIndex++;
        } catch (JSONException e) {
            LogButler.printError("Error generating crash report", e);
        }

        Date timestamp = new Date(System.currentTimeMillis());
        DateUtil.format(timestamp, DateUtil.TypeFormatDate.DATE_AND_TIME);
    }


}
