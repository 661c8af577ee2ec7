/*
 * Turns each path in LOG_FILES into a File and hands it to the copy consumer for desc;
 * blockingSubscribe makes doDump wait until all are processed.
 */
package com.samsung.android.voc.report.log.collector

import android.util.Printer
import io.reactivex.Observable
import java.io.File

class DialerCollector : ILogDumper {
    private val LOG_FILES = listOf("/data/log/acore/0_dumpacore_3rd_com.samsung.android.contacts.txt")

    override fun doDump(desc: File, printer: Printer) {
        Observable.fromIterable(LOG_FILES).map(::File).blockingSubscribe(CollecterUtil.FileCopyConsumer(desc, printer))
    }
}
