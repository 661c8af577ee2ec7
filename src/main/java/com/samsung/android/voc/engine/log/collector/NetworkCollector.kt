/*
 * Copies four fixed mobile-data error logs into the dump destination in list order, blocking the
 * caller until done.
 */
package com.samsung.android.voc.engine.log.collector

import android.util.Printer

import com.samsung.android.voc.engine.log.DumpCollector

import io.reactivex.Observable

import java.io.File

class NetworkCollector : DumpCollector.ILogDumper {
    private val LOG_FILES = listOf(
            "/data/log/err/mobiledata_dns.dat",
            "/data/log/err/mobiledata_soc.dat",
            "/data/log/err/mobiledata_tp.dat",
            "/data/log/err/mobiledata_dct.dat"
    )

    override fun doDump(desc: File, printer: Printer) {
        // Each path is wrapped as a File and passed to one shared copy consumer.
        Observable.fromIterable(LOG_FILES)
                .map { File(it) }
                .blockingSubscribe(CollecterUtil.FileCopyConsumer(desc, printer))
    }
}
