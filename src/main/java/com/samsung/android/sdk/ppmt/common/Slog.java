/*
 * Sends tagged messages to Android logcat under one fixed tag and, when a config file exists in a
 * folder on external storage, also appends timestamped lines to a log file that alternates between
 * two names. Logcat output follows a string flag that stays null until enableLog, enableFileLog or
 * init sets it, and init saves an explicitly set value to preferences or else loads the saved one.
 * Each public level method except v first runs a one-time test-mode check that can switch file
 * logging on. The current file, open stream, name counter and package name are static state shared
 * by all of these methods.
 */
package com.samsung.android.sdk.ppmt.common;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Log;

import com.samsung.android.sdk.ppmt.storage.PrefManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class Slog {
    protected static final String TAG = "Sppmt";

    private static final int ERROR = 1;
    private static final int WARN = 2;
    private static final int INFO = 3;
    private static final int DEBUG = 4;
    private static final int VERBOSE = 5;

    // LOG
    private static String mLogEnabled = null;

    // FILE LOG
    private static boolean mFileLogEnabled = false;
    /**
     * Set after the first probe, so the config file is checked at most once per process.
     */
    private static boolean mTestModeChecked = false;
    /**
     * Only its parity is used, so file names alternate between suffix 0 and 1; for example a count
     * of 3 gives suffix 1.
     */
    private static int sLogNameCnt = 0;
    /**
     * 5 * 1024 * 1024 = 5,242,880 bytes; the size is checked after each write, so a file can pass
     * this by up to one entry.
     */
    private static final long MAX_SIZE_LOG_FILE = 5 * 1024 * 1024;
    private static final String CONFIG_FILE_PATH = "/ppmt";
    private static File sLogFile = null;
    private static FileOutputStream sLogFileOutputStream = null;

    private static String sFilesDir = null;
    private static String sPkgname = null;

    static {
        // Resolved once when the class loads; every log file is created in this folder.
        sFilesDir = Environment.getExternalStorageDirectory().getPath() + CONFIG_FILE_PATH;
    }
    public static void enableLog(boolean enabled) {
        mLogEnabled = enabled ? "true" : "false";
    }

    private static void testModeCheck() {
        if (!mTestModeChecked) {
            boolean isPPMTBetaCon = false;
            boolean isWritable = false;

            File logConfigFile = new File(Environment.getExternalStorageDirectory().getPath() + CONFIG_FILE_PATH, "ppmt.cfg");

            isPPMTBetaCon = logConfigFile.exists();
            isWritable = logConfigFile.canWrite();

            Log.d(TAG, "Test mode:" + isPPMTBetaCon + ", canWrite:" + isWritable + ", v:1.3.1");

            // When the config file exists, logcat output is turned on even if the file cannot be
            // written; only the file log depends on canWrite.
            if (isPPMTBetaCon) {
                enableFileLog(isWritable);
            }

            mTestModeChecked = true;
        }
    }

    /**
     * The package name is captured from the first non-null context only, and if file logging is
     * already on, the stream opened under the package-less name is closed and reopened, so later
     * lines go to the file whose name includes the package.
     */
    static void init(Context context) {
        if (context != null) {
            if (sPkgname == null) {
                sPkgname = context.getPackageName();
                if (mFileLogEnabled) {
                    if (sLogFileOutputStream != null) {
                        try {
                            sLogFileOutputStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        sLogFileOutputStream = null;
                    }
                    remakeLogFile();
                }
            }

            // A value set earlier through enableLog takes priority and is saved; otherwise the
            // saved preference decides, defaulting the flag to "true" or "false".
            if (mLogEnabled != null) {
                boolean lgEnable = "true".equals(mLogEnabled);
                PrefManager.getInstance(context).setLogEnabled(lgEnable);
            } else {
                mLogEnabled = PrefManager.getInstance(context).getLogEnabled() ? "true" : "false";
            }
        }
    }

    static void enableFileLog(boolean enabled) {
        // Logcat output is switched on even when enabled is false.
        Slog.mLogEnabled = "true";
        if (enabled) {
            mFileLogEnabled = true;
            makeLogFile();
        }
    }

    private static String getLogFileName() {
        // For example, package "a.b" with a count of 0 gives "Sppmtlog_a.b_0.txt"; before init
        // sets the package the name is "Sppmtlog0.txt".
        return TextUtils.isEmpty(sPkgname) ? "Sppmtlog" + (sLogNameCnt % 2) + ".txt" : "Sppmtlog_" + sPkgname + "_" + (sLogNameCnt % 2) + ".txt";
    }
    // Common Log
    public static void e(String tag, String log) {
        testModeCheck();
        if ("true".equals(mLogEnabled)) {
            log(ERROR, tag, log);
        }

        if (mFileLogEnabled) {
            flog(ERROR, tag, log);
        }
    }
    public static void d(String tag, String log) {
        testModeCheck();
        if ("true".equals(mLogEnabled)) {
            log(DEBUG, tag, log);
        }

        if (mFileLogEnabled) {
            flog(DEBUG, tag, log);
        }
    }
    public static void i(String tag, String log) {
        testModeCheck();
        if ("true".equals(mLogEnabled)) {
            log(INFO, tag, log);
        }

        if (mFileLogEnabled) {
            flog(INFO, tag, log);
        }
    }
    public static void w(String tag, String log) {
        testModeCheck();
        if ("true".equals(mLogEnabled)) {
            log(WARN, tag, log);
        }

        if (mFileLogEnabled) {
            flog(WARN, tag, log);
        }
    }
    public static void v(String tag, String log) {
        testModeCheck();
        // Verbose lines go only to logcat and only for one named test package, and are never
        // written to the file.
        if ("true".equals(mLogEnabled) && isPPMTTestApp()) {
            log(VERBOSE, tag, log);
        }
    }

    private static boolean isPPMTTestApp() {
        return "com.samsung.android.test.ppmt".equals(sPkgname);
    }

    /**
     * Every line is logged under the shared tag "Sppmt", with the caller's tag placed in brackets
     * inside the message; a level outside the five constants logs nothing.
     */
    private static void log(int level, String tag, String msg) {

        StringBuilder sb = new StringBuilder();
        sb.append("[").append(tag).append("] ");
        sb.append(msg);

        switch (level) {
            case ERROR:
                Log.e(TAG, sb.toString());
                break;
            case WARN:
                Log.w(TAG, sb.toString());
                break;
            case INFO:
                Log.i(TAG, sb.toString());
                break;
            case DEBUG:
                Log.d(TAG, sb.toString());
                break;
            case VERBOSE:
                Log.v(TAG, sb.toString());
                break;
        }
    }

    private static void flog(int level, String tag, String msg) {
        StringBuilder sb = new StringBuilder();
        // Each file line is the timestamp, a space, a one-letter level, a space, the bracketed
        // tag, the message and a newline; an unknown level is written as 'V'.
        sb.append(DateFormat.format("MM/dd/yy HH:mm:ss", System.currentTimeMillis()));

        char charLvl;
        switch (level) {
            case ERROR:
                charLvl = 'E';
                break;
            case WARN:
                charLvl = 'W';
                break;
            case INFO:
                charLvl = 'I';
                break;
            case DEBUG:
                charLvl = 'D';
                break;
            case VERBOSE:
            default:
                charLvl = 'V';
                break;
        }

        sb.append(' ').append(charLvl).append(' '); // 2spaces
        sb.append("[").append(tag).append("] "); // 1space
        sb.append(msg).append('\n'); // 1line(\n)

        writeLogToFile(sb.toString().getBytes());
    }

    private static void makeLogFile() {

        // Any open stream is closed first, the folder is created with a single-level mkdir, and
        // the file is opened in append mode so earlier lines are kept.
        try {
            if (sLogFileOutputStream != null) {
                sLogFileOutputStream.close();
                sLogFileOutputStream = null;
            }

            File tmpFile = new File(sFilesDir);
            if (!tmpFile.exists()) {
                tmpFile.mkdir();
            }

            sLogFile = new File(sFilesDir + File.separator + getLogFileName());
            sLogFileOutputStream = new FileOutputStream(sLogFile, true);

        } catch (IOException ioe) {
            ioe.printStackTrace();
        }
    }

    public static void writeLogToFile(byte[] data) {

        // Reopens the file when none is set yet, when it was removed outside the app, or after a
        // failed write cleared it.
        if (sLogFile == null || sLogFile.exists() == false) {
            makeLogFile();
        }

        try {
            sLogFileOutputStream.write(data);
            sLogFileOutputStream.flush();

            // Once the file passes the limit, the stream is closed and remakeLogFile moves to the
            // other name.
            if (sLogFile.length() > MAX_SIZE_LOG_FILE) {
                Log.d(TAG, "current log file size is max. " + sLogFile.length());
                sLogFileOutputStream.close();
                sLogFileOutputStream = null;
                remakeLogFile();
            }
        } catch (Exception e) {
            e.printStackTrace();

            // The stream is closed and sLogFile is cleared so that the next write reopens the file
            // through makeLogFile instead of reusing a broken stream.
            try {
                if (sLogFileOutputStream != null) {
                    sLogFileOutputStream.close();
                }
                sLogFile = null;
            } catch (IOException e1) {
                e1.printStackTrace();
            }
        }
    }

    /**
     * reopen the log file, switching to the next file name when the current one is over the size limit.
     *
     */

    private static boolean remakeLogFile() {
        // Over the limit, the counter advances and the new name is opened with append off, which
        // empties any older file with that name; for example, 0 full means 1 is truncated and
        // reused, then 0 again. Under the limit, the same name is reopened for appending.
        boolean change = sLogFile.length() > MAX_SIZE_LOG_FILE;

        if (change) {
            sLogNameCnt++;
        }

        File file = new File(sFilesDir + File.separator + getLogFileName());

        try {
            sLogFileOutputStream = new FileOutputStream(file, !change);
            sLogFile = file;
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }
}
