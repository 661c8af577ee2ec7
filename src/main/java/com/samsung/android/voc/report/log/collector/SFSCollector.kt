/*
 * Hands the two sfslog archives, index 0 then 1, to the copy consumer for desc and blocks until
 * both are processed.
 */
package com.samsung.android.voc.report.log.collector

import android.util.Printer
import io.reactivex.Observable
import java.io.File

class SFSCollector : ILogDumper {
    private val LOG_FILES = listOf("/data/log/sfslog.0.gz", "/data/log/sfslog.1.gz")

    override fun doDump(desc: File, printer: Printer) {
        Observable.fromIterable(LOG_FILES).map(::File).blockingSubscribe(CollecterUtil.FileCopyConsumer(desc, printer))
    }
}
