/*
 * Copies a fixed set of mobile data error logs from /data/log/err into the destination directory,
 * keeping each file name.
 */
package com.samsung.android.voc.log.collector

import android.content.Context
import android.util.Printer

import java.io.File

class NetworkCollector : DumpCollector.ILogDumper {

    override fun dump(context: Context, desc: File, printer: Printer) {
        // Only the directory is checked; each of the six names is then passed to copyFile without
        // a check of its own.
        if (FileUtil.checkFileAccessible(File(LOG_DIR_NAME), printer)) {
            for (s in LOG_FILE_NAME) {
                FileUtil.copyFile(File(LOG_DIR_NAME, s), File(desc, s), printer)
            }
        }
    }

    companion object {
        private var LOG_DIR_NAME: String = "/data/log/err"
        private val LOG_FILE_NAME: List<String> = listOf(
                "mobiledata_apn.dat", "mobiledata_dns.dat", "mobiledata_soc.dat",
                "mobiledata_tp.dat", "mobiledata_dct.dat", "mobiledata_tp2.dat"
        )
    }
}
