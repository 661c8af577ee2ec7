/*
 * Copies one fixed log file into desc, keeping its file name. No accessibility check runs before
 * the copy, so a missing file is left for FileUtil.copyFile to handle.
 */
package com.samsung.android.voc.libnetwork.network.vocengine.log.collector

import android.content.Context
import android.util.Printer
import com.samsung.android.voc.libnetwork.network.vocengine.log.DumpCollector
import com.samsung.android.voc.libnetwork.network.vocengine.log.FileUtil
import java.io.File

class BixbySearchCollector : DumpCollector.LogCollector() {
    private val LOG_FILE_PATH = "/data/log/0_com.samsung.android.bixby.service_bixbysearch_index.log"

    override fun dump(context: Context, desc: File, printer: Printer) {
        val file = File(LOG_FILE_PATH)
        FileUtil.copyFile(file, File(desc, file.name), printer)
    }
}
