/*
 * Gathers modem and sylincom logs from external storage into directories under the app's files
 * directory, and later deletes the recorded source entries. copySilentLogs picks the newest file,
 * and sometimes the runner-up, for each known extension and copies them into filesDir/silentLog.
 * copySylincomLog copies the newest sylincom file into filesDir/sylincom and records its source
 * folder. createDestDir wipes and recreates each destination on every call. The shared mutable
 * lists pendingFilePairs and sylincomFolders are deleted from disk and then emptied by
 * clearSilentLogs.
 */
package com.samsung.android.voc.report.log.collector

import android.content.Context
import android.os.Environment
import android.util.Log
import android.util.LogPrinter

import androidx.documentfile.provider.DocumentFile

import com.samsung.android.voc.common.log.SCareLog

import java.io.File
import java.util.Arrays
import java.util.regex.Pattern

object SilentLogUtil {
    private const val TAG = "SilentLogUtil"
    /**
     * All three paths are fixed when the object is first initialised, from the primary external
     * storage directory at that moment.
     */
    val cpLogPath = Environment.getExternalStorageDirectory().path + "/log/cp"
    val apSilentLogPath = Environment.getExternalStorageDirectory().path + "/log/ap_silentlog"
    val sylincomLogPath = Environment.getExternalStorageDirectory().path + "/log/cp/sylincom"
    /**
     * copySilentLogs walks the extensions in this order, so files are gathered and copied as
     * .qmdl2, then .qdss, then .sdm.
     */
    val logExtensions = Arrays.asList(".qmdl2", ".qdss", ".sdm")
    /**
     * clearSilentLogs deletes each pair's two documents when they exist and are writable, then
     * empties the list.
     */
    val pendingFilePairs = ArrayList<Pair<DocumentFile?, DocumentFile?>>()
    /**
     * copySylincomLog appends the sylincom source folder here; clearSilentLogs deletes each
     * writable entry and empties the list.
     */
    val sylincomFolders = ArrayList<DocumentFile?>()
    /**
     * Create dest Dir
     * @param context Context
     * @param appendedPath dest path
     * @return Destination File.
     */
    fun createDestDir(context: Context, appendedPath: String?): File {
        // Anything already at this path is removed first, so each call starts from an empty
        // destination. mkdir creates only the last path level, and a failure is just logged while
        // the File is still returned.
        val destPath = context.filesDir.absolutePath + appendedPath
        val dest = File(destPath)
        if (dest.exists()) {
            com.samsung.android.voc.common.util.FileUtil.removeFile(dest)
        }
        if (!dest.mkdir()) {
            SCareLog.d(TAG, "Create dest fail.")
        }
        return dest
    }

    /**
     * Find the latest silent log file.
     * @param silentLogDir Silent log directory
     * @param maxBeingRead The minimum last modify time of a log directory to be considered.
     * @return The latest silent log file.
     */
    fun findLatestSilentLog(silentLogDir: DocumentFile, maxBeingRead: Long): DocumentFile? {
        if (!silentLogDir.exists()) {
            return null
        }
        if (!silentLogDir.isDirectory()) {
            return null
        }
        val files = silentLogDir.listFiles()
        if (files.isEmpty()) {
            return null
        }
        var latestSilentLogDir: DocumentFile? = null
        for (doc in files) {
            // Entries modified before maxBeingRead are skipped, so the value works as a cutoff
            // time.
            if (doc.lastModified() < maxBeingRead) {
                continue
            }

            if (!doc.isDirectory()) {
                continue
            }


            // The log directory name consists of digits and underscores only.
            val dirName = doc.name
            // Example: a directory named 123_456 passes, while 123_abc or a name containing a dot
            // is logged and skipped.
            val p = Pattern.compile("^[0-9_]+$")
            if (dirName == null || !p.matcher(dirName).matches()) {
                SCareLog.i(TAG, "It is not silent log file name : " + doc.name + ".")
                continue
            }
            if (latestSilentLogDir == null) {
                latestSilentLogDir = doc
                continue
            }
            // Only a strictly greater lastModified() replaces the current pick, so on a tie the first match
            // is kept.
            if (latestSilentLogDir.lastModified() < doc.lastModified()) {
                latestSilentLogDir = doc
            }
        }
        return latestSilentLogDir
    }

