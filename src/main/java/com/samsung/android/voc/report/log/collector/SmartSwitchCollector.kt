/*
 * Copies one fixed zip log into desc under its own file name, without first checking that it is
 * accessible.
 */
package com.samsung.android.voc.report.log.collector

import android.content.Context
import android.util.Printer
import java.io.File

class SmartSwitchCollector : LogCollector() {
    private val LOG_FILES = "/data/log/smartswitch/SmartSwitchSimpleLog.zip"

    override fun dump(context: Context, desc: File, printer: Printer) {
        val file = File(LOG_FILES)
        FileUtil.copyFile(file, File(desc, file.name), printer)
    }
}
