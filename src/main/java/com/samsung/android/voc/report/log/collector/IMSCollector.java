/*
 * Copies five fixed log files from the /data/log/imscr directory into the output directory. It
 * does this only when FileUtil.checkFileExists reports that directory.
 */
package com.samsung.android.voc.report.log.collector;

import android.content.Context;
import android.util.Printer;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class IMSCollector extends LogCollector {

    public static final List<String> imsLogFiles = Arrays.asList("imscr.log.0", "imscr.log.1", "imscr.log.2", "imscr.log.3", "imscr.log.4");

    @Override
    public final void collect(@NotNull Context context, @NotNull File outputPath, @NotNull Printer logPrinter) {
        File imsLogPath = new File("/data/log/imscr");
        // Only the directory is checked; each name in imsLogFiles is then passed to copyFile under
        // the same name, without a check of its own.
        if (FileUtil.checkFileExists(imsLogPath, logPrinter)) {
            for (String imsLogFile : imsLogFiles) {
                FileUtil.copyFile(new File(imsLogPath, imsLogFile), new File(outputPath, imsLogFile), logPrinter);
            }
        }
    }
}
