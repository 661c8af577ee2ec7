/*
 * Copies one fixed log file into desc under its own name, with no access check first; any handling
 * of a missing file is left to FileUtil.copyFile.
 */
package com.samsung.android.voc.report.log.collector

import android.content.Context
import android.util.Printer
import java.io.File

class BixbySearchCollector : LogCollector() {
    private val LOG_FILE_PATH = "/data/log/0_com.samsung.android.bixby.service_bixbysearch_index.log"

    override fun dump(context: Context, desc: File, printer: Printer) {
        val file = File(LOG_FILE_PATH)
        FileUtil.copyFile(file, File(desc, file.name), printer)
    }
}
