/*
 * Copies a log file into a new file one line at a time, passing each line through the eraser chain
 * that it first links from Starter in SensitiveTagsEraser order. The chain edits the line's
 * StringBuilder in place and then hands it to a callback that prints it. Any exception is logged
 * and ends the copy, so lines written before the failure remain in the output.
 */
package com.samsung.android.voc.report.log.desensitization

import com.samsung.android.voc.common.log.SCareLog
import kotlin.jvm.JvmStatic
import org.apache.commons.io.FileUtils
import org.apache.commons.io.IOUtils
import org.apache.commons.io.LineIterator
import java.io.File
import java.io.FileWriter
import java.io.PrintWriter
import java.nio.charset.StandardCharsets

object DesensitizationUtils {

    @JvmStatic
    fun eraseSensitiveTagsInFile(originalFileFullPath: String, destFileFullPath: String) {
        // starterEraser acts as the moving tail of the chain. Because the erasers are shared
        // singletons, this rewiring changes global state on every call, though it uses the same
        // order each time. The last eraser's next is not assigned here.
        var starterEraser: SensitiveTagEraser = SensitiveTagEraser.Starter
        for (eraser in SensitiveTagsEraser.erasers) {
            var nextEraser = eraser
            starterEraser.next = nextEraser
            starterEraser = nextEraser
        }
        var iterator: LineIterator? = null
        try {
            val file = File(originalFileFullPath)
            iterator = FileUtils.lineIterator(file, StandardCharsets.UTF_8.name())
            // `use` closes the writer even if an exception is thrown.
            PrintWriter(FileWriter(destFileFullPath)).use({ writer ->
                while (iterator?.hasNext() == true) {
                    val line = iterator!!.nextLine()
                    val inspectLine = StringBuilder(line)
                    // Only StringBuilder results are printed, so String notes passed to done are
                    // not written. A line for which the chain never calls done is left out of the
                    // output.
                    SensitiveTagEraser.Starter.erase(inspectLine) { target ->
                        if (target is StringBuilder) writer.println(target)
                    }
                }
            })
        } catch (e: Exception) {
            // The exception is logged and not rethrown, so the caller cannot tell that the copy
            // stopped early.
            SCareLog.e("DesensitizationUtils", e.toString())
        } finally {
            IOUtils.closeQuietly(iterator)
        }
    }
}
