/*
 * Callbacks a Report uses to reach its host. The host supplies the context, dump collector, upload
 * engine and executor, and receives notification, toast and upload-end events.
 */
package com.samsung.android.voc.log.dumpuploader;

import android.content.Context;

import com.samsung.android.voc.libnetwork.network.vocengine.VocEngine;
import com.samsung.android.voc.log.collector.DumpCollector;

import java.util.concurrent.ExecutorService;

public interface LogUploader {
    Context getContext();
    DumpCollector getDumpCollector();
    VocEngine getEngine();
    ExecutorService getExecutor();

    // Notification
    void notiSetup(int reportId);
    /**
     * Report passes byte counts here narrowed to int.
     */
    void notiUploading(int reportId, int totalSize, int now);
    void notiUploadFailed(int reportId);
    void notiCancel(int reportId);

    // Toast
    void notiLogSent(int reportId, int toastStatus);

    void onUploadEnd(Report report);
}
