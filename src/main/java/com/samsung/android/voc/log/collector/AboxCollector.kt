/*
 * Gathers abox logs from an old and a new log location into the destination directory, with each
 * of the three steps guarded by its own accessibility check that receives the printer.
 */
package com.samsung.android.voc.log.collector

import android.content.Context
import android.util.Printer

import java.io.File

class AboxCollector : DumpCollector.ILogDumper {

    override fun dump(context: Context, desc: File, printer: Printer) {
        val file = File(LOG_DIR_NAME, LOG_FILE_NAME)
        if (FileUtil.checkFileAccessible(file, printer)) {
            FileUtil.copyFile(file, File(desc, LOG_FILE_NAME), printer)
        }

        // The long log from the new location is zipped into aboxlong.zip rather than copied under
        // its own name.
        val newFile = File(LOG_NEW_DIR_NAME, LOG_NEW_FILE_NAME)
        if (FileUtil.checkFileAccessible(newFile, printer)) {
            FileUtil.zipFile(File(desc, LOG_NEW_ZIP_FILE), newFile, printer)
        }

        val newDir = File(LOG_NEW_DIR_NAME)
        if (FileUtil.checkFileAccessible(newDir, printer)) {
            // Files in the new directory whose names start with lastaboxmsg go to copyFilePrefix
            // with a limit of 4.
            FileUtil.copyFilePrefix(newDir, desc, LOG_FILE_PREFIX, printer, LOG_FILE_MAX_COUNT)
        }
    }

    companion object {
        private var LOG_DIR_NAME: String = "/data/log"
        private var LOG_FILE_NAME: String = "abox_log-00.bin"
        private var LOG_NEW_DIR_NAME: String = "/data/vendor/log/abox"
        private var LOG_NEW_FILE_NAME: String = "aboxlong.log"
        private val LOG_NEW_ZIP_FILE: String = "aboxlong.zip"
        private val LOG_FILE_PREFIX: String = "lastaboxmsg"
        private val LOG_FILE_MAX_COUNT: Int = 4
    }
}
