/*
 * Sends the single media provider log path, as a File, through the copy consumer for desc.
 * blockingSubscribe makes doDump wait until that copy attempt has finished.
 */
package com.samsung.android.voc.libnetwork.network.vocengine.log.collector

import android.util.Printer
import com.samsung.android.voc.libnetwork.network.vocengine.log.DumpCollector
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
