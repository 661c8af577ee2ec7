/*
 * Copies file system debug logs from /data/log/fsdbg into the destination. After one accessibility
 * check on the directory, it hands each of the nine fixed names, fsdbg.txt and fsdbg_0.txt through
 * fsdbg_7.txt, to copyFile under the same name. No check is made per file here.
 */
package com.samsung.android.voc.log.collector;

import android.content.Context;
import android.util.Printer;

import java.io.File;
import java.util.Arrays;
import java.util.List;

public class FileSystemCollector implements DumpCollector.ILogDumper {
    public static String LOG_DIR_NAME = "/data/log/fsdbg";
    public static final List<String> LOG_FILE_NAME = Arrays.asList(
            "fsdbg.txt",
            "fsdbg_0.txt",
            "fsdbg_1.txt",
            "fsdbg_2.txt",
            "fsdbg_3.txt",
            "fsdbg_4.txt",
            "fsdbg_5.txt",
            "fsdbg_6.txt",
            "fsdbg_7.txt"
    );

    @Override
    public void dump(Context context, File desc, Printer printer) {
        File logDir = new File(LOG_DIR_NAME);
        if (FileUtil.checkFileAccessible(logDir, printer)) {
            for (String fn : LOG_FILE_NAME) {
                FileUtil.copyFile(new File(LOG_DIR_NAME, fn), new File(desc, fn), printer);
            }
        }
    }
}