    fun clearSilentLogs() {
        SCareLog.i(
            TAG,
            "remove all silent log. folder size : " + pendingFilePairs.size
        )
        // Both documents of a pair are checked separately, so a null or read-only one does not
        // stop the other from being deleted.
        val iterator: Iterator<*> = pendingFilePairs.iterator()
        while (iterator.hasNext()) {
            val p = iterator.next() as Pair<*, *>
            if (p.first != null && (p.first as DocumentFile).exists() && (p.first as DocumentFile).canWrite()) {
                (p.first as DocumentFile).delete()
            }
            if (p.second != null && (p.second as DocumentFile).exists() && (p.second as DocumentFile).canWrite()) {
                (p.second as DocumentFile).delete()
            }
        }
        pendingFilePairs.clear()
        for (file in sylincomFolders) {
            if (file != null
                && file.exists()
                && file.canWrite()
            ) {
                file.delete()
            }
        }
        sylincomFolders.clear()
    }

    /**
     * Deletes each entry directly inside the sylincom directory whose lastModified() is at or
     * after maxBeingRead and keeps earlier ones. It then removes the directory itself if nothing
     * is left.
     */
    fun deleteOldSylincomLogs(maxBeingRead: Long) {
        val sylincomDir = File(sylincomLogPath)
        if (!sylincomDir.exists()) {
            return
        }
        val allFiles = DocumentFile.fromFile(sylincomDir).listFiles()
        if (allFiles.isEmpty()) {
            return
        }
        for (file in allFiles) {
            if (file.lastModified() >= maxBeingRead) {
                file.delete()
            }
        }
        /* if all files has been deleted */
        val files = sylincomDir.listFiles()
        // A null listing returns without deleting the directory.
        if (files?.isEmpty() ?: return) {
            sylincomDir.delete()
        }
    }

    fun copySilentLogs(context: Context, cpDir: DocumentFile) {
        var latestSilentLogDir: DocumentFile? = null
        // The first subdirectory whose name contains mdm becomes the log source; if there is none,
        // cpDir itself is searched.
        val goldLogDirs = cpDir.listFiles()
        for (doc in goldLogDirs) {
            if (!doc.isDirectory()) {
                continue
            }
            val folderName = doc.name
            if (folderName != null && folderName.contains("mdm")) {
                latestSilentLogDir = doc
                break
            }
        }
        // The destination is recreated even when no log files are found, so an earlier silentLog
        // copy is discarded either way.
        val dest = createDestDir(
            context,
            "/silentLog"
        )
        if (latestSilentLogDir == null) {
            latestSilentLogDir = cpDir
        }
        SCareLog.i(TAG, "save SilentLog: " + cpDir.uri?.path)
        val files = latestSilentLogDir.listFiles()
        val prefixFileMap = HashMap<String?, DocumentFile?>()
        val oldPrefixFileMap = HashMap<String?, DocumentFile?>()
        if (files.isNotEmpty()) {
            for (file in latestSilentLogDir.listFiles()) {
                val sourceStr = file.uri.path
                if (sourceStr != null && sourceStr.contains(".")) {
                    // The suffix runs from the first dot in the whole URI path. For example,
                    // log.qmdl2 gives .qmdl2, but x.qdss.gz gives .qdss.gz, which matches no entry
                    // in logExtensions and so is never copied.
                    val suffix = sourceStr.substring(sourceStr.indexOf("."))
                    val preSame = prefixFileMap[suffix]
                    val oldPreSame = oldPrefixFileMap[suffix]
                    // For each suffix, prefixFileMap keeps the file with the greatest lastModified() and
                    // oldPrefixFileMap keeps the runner-up. On a tie the new file becomes the
                    // runner-up.
                    if (prefixFileMap.containsKey(suffix) && preSame != null) {
                        if (preSame.lastModified() < file.lastModified()) {
                            oldPrefixFileMap[suffix] = preSame
                            prefixFileMap[suffix] = file
                        } else if (oldPrefixFileMap.containsKey(suffix) && oldPreSame != null) {
                            if (oldPreSame.lastModified() < file.lastModified()) {
                                oldPrefixFileMap[suffix] = file
                            }
                        } else {
                            oldPrefixFileMap[suffix] = file
                        }
                    } else {
                        prefixFileMap[suffix] = file
                    }
                }
            }
            // prefer .qdss over .qmdl2
            if (prefixFileMap.containsKey(".qdss") && prefixFileMap.containsKey(".qmdl2")) {
                prefixFileMap.remove(".qmdl2")
            }
            // The runner-up map is filtered on its own, so a .qmdl2 runner-up is dropped only when
            // a .qdss runner-up also exists.
            if (oldPrefixFileMap.containsKey(".qdss") && oldPrefixFileMap.containsKey(".qmdl2")) {
                oldPrefixFileMap.remove(".qmdl2")
            }
            val mergeFiles: MutableList<File?> = ArrayList<File?>()
            // If the newest file for a key was removed above, srcFile stays null and that key's
            // runner-up is skipped too.
            for (key in logExtensions) {
                val docFile = prefixFileMap[key]
                var srcFile: File? = null
                if (docFile != null && docFile.uri.path != null) {
                    srcFile = File(docFile.uri.path!!)
                    mergeFiles.add(srcFile)
                }
                // The runner-up is added only when the newest file exists and is under 45 MiB
                // (47,185,920 bytes), so each extension contributes at most two files.
                if (srcFile != null && srcFile.exists() && srcFile.length() < 45 * 1024 * 1024) {
                    val oldFile = oldPrefixFileMap[key]
                    if (oldFile != null && oldFile.uri.path != null) {
                        val oldLog = File(oldFile.uri.path!!)
                        mergeFiles.add(oldLog)
                    }
                }
            }
            for (file in mergeFiles) {
                // Files are copied flat into dest under their own names, through a debug
                // LogPrinter rather than a caller's printer.
                val destFile = File(dest, file!!.name)
                FileUtil.copyFile(file, destFile, LogPrinter(Log.DEBUG, "FileUtil"))
            }
        }
    }

