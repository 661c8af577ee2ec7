/*
 * Copies email log files into desc. It prefers files in /data/log whose names start with emaillog,
 * and falls back to emaillog.txt under external storage only when none of those were found.
 */
package com.samsung.android.voc.report.log.collector;

import android.os.Environment;
import android.util.Printer;

import java.io.File;

public class EmailCollector implements ILogDumper {

    private static final String EXTERNAL_STORAGE_PATH = Environment.getExternalStorageDirectory().getPath() + "/log/emaillog.txt";

    @Override
    public void doDump(File desc, Printer printer) {

        if (dumpEmail(desc, new File("/data/log"), "emaillog", printer)) {
            return;
        } else {
            // If not found, try the external storage file.
            File extLog = new File(EXTERNAL_STORAGE_PATH);
            if (FileUtil.checkFileAccessible(extLog, printer))
                FileUtil.copyFile(extLog, new File(desc, extLog.getName()), printer);
        }
    }

    static boolean dumpEmail(File desc, File emailDir, String emailPrefix, Printer printer) {

        // Returns false for a null directory or one that cannot be listed. Otherwise it returns
        // true when at least one matching file was passed to copyFile, counted whether or not that
        // copy succeeded.
        if (emailDir == null || emailDir.listFiles() == null)
            return false;

        File[] emailFiles = emailDir.listFiles();

        int cnt = 0;
        for (File emailFile : emailFiles) {

            if (emailFile == null || !emailFile.exists()) {
                continue;
            }

            if (emailFile.getName().startsWith(emailPrefix)) {
                FileUtil.copyFile(emailFile, new File(desc, emailFile.getName()), printer);
                cnt++;
            }
        }

        if (cnt == 0) {
            printer.println(emailPrefix + " files not found");
            return false;
        }

        return true;
    }
}
