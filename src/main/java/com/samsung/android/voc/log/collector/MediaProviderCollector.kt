/*
 * Collects media provider log files, matched by name suffix, from /data/sec/log into the
 * destination directory.
 */
package com.samsung.android.voc.log.collector

import android.content.Context
import android.util.Printer

import java.io.File

class MediaProviderCollector : DumpCollector.ILogDumper {

    override fun dump(context: Context, desc: File, printer: Printer) {
        if (FileUtil.checkFileAccessible(File(LOG_DIR_NAME), printer)) {
            // The final argument 11 is the count limit given to copyFileSuffix.
            FileUtil.copyFileSuffix(File(LOG_DIR_NAME), desc, LOG_FILE_SUFFIX, printer, 11)
        }
    }

    companion object {
        private var LOG_DIR_NAME: String = "/data/sec/log"
        private var LOG_FILE_SUFFIX: String = "com.android.providers.media.txt"
    }
}
