/*
 * Copies one media provider log from a fixed device path into the dump destination, blocking until
 * the copy consumer has handled it.
 */
package com.samsung.android.voc.engine.log.collector

import android.util.Printer

import com.samsung.android.voc.engine.log.DumpCollector

import io.reactivex.Observable

import java.io.File

class MediaProviderCollector : DumpCollector.ILogDumper {
    private val LOG_FILES = listOf(
            "/data/sec/log/0_com.android.providers.media.txt"
    )

    override fun doDump(desc: File, printer: Printer) {
        Observable.fromIterable(LOG_FILES)
                .map { File(it) }
                .blockingSubscribe(CollecterUtil.FileCopyConsumer(desc, printer))
    }
}
