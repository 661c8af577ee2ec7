/*
 * Crash handler plus crash-report upload. On an uncaught exception it writes device details and
 * the stack trace to voc.log in the cache directory, resets the network cache table, passes the
 * crash to the previous handler and ends the process. At a later start uploadLog schedules run,
 * which posts the saved log as a feedback request. VocListener deletes the file when the server
 * answers, so a failed upload is tried again at a later start.
 */
package com.samsung.android.voc.app;

import android.annotation.SuppressLint;
import android.app.ApplicationErrorReport;
import android.content.Context;
import android.os.Build;
import android.os.Debug;
import android.os.Handler;
import android.system.Os;
import android.util.Printer;
import android.util.StringBuilderPrinter;

import com.samsung.android.voc.common.cross.BaseApplication;
import com.samsung.android.voc.common.database.NetworkCacheDatabase;
import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.common.util.ConfigUtils;
import com.samsung.android.voc.common.util.device.DeviceInfo;
import com.samsung.android.voc.common.util.device.DeviceInfoUtils;
import com.samsung.android.voc.common.util.permission.PermissionUtil;
import com.samsung.android.voc.gethelp.common.api.ApiManagerImpl;
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.VocEngine;
import com.samsung.android.voc.report.constant.ComposerDataConst;
import com.samsung.android.voc.report.log.DumpUploader;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class VocUncaughtHandler implements Thread.UncaughtExceptionHandler, Runnable {
    private static final String TAG = VocUncaughtHandler.class.getName();
    private Context mContext;
    /**
     * The handler that was the default when this one was made; it gets each crash after the log is
     * written.
     */
    private Thread.UncaughtExceptionHandler mDefaultHandler;
    /**
     * Holds the listener of the pending upload and is cleared when the upload ends.
     */
    VocListener mVocListener;

    public VocUncaughtHandler(Context context, Thread.UncaughtExceptionHandler uncaughtExceptionHandler) {
        this.mContext = context;
        this.mDefaultHandler = uncaughtExceptionHandler;
    }

    /**
     * Month, day and time to the millisecond in the default zone; the year is not included.
     */
    private static String getReadableTimeString() {
        Calendar instance = Calendar.getInstance();
        return new SimpleDateFormat("MM-dd HH:mm:ss.SSS").format(instance.getTime());
    }

    private static void dumpDevice(Printer printer) {
        printer.println("Model Name : " + DeviceInfo.getModelName());
        printer.println("Android Version : " + DeviceInfo.getAndroidVersion());
        printer.println("Country Code : " + DeviceInfoUtils.getDefaultCountryCode3());
        printer.println("Language : " + DeviceInfoUtils.getLang());
        printer.println("CSC : " + DeviceInfo.getCSC(BaseApplication.Companion.getInstance()));
        printer.println("Build Number : " + DeviceInfo.getBuildNumber());
        printer.println("SamsungMembers Version : " + ConfigUtils.getVersionName(BaseApplication.Companion.getInstance()));
        printer.println("TimeStamp : " + getReadableTimeString());
    }

    /**
     * CrashInfo records the throwable's class, message and stack trace; the empty prefix leaves
     * the dumped lines unindented.
     */
    private static void dump(Printer printer, Throwable throwable) {
        dumpDevice(printer);
        new ApplicationErrorReport.CrashInfo(throwable).dump(printer, "");
    }

    public void uncaughtException(Thread thread, Throwable throwable) {
        try {
            DumpUploader.setBackgroundService(this.mContext);
            // Exact class match, so only OutOfMemoryError itself triggers a heap dump, and only on
            // eng builds or when isEnableAct is true. A failed dump is logged and crash handling
            // continues.
            if (throwable.getClass().equals(OutOfMemoryError.class)
                    && ("eng".equalsIgnoreCase(Build.TYPE) || DeviceInfoUtils.isEnableAct())) {
                try {
                    Debug.dumpHprofData("/data/log/voc_hprof.hprof");
                    // 420 is octal 0644: the owner can read and write, others can only read.
                    Os.chmod("/data/log/voc_hprof.hprof", 420);
                } catch (Exception e) {
                    SCareLog.d(TAG, "while dump heap", (Throwable) e);
                }
            }
            StringBuilder sb = new StringBuilder();
            dump(new StringBuilderPrinter(sb), throwable);
            File file = new File(this.mContext.getCacheDir(), "voc.log");
            // Created first so the length check below sees 0 for a new file.
            if (!file.exists()) {
                file.createNewFile();
            }
            // Append while the log is under 1 MB, otherwise start it over
            try (BufferedWriter bufferedWriter = new BufferedWriter(new FileWriter(file, file.length() < 1048576L))) {
                // Example: a 600 KB log gets this crash appended, while a 1.2 MB log is
                // overwritten with just this crash.
                bufferedWriter.append(sb);
            }
            // A failure here is printed and ignored so the previous handler still runs.
            try {
                NetworkCacheDatabase instance = NetworkCacheDatabase.getInstance(this.mContext);
                instance.open();
                instance.recreateTable();
                instance.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            this.mDefaultHandler.uncaughtException(thread, throwable);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs even if saving or the previous handler throws, so the process ends either way.
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(10);
        }
    }

    static void removeInternalLog(Context context) {
        File file = new File(context.getCacheDir(), "voc.log");
        if (file.exists()) {
            file.delete();
        }
    }

    /**
     * An empty file counts as no log, so nothing is uploaded for it.
     */
    public static boolean internalLogExist(Context context) {
        File file = new File(context.getCacheDir(), "voc.log");
        return file.exists() && file.length() > 0;
    }

    /**
     * Returns the log line by line, each line ending in a newline. Returns an empty string when
     * the file cannot be read, including when it is missing.
     */
    String readInternalLog() {
        File file = new File(this.mContext.getCacheDir(), "voc.log");
        try (BufferedReader bufferedReader = new BufferedReader(new FileReader(file))) {
            StringBuilder sb = new StringBuilder();
            StringBuilderPrinter stringBuilderPrinter = new StringBuilderPrinter(sb);
            for (String readLine = bufferedReader.readLine(); readLine != null; readLine = bufferedReader.readLine()) {
                stringBuilderPrinter.println(readLine);
            }
            return sb.toString();
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }

    @SuppressLint({"MissingPermission"})
    public void run() {
        // Builds the feedback body from four sections: type, question with the log as its body,
        // application and device.
        HashMap params = new HashMap();
        HashMap type = new HashMap();
        HashMap question = new HashMap();
        HashMap device = new HashMap();
        HashMap application = new HashMap();
        type.put("mainType", ComposerDataConst.MainType.SYSTEM.name());
        type.put("subType", ComposerDataConst.SubType.NONE.name());
        params.put("type", type);
        question.put("categoryId", 1);
        question.put("body", readInternalLog());
        params.put("question", question);
        application.put("applicationId", "YOUR_APPLICATION_ID");
        application.put("applicationPackage", "com.samsung.android.voc.error");
        application.put("applicationVersion", ConfigUtils.getVersionName(BaseApplication.Companion.getInstance()));
        params.put("application", application);
        device.put("modelName", DeviceInfo.getModelName());
        device.put("osVersion", DeviceInfo.getAndroidVersion());
        device.put("buildNumber", DeviceInfo.getBuildNumber());
        device.put("network", DeviceInfo.getFingerprintInfo());
        params.put("device", device);
        this.mVocListener = new VocListener();
        try {
            // Without READ_PHONE_STATE nothing is sent, and the log stays for a later start.
            if (!PermissionUtil.hasReadPhoneStatePermission(this.mContext)) {
                SCareLog.d(TAG, "READ_PHONE_STATE permission is not granted.");
                return;
            }
            SCareLog.d(TAG, "READ_PHONE_STATE permission is granted.");
            // The request goes through ApiManagerImpl, and its reply comes to mVocListener.
            ApiManagerImpl.getInstance().request(this.mVocListener, VocEngine.RequestType.FEEDBACK_POST, params);
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts this runnable with a 10 s (10000 ms) delay, only when a non-empty log exists;
     * isDebugBuild returns false here, so the build check never blocks it.
     */
    public void uploadLog(Handler handler) {
        if (internalLogExist(this.mContext) && !isDebugBuild()) {
            handler.postDelayed(this, TimeUnit.SECONDS.toMillis(10));
        }
    }

    public static boolean isDebugBuild() {
        return false;
    }

    class VocListener implements VocEngine.IListener {
        VocListener() {
        }

        /**
         * Any server response to the feedback post deletes the log, whatever its status code.
         */
        public void onServerResponse(int transactionId, VocEngine.RequestType requestType, int statusCode, List<Map<String, Object>> parameterMapList) {
            if (requestType == VocEngine.RequestType.FEEDBACK_POST) {
                VocUncaughtHandler.removeInternalLog(VocUncaughtHandler.this.mContext);
                VocUncaughtHandler.this.mVocListener = null;
            }
        }

        /**
         * On failure the log is kept, so the next start tries again.
         */
        public void onException(int transactionId, VocEngine.RequestType requestType, int statusCode, int errorCode, String errorMessage) {
            if (errorMessage != null) {
                SCareLog.d(VocUncaughtHandler.TAG, errorMessage);
            }
            VocUncaughtHandler.this.mVocListener = null;
        }

        public void onUploadProgress(int transactionId, long receivedSoFar, long totalSize) {
        }
    }
}
