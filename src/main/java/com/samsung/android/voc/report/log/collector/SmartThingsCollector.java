/*
 * Reads a zip from a content provider, saves it as SmartTagLog.zip in the output directory and
 * passes it to FileUtil.unzipFiles with the ST_ prefix. If any step throws, it falls back to
 * copying ST_ files from /data/log/SmartThings.
 */
package com.samsung.android.voc.report.log.collector;

import android.content.Context;
import android.net.Uri;
import android.util.Printer;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.InputStream;

public class SmartThingsCollector extends LogCollector {

    @Override
    public final void collect(@NonNull Context context, @NonNull File outputPath, @NonNull Printer printer) {
        // Try-with-resources closes the provider stream even when copying or unzipping throws.
        try (InputStream is = context.getContentResolver().openInputStream(Uri.parse("content://com.samsung.android.oneconnect.logfile"))) {
            FileUtil.copyInputStreamToFile(is, new File(outputPath, "SmartTagLog.zip"), printer);
            File tempZip = new File(outputPath, "SmartTagLog.zip");
            printer.println("SmartThingsCollector copyInputStreamToFile from : content://com.samsung.android.oneconnect.logfile : " + tempZip.getName() + " " + tempZip.length());
            FileUtil.unzipFiles(outputPath, tempZip, "ST_", true, null, 5, printer, "SmartThingsCollector");
        } catch (Exception e) {
            printer.println("SmartThingsCollector " + e);
            File logFolder = new File("/data/log/SmartThings");
            if (FileUtil.checkFileExists(logFolder, printer)) {
                FileUtil.copyFilesWithPrefix(logFolder, outputPath, "ST_", printer, 5);
            }
        }
    }
}
