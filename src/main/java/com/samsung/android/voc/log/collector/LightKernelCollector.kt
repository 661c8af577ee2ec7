/*
 * Collects dumpstate_lastkmsg files from /data/log into the destination directory once the
 * directory passes the accessibility check.
 */
package com.samsung.android.voc.log.collector

import android.content.Context
import android.util.Printer

import java.io.File

class LightKernelCollector : DumpCollector.ILogDumper {

    override fun dump(context: Context, desc: File, printer: Printer) {
        if (FileUtil.checkFileAccessible(File(LOG_DIR_NAME), printer)) {
            // The final argument 1 is the count limit given to copyFilePrefix for matching files.
            FileUtil.copyFilePrefix(File(LOG_DIR_NAME), desc, LOG_FILE_PREFIX, printer, 1)
        }
    }

    companion object {
        private val LOG_FILE_PREFIX : String = "dumpstate_lastkmsg"
        private var LOG_DIR_NAME : String = "/data/log"
    }

}
