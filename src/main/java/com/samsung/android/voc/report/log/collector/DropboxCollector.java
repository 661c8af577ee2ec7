/*
 * Dumps several crash, native crash, ANR and watchdog dropbox tags into one temporary text file by
 * shell. It then zips that file into desc as dropbox.zip and deletes the temporary file.
 */
package com.samsung.android.voc.report.log.collector;

import android.util.Printer;

import java.io.File;

public class DropboxCollector implements ILogDumper {
    @Override
    public void doDump(File desc, Printer printer) {
        // The first dump truncates the file with > and each later one appends with >>, so every
        // run starts from an empty file.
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

        FileUtil.zipFile(new File(desc, "dropbox.zip"), new File("/data/log/dropbox.txt"), printer);
        FileUtil.remove(new File("/data/log/dropbox.txt"), printer);
    }
}
