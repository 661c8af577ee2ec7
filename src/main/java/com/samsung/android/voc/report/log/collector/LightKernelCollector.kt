/*
 * Picks one dumpstate_lastkmsg file from /data/log and copies it into desc. Matching files are
 * compared with File.compareTo, which orders by path text, and the greatest wins. A missing
 * directory, a non-directory, an empty listing or no match each only print a note.
 */
package com.samsung.android.voc.report.log.collector

import android.content.Context
import android.util.Printer
import java.io.File

class LightKernelCollector : LogCollector() {
    private val PREFIX_LOG = "dumpstate_lastkmsg"
    private val LOG_DIR_NAME = "/data/log"

    override fun dump(context: Context, desc: File, printer: Printer) {
        File(LOG_DIR_NAME).let {
            if (!it.exists()) {
                printer.println("Not exist : " + it.path)
            } else if (!it.isDirectory) {
                printer.println("Not directory " + it.path)
            } else {
                val listFiles = it.listFiles()
                if (listFiles == null || listFiles.isEmpty()) {
                    printer.println("Empty list")
                } else {
                    // Keep only the file with the greatest path among those with the prefix
                    var numeric: File? = null
                    for (file in listFiles) {
                        if (!file.name.startsWith(PREFIX_LOG)) {
                            continue
                        }
                        printer.println("Comparing " + file.name)
                        // Example: with dumpstate_lastkmsg.1 and dumpstate_lastkmsg.3 in the same
                        // directory, the text comparison makes .3 the greater, so it is kept
                        // whatever order listFiles returns them in.
                        if (numeric == null || numeric.compareTo(file) < 0) {
                            numeric = file
                        }
                    }
                    if (numeric != null) {
                        FileUtil.copyFile(numeric, File(desc, numeric.name), printer)
                    } else {
                        printer.println("Empty result")
                    }
                }
            }
        }
    }
}
