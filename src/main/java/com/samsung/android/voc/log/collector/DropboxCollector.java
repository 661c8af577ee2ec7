/*
 * Puts crash and ANR records from the system dropbox into dropbox.zip in the destination by
 * zipping /data/log/dropbox.txt.
 */
package com.samsung.android.voc.log.collector;

import android.content.Context;
import android.os.Build;
import android.util.Printer;

import java.io.File;

public class DropboxCollector implements DumpCollector.ILogDumper {
    public static String LOG_DIR_NAME = "/data/log";

    @Override
    public void dump(Context context, File desc, Printer printer) {

        // On R and later the text file is expected to exist already. It is zipped only if it is
        // accessible, and it is left in place afterwards.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            File dropboxFile = new File(LOG_DIR_NAME, "dropbox.txt");
            if (FileUtil.checkFileAccessible(dropboxFile, printer)) {
                FileUtil.zipFile(new File(desc, "dropbox.zip"), dropboxFile, printer);
            }
        } else {
            // The first command truncates dropbox.txt with > and the rest append with >>, so the
            // file holds only this run's eight tags. The ; separators let each command run even if
            // an earlier one fails.
            String cmd = "dumpsys dropbox -f system_app_anr -p > /data/log/dropbox.txt; " +
                    "dumpsys dropbox -f system_app_native_crash -p >> /data/log/dropbox.txt; " +
                    "dumpsys dropbox -f system_app_crash -p >> /data/log/dropbox.txt ;" +
                    "dumpsys dropbox -f data_app_anr -p >> /data/log/dropbox.txt; " +
                    "dumpsys dropbox -f data_app_native_crash -p >> /data/log/dropbox.txt; " +
                    "dumpsys dropbox -f data_app_crash -p >> /data/log/dropbox.txt; " +
                    "dumpsys dropbox -f system_server_watchdog -p >> /data/log/dropbox.txt; " +
                    "dumpsys dropbox -f system_server_anr -p >> /data/log/dropbox.txt;" +
                    "cd /;";
            FileUtil.doShellCmd(cmd, printer);
            FileUtil.zipFile(new File(desc, "dropbox.zip"),
                    new File(LOG_DIR_NAME, "dropbox.txt"), printer);
            // Removes the temporary text file once it has been zipped.
            FileUtil.remove(new File(LOG_DIR_NAME, "dropbox.txt"), printer);
        }
    }

}
