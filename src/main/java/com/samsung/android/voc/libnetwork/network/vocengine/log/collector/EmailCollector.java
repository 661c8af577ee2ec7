/*
 * Copies every file in /data/log whose name starts with emaillog into the output directory under
 * the same name. It logs a line when no such file is found.
 */
package com.samsung.android.voc.libnetwork.network.vocengine.log.collector;

import android.util.Printer;

import com.samsung.android.voc.libnetwork.network.vocengine.log.DumpCollector;
import com.samsung.android.voc.libnetwork.network.vocengine.log.FileUtil;

import java.io.File;

public class EmailCollector implements DumpCollector.ILogDumper {
    @Override
    public void doDump(File output, Printer log) {
        dumpEmail(output, new File("/data/log"), "emaillog", log);

    }

    /**
     * Returns whether any file matched, and false when dir is null or cannot be listed. doDump
     * ignores the result, so the log line is the only trace of an empty search.
     */
    private boolean dumpEmail(File output, File dir, String fileName, Printer log) {

        if (dir == null || dir.listFiles() == null) return false;

        boolean found = false;
        for (File f : dir.listFiles()) {
            if (f != null && f.exists() && f.getName().startsWith(fileName)) {
                FileUtil.copyFile(f, new File(output, f.getName()), log);
                found = true;
            }
        }
        if (!found) log.println(fileName + " files not found");
        return found;
    }
}
