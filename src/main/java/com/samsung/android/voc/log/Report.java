/*
 * Represents one log report from collection to upload. An Observable delivers an optional
 * bugreport file through update, which schedules run on the uploader's executor; run copies the
 * bugreport when a full dump was asked for, has the DumpCollector build the log bundle in the
 * report directory, and asks VocEngine to upload it. The engine then calls back with progress, a
 * response or an exception, and either final outcome closes the VOC_LOG writer, sends a usability
 * event and hands the report back through onUploadEnd.
 */
package com.samsung.android.voc.log;

import android.text.TextUtils;
import android.util.Log;
import android.util.LogPrinter;
import android.util.PrintWriterPrinter;
import android.util.Printer;

import com.google.gson.Gson;
import com.samsung.android.voc.common.usabilitylog.common.LoggingData;
import com.samsung.android.voc.common.usabilitylog.common.UsabilityLogManager;
import com.samsung.android.voc.libnetwork.network.vocengine.VocEngine;
import com.samsung.android.voc.libnetwork.network.vocengine.log.DumpCollector;
import com.samsung.android.voc.libnetwork.network.vocengine.log.FileUtil;
import com.samsung.android.voc.libnetwork.network.vocengine.log.LogType;
import com.samsung.android.voc.libnetwork.network.vocengine.log.printer.MultiPrinter;
import com.samsung.android.voc.usabilitylog.Uploader;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;
import java.util.concurrent.ExecutorService;

class Report implements VocEngine.IListener, Runnable, Observer {
    private static final String TAG = "DumpReport";

    transient LogUploader uploader;
    transient ExecutorService executor;
    transient VocEngine engine;
    transient DumpCollector collector;

    final String reportId;
    final String openType;
    final List<LogType> logList;
    final boolean isBeta;

    /**
     * Set to the engine's transaction number by requestUpload; stays -1 until the first request.
     */
    int transactionID = -1;
    int lastSendProgress = -1;
    /**
     * Allows exactly one re-upload: the first onException sets it, the second reports failure.
     */
    boolean retry = false;

    final String categoryTitle;
    final String appID;

    File reportDir;
    File bugreport;
    File dumpFile;
    transient PrintWriter logPrintWriter;
    transient Printer logPrinter;

    static Report create(LogUploader uploader, File dir, String id, List<LogType> what, String type, boolean isBeta, String categoryTitle, String appID) {
        return new Report(uploader, dir, id, what, type, isBeta, categoryTitle, appID);
    }

    Report(LogUploader uploader, File dir, String id, List<LogType> what, String type, boolean isBeta, String categoryTitle, String appID) {
        this.uploader = uploader;
        this.executor = uploader.getExecutor();
        this.engine = uploader.getEngine();
        this.collector = uploader.getDumpCollector();

        this.reportId = id;
        this.logList = what;
        this.openType = type;
        this.isBeta = isBeta;
        this.categoryTitle = categoryTitle;
        this.appID = appID;

        // An empty or null reportId puts the files under a directory named "0".
        this.reportDir = new File(dir, (TextUtils.isEmpty(this.reportId) ? "0" : this.reportId));
        createLogPrinter(reportDir, "VOC_LOG");
    }

    /**
     * Integer percentage truncated toward zero, e.g. 1536 of 4096 gives 37; total must be non-zero
     * or the long division throws ArithmeticException.
     */
    static int getProgress(long progress, long total) {
        return (int) (progress * 100 / total);
    }

    void createLogPrinter(File logDir, String fileName) {
        logDir.mkdirs();
        try {
            File logFile = new File(logDir, fileName);
            logPrintWriter = new PrintWriter(new FileOutputStream(logFile), true);
            logPrinter = new MultiPrinter(
                    new PrintWriterPrinter(logPrintWriter), new LogPrinter(Log.DEBUG, TAG));
        } catch (FileNotFoundException e) {
            // If the file cannot be opened the report still logs, only to logcat, and any writer
            // already held is closed and cleared so the close calls in the callbacks skip it.
            Log.e(TAG, "Got exception : ", e);
            logPrinter = new LogPrinter(Log.DEBUG, TAG);
            if (logPrintWriter != null) {
                logPrintWriter.close();
                logPrintWriter = null;
            }
        }
    }

    @Override
    public String toString() {
        return "reportID : " + reportId +
                ", openType: " + openType +
                ", transactionId : " + transactionID;
    }

