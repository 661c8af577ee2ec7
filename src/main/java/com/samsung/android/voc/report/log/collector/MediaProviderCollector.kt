/*
 * Hands the single media provider log path, as a File, to the copy consumer for desc and blocks
 * until it has been processed.
 */
package com.samsung.android.voc.report.log.collector

import android.util.Printer
import io.reactivex.Observable
import java.io.File

class MediaProviderCollector : ILogDumper {
    private val LOG_FILES = listOf("/data/sec/log/0_com.android.providers.media.txt")

    override fun doDump(desc: File, printer: Printer) {
        Observable.fromIterable(LOG_FILES).map(::File).blockingSubscribe(CollecterUtil.FileCopyConsumer(desc, printer))
    }
}
