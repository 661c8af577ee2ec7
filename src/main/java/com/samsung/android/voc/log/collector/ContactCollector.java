/*
 * Copies contact and call-log dump files from /data/log/acore into the destination, choosing the
 * set of files by Android version.
 */
package com.samsung.android.voc.log.collector;

import android.content.Context;
import android.os.Build;
import android.util.Printer;

import java.io.File;
import java.util.Arrays;
import java.util.List;

public class ContactCollector implements DumpCollector.ILogDumper {
    public static String LOG_DIR_NAME = "/data/log/acore";
    public static final List<String> LOG_FILE_NAME_R = Arrays.asList(
            "0_contacts.txt",
            "0_rawcontact.txt",
            "0_data.txt",
            "0_other.txt",
            "0_calllog.txt",
            "0_dumpacore_all_0.txt",
            "0_dumpacore_all_1.txt"
    );

    @Override
    public void dump(Context context, File desc, Printer printer) {
        // Above Q, which means R and later, copies seven fixed names once the directory is
        // accessible, each under its own name, with no existence check per file.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            File logDir = new File(LOG_DIR_NAME);
            if (FileUtil.checkFileAccessible(logDir, printer)) {
                for (String fn : LOG_FILE_NAME_R) {
                    FileUtil.copyFile(new File(LOG_DIR_NAME, fn), new File(desc, fn), printer);
                }
            }
        } else {
            // Up to Q only the single combined dump is copied, and the accessibility check is on
            // that file itself rather than on the directory.
            File file = new File(LOG_DIR_NAME, "0_dumpacore_all.txt");
            if (FileUtil.checkFileAccessible(file, printer)) {
                FileUtil.copyFile(file, new File(desc, file.getName()), printer);
            }
        }
    }
}
