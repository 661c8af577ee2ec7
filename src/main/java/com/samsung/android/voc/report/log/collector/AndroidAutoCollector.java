/*
 * Copies a log archive exposed by a content provider into the target directory as CcInfoLogs.zip,
 * prints its name and size, then hands it to FileUtil.archiveLogs. If any step throws, it prints
 * the exception. When the fixed ccinfo log directory is accessible, it then copies the latest
 * ccinfo files from there instead, passing a limit of 3.
 */
package com.samsung.android.voc.report.log.collector;

import android.content.Context;
import android.net.Uri;
import android.util.Printer;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.InputStream;

public class AndroidAutoCollector extends LogCollector {
    @Override // com.samsung.android.voc.report.log.collector.LogCollector
    public final void collect(@NonNull Context context, @NonNull File dir, @NonNull Printer printer) {
        // The stream is opened in try-with-resources, so it is closed before the catch runs,
        // whether the copy succeeds or fails.
        try (InputStream openInputStream = context.getContentResolver().openInputStream(Uri.parse("content://com.sec.android.CcInfo.logfile"))) {
            File destLogFile = new File(dir, "CcInfoLogs.zip");
            FileUtil.copyInputStreamToFile(openInputStream, destLogFile, printer);
            printer.println("AndroidAutoCollector copyInputStreamToFile from : content://com.sec.android.CcInfo.logfile : " + destLogFile.getName() + " " + destLogFile.length());
            FileUtil.archiveLogs(dir, destLogFile, "ccinfo", true, null, 3, printer, "AndroidAutoCollector");
        } catch (Exception e) {
            // Fall back to copying the raw log directory
            printer.println("AndroidAutoCollector " + e);
            File ccinfoDir = new File("/data/log/ccinfo");
            if (FileUtil.isAccessible(ccinfoDir, printer)) {
                FileUtil.copyLatestLogs(ccinfoDir, dir, "ccinfo", printer, 3);
            }
        }
    }
}
