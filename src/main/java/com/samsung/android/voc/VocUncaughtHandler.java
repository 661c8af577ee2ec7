/*
 * Records an uncaught exception locally and later sends it as feedback. uncaughtException writes
 * device details and the crash report into voc.log in the cache directory, resets the network
 * cache table, passes the exception to the previous handler and ends the process. On a later run,
 * uploadLog posts this object to a Handler. run then builds a feedback request whose body is the
 * log text and sends it through ApiManager with a VocListener, which deletes voc.log once a
 * FEEDBACK_POST response arrives.
 */
package com.samsung.android.voc;

import android.app.ApplicationErrorReport;
import android.content.Context;
import android.os.Build;
import android.os.Debug;
import android.os.Handler;
import android.os.Process;
import android.system.Os;
import android.util.Log;
import android.util.Printer;
import android.util.StringBuilderPrinter;

import com.samsung.android.voc.api.ApiManager;
import com.samsung.android.voc.common.constant.ComposerDataConst;
import com.samsung.android.voc.common.database.NetworkCacheDatabase;
import com.samsung.android.voc.common.util.MLog;
import com.samsung.android.voc.data.device.DeviceInfo;
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.VocEngine;
import com.samsung.android.voc.log.dumpuploader.DumpUploader;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class VocUncaughtHandler implements Runnable, Thread.UncaughtExceptionHandler {
    private static final String TAG = VocUncaughtHandler.class.getCanonicalName();
    private Context mContext;
    private Thread.UncaughtExceptionHandler mDefaultHandler;
    /**
     * Holds the listener of the upload in flight; run sets it and both listener callbacks clear
     * it.
     */
    VocListener listener;

    class VocListener implements VocEngine.IListener {
        @Override
        public void onServerResponse(int transactionId, VocEngine.RequestType requestType, int statusCode, List<Map<String, Object>> parameterMapList) {
            // Responses for other request types are ignored, so the log is kept.
            if (requestType != VocEngine.RequestType.FEEDBACK_POST) {
                return;
            }
            // The log is deleted on any response to the feedback post, whatever its statusCode, so
            // a later launch does not resend it.
            removeInternalLog(mContext);
            listener = null;
        }

        @Override
        public void onException(int transactionId, VocEngine.RequestType requestType, int statusCode, int errorCode, String description) {
            if (description != null) {
                MLog.debug(TAG, description);
            }
            // On failure the log stays in place, so a later uploadLog call can try again.
            listener = null;
        }

        @Override
        public void onUploadProgress(int transactionId, long receivedSoFar, long totalSize) {
        }

        @Override
        public void onDownloadProgress(int transactionId, long receivedSoFar, long totalSize) {
        }
    }

    private static String getReadableTimeString() {
        Calendar calendar = Calendar.getInstance();
        // Gives month-day and 24-hour time with milliseconds in the default time zone; the year is
        // left out.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM-dd HH:mm:ss.SSS");
        return simpleDateFormat.format(calendar.getTime());
    }

    private static void dumpDevice(Printer p) {
        p.println("Model Name : " + DeviceInfo.getModelName());
        p.println("Android Version : " + DeviceInfo.getAndroidVersion());
        p.println("Country Code : " + DeviceInfo.getDefaultCountryCode3());
        p.println("Language : " + DeviceInfo.getLang());
        p.println("CSC : " + DeviceInfo.getCSC());
        p.println("Build Number : " + DeviceInfo.getBuildNumber());
        p.println("SamsungMembers Version : 4.0.00.16");
        p.println("TimeStamp : " + getReadableTimeString());
    }

    private static void dump(Printer p, Throwable throwable) {
        dumpDevice(p);
        // CrashInfo takes its details from the Throwable, and its dump appends them with an empty
        // prefix after the device header.
        new ApplicationErrorReport.CrashInfo(throwable).dump(p, "");
    }

    /**
     * A missing file is not an error; a failed delete is only logged, so the log may be uploaded
     * again.
     */
    static void removeInternalLog(Context context) {
        File file = new File(context.getCacheDir(), "voc.log");
        if (file.exists()) {
            boolean ret = file.delete();
            if (!ret) {
                Log.e(TAG, "can't delete internal log");
            }
        }
    }

    public VocUncaughtHandler(Context context, Thread.UncaughtExceptionHandler defaultHandler) {
        mContext = context;
        mDefaultHandler = defaultHandler;
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        try {
            DumpUploader.setBackgroundService(mContext);

            // dump hprof
            if ("eng".equals(Build.TYPE) && OutOfMemoryError.class.equals(e.getClass())) {
                // Heap dumps are taken only on eng builds, and only when the error's class is
                // exactly OutOfMemoryError and not a subclass. Failures here are logged, so the
                // crash log is still written.
                try {
                    Debug.dumpHprofData("/data/log/voc_hprof.hprof");
                    // 0644 is an octal literal: the owner can read and write, and everyone else
                    // can read.
                    Os.chmod("/data/log/voc_hprof.hprof", 0644);
                } catch (Exception ex) {
                    Log.d(TAG, "while dump heap", ex);
                }
            }
            StringBuilder builder = new StringBuilder();
            Printer printer = new StringBuilderPrinter(builder);
            dump(printer, e);

            File file = new File(mContext.getCacheDir(), "voc.log");
            if (!file.exists()) {
                // A failed create is only logged; the FileOutputStream below still tries to open
                // the path.
                boolean ret = file.createNewFile();
                if (!ret) {
                    Log.e(TAG, "can't create new file");
                }
            }
            // append while the log is under 1 MB, otherwise start over
            boolean overWriteOrNot = file.length() < 1048576L;
            // The second FileOutputStream argument means append. A 500,000-byte log gets the new
            // report added at its end, while a 1,200,000-byte log is truncated and holds only this
            // report.
            try (BufferedWriter bufferedWriter =
                    new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file, overWriteOrNot), "UTF-8"))) {
                bufferedWriter.append(builder);
            }
            try {
                // Cached network data is wiped by open, recreateTable and close, in that order;
                // any failure is printed and does not stop the crash handling.
                NetworkCacheDatabase database = NetworkCacheDatabase.getInstance(mContext);
                database.open();
                database.recreateTable();
                database.close();
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            // Delegation comes last, so the earlier handler sees the crash only after the log has
            // been written.
            mDefaultHandler.uncaughtException(t, e);
        } catch (Exception err) {
            // A failing step above skips the rest, including delegation, but the finally block
            // still ends the process.
            err.printStackTrace();
        } finally {
            // Runs whether or not handling succeeded; System.exit(10) follows in case the process
            // is still alive after killProcess.
            Process.killProcess(Process.myPid());
            System.exit(10);
        }
    }

    public static boolean internalLogExist(Context context) {
        File file = new File(context.getCacheDir(), "voc.log");
        // An empty file counts as no log, so nothing is scheduled for upload.
        return file.exists() && file.length() > 0;
    }

    String readInternalLog() {
        File file = new File(mContext.getCacheDir(), "voc.log");
        // A missing file raises an IOException and yields an empty string, as does any read error.
        try (FileInputStream fis = new FileInputStream(file);
                InputStreamReader is = new InputStreamReader(fis, StandardCharsets.UTF_8);
                BufferedReader reader = new BufferedReader(is)) {
            StringBuilder sb = new StringBuilder();
            Printer p = new StringBuilderPrinter(sb);
            String line = reader.readLine();
            while (line != null) {
                p.println(line);
                line = reader.readLine();
            }
            return sb.toString();
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Always false here, so uploadLog depends only on whether a non-empty log exists.
     */
    public static boolean isDebugBuild() {
        return false;
    }

    @Override
    public void run() {
        Map<String, Object> requestBody = new HashMap<>();
        Map<String, Object> type = new HashMap<>();
        Map<String, Object> question = new HashMap<>();
        Map<String, Object> device = new HashMap<>();
        Map<String, Object> application = new HashMap<>();

        /* {"type":{"mainType":"SYSTEM","subType":"NONE"}} */
        type.put("mainType", ComposerDataConst.MainType.SYSTEM.name());
        type.put("subType", ComposerDataConst.SubType.NONE.name());
        requestBody.put("type", type);

        /* {"question":{"categoryId":1, "body":<internal log>}} */
        question.put("categoryId", 1);
        // The whole log file becomes the question body; an unreadable log sends an empty body.
        question.put("body", readInternalLog());
        requestBody.put("question", question);

        /* {"application":{"applicationId":"YOUR_APP_ID","applicationPackage":"com.samsung.android.voc.error","applicationVersion":"4.0.00.16"}} */
        application.put("applicationId", "YOUR_APP_ID");
        application.put("applicationPackage", "com.samsung.android.voc.error");
        application.put("applicationVersion", "4.0.00.16");
        requestBody.put("application", application);

        device.put("modelName", DeviceInfo.getModelName());
        device.put("osVersion", DeviceInfo.getAndroidVersion());
        device.put("buildNumber", DeviceInfo.getBuildNumber());
        device.put("network", DeviceInfo.getFingerprintInfo());
        requestBody.put("device", device);

        // Each run creates a new listener, and the field keeps a reference to it until a callback
        // clears it.
        listener = new VocListener();

        try {
            // Without READ_PHONE_STATE nothing is sent, and the log is kept for a later attempt.
            if (DeviceInfo.hasReadPhoneStatePerm(mContext)) {
                Log.d(TAG, "READ_PHONE_STATE permission is granted.");
                ApiManager.getInstance().request(listener, VocEngine.RequestType.FEEDBACK_POST, requestBody);
            } else {
                Log.d(TAG, "READ_PHONE_STATE permission is not granted.");
            }
        } catch (SecurityException securityException) {
            securityException.printStackTrace();
        }
    }

    public void uploadLog(Handler handler) {
        if (internalLogExist(mContext) && !isDebugBuild()) {
            // The upload is deferred: this object is posted as a Runnable to run 10 seconds
            // (10,000 ms) later on the given Handler's thread.
            handler.postDelayed(this, TimeUnit.SECONDS.toMillis(10L));
        }
    }
}
