/*
 * Copies the fsdbg log files from /data/log/fsdbg, then always runs MediaProviderCollector with
 * the same destination and printer, even when the directory is missing or holds no match.
 */
package com.samsung.android.voc.engine.log.collector;

import android.support.annotation.NonNull;
import android.util.Printer;

import com.samsung.android.voc.engine.log.DumpCollector;
import com.samsung.android.voc.engine.log.FileUtil;

import java.io.File;
import java.util.regex.Pattern;

public class FileSystemCollector implements DumpCollector.ILogDumper {
    /**
     * Must match the whole name: fsdbg.txt and fsdbg_0.txt to fsdbg_7.txt pass, while fsdbg_8.txt
     * and fsdbg.txt.bak do not.
     */
    private Pattern filePat = Pattern.compile("fsdbg(_[0-7])?\\.txt");

    @Override
    public void doDump(@NonNull File desc, @NonNull Printer printer) {
        File srcDir = new File("/data/log/fsdbg");
        if (srcDir.isDirectory()) {
            File[] fileList = srcDir.listFiles((dir, name) -> filePat.matcher(name).matches());
            if (fileList != null && fileList.length != 0) {
                for (File logFile : fileList) {
                    FileUtil.copyFile(logFile, new File(desc, logFile.getName()), printer);
                }
            }
        }
        new MediaProviderCollector().doDump(desc, printer);
    }
}
