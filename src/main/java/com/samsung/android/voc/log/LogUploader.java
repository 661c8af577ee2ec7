/*
 * Host side of an upload: Report takes its context, executor, engine and dump collector from here
 * and reports each notification step and the end of the upload back, using reportId.hashCode() as
 * the id.
 */
package com.samsung.android.voc.log;

import android.content.Context;

import com.samsung.android.voc.libnetwork.network.vocengine.VocEngine;
import com.samsung.android.voc.libnetwork.network.vocengine.log.DumpCollector;

import java.util.concurrent.ExecutorService;

interface LogUploader {
    Context getContext();

    ExecutorService getExecutor();

    VocEngine getEngine();

    DumpCollector getDumpCollector();

    void notiSetup(int id);

    void notiUploading(int id, int total, int progress);

    void notiLogSent(int id, int isBeta);

    void notiUploadFailed(int id);

    void notiCancel(int id);

    void onUploadEnd(Report report);
}
