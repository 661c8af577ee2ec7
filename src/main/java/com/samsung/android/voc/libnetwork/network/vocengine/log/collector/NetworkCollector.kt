/*
 * Passes six mobile-data .dat paths under /data/log/err, in list order, as Files to the copy
 * consumer for desc. Because of blockingSubscribe, doDump returns only after all six have been
 * processed, and extending LOG_FILES adds more files.
 */
package com.samsung.android.voc.libnetwork.network.vocengine.log.collector

import android.util.Printer
import com.samsung.android.voc.libnetwork.network.vocengine.log.DumpCollector
import io.reactivex.Observable
import java.io.File

class NetworkCollector : DumpCollector.ILogDumper {
    private val LOG_FILES = listOf(
        "/data/log/err/mobiledata_apn.dat",
        "/data/log/err/mobiledata_dns.dat",
        "/data/log/err/mobiledata_soc.dat",
        "/data/log/err/mobiledata_tp.dat",
        "/data/log/err/mobiledata_dct.dat",
        "/data/log/err/mobiledata_tp2.dat"
    )

    override fun doDump(desc: File, printer: Printer) {
        Observable.fromIterable(LOG_FILES)
            .map { File(it) }
            .blockingSubscribe(CollecterUtil.FileCopyConsumer(desc, printer))
    }
}