    fun copySylincomLog(context: Context, modifiedTime: Long) {
        val sylincomDir = File(sylincomLogPath)
        if (!sylincomDir.exists()) {
            return
        } else {
            // This older-directory case only logs and execution continues; the newest file's own
            // time is checked below.
            if (sylincomDir.lastModified() < modifiedTime) {
                SCareLog.i(TAG, "No need to save sylincom log as not modify by SMembers.")
            }
        }
        // The source folder is recorded before any copy, so clearSilentLogs deletes it even when
        // nothing is copied.
        sylincomFolders.add(DocumentFile.fromFile(sylincomDir))
        val dest = createDestDir(
            context,
            "/sylincom"
        )
        val toMergeFile = getLatestPrefixFile(sylincomDir, "sylincom")
        SCareLog.i(TAG, "save SylincomLog: " + sylincomDir.path)
        if (toMergeFile != null) {
            if (toMergeFile.lastModified() < modifiedTime) {
                SCareLog.d(
                    TAG,
                    "The sylincom log as not created by SMembers."
                )
                return
            }
            // Files of 200 MiB (209,715,200 bytes) or more are not copied, which leaves the
            // freshly recreated dest empty.
            if (toMergeFile.length() < 200 * 1024 * 1024) {
                val destFile = File(dest, toMergeFile.name)
                FileUtil.copyFile(toMergeFile, destFile, LogPrinter(Log.DEBUG, "FileUtil"))
            }
        }
    }
    /** Finds the most recently modified non-directory file whose name starts with the prefix.
     * @param parent Directory to search
     * @param prefix Log file start with this
     * @return Latest file in the directory
     */
    private fun getLatestPrefixFile(parent: File, prefix: String): File? {
        if (!parent.exists()) {
            SCareLog.i(
                TAG,
                "getLatestPrefixFile :Not exist : " + parent.path
            )
            return null
        }
        if (!parent.isDirectory) {
            SCareLog.i(
                TAG,
                "getLatestPrefixFile :Not directory : " + parent.path
            )
            return null
        }
        val files = parent.listFiles()
        if (files != null && files.isNotEmpty()) {
            var latestFile: File? = null
            for (file in files) {
                val fileName = file.name
                if (!fileName.startsWith(prefix)) {
                    continue
                }
                if (file.isDirectory) {
                    continue
                }
                // The strict comparison keeps the first of equally recent files. The prefix test
                // runs before the directory test, and a null listing is handled like an empty one.
                if (latestFile == null || latestFile.lastModified() < file.lastModified()) {
                    latestFile = file
                }
            }
            return latestFile
        } else {
            SCareLog.d(TAG, "getLatestPrefixFile :Empty directory")
        }
        return null
    }
}
