/*
 * Collects the logs for one feedback report and uploads them as a single file, retrying once on
 * failure. When the bug-report collector calls update, the report runs itself on the executor.
 * There it copies the bug report for FULLDUMP requests, has the DumpCollector build the log file
 * in the report's directory, and requests a FILEUPLOAD from the engine. Engine callbacks then
 * drive the notifications and close the VOC_LOG print writer. They also send a usability event
 * carrying this report serialized by Gson, after which the uploader's onUploadEnd is called.
 */
package com.samsung.android.voc.log.dumpuploader;

import android.text.TextUtils;
import android.util.Log;
import android.util.LogPrinter;
import android.util.PrintWriterPrinter;
import android.util.Printer;

import com.google.gson.Gson;
import com.samsung.android.voc.common.usabilitylog.common.LoggingData;
import com.samsung.android.voc.common.usabilitylog.common.UsabilityLogManager;
import com.samsung.android.voc.libnetwork.network.vocengine.VocEngine;
import com.samsung.android.voc.log.collector.DumpCollector;
import com.samsung.android.voc.log.collector.FileUtil;
import com.samsung.android.voc.log.collector.LogType;
import com.samsung.android.voc.log.printer.MultiPrinter;
import com.samsung.android.voc.usabilitylog.Uploader;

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

public class Report implements VocEngine.IListener, Runnable, Observer {
    private final static String TAG = "DumpReport";

    public final String reportId;
    public final List<LogType> logList;
    private final String openType;
    private final boolean isBeta;
    private final String categoryTitle;
    private final String appID;
    private final String gearIntent;

    /**
     * Gson skips transient fields when it serializes the report for the usability event, so the
     * output holds the request fields, the files, the transaction id, the progress and the retry
     * flag.
     */
    public transient DumpCollector collector;

    private final File reportDir;

    private File bugreport;
    private File dumpFile;

    private final transient ExecutorService executor;
    private final transient VocEngine engine;

    private final transient LogUploader uploader;

    /**
     * Set from engine.request on each upload attempt, so a retry replaces it; -1 means no request
     * has been made yet.
     */
    public int transactionID = -1;

    /**
     * Last percentage already reported, so each 10% step notifies only once; -1 lets 0% notify
     * first.
     */
    private int lastSendProgress = -1;

    private boolean retry = false;

    private transient FileOutputStream outputStream;
    private transient PrintWriter logPrintWriter;
    public transient Printer logPrinter;

    public Report(LogUploader uploader, File dir, String reportId, List<LogType> logList, String openType, boolean isBeta, String categoryTitle, String appID, String gearIntent) {
        this.uploader = uploader;
        this.executor = uploader.getExecutor();
        this.engine = uploader.getEngine();
        this.collector = uploader.getDumpCollector();
        this.reportId = reportId;
        this.logList = logList;
        this.openType = openType;
        this.isBeta = isBeta;
        this.categoryTitle = categoryTitle;
        this.appID = appID;
        this.gearIntent = gearIntent;
        // Create Report directory
        this.reportDir = new File(dir, TextUtils.isEmpty(reportId) ? "0" : reportId);
        createLogPrinter(reportDir, "VOC_LOG");
    }

    public static Report create(LogUploader uploader, File dir, String reportId, List<LogType> logList, String openType, boolean isBeta, String categoryTitle, String appID, String gearIntent) {
        return new Report(uploader, dir, reportId, logList, openType, isBeta, categoryTitle, appID, gearIntent);
    }

    /**
     * Integer percentage, multiplied before dividing so that small ratios are not lost: 512 of
     * 2048 bytes gives 51200 / 2048 = 25.
     */
    private static int getProgress(long recivedSoFar, long totalSize) {
        return (int) (((100 * recivedSoFar) / totalSize));
    }

    /**
     * Log lines go both to logcat and to the VOC_LOG file, which is flushed on each println; if
     * the file cannot be opened, only logcat is used.
     */
    void createLogPrinter(File reportDir, String fileName) {
        reportDir.mkdirs();
        try {
            File dumplog = new File(reportDir, fileName);
            outputStream = new FileOutputStream(dumplog);
            logPrintWriter = new PrintWriter(outputStream, true);

            logPrinter = new MultiPrinter(new PrintWriterPrinter(logPrintWriter), new LogPrinter(Log.DEBUG, "DumpReport"));

        } catch (FileNotFoundException e) {
            Log.e(TAG, "Got exception : ", e);
            logPrinter = new LogPrinter(Log.DEBUG, TAG);
            closeLogPrintWriter();
        }
    }

