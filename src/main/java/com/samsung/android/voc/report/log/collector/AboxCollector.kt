/*
 * Gathers audio-box logs into desc from three sources: a fixed binary file copied under its own
 * name, a long text log compressed into a zip, and the lastaboxmsg files in the abox directory.
 * Each source is checked on its own, so a missing, non-directory or empty source only prints a
 * note to printer and the other sources still run.
 */
package com.samsung.android.voc.report.log.collector

import android.content.Context
import android.util.Printer
import io.reactivex.Observable
import java.io.File

class AboxCollector : LogCollector() {
    private val LOG_FILE_PATH = "/data/log/abox_log-00.bin"
    private val LOG_NEW_FILE_PATH = "/data/vendor/log/abox/aboxlong.log"
    private val LOG_BASE_DIR = "/data/vendor/log/abox"
    private val LOG_NEW_ZIP_FILE = "aboxlong.zip"
    private val ABOX_PREFIX = "lastaboxmsg"
    private val ABOX_COUNT = 4

    override fun dump(context: Context, desc: File, printer: Printer) {
        File(LOG_FILE_PATH).let {
            if (FileUtil.checkFileAccessible(it, printer)) {
                FileUtil.copyFile(it, File(desc, it.name), printer)
            }
        }
        File(LOG_NEW_FILE_PATH).let {
            if (FileUtil.checkFileAccessible(it, printer)) {
                // The log is not copied as is; the archive gets the fixed name aboxlong.zip inside
                // desc.
                FileUtil.zipFile(File(desc, LOG_NEW_ZIP_FILE), it, printer)
            }
        }
        File(LOG_BASE_DIR).let {
            if (!it.exists()) {
                printer.println("Not exist : " + it.absolutePath)
            } else if (!it.isDirectory) {
                printer.println("Not directory : " + it.absolutePath)
            } else {
                val listFiles = it.listFiles()
                if (listFiles == null || listFiles.isEmpty()) {
                    printer.println("Empty list : " + it.absolutePath)
                } else {
                    // Files are filtered by the lastaboxmsg prefix, then passed through the
                    // grouped latest-modified step with ABOX_COUNT of 4. blockingForEach makes
                    // dump return only after every emitted file has been handed to the copy
                    // consumer.
                    Observable.fromArray(*listFiles)
                        .compose(CollecterUtil.prefixName(ABOX_PREFIX))
                        .compose(
                            CollecterUtil.sortGrouppedLastestModified(
                                ABOX_COUNT
                            )
                        )
                        .blockingForEach(
                            CollecterUtil.FileCopyConsumer(
                                desc,
                                printer
                            )
                        )
                }
            }
        }
    }
}
