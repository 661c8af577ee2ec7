/*
 * Hands six mobile-data error files from /data/log/err, in list order, to the copy consumer for
 * desc. blockingSubscribe keeps doDump running until each has been passed on, and there is no
 * access check here.
 */
package com.samsung.android.voc.report.log.collector

import android.util.Printer
import io.reactivex.Observable
import java.io.File

class NetworkCollector : ILogDumper {
    private val LOG_FILES = listOf(
        "/data/log/err/mobiledata_apn.dat",
        "/data/log/err/mobiledata_dns.dat",
        "/data/log/err/mobiledata_soc.dat",
        "/data/log/err/mobiledata_tp.dat",
        "/data/log/err/mobiledata_dct.dat",
        "/data/log/err/mobiledata_tp2.dat"
    )

    override fun doDump(desc: File, printer: Printer) {
        Observable.fromIterable(LOG_FILES).map(::File).blockingSubscribe(CollecterUtil.FileCopyConsumer(desc, printer))
    }
}
