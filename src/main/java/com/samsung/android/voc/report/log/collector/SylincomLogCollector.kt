/*
 * Copies every entry of filesDir/sylincom, the directory copySylincomLog fills, into the report
 * directory desc, checking each entry with FileUtil.exists first. It then removes
 * filesDir/silentLog, the directory that copySilentLogs fills.
 */
package com.samsung.android.voc.report.log.collector

import android.content.Context
import android.util.Printer

import java.io.File

class SylincomLogCollector : LogCollector() {

    override fun collect(context: Context, desc: File, printer: Printer) {
        val logPath =
            File(context.filesDir.absolutePath + "/sylincom")
        if (!logPath.exists()) {
            printer.println("Not exist " + logPath.absolutePath)
            return
        }
        // A missing sylincom directory or a null listing returns early, and in those cases the
        // silentLog directory is left in place.
        val files = logPath.listFiles() ?: return
        for (file in files) {
            if (FileUtil.exists(file, printer)) {
                FileUtil.copy(file, File(desc, file.name), printer)
            }
        }
        // delete the copied silent log folder
        val silentDir =
            File(context.filesDir.absolutePath + "/silentLog")
        if (silentDir.exists()) {
            com.samsung.android.voc.common.util.FileUtil.removeFile(silentDir)
        }
    }
}
