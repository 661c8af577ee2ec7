/*
 * Copies the newest trace file from the device trace directory into the report folder as a zip
 * archive, then deletes the source file. dump prints the trace-support flag and checks that the
 * directory has entries. It then asks getLatestPrefixFile for the newest file whose name has the
 * prefix, and zips and removes that file only once FileUtil reports it accessible. Each outcome
 * along the way is written to the given printer.
 */
package com.samsung.android.voc.report.log.collector

import android.content.Context
import android.util.Printer

import com.samsung.android.voc.common.util.DeviceUtil

import java.io.File

class TraceLogCollector : LogCollector() {

    override fun dump(context: Context, desc: File, printer: Printer) {
        printer.println("Trace log support : " + DeviceUtil.isTraceLogSupported())
        val srcDir = File("/data/local/traces")

        val files = srcDir.listFiles()
        if (files != null && files.isNotEmpty()) {
            // A null result means no entry name begins with "trace", so nothing is zipped or
            // removed.
            getLatestPrefixFile("trace", srcDir, printer)?.also { file ->
                if (FileUtil.checkFileAccessible(file, printer)) {
                    FileUtil.zipFile(File(desc, file.name + ".zip"), file, printer)
                    FileUtil.remove(file, printer)
                }
            }
        } else {
            printer.println("Empty list : ${srcDir.absolutePath}")
        }
    }

    private fun getLatestPrefixFile(prifix: String, srcDir: File, printer: Printer) : File? {
        if (!srcDir.exists()) {
            printer.println("Not exist : " + srcDir.path)
            return null
        }

        if (!srcDir.isDirectory) {
            printer.println("Not directory : " + srcDir.path)
            return null
        }

        val files = srcDir.listFiles()
        if (files != null && files.isNotEmpty()) {
            var res: File? = null

            files.forEach { file ->
                if (file.name.startsWith(prifix)) {
                    // The strict comparison keeps the first file found when two files share the
                    // same lastModified time.
                    if (res == null || res!!.lastModified() < file.lastModified()) {
                        res = file
                    }
                }
            }
            return res
        } else {
            printer.println("Empty directory")
        }
        return null
    }

    companion object
}
