/*
 * Report task that gathers a full dump for call-drop logging. run copies any existing bugreport
 * into baseDir, has the collector generate the log archive there and renames it to the
 * calldrop.zip path. It then deletes baseDir and tells the uploader it has ended.
 */
package com.samsung.android.voc.report.log;

import android.util.Log;
import android.util.LogPrinter;

import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.report.log.collector.FileUtil;

import java.io.File;
import java.util.Arrays;

class CallDropLogSaveTask extends Report {
    static final LogType[] LOG_LIST = new LogType[] {
            LogType.FULLDUMP,
    };

    File baseDir;

    CallDropLogSaveTask(final LogUploader uploader, final File baseDir) {
        super(uploader, baseDir, "", Arrays.asList(LOG_LIST), null, false, "CallDropLog", null, null);
        this.baseDir = baseDir;
    }

    @Override
    public void run() {
        SCareLog.d("DumpReport", "Start CPCollect");
        if (bugreport != null) {
            FileUtil.copyFile(bugreport, new File(baseDir, bugreport.getName()));
        }
        dumpFile = collector.generateLogs(uploader.getContext(), logList, baseDir, new LogPrinter(Log.DEBUG, "LOG"),
                "CallDropLog", appID);
        dumpFile.renameTo(CallDropLog.getAPCPLog(uploader.getContext()));

        File[] fs = baseDir.listFiles();
        if (fs == null) {
            fs = new File[0];
        }

        // Deletes each file directly under baseDir, then baseDir itself; a null listing is treated
        // as empty.
        for (File f : fs) {
            FileUtil.remove(f);
        }
        FileUtil.remove(baseDir);

        uploader.onUploadEnd(this);
    }
}
