/*
 * Copies files whose names start with scsc_log_common from the fixed directory
 * /data/vendor/log/wifi into desc. It does nothing when FileUtil reports that directory missing.
 */
package com.samsung.android.voc.report.log.collector

import android.content.Context
import android.util.Printer

import java.io.File

class LsiBtCollector : LogCollector() {

    override fun collect(context: Context, desc: File, printer: Printer) {
        val bt = File(logDir)
        if (FileUtil.exists(bt, printer)) {
            FileUtil.copyPrefixFiles(bt, desc, "scsc_log_common", printer, 1)
        }
    }

    companion object {
        const val logDir = "/data/vendor/log/wifi"
    }
}
