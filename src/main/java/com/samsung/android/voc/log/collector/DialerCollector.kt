/*
 * Copies one fixed contacts dump file from the device log directory into the given destination
 * directory, and only copies when FileUtil reports the source accessible.
 */
package com.samsung.android.voc.log.collector

import android.content.Context
import android.util.Printer
import java.io.File

class DialerCollector : DumpCollector.ILogDumper {

    override fun dump(context: Context, desc: File, printer: Printer) {
        // The directory is an absolute path, so the source location does not depend on the
        // context.
        val srcFile = File(LOG_DIR_NAME, LOG_FILE_NAME)
        if (FileUtil.checkFileAccessible(srcFile, printer)) {
            FileUtil.copyFile(srcFile, File(desc, LOG_FILE_NAME), printer)
        }

    }

    companion object {
        private var LOG_DIR_NAME = "/data/log/acore"
        private val LOG_FILE_NAME = "0_dumpacore_3rd_com.samsung.android.contacts.txt"
    }

}
