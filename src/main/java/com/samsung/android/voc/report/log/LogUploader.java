/*
 * The callback contract a Report relies on. It supplies the engine, context, executor and dump
 * collector, receives notification updates keyed by request id, and is told through onUploadEnd
 * when a report finishes.
 */
package com.samsung.android.voc.report.log;

import android.content.Context;

import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.VocEngine;

import java.util.concurrent.ExecutorService;

public interface LogUploader {
    VocEngine getEngine();
    Context getContext();
    ExecutorService getExecutor();

    void onUploadEnd(Report report);

    DumpCollector getDumpCollector();

    void notiSetup(int reqId);
    void notiDumpCollectDone();
    void notiUploading(int reqId, int max, int progress);
    void notiCancel(int reqId);
    void notiUploadFailed(int reqId);
    void notiLogSent(int reqId, int isBeta);
}
