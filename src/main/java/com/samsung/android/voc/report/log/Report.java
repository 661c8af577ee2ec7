/*
 * Carries one feedback log report from collection through upload. The constructor prepares a
 * per-report directory and a printer that records progress. When an Observable delivers the
 * bugreport file, update schedules run on the executor. run copies the bugreport if a full dump
 * was requested, has DumpCollector generate the archive, and asks VocEngine to upload it. The
 * engine then reports progress, a response or an exception, and the first exception triggers one
 * more upload request. Either final outcome closes the printer, sends a usability event and hands
 * the report back through uploader.onUploadEnd.
 */
package com.samsung.android.voc.report.log;

import android.text.TextUtils;
import android.util.Log;
import android.util.LogPrinter;
import android.util.PrintWriterPrinter;
import android.util.Printer;

import com.google.gson.Gson;
import com.samsung.android.voc.common.analytics.AdobeAnalyticUtils;
import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.common.usabilitylog.UsabilityLogManager;
import com.samsung.android.voc.common.usabilitylog.common.LoggingData;
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.VocEngine;
import com.samsung.android.voc.gethelp.common.usabilitylog.upload.Uploader;
import com.samsung.android.voc.report.log.collector.FileUtil;
import com.samsung.android.voc.report.log.printer.MultiPrinter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;
import java.util.concurrent.ExecutorService;

class Report implements Observer, Runnable, VocEngine.IListener {
    /**
     * Transient fields are skipped when reportUsability serializes this object with Gson. The
     * event's extra data therefore holds only the report's identifiers, flags, directory, files
     * and progress counters.
     */
    private transient FileOutputStream outputStream;
    private transient PrintWriter logPrintWriter;

    final String appID;
    private final boolean isBeta;
    private final String categoryTitle;
    private final String gearIntent;
    private final String openType;
    private final File reportDir;
    private final transient ExecutorService executor;
    final transient LogUploader uploader;
    private final transient VocEngine engine;
    public transient DumpCollector collector;
    public final String reportId;
    public transient Printer logPrinter;
    public final List<LogType> logList;


    /**
     * Transaction id created from Network Engine
     */
    public int transactionID = -1; // Send ID
    /**
     * The last percentage sent to the notification. Starting at -1 lets the first 0% update
     * through.
     */
    private int lastSendProgress = -1;
    /**
     * Set after the first failed upload, so at most one retry is made.
     */
    private boolean retry = false;
    /**
     * The archive returned by generateLogs, uploaded under the "logs" key. It stays null when
     * generation throws, yet the upload is still requested.
     */
    File dumpFile;
    /**
     * Set from the Observable's argument in update, and copied into reportDir only when FULLDUMP
     * is requested.
     */
    File bugreport;


    public Report(LogUploader uploader,File baseDir, String reportId, List<LogType> logList, String openType, boolean isBeta, String categoryTitle, String applicationID, String gearIntent) {
        this.uploader = uploader;
        this.executor = uploader.getExecutor();
        this.engine = uploader.getEngine();
        this.collector = uploader.getDumpCollector();
        this.reportId = reportId;
        this.logList = logList;
        this.openType = openType;
        this.isBeta = isBeta;
        this.categoryTitle = categoryTitle;
        this.appID = applicationID;
        this.gearIntent = gearIntent;
        // A null or empty reportId falls back to a directory named "0". Otherwise the id names the
        // subdirectory, for example baseDir/abc123.
        reportDir = new File(baseDir, TextUtils.isEmpty(reportId) ? "0" : reportId);
        createLogPrinter(reportDir, "VOC_LOG");
    }

    public static Report create(LogUploader uploader,
                                File baseDir,
                                String reportId,
                                List<LogType> logList,
                                String openType,
                                boolean isBeta,
                                String categoryTitle,
                                String appID,
                                String intent) {
        return new Report(uploader, baseDir, reportId, logList, openType, isBeta, categoryTitle, appID, intent);
    }

    /**
     * Multiplies before dividing so that partial progress is not truncated to zero. For 512 of
     * 2048 bytes this gives 51200 / 2048 = 25, whereas 512 / 2048 * 100 would give 0.
     */
    private static int getProgress(long recivedSoFar, long total) {
        return (int) ((recivedSoFar * 100) / total);
    }

    void createLogPrinter(File dir, String fileName) {
        // The mkdirs result is ignored. If the directory cannot be made, opening the file throws
        // FileNotFoundException and the catch falls back to logcat only.
        dir.mkdirs();
        try {
            final File file = new File(dir, fileName);
            // Auto-flush is on, so each println reaches the file immediately.
            logPrintWriter = new PrintWriter(new FileOutputStream(file), true);
            // MultiPrinter is given both the file printer and a logcat printer tagged DumpReport.
            logPrinter = new MultiPrinter(new PrintWriterPrinter(logPrintWriter),
                    new LogPrinter(Log.DEBUG, "DumpReport"));
        } catch (FileNotFoundException e) {
            SCareLog.e("DumpReport", "Got exception : ", e);
            // Without a file, progress lines still go to logcat under the DumpReport tag.
            logPrinter = new LogPrinter(Log.DEBUG, "DumpReport");
            closeLogPrintWriter();
        }
    }

