/*
 * Hands each path in LOG_FILES, as a File, to the copy consumer for desc. blockingSubscribe keeps
 * doDump synchronous, and adding a path to the list is enough to include it.
 */
package com.samsung.android.voc.libnetwork.network.vocengine.log.collector

import android.util.Printer
import com.samsung.android.voc.libnetwork.network.vocengine.log.DumpCollector
import io.reactivex.Observable
import java.io.File

class DialerCollector : DumpCollector.ILogDumper {
    private val LOG_FILES = listOf(
        "/data/log/acore/0_dumpacore_3rd_com.samsung.android.contacts.txt"
    )

    override fun doDump(desc: File, printer: Printer) {
        Observable.fromIterable(LOG_FILES)
            .map { File(it) }
            .blockingSubscribe(CollecterUtil.FileCopyConsumer(desc, printer))
    }
}
