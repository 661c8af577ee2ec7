/*
 * Gathers abox logs into desc in three steps. The fixed .bin file is copied, and the long log is
 * zipped into aboxlong.zip; each of these is attempted only if FileUtil reports it accessible.
 * Files in the abox directory are then filtered by name prefix, sorted and limited through the
 * CollecterUtil transformers with ABOX_COUNT, and each one is copied. Problems are reported
 * through printer rather than thrown here.
 */
package com.samsung.android.voc.libnetwork.network.vocengine.log.collector

import android.content.Context
import android.util.Printer
import com.samsung.android.voc.libnetwork.network.vocengine.log.DumpCollector
import com.samsung.android.voc.libnetwork.network.vocengine.log.FileUtil
import io.reactivex.Observable
import java.io.File

/**
 * Collect only most recent 4 file with prefix name of 'lastaboxmsg'
 */
class AboxCollector : DumpCollector.LogCollector() {
    private val LOG_FILE_PATH = "/data/log/abox_log-00.bin"
    private val LOG_NEW_FILE_PATH = "/data/vendor/log/abox/aboxlong.log"
    private val LOG_BASE_DIR = "/data/vendor/log/abox"
    private val LOG_NEW_ZIP_FILE = "aboxlong.zip"
    private val ABOX_PREFIX = "lastaboxmsg"
    private val ABOX_COUNT = 4 // latest 4 files

    override fun dump(context: Context, desc: File, printer: Printer) {
        val file = File(LOG_FILE_PATH)
        if (FileUtil.checkFileAccessible(file, printer)) {
            FileUtil.copyFile(file, File(desc, file.name), printer)
        }
        val file2 = File(LOG_NEW_FILE_PATH)
        if (FileUtil.checkFileAccessible(file2, printer)) {
            FileUtil.zipFile(File(desc, LOG_NEW_ZIP_FILE), file2, printer)
        }
        // The directory checks below end only the prefix scan; by this point the two fixed files
        // have already been handled.
        val baseDir = File(LOG_BASE_DIR)
        if (!baseDir.exists()) {
            printer.println("Not exist : ${baseDir.absolutePath}")
            return
        }
        if (!baseDir.isDirectory) {
            printer.println("Not directory : ${baseDir.absolutePath}")
            return
        }
        val files = baseDir.listFiles()
        if (files == null || files.size == 0) {
            printer.println("Empty list : ${baseDir.absolutePath}")
            return
        }
        // blockingForEach makes dump return only after every selected file has passed through the
        // copy consumer.
        Observable.fromArray(*files)
            .compose(CollecterUtil.prefixName(ABOX_PREFIX))
            .compose(CollecterUtil.sortGrouppedLastestModified(ABOX_COUNT))
            .blockingForEach(CollecterUtil.FileCopyConsumer(desc, printer))
    }
}