    /**
     * Nulls each field after closing it, so a later call does nothing. This lets the method run
     * from more than one completion path.
     */
    private void closeLogPrintWriter() {
        if (outputStream != null) {
            try {
                outputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            outputStream = null;
        }
        if (logPrintWriter != null) {
            logPrintWriter.close();
            logPrintWriter = null;
        }
    }

    @Override
    public String toString() {
        return "reportID : " + reportId + ", openType: " + openType + ", transactionId : " + transactionID;
    }

    /**
     * Upload parameters are the report id under feedbackHashId and the generated archive under
     * logs.
     */
    private HashMap<String, Object> createParam() {
        final HashMap<String, Object> params = new HashMap<>(3);
        params.put("feedbackHashId", reportId);
        params.put("logs", dumpFile);
        return params;
    }

    @Override
    public void update(Observable o, Object arg) {
        // The Observable's argument must be a File or null. A null keeps any earlier bugreport but
        // still schedules run.
        final File srcFile = (File) arg;
        if (srcFile != null) {
            bugreport = srcFile;
        }
        // Collection and upload run on the uploader's executor, not on the thread that notified
        // the observers.
        executor.execute(this);
    }

    @Override
    public void run() {
        if (bugreport != null && logList.contains(LogType.FULLDUMP)) {
            FileUtil.copyFile(bugreport, new File(reportDir, bugreport.getName()));
        }
        if (gearIntent != null) {
            logPrinter.println(gearIntent);
        }
        try {
            // generateLogs writes into reportDir for the requested types. A failure is logged to
            // the report's printer and does not stop the upload request below.
            dumpFile = collector.generateLogs(uploader.getContext(), logList, reportDir, logPrinter, categoryTitle, appID);
            logPrinter.println("request Upload : " + reportId);
            uploader.notiCancel(0);
            // Notifications for this report are keyed by reportId.hashCode(), the same id used in
            // the progress, sent and failed calls.
            uploader.notiSetup(reportId.hashCode());
        } catch (Exception e) {
            SCareLog.e("DumpReport", "Dump log exception", e);
            logPrinter.println("Dump log exception " + e);
        }
        requestUpload();
    }

    private void requestUpload() {
        final HashMap<String, Object> params = createParam();
        // The engine returns a transaction id, which toString reports. A retry overwrites it with
        // the new request's id.
        transactionID = engine.request(VocEngine.RequestType.FILEUPLOAD, params);
    }

    @Override
    public void onServerResponse(int id, VocEngine.RequestType requestType, int resultCode, List<Map<String, Object>> resultList) {
        SCareLog.d("DumpReport", "onResponse : " + reportId + ", isBeta : " + isBeta);
        // isBeta is passed as 1 or 0.
        uploader.notiLogSent(reportId.hashCode(), isBeta ? 1 : 0);
        if (logPrintWriter != null) {
            logPrintWriter.close();
        }
        closeLogPrintWriter();
        reportUsability();
    }

    @Override
    public void onException(int transactionId, VocEngine.RequestType requestType, int statusCode, int networkError, String errorMessage) {
        SCareLog.d("DumpReport", "onException ->: " + reportId);
        SCareLog.debug("DumpReport", "onException ->: "
                + " ,statusCode:" + statusCode
                + " ,errorCode:" + networkError
                + " ,errorMessage:" + errorMessage);
        // On the first exception a new upload request is sent and retry is set. On the second, the
        // failure is notified and the report is finalized the same way as after a response.
        if (!retry) {
            requestUpload();
            retry = true;
        } else {
            uploader.notiUploadFailed(reportId.hashCode());
            if (logPrintWriter != null) {
                logPrintWriter.close();
            }
            closeLogPrintWriter();
            reportUsability();
        }

    }

    @Override
    public void onUploadProgress(int id, long byteSentSoFar, long byteSentTotal) {
        final int progress = getProgress(byteSentSoFar, byteSentTotal);
        // Notifies only at multiples of ten and only when the value has changed, so at most 11
        // updates (0, 10, …, 100) reach the notification. A jump from 9 to 11 skips 10 entirely.
        if (progress % 10 == 0 && lastSendProgress != progress) {
            uploader.notiUploading(reportId.hashCode(), 100, progress);
            lastSendProgress = progress;
        }
    }

    /**
     * Serializes this report as the extra data of a single usability event. When
     * UsabilityLogManager is not valid, onUploadEnd is called at once, and neither the event
     * upload nor the analytics call below happens.
     */
    private void reportUsability() {
        Gson gson = new Gson();
        String extraData = gson.toJson(this);

        List<LoggingData> loggingDataList = new ArrayList<>();
        loggingDataList.add(new LoggingData.Builder()
                .setType(2)
                .setPageId("SFB5")
                .setEventId("5222")
                .setEventAction("click")
                .setExtraData(extraData)
                .setTimeStamp(System.currentTimeMillis())
                .build());

        if (!UsabilityLogManager.isValid()) {
            uploader.onUploadEnd(this);
            return;
        }

        // The event is sent on an IO thread and its result handled on the main thread. onUploadEnd
        // is called on both the success and the error path, whatever the boolean result.
        new Uploader().upload(UsabilityLogManager.getInstance().getTransactionId(), loggingDataList)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aBoolean -> {
                    if (aBoolean) {
                        SCareLog.d("DumpReport", "api request success");
                    } else {
                        SCareLog.e("DumpReport", "api request exception");
                    }
                    uploader.onUploadEnd(this);
                }, throwable -> {
                    SCareLog.e("DumpReport", "throwable\n" + throwable.getMessage(), throwable);
                    uploader.onUploadEnd(this);
                });

        // The analytics event is recorded right away, without waiting for the usability upload to
        // finish.
        HashMap<String, Object> parameterMap = new HashMap<>();
        parameterMap.put("app.name", "收集上传数据");
        AdobeAnalyticUtils.addEventLogAdobe("盖乐世社区:APP:售后:发送反馈:填写反馈",parameterMap);
    }
}
