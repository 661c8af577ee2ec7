/*
 * Gathers crash, ANR and watchdog entries from the system dropbox service into one temporary text
 * file through a shell command. It then zips that file as dropbox.zip in the output directory and
 * deletes the temporary file.
 */
package com.samsung.android.voc.libnetwork.network.vocengine.log.collector;

import android.util.Printer;

import com.samsung.android.voc.libnetwork.network.vocengine.log.DumpCollector;
import com.samsung.android.voc.libnetwork.network.vocengine.log.FileUtil;

import java.io.File;

public class DropboxCollector implements DumpCollector.ILogDumper {
    @Override
    public void doDump(File output, Printer log) {
        // The first redirect uses > so a file left from an earlier run is truncated. Every later
        // one uses >> to append, so the file holds the eight tags in this order.
        String cmd = "dumpsys dropbox -f system_app_anr -p > /data/log/dropbox.txt;"
                + " dumpsys dropbox -f system_app_native_crash -p >> /data/log/dropbox.txt;"
                + " dumpsys dropbox -f system_app_crash -p >> /data/log/dropbox.txt ;"
                + "dumpsys dropbox -f data_app_anr -p >> /data/log/dropbox.txt;"
                + " dumpsys dropbox -f data_app_native_crash -p >> /data/log/dropbox.txt;"
                + " dumpsys dropbox -f data_app_crash -p >> /data/log/dropbox.txt;"
                + " dumpsys dropbox -f system_server_watchdog -p >> /data/log/dropbox.txt;"
                + " dumpsys dropbox -f system_server_anr -p >> /data/log/dropbox.txt;"
                + "cd /;";
        FileUtil.doShellCmd(cmd, log);

        // Zipping must come before the remove below, because the temporary file is the only copy
        // of the dump.
        FileUtil.zipFile(new File(output, "dropbox.zip"), new File("/data/log/dropbox.txt"), log);

        FileUtil.remove(new File("/data/log/dropbox.txt"), log);
    }
}