    HashMap<String, Object> createParam() {
        HashMap<String, Object> paramHash = new HashMap<String, Object>(3);
        paramHash.put("feedbackHashId", reportId);
        paramHash.put("logs", dumpFile);
        return paramHash;
    }

    @Override
    public void update(Observable o, Object arg) {
        // A null argument keeps any bugreport already stored; either way the work runs on the
        // executor, not on the notifying thread.
        File bugReport = (File) arg;
        if (bugReport != null) {
            this.bugreport = bugReport;
        }

        executor.execute(this);
    }

    @Override
    public void run() {
        // The bugreport is copied only when FULLDUMP is among the requested log types.
        if (bugreport != null && logList.contains(LogType.FULLDUMP)) {
            FileUtil.copyFile(bugreport, new File(reportDir, bugreport.getName()));
        }

        try {
            dumpFile = collector.generateLogs(uploader.getContext(), logList, reportDir, logPrinter, categoryTitle, appID);
            logPrinter.println("request Upload : " + reportId);
            uploader.notiSetup(reportId.hashCode());
        } catch (Exception e) {
            // If generating logs throws, the failure goes into the report log and the upload is
            // still requested, with dumpFile left as it was, which is null on a first run.
            Log.e(TAG, "Dump log exception", e);
            String msg = "Dump log exception " + e;
            logPrinter.println(msg);
        }

        requestUpload();
    }

    private void requestUpload() {
        HashMap<String, Object> paramHash = createParam();
        transactionID = engine.request(VocEngine.RequestType.FILEUPLOAD, paramHash);
    }

    @Override
    public void onServerResponse(int transactionNo, VocEngine.RequestType reqType, int responseType,
                                 List<Map<String, Object>> response) {
        Log.d(TAG, "onResponse : " + reportId + ", isBeta : " + isBeta);

        // The notification id is reportId.hashCode(), the same id used for setup, progress and
        // failure, so reportId must not be null here.
        uploader.notiLogSent(reportId.hashCode(), isBeta ? 1 : 0);
        if (logPrintWriter != null) logPrintWriter.close();

        reportUsability();
    }

    @Override
    public void onException(int transactionNo, VocEngine.RequestType reqType, int responseType, int errorCode, String value) {
        Log.d(TAG, "onException : " + reportId);

        if (!retry) {
            // requestUpload overwrites transactionID with the new request's number.
            requestUpload();
            retry = true;
        } else {
            uploader.notiUploadFailed(reportId.hashCode());
            if (logPrintWriter != null) logPrintWriter.close();

            reportUsability();
        }
    }

    @Override
    public void onUploadProgress(int transactionNo, long progress, long total) {
        int currProgress = getProgress(progress, total);
        // Notifies only on multiples of 10 percent and once per value: callbacks at 20% and 20%
        // again post one update; the uploader receives the raw byte counts cast to int, not the
        // percentage.
        if (currProgress % 10 == 0 && lastSendProgress != currProgress) {
            uploader.notiUploading(reportId.hashCode(), (int) total, (int) progress);
            lastSendProgress = currProgress;
        }
    }

    @Override
    public void onDownloadProgress(int transactionNo, long progress, long total) {

    }

    void reportUsability() {
        Gson gson = new Gson();
        // Gson skips transient fields, so the JSON holds report identity, requested log types,
        // files, transaction number and retry state but not the uploader, engine, executor or
        // printers.
        String json = gson.toJson(this);
        List<LoggingData> loggingDataList = new ArrayList<>();
        loggingDataList.add(new LoggingData.Builder()
                .setType(2)
                .setPageId("SFB7")
                .setEventId("5222")
                .setEventAction("click")
                .setExtraData(json)
                .setTimeStamp(System.currentTimeMillis())
                .build());

        new Uploader().upload(UsabilityLogManager.getInstance().getTransactionId(), loggingDataList)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        result -> {
                            if (result) {
                                Log.d(TAG, "api request success");
                            } else {
                                Log.e(TAG, "api request exception");
                            }

                            // onUploadEnd runs on the main thread after the usability upload
                            // whether it reported success or failure, and the error path below
                            // calls it too, so the uploader learns the report is finished in each
                            // case.
                            uploader.onUploadEnd(this);
                        }, throwable -> {
                            Log.e(TAG, "throwable\n" + throwable.getMessage(), throwable);
                            uploader.onUploadEnd(this);
                        });
    }
}
