/*
 * Keeps a set of inbox item ids in memory and mirrors it to a serialized file under the app's
 * files directory. The constructor loads the file once. After that, isIn answers from memory only,
 * while saveIn and removeIn change the set and rewrite the whole file on each real change. Read
 * and write failures are logged, not thrown.
 */
package com.samsung.android.voc.inbox

import android.util.Log
import com.samsung.android.voc.common.di.extension.appContext
import com.samsung.android.voc.common.util.FileUtil
import java.io.File
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.util.concurrent.locks.ReentrantReadWriteLock

class InboxFileChecker(fileDir: String, fileName: String) : InboxCheck {

    /**
     * Paths are joined as plain strings, so fileDir must begin and end with a separator:
     * "/noticeId/" plus "notice" gives <filesDir>/noticeId/notice.
     */
    private val fileDirPath = appContext().filesDir.absolutePath + fileDir
    private val filePath = fileDirPath + fileName
    private val idSet: MutableSet<Long> = mutableSetOf()

    private val writeLock by lazy { ReentrantReadWriteLock().writeLock() }
    private val readLock by lazy { ReentrantReadWriteLock().readLock() }

    init {
        load()
    }

    private fun fileExist(): Boolean {
        return File(filePath).exists()
    }

    private fun load() {
        // A missing file leaves the set empty, as on a first run.
        if (!fileExist()) return
        val savedIdSet = load(filePath)
        idSet.addAll(savedIdSet)
    }

    private fun load(filePath: String): Set<Long> {
        if (filePath.isEmpty()) throw IllegalArgumentException()
        val savedIdSet = mutableSetOf<Long>()
        readLock.lock()
        try {
            FileUtil.newInputStream(filePath).use {
                ObjectInputStream(it).use { objectIn ->
                    val any = objectIn.readObject()
                    // A stored object that is not a Set yields no ids.
                    if (any is Set<*>) {
                        // entries that are not Long ids are skipped
                        any.forEach { id ->
                            if (id is Long) {
                                savedIdSet.add(id)
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // An unreadable or corrupt file is logged, and an empty or partial set is returned, so
            // construction does not fail.
            Log.e("InboxFileChecker", e.message, e)
        } finally {
            readLock.unlock()
        }
        return savedIdSet
    }

    private fun write(): Boolean {
        val dir = File(fileDirPath)
        if (!dir.exists()) {
            // If the directory cannot be created, the file is not written and the change lives in
            // memory only.
            if (!dir.mkdirs()) {
                "cannot create dir : $fileDirPath".let { Log.d("InboxFileChecker", it) }
                return false
            }
        }
        return write(filePath, idSet)
    }

    private fun write(filePath: String, list: Set<Long>): Boolean {
        if (filePath.isEmpty()) return false

        var isSuccess = false
        writeLock.lock()
        try {
            FileUtil.newOutputStream(filePath).use { outputStream ->
                ObjectOutputStream(outputStream).use { objectOut ->
                    objectOut.writeObject(list)
                    isSuccess = true
                }
            }
        } catch (e: Exception) {
            Log.e("InboxFileChecker", e.message, e)
        } finally {
            writeLock.unlock()
        }

        return isSuccess
    }

    override fun isIn(id: Long): Boolean {
        return idSet.contains(id)
    }

    override fun saveIn(id: Long) {
        // Negative ids and ids already present are ignored, so no write happens for them.
        if (id < 0 || isIn(id)) return

        idSet.add(id)
        write()
    }

    override fun removeIn(id: Long) {
        // The file is rewritten only when the id was actually present.
        if (idSet.remove(id)) {
            write()
        }
    }
}
