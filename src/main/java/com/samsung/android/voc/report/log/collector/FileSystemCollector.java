/*
 * Copies fsdbg debug files from /data/log/fsdbg into desc, returning silently when the directory
 * or matching files are missing.
 */
package com.samsung.android.voc.report.log.collector;

import android.util.Printer;

import java.io.File;
import java.util.regex.Pattern;

public class FileSystemCollector implements ILogDumper {

    /**
     * Matches fsdbg.txt and fsdbg_0.txt through fsdbg_7.txt; names such as fsdbg_8.txt or
     * fsdbg_10.txt are not copied.
     */
    private Pattern filePat = Pattern.compile("fsdbg(_[0-7])?\\.txt");

    @Override
    public void doDump(File desc, Printer printer) {

        File srcDir = new File("/data/log/fsdbg");
        if (!srcDir.isDirectory())
            return;

        File[] srcs = srcDir.listFiles((dir, name)->filePat.matcher(name).matches());
        if (srcs == null || srcs.length == 0)
            return;

        for (File file : srcs) {
            FileUtil.copyFile(file, new File(desc, file.getName()), printer);
        }
    }
}
