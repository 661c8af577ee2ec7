/*
 * Collects a full dump for call-drop reporting and stores it under the name that
 * CallDropLog.getAPCPLog returns. It then deletes its working directory and reports completion to
 * the uploader. It reuses the collector, log list and fields inherited from Report, configured
 * with only the FULLDUMP log type.
 */
package com.samsung.android.voc.log;

import android.util.Log;
import android.util.LogPrinter;

import com.samsung.android.voc.libnetwork.network.vocengine.log.FileUtil;
import com.samsung.android.voc.libnetwork.network.vocengine.log.LogType;

import java.io.File;
import java.util.Arrays;

class CallDropLogSaveTask extends Report {
    static final LogType[] LOG_LIST = {LogType.FULLDUMP};
    File baseDir;

    CallDropLogSaveTask(LogUploader uploader, File baseDir) {
        super(uploader, baseDir, "", Arrays.asList(LOG_LIST), null, false, "CallDropLog", null);
        this.baseDir = baseDir;
    }

    public void run() {
        Log.d("DumpReport", "Start CPCollect");
        if (bugreport != null) {
            FileUtil.copyFile(bugreport, new File(baseDir, bugreport.getName()));
        }
        dumpFile = collector.generateLogs(uploader.getContext(), logList, baseDir, new LogPrinter(Log.DEBUG, "LOG"), "CallDropLog", appID);
        // The rename result is not checked; the rename runs before the directory is cleared, so
        // the output survives even if generateLogs wrote it under baseDir.
        dumpFile.renameTo(CallDropLog.getAPCPLog(uploader.getContext()));

        File[] fileList = baseDir.listFiles();
        // A directory that cannot be listed is treated as empty, so only baseDir itself is
        // removed.
        if (fileList == null) {
            fileList = new File[0];
        }
        for (File file : fileList) {
            FileUtil.remove(file);
        }
        FileUtil.remove(baseDir);
        uploader.onUploadEnd(this);
    }
}
