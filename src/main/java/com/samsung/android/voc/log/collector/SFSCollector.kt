/*
 * Copies two sfslog archives from /data/log into the destination directory under the same names.
 */
package com.samsung.android.voc.log.collector

import android.content.Context
import android.util.Printer

import java.io.File

class SFSCollector : DumpCollector.ILogDumper {

    override fun dump(context: Context, desc: File, printer: Printer) {
        // Only the directory is checked; both files then go to copyFile without a check of their
        // own.
        if (FileUtil.checkFileAccessible(File(LOG_DIR_NAME), printer)) {
            for (s in LOG_FILE_NAME) {
                FileUtil.copyFile(File(LOG_DIR_NAME, s), File(desc, s), printer)
            }
        }
    }

    companion object {
        private var LOG_DIR_NAME: String = "/data/log"
        private val LOG_FILE_NAME: List<String> = listOf("sfslog.0.gz", "sfslog.1.gz")
    }
}
