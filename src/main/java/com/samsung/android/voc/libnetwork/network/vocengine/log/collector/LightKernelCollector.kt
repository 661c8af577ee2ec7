/*
 * Looks in /data/log for files whose names start with the prefix, logs each match it compares, and
 * copies the greatest match into desc under its own name. It prints a message and stops when the
 * directory is missing, is not a directory, or yields nothing.
 */
package com.samsung.android.voc.libnetwork.network.vocengine.log.collector

import android.content.Context
import android.util.Printer
import com.samsung.android.voc.libnetwork.network.vocengine.log.DumpCollector
import com.samsung.android.voc.libnetwork.network.vocengine.log.FileUtil
import java.io.File

/**
 * Picks only the last file by path whose name starts with "dumpstate_lastkmsg".
 */
class LightKernelCollector : DumpCollector.LogCollector() {
    private val PREFIX_LOG = "dumpstate_lastkmsg"
    private val LOG_DIR_NAME = "/data/log"

    override fun dump(context: Context, desc: File, printer: Printer) {
        val ldir = File(LOG_DIR_NAME)
        if (!ldir.exists()) {
            printer.println("Not exist : ${ldir.path}")
            return
        }
        if (!ldir.isDirectory) {
            printer.println("Not directory ${ldir.path}")
            return
        }
        // listFiles returns null when the directory cannot be read, so null and empty are both
        // handled as an empty list.
        val logs = ldir.listFiles()
        if (logs == null || logs.size == 0) {
            printer.println("Empty list")
            return
        }
        var maxFile: File? = null
        for (file in logs) {
            if (file.name.startsWith(PREFIX_LOG)) {
                printer.println("Comparing ${file.name}")
                // File.compareTo compares path strings character by character, not by number, so
                // dumpstate_lastkmsg_2 beats dumpstate_lastkmsg_10 because '2' is greater than
                // '1'.
                if (maxFile == null || maxFile.compareTo(file) < 0) {
                    maxFile = file
                }
            }
        }
        if (maxFile != null) {
            FileUtil.copyFile(maxFile, File(desc, maxFile.name), printer)
        } else {
            printer.println("Empty result")
        }
    }
}
