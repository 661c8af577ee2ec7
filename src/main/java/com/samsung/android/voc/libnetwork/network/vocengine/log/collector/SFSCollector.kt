/*
 * Passes the two sfslog archives, in list order, as Files to the copy consumer for desc.
 * blockingSubscribe makes doDump return only after both copy attempts are done.
 */
package com.samsung.android.voc.libnetwork.network.vocengine.log.collector

import android.util.Printer
import com.samsung.android.voc.libnetwork.network.vocengine.log.DumpCollector
import io.reactivex.Observable
import java.io.File

class SFSCollector : DumpCollector.ILogDumper {
    private val LOG_FILES = listOf(
        "/data/log/sfslog.0.gz",
        "/data/log/sfslog.1.gz"
    )

    override fun doDump(desc: File, printer: Printer) {
        Observable.fromIterable(LOG_FILES)
            .map { File(it) }
            .blockingSubscribe(CollecterUtil.FileCopyConsumer(desc, printer))
    }
}
