/*
 * Copies SmartSwitchSimpleLog.zip from /data/log/smartswitch into the destination directory.
 */
package com.samsung.android.voc.log.collector

import android.content.Context
import android.util.Printer

import java.io.File

class SmartSwitchCollector : DumpCollector.ILogDumper {

    override fun dump(context: Context, desc: File, printer: Printer) {
        // The accessibility check targets the zip file itself, so a false result skips the only
        // copy this collector makes.
        if (FileUtil.checkFileAccessible(File(LOG_DIR_NAME, LOG_FILE_NAME), printer)) {
                FileUtil.copyFile(
                    File(LOG_DIR_NAME, LOG_FILE_NAME),
                    File(desc, LOG_FILE_NAME),
                    printer
                )
            }
    }

    companion object {
        private var LOG_DIR_NAME: String = "/data/log/smartswitch"
        private var LOG_FILE_NAME: String = "SmartSwitchSimpleLog.zip"
    }
}
