/*
 * Holds the read and new state of a single inbox type. Read ids and not-new ids live in the
 * LinkedHashSet of their IdSetChecker, and save() persists a set only when it changes. The
 * newItems list decides whether an id that has been marked still counts as new. Last-checked and
 * last-inbox times are observable values that start at -1 until they are updated.
 */
package com.samsung.android.voc.inbox

import androidx.annotation.Keep
import unnamed.IdChecker
import unnamed.IdSetChecker
import unnamed.MutableObservableValue

@Keep
data class InboxType(val name: String, val readChecker: IdChecker, val newItemChecker: IdChecker, val lastCheckedTimeKey: String) {
    val newItems: MutableList<InboxItem> = ArrayList()
    val updateItems: MutableList<InboxItem> = ArrayList()
    private val _lastCheckedTime: MutableObservableValue<Long> = MutableObservableValue(-1L)
    val lastCheckedTime: MutableObservableValue<Long> = _lastCheckedTime
    private val _lastInboxTime: MutableObservableValue<Long> = MutableObservableValue(-1L)
    val lastInboxTime: MutableObservableValue<Long> = _lastInboxTime

    /**
     * Negative ids and ids already present are ignored, so save runs only when the set grows; the
     * casts throw if the checker is not an IdSetChecker holding a LinkedHashSet.
     */
    fun setRead(id: Long) {
        val checker = readChecker as IdSetChecker
        val ids = checker.ids as LinkedHashSet<Long>
        if (id >= 0L && !ids.contains(id)) {
            ids.add(id)
            checker.save()
        }
    }

    fun isRead(id: Long): Boolean {
        return ((readChecker as IdSetChecker).ids as LinkedHashSet<Long>).contains(id)
    }

    /**
     * save runs only when the id was actually present and has been removed.
     */
    fun setNotRead(id: Long) {
        val checker = readChecker as IdSetChecker
        if ((checker.ids as LinkedHashSet<Long>).remove(id)) {
            checker.save()
        }
    }

    /**
     * An id never passed to setNotNew counts as new; after setNotNew(5), id 5 is new only while
     * newItems holds an item with id 5.
     */
    fun isNew(id: Long): Boolean {
        return if (((newItemChecker as IdSetChecker).ids as LinkedHashSet<Long>).contains(id)) {
            newItems.find {
                it.id == id
            } != null
        } else true
    }

    fun setNotNew(id: Long) {
        val checker = newItemChecker as IdSetChecker
        val ids = checker.ids as LinkedHashSet<Long>
        if (id >= 0L && !ids.contains(id)) {
            ids.add(id)
            checker.save()
        }
    }

    fun updateLastCheckedTime(time: Long) {
        _lastCheckedTime.update(time)
    }

    fun updateLastInboxTime(time: Long) {
        _lastInboxTime.update(time)
    }
}
