/*
 * Copies the single Smart Switch zip into desc under its own name. No existence or access check
 * happens first, so any failure is left for FileUtil.copyFile to handle.
 */
package com.samsung.android.voc.libnetwork.network.vocengine.log.collector

import android.content.Context
import android.util.Printer
import com.samsung.android.voc.libnetwork.network.vocengine.log.DumpCollector
import com.samsung.android.voc.libnetwork.network.vocengine.log.FileUtil
import java.io.File

class SmartSwitchCollector : DumpCollector.LogCollector() {
    private val LOG_FILES = "/data/log/smartswitch/SmartSwitchSimpleLog.zip"

    override fun dump(context: Context, desc: File, printer: Printer) {
        val file = File(LOG_FILES)
        FileUtil.copyFile(file, File(desc, file.name), printer)
    }
}
