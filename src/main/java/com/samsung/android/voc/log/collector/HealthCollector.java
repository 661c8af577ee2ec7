/*
 * Streams a log archive from a content provider URI into health_log.zip in the destination and
 * reports the outcome through the printer.
 */
package com.samsung.android.voc.log.collector;

import android.content.Context;
import android.net.Uri;
import android.util.Printer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class HealthCollector implements DumpCollector.ILogDumper {
    @Override
    public void dump(Context context, File dst, Printer printer) {
        // The try-with-resources closes the stream after the copy. An IOException from opening or
        // copying is caught and printed, so dump never throws it to the caller.
        try (InputStream is = context.getContentResolver().openInputStream(Uri.parse("content://com.samsung.android.app.shealth.logfile"))) {
            File logFile = new File(dst, "health_log.zip");

            FileUtil.copyInputStreamToFile(is, logFile, printer);
            printer.println("copyInputStreamToFile" + "from : " + "content://com.samsung.android.app.shealth.logfile" + logFile.getName());
        } catch (IOException e) {
            printer.println("HealthCollector" + e.toString());
        }
    }
}
