/*
 * Streams a log archive from a health app's content provider into health_log.zip in the target
 * directory, then prints a line naming the source URI and the file name.
 */
package com.samsung.android.voc.report.log.collector;

import android.content.Context;
import android.net.Uri;
import android.util.Printer;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class HealthCollector extends LogCollector {
    @Override // com.samsung.android.voc.report.log.collector.LogCollector
    public final void collect(@NonNull Context context, @NonNull File dir, @NonNull Printer printer) {
        // try-with-resources closes the provider stream before the catch block runs.
        try (InputStream openInputStream = context.getContentResolver().openInputStream(Uri.parse("content://com.samsung.android.app.shealth.logfile"))) {
            FileUtil.copyInputStreamToFile(openInputStream, new File(dir, "health_log.zip"), printer);
            printer.println("copyInputStreamToFile" + ("from : " + "content://com.samsung.android.app.shealth.logfile") + "health_log.zip");
        } catch (IOException e) {
            printer.println("HealthCollector" + e.toString());
        }
    }
}