    /**
     * Both references are set to null, so a second call does nothing.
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
        StringBuilder sb = new StringBuilder();
        sb.append("reportID : ").append(reportId);
        sb.append(", openType: ").append(openType);
        sb.append(", transactionId : ").append(transactionID);
        return sb.toString();
    }

    private HashMap<String, Object> createParam() {
        HashMap<String, Object> params = new HashMap<>(3);

        params.put("feedbackHashId", reportId);
        params.put("logs", dumpFile);

        return params;
    }

    /**
     * Receives the finished bug report file from the observed collector. A null file keeps any
     * earlier one, and the work always goes to the executor instead of running on the notifying
     * thread.
     */
    @Override
    public void update(Observable observable, Object o) {
        File file = (File) o;
        if (file != null) {
            bugreport = file;
        }
        executor.execute(this);
    }

    @Override
    public void run() {
        //copy Bug report file
        if (bugreport != null && logList.contains(LogType.FULLDUMP)) {
            // The bug report keeps its own name inside the report directory.
            File out = new File(reportDir, bugreport.getName());
            FileUtil.copyFile(bugreport, out);
        }

        if (gearIntent != null) {
            logPrinter.println(gearIntent);
        }


        // A failure while generating logs is written to both printers but does not stop the upload
        // request below.
        try {
            dumpFile = collector.generateLogs(uploader.getContext(), logList, reportDir, logPrinter, this.categoryTitle, this.appID);
            logPrinter.println("request Upload : " + reportId);
            // Notification calls in this class all use reportId.hashCode() as the id.
            uploader.notiSetup(reportId.hashCode());
        } catch (Exception e) {
            //just report
            Log.e(TAG, "Dump log exception", e);
            logPrinter.println("Dump log exception " + e);
        }

        requestUpload();
    }

    private void requestUpload() {
        HashMap<String, Object> params = createParam();
        transactionID = engine.request(VocEngine.RequestType.FILEUPLOAD, params);
    }

    @Override
    public void onServerResponse(int transactionId, VocEngine.RequestType type, int responseCode, List<Map<String, Object>> responseXmlList) {
        Log.d(TAG, "onResponse : " + reportId + ", isBeta : " + isBeta);
        // Any server response counts as sent; the toast status is 1 for beta and 0 otherwise.
        uploader.notiLogSent(reportId.hashCode(), isBeta ? 1 : 0);
        closeLogPrintWriter();
        reportUsability();

    }

    @Override
    public void onException(int transactionId, VocEngine.RequestType type, int responseCode, int errorCode, String errorString) {
        Log.e(TAG, "onException : " + reportId);
        // The first exception sends the same file again and sets retry. A second exception reports
        // failure and ends the report the same way a response does.
        if (!retry) {
            requestUpload();
            retry = true;
        } else {
            uploader.notiUploadFailed(reportId.hashCode());
            closeLogPrintWriter();
            reportUsability();
        }
    }

    @Override
    public void onDownloadProgress(int transactionId, long receivedSoFar, long totalSize) {
        //nothing
    }

    @Override
    public void onUploadProgress(int transactionId, long receivedSoFar, long totalSize) {
        int progress = getProgress(receivedSoFar, totalSize);
        // Notifies only at multiples of 10 and only once per value: 25%, then 30%, then 30% again
        // sends a single notice, at 30.
        if ((progress % 10 == 0) && (lastSendProgress != progress)) {
            uploader.notiUploading(reportId.hashCode(), (int) totalSize, (int) receivedSoFar);
            lastSendProgress = progress;
        }
    }

    //New Usability Log
    private void reportUsability() {
        String reportJson = new Gson().toJson(this);
        List<LoggingData> list = new ArrayList<>();
        list.add(new LoggingData.Builder()
                .setType(2)
                .setPageId("SFB7")
                .setEventId("5222")
                .setEventAction("click")
                .setExtraData(reportJson)
                .setTimeStamp(System.currentTimeMillis())
                .build()
        );
        // The upload runs on the io scheduler, and its result is observed on the main thread.
        // onUploadEnd is called whether the upload succeeds, fails or throws, so the uploader
        // always learns that this report has ended.
        new Uploader().upload(UsabilityLogManager.getInstance().getTransactionId(), list)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(success -> {
                    if (success) {
                        Log.d(TAG, "api request success");
                    } else {
                        Log.e(TAG, "api request exception");
                    }

                    uploader.onUploadEnd(this);

                }, throwable -> {
                    Log.e(TAG, "throwable\n" + throwable.getMessage(), throwable);

                    uploader.onUploadEnd(this);
                });
    }
}
