/*
 * Copies the log archive served by a content provider URI into the dump directory as
 * health_log.zip, and reports progress and failures through the given Printer.
 */
package com.samsung.android.voc.libnetwork.network.vocengine.log.collector;

import android.content.Context;
import android.net.Uri;
import android.util.Printer;

import com.samsung.android.voc.libnetwork.network.vocengine.log.DumpCollector;
import com.samsung.android.voc.libnetwork.network.vocengine.log.FileUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class HealthCollector extends DumpCollector.LogCollector {


    @Override
    public void dump(Context context, File targetDir, Printer printer) {
        // Try-with-resources closes the provider stream after the copy or on failure. If the
        // provider is missing, openInputStream throws FileNotFoundException, which is an
        // IOException, so it is logged below and not propagated.
        try (InputStream in = context.getContentResolver().openInputStream(
                Uri.parse("content://com.samsung.android.app.shealth.logfile"))) {
            FileUtil.copyInputStreamToFile(in, new File(targetDir, "health_log.zip"), printer);
            printer.println("copyInputStreamToFile"
                    + "from : content://com.samsung.android.app.shealth.logfile"
                    + "health_log.zip");
        } catch (IOException e) {
            printer.println("HealthCollector" + e.toString());
        }
    }

}
