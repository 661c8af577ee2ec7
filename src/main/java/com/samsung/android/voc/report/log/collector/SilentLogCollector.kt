/*
 * Saves silent logs into app-private storage and later copies them into a report. saveLog picks
 * the newest CP and AP log directories changed at or after a given time, records the pair in the
 * shared createList, and may copy the newest .qdss or .qmdl2 files into filesDir/silentLog. dump
 * then copies that folder into desc. removeLog and removeAllCPLog delete recorded directories and
 * drop them from createList, so dump has something to copy only after a saveLog run has filled the
 * folder.
 */
package com.samsung.android.voc.report.log.collector

import android.content.Context
import android.os.Environment
import android.util.Printer
import androidx.documentfile.provider.DocumentFile
import com.samsung.android.voc.common.log.SCareLog
import com.samsung.android.voc.report.log.SilentLog
import io.reactivex.Single
import java.io.File

class SilentLogCollector : LogCollector() {
    companion object {
        /**
         * Both paths are fixed once, when the companion object is first loaded, from the external
         * storage root.
         */
        private val cpPath = Environment.getExternalStorageDirectory().path + "/log/cp"
        val apPath = Environment.getExternalStorageDirectory().path + "/log/ap_silentlog"
        /**
         * Order matters: generalFileList walks these extensions in this order, so .qmdl2 entries
         * come before .qdss in its result.
         */
        val LOG_FILES = listOf(".qmdl2", ".qdss")
        /**
         * Process-wide record of every CP/AP pair returned by saveLog; each saveLog subscription
         * appends one, so the same pair can appear more than once.
         */
        val createList = arrayListOf<Pair<DocumentFile?, DocumentFile?>>()

        /**
         * Returns null only when context is null; otherwise any old silentLog folder is removed
         * before it is recreated, so earlier saved logs never mix with new ones.
         */
        private fun createDestDirectory(context: Context?): File? {
            context?.let {
                File(it.filesDir.absolutePath + "/silentLog").apply {
                    if (this.exists()) {
                        FileUtil.removeFile(this)
                    }
                    mkdir()
                    return this
                }
            }
            return null
        }

        /**
         * Among the child directories of cpPath modified at or after time, returns the one with
         * the greatest lastModified, and keeps the first one seen on a tie. Example: time 100 with
         * directories at 90, 120 and 150 yields the one at 150; null if none qualify.
         */
        private fun getLatestCPDirectory(time: Long): DocumentFile? {
            val file = DocumentFile.fromFile(File(cpPath))
            if (!file.exists()) {
                return null
            } else if (!file.isDirectory) {
                return null
            } else {
                val files = file.listFiles()
                if (files.isEmpty()) {
                    return null
                } else {
                    var result: DocumentFile? = null
                    for (f in files) {
                        if (f.lastModified() >= time) {
                            if (f.isDirectory) {
                                if (result == null || result.lastModified() < f.lastModified()) {
                                    result = f
                                }
                            }
                        }
                    }

                    return result
                }
            }
        }

        /**
         * Same selection as getLatestCPDirectory, but under apPath.
         */
        private fun getLatestAPDirectory(time: Long): DocumentFile? {
            val file = DocumentFile.fromFile(File(apPath))
            if (!file.exists()) {
                return null
            } else if (!file.isDirectory) {
                return null
            } else {
                val files = file.listFiles()
                if (files.isEmpty()) {
                    return null
                } else {
                    var result: DocumentFile? = null
                    for (f in files) {
                        if (f.lastModified() >= time) {
                            if (f.isDirectory) {
                                if (result == null || result.lastModified() < f.lastModified()) {
                                    result = f
                                }
                            }
                        }
                    }

                    return result
                }
            }
        }

        /**
         * Returns the first child directory, in listFiles order, whose name contains mdm, or null
         * when there is none or cpDirectory is null.
         */
        private fun haveMDMDirectory(cpDirectory: DocumentFile?): DocumentFile? {
            if (cpDirectory == null) {
                return null
            } else {
                val files = cpDirectory.listFiles()
                if (files.isEmpty()) {
                    return null
                } else {
                    for (f in files) {
                        if (f.isDirectory && f.name != null && f.name!!.contains("mdm")) {
                            return f
                        }
                    }
                    return null
                }
            }
        }

        /**
         * Copies the chosen files into dest using the two-argument FileUtil.copyFile, keeping each
         * source name.
         */
        private fun copyFileToLocal(cpDirectory: DocumentFile, dest: File) {
            val files = cpDirectory.listFiles()
            val map = HashMap<String, DocumentFile>()
            val mapSecond = HashMap<String, DocumentFile>()
            if (files.isEmpty()) {
                return
            } else {
                findLastTwoFile(cpDirectory, map, mapSecond)
                val generalList = generalFileList(map, mapSecond)
                for (generalFile in generalList) {
                    FileUtil.copyFile(generalFile, File(dest, generalFile.name))
                }
            }
        }

        /**
         * Builds the copy list for each extension: the newest file is always added, and the second
         * newest only if the newest exists and is under 45 MiB (47,185,920 bytes). Example: a 30
         * MiB newest .qdss also adds its predecessor; a 50 MiB one does not.
         */
        private fun generalFileList(
            map: MutableMap<String, DocumentFile>,
            mapSecond: MutableMap<String, DocumentFile>
        ): List<File> {
            val result = mutableListOf<File>()
            LOG_FILES.map {
                val file = map[it]?.uri?.path?.let { path ->
                    File(path)
                }?.also { f ->
                    result.add(f)
                }
                if (file != null && file.exists() && file.length() < 45 * 1024 * 1024) {
                    mapSecond[it]?.uri?.path?.let { path ->
                        File(path)
                    }?.also { f ->
                        result.add(f)
                    }
                }
            }
            return result
        }

        // Collects the newest and second newest file for each extension
        private fun findLastTwoFile(
            cpDirectory: DocumentFile,
            map: MutableMap<String, DocumentFile>,
            mapSecond: MutableMap<String, DocumentFile>
        ) {
            // Keys are the uri path text from the last dot on, such as .qdss; paths with no dot
            // are skipped.
            val files = cpDirectory.listFiles()
            for (f in files) {
                f.uri.path?.takeIf { it.contains(".") }?.let {
                    val filePath = it.substring(it.lastIndexOf("."))
                    val mapFile = map[filePath]
                    val mapSecondFile = mapSecond[filePath]
                    // Trace for a.qdss at 5, b.qdss at 9, c.qdss at 7: a fills map; b is newer, so
                    // a moves to mapSecond and b takes map; c is not newer than b but beats a, so
                    // it replaces a in mapSecond.
                    if (!map.containsKey(filePath) || mapFile == null) {
                        map[filePath] = f
                    } else if (mapFile.lastModified() < f.lastModified()) {
                        mapSecond[filePath] = mapFile
                        map[filePath] = f
                    } else if (mapSecond.containsKey(filePath) && mapSecondFile != null) {
                        if (mapSecondFile.lastModified() < f.lastModified()) {
                            mapSecond[filePath] = f
                        }
                    } else {
                        mapSecond[filePath] = f
                    }
                }
            }

            // When both kinds exist, .qdss is kept and .qmdl2 is dropped; each map is checked on
            // its own.
            if (map.containsKey(".qdss") && map.containsKey(".qmdl2")) {
                map.remove(".qmdl2")
            }

            if (mapSecond.containsKey(".qdss") && mapSecond.containsKey(".qmdl2")) {
                mapSecond.remove(".qmdl2")
            }
        }

        /**
         * An mdm subdirectory is preferred over the CP directory itself. The destination folder is
         * recreated even when nothing is copied, so an older saved set is still cleared.
         */
        private fun saveSilentLog(context: Context, cpDirectory: DocumentFile?) {
            val mdmDirectory = haveMDMDirectory(cpDirectory)
            val destDir = createDestDirectory(context)

            SCareLog.i("SilentLogCollector", "save SilentLog: " + cpDirectory?.uri?.path)
            if (destDir != null && (mdmDirectory != null || cpDirectory != null)) {
                copyFileToLocal(mdmDirectory ?: cpDirectory!!, destDir)
            }
        }

        fun saveLog(
            context: Context?,
            time: Long,
            destroyAction: Boolean
        ): Single<Pair<DocumentFile?, DocumentFile?>> {
            // Single.create defers the work: nothing is scanned until subscription, and each
            // subscription repeats the scan and appends another pair to createList.
            return Single.create {
                val cpDirectory = getLatestCPDirectory(time)
                val apDirectory = getLatestAPDirectory(time)

                val newFolder = Pair(cpDirectory, apDirectory)
                createList.add(newFolder)

                // Files are copied only when destroyAction is false,
                // SilentLog.isSilentLogStarted() is false and a context exists; the pair is
                // recorded and emitted in every case.
                if (!destroyAction && !SilentLog.isSilentLogStarted() && context != null) {
                    saveSilentLog(context, cpDirectory)
                }

                it.onSuccess(newFolder)
            }
        }

        fun removeLog(
            newFolder: Pair<DocumentFile?, DocumentFile?>,
            destroyAction: Boolean
        ): Single<Boolean> {
            // Deletes both directories of the given pair, then removes the pair from createList;
            // with destroyAction every other recorded pair is deleted as well.
            return Single.create {
                newFolder.first?.delete()
                newFolder.second?.delete()

                SCareLog.i("SilentLogCollector", "Delete silent log : " + newFolder.first?.uri?.path)
                SCareLog.i("SilentLogCollector", "Delete silent log : " + newFolder.second?.uri?.path)

                createList.remove(newFolder)

                if (destroyAction) {
                    removeAllCPLog()
                }

                it.onSuccess(true)
            }
        }

        /**
         * Deletes both the CP and the AP directory of every recorded pair and only then clears the
         * list, so a pair deleted here is not tried again later.
         */
        fun removeAllCPLog() {
            SCareLog.i("SilentLogCollector", "remove all silent log. folder size : ${createList.size}")
            for (oldFolder in createList) {
                oldFolder.first?.let { doc ->
                    doc.delete()
                }
                oldFolder.second?.let { doc ->
                    doc.delete()
                }
            }

            createList.clear()
        }

    }

    /**
     * Copies each accessible file from filesDir/silentLog, the folder filled by saveLog, into desc
     * under its own name; a missing folder only prints a note.
     */
    override fun dump(context: Context, desc: File, printer: Printer) {
        val dirPath = context.filesDir.absolutePath + "/silentLog"
        val dir = File(dirPath)
        if (!dir.exists()) {
            printer.println("Not exist " + dir.absolutePath)
            return
        } else {
            for (f in dir.listFiles()) {
                if (FileUtil.checkFileAccessible(f, printer)) {
                    FileUtil.copyFile(f, File(desc, f.name), printer)
                }
            }
        }
    }
}
