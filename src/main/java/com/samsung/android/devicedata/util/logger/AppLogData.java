/*
 * Writes Android log lines under a fixed tag with a bracketed numeric suffix. On non-user builds,
 * each message is also prefixed with the caller's tag and source line, read from the current
 * thread's stack. The log methods share the prefix and suffix fields, and makeAdditionalData
 * rewrites them before every write, so those methods are synchronized.
 */
package com.samsung.android.devicedata.util.logger;

import android.content.Context;
import android.os.Build;
import android.util.Log;

public class AppLogData implements IAppLogData {

    private String mMessagePrefix = "";

    private String mTagPostfix;

    private boolean mIsDebugBinary;

    public AppLogData(Context context) {
        // Any build type other than the release "user" build turns on the caller prefix.
        mIsDebugBinary =  !"user".equals(Build.TYPE);
    }

    @Override
    public synchronized int d(String tag, String msg) {
        try {
            makeAdditionalData(tag);
            return Log.d("DeviceData" + mTagPostfix, mMessagePrefix + msg);
        } catch (Exception e) {
            // On failure, only the exception message is logged, and -1 is returned in place of the
            // result from Log.
            Log.e("DeviceData", e.getMessage());
            return -1;
        }
    }

    @Override
    public synchronized int w(String tag, String msg) {
        try {
            makeAdditionalData(tag);
            return Log.w("DeviceData" + mTagPostfix, mMessagePrefix + msg);
        } catch (Exception e) {
            Log.e("DeviceData", e.getMessage());
            return -1;
        }
    }

    @Override
    public synchronized int e(String tag, String msg) {
        try {
            makeAdditionalData(tag);
            return Log.e("DeviceData" + mTagPostfix, mMessagePrefix + msg);
        } catch (Exception e) {
            Log.e("DeviceData", e.getMessage());
            return -1;
        }
    }

    private void makeAdditionalData(String tag) {
        mTagPostfix = "[" + 100005 + "]";
        // On user builds mMessagePrefix stays the empty string, so messages pass through
        // unchanged.
        if (mIsDebugBinary) {
            StringBuilder prefixBuilder = new StringBuilder();
            try {
                // STACKTRACE_MAGIC_NUMBER : CALLER_LOCATION
                int STACKTRACE_MAGIC_NUMBER = 5;

                // The frame at index 5 is taken as the caller's location. The index depends on the
                // exact call depth from AppLog through d, w or e to here, so adding or removing a
                // wrapper layer shifts which frame is reported.
                StackTraceElement currentLocation = Thread.currentThread()
                        .getStackTrace()[STACKTRACE_MAGIC_NUMBER];
                int line = currentLocation.getLineNumber();
                prefixBuilder.append("[");
                prefixBuilder.append(tag);

                // getLineNumber returns a negative value when the line is unavailable, so the
                // colon and number are left out in that case.
                if (line >= 0) {
                    prefixBuilder.append(':');
                    prefixBuilder.append(line);
                }
                prefixBuilder.append("] ");
            } catch (ArrayIndexOutOfBoundsException | SecurityException e) {
                prefixBuilder.append("(EXCEPTION)");
                e.printStackTrace();
            }
            mMessagePrefix = prefixBuilder.toString();
        }
    }
}
