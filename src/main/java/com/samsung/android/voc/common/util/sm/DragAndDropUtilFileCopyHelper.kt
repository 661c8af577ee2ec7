/*
 * Copies files on an IO coroutine scope into a hidden .dex folder under a temp directory, then
 * reports the new paths on the main thread. Files that fail to copy are left out, so the list may
 * be shorter than the input, or empty. Cancel ends the scope, and after that, copyFiles on the
 * same instance launches nothing.
 */
package com.samsung.android.voc.common.util.sm

import com.samsung.android.voc.common.util.MLog
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DragAndDropUtilFileCopyHelper {
    /**
     * SupervisorJob keeps one failed copy job from cancelling the other jobs in the scope.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    interface CopyListener {
        fun onCopyComplete(pathList: List<String>)
    }

    fun copyFiles(tempDirectory: String, files: List<String>, listener: CopyListener) {
        coroutineScope.launch {
            val copyFiles = files.mapNotNull { copyFile(tempDirectory, it) }
            withContext(Dispatchers.Main) {
                listener.onCopyComplete(copyFiles)
            }
        }
    }

    fun copyFile(tempDir: String, srcFile: String): String? {
        val file = File(srcFile)
        // For example, tempDir /tmp and source /a/b.png give /tmp/.dex/b.png. Sources that share a
        // file name overwrite each other.
        val dex = File("$tempDir/.dex/${file.name}")
        try {
            MLog.debug("copy $file to $dex")
            // copyTo creates missing parent folders, and with overwrite set to true it replaces an
            // existing target.
            file.copyTo(dex, true)
            MLog.debug("done")
        } catch (e: Exception) {
            MLog.error(e.toString())
            return null
        }
        return dex.absolutePath
    }

    fun cancel() {
        MLog.debug("cancel")
        coroutineScope.cancel()
    }
}
