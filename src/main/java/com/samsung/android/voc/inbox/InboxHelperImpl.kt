package com.samsung.android.voc.inbox

import android.text.format.DateFormat
import android.util.Log
import android.widget.TextView

import androidx.annotation.Keep

import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import com.samsung.android.voc.inbox.InboxTimeCheck as TimeChecker
import com.samsung.android.voc.inbox.InboxTimeChecker as DefaultTimeChecker
import unnamed.PostTimeFormatter

/**
 * Manages the new and updated items of the inbox types, based on the last checked time of each type.
 */
@Keep
open class InboxHelperImpl(
        private val debug: Boolean = false,
        private val timeChecker: TimeChecker = DefaultTimeChecker
) {

    /**
     * Enforced only when debug is set; a future-dated notice then throws IllegalArgumentException,
     * otherwise it passes.
     */
    private fun assertNoticeTime(notice: InboxItem, currTime: Long) {
        require(!(debug && notice.lastModifiedTime > currTime)) { "last modified time for a notice can't be greater than current time" }
    }

    private fun contains(items: List<InboxItem>, itemId: Long): Boolean {
        return items.any { it.id == itemId }
    }

    /**
     * Sorts the given notices into the new and update items of the inbox type.
     * Items not modified after the last checked time are dropped from both lists.
     * @param notices the received notices
     * @param inboxType the inbox type the notices belong to
     */
    fun categorizeItem(notices: List<InboxItem>, inboxType: InboxType) {
        val savedLastChecked = timeChecker.getLastCheckedTime(inboxType)

        // Items at or before the last checked time count as seen, so both lists end up holding
        // only later items.
        inboxType.newItems.removeAll { item -> item.lastModifiedTime <= savedLastChecked }

        inboxType.updateItems.removeAll { item -> item.lastModifiedTime <= savedLastChecked }

        notices.forEach {
            assertNoticeTime(it, System.currentTimeMillis())
            // Example: with last checked 1000, a notice at 1000 is marked not new and one at 1001
            // is sorted as new or update.
            if (savedLastChecked < it.lastModifiedTime) {
                inboxType.apply {
                    val id = it.id
                    if (isNew(id)) {
                        // The id check keeps a repeated notice from being listed twice.
                        if (!contains(newItems, id)) {
                            // An item already read is not listed; it only loses its new mark, so
                            // it is not treated as new again.
                            if (!inboxType.isRead(id)) newItems.add(it) else inboxType.setNotNew(id)
                            Log.i("InboxHelper", "[$inboxType]New item:$it")
                        }
                    } else {
                        if (!contains(updateItems, id)) {
                            // An update to a read item makes it unread again, so it shows as
                            // unseen.
                            if (isRead(id)) setNotRead(id)
                            updateItems.add(it)
                            Log.i("InboxHelper", "[$inboxType]Update item:$it")
                        }
                    }
                }
            } else {
                inboxType.setNotNew(it.id)
                Log.i("InboxHelper", "[$inboxType]setNotNew $it, lastChecked:$savedLastChecked")
            }
        }
    }

    /**
     * Clears the last checked time, the new and update items and the new and read item ids
     * @param types the inbox types that needs to be cleared
     */
    fun clear(vararg types: InboxType) {
        types.forEach {
            Log.i("InboxHelper", "clear : $it")
            it.newItems.clear()
            it.updateItems.clear()
            // Ids are cleared both in memory and on disk so neither source brings them back.
            it.newItemChecker.run {
                items.clear()
                if (File(file.value).exists()) File(file.value).delete()
            }
            it.readChecker.run {
                items.clear()
                if (File(file.value).exists()) File(file.value).delete()
            }
            DefaultTimeChecker.run {
                // The stored key is removed first, so getLastCheckedTime then gives its value for
                // a missing key and the type's time is reset to it.
                preferences.edit().remove(it.lastCheckedTimeKey).apply()
                it.updateLastCheckedTime(getLastCheckedTime(it))
            }
        }
    }

    /**
     * Confirms the new and update items of the given types as seen.
     * The latest modified time of those items is saved as the last checked time,
     * the new items are marked as not new and both item lists are cleared.
     * @param types the inbox types that user have seen and needs to be confirmed
     */
    fun confirmed(vararg types: InboxType) {
        types.forEach {
            Log.i("InboxHelper", "confirmed : $it, new items:${it.newItems.size}, update items:${it.updateItems.size}")
            val lastCheckTime = timeChecker.getLastCheckedTime(it)
            // An empty list gives 0, so maxOf keeps the saved time and the last checked time never
            // moves back. Example: saved 500, update max 700, new max 600 gives 700.
            val latestModifiedUpdateItemTime = it.updateItems.maxByOrNull { item -> item.lastModifiedTime }?.lastModifiedTime ?: 0L
            val latestModifiedNewItemTime = it.newItems.maxByOrNull { item -> item.lastModifiedTime }?.lastModifiedTime ?: 0L
            val lastCheckedTime = maxOf(lastCheckTime, maxOf(latestModifiedUpdateItemTime, latestModifiedNewItemTime))
            // The preference is written only when the time moves forward.
            if (lastCheckedTime > lastCheckTime) {
                it.updateLastCheckedTime(lastCheckedTime)
                with(DefaultTimeChecker.preferences.edit()) {
                    putLong(it.lastCheckedTimeKey, lastCheckedTime)
                    apply()
                }
            }
            Log.i("InboxHelper", "updateLastCheckedTime - savedLastChecked:$lastCheckTime, lastChecked:$lastCheckedTime")
            // The new marks are dropped before the clear, which empties the list being walked.
            it.newItems.forEach { item -> it.setNotNew(item.id) }
            it.newItems.clear()
            it.updateItems.clear()
        }
    }

    /**
     * This method returns the formatted last modified date/time based on the locale
     * @param lastModifiedTimestamp the last modified date (timestamp)
     * @return the formatted date(today, current year, and full year)
     */
    fun getLastModifiedDate(lastModifiedTimestamp: Long): String {
        return if (PostTimeFormatter.isToday(lastModifiedTimestamp)) {
            // Today shows only a 24-hour time; this year shows month and day in the locale's best
            // pattern; older dates show the full date.
            SimpleDateFormat("HH:mm").format(Date(lastModifiedTimestamp))
        } else {
            if (PostTimeFormatter.isThisYear(lastModifiedTimestamp)) {
                val locale = Locale.getDefault()
                val pattern = if ("ko" == locale.language) "MM. dd" else "MM/dd"
                SimpleDateFormat(DateFormat.getBestDateTimePattern(locale, pattern)).format(Date(lastModifiedTimestamp))
            } else {
                PostTimeFormatter.formatFullDate(lastModifiedTimestamp)
            }
        }
    }

    /**
     * Checks whether new item is available for the given item type
     * @param type the item type
     * @return true if the type has new items, otherwise false
     */
    fun hasNewItem(type: InboxType): Boolean {
        return type.newItems.isNotEmpty()
    }

    /**
     * Checks whether new or update item is available for the given item type
     * @param type the item type
     * @param updateTime the current/latest last modified time
     * @return true if the latest time is after the last checked time or new or update items are available, otherwise false
     */
    fun hasNewOrUpdateItem(type: InboxType, updateTime: Long): Boolean {
        val savedLastChecked = timeChecker.getLastCheckedTime(type)
        // True whenever updateTime is later than the saved time, even if both lists are empty.
        val hasNewOrUpdateItem = updateTime > savedLastChecked || type.newItems.isNotEmpty() || type.updateItems.isNotEmpty()
        Log.i("InboxHelper", "hasNewOrUpdate:$hasNewOrUpdateItem, type:$type, new items:${type.newItems}, update items:${type.updateItems}, last checked:$savedLastChecked, latest:$updateTime")
        return hasNewOrUpdateItem
    }

    /**
     * Checks whether the given item has been read
     * @param type the item type
     * @param id the item id
     * @return true if the item is already read by the user, otherwise false
     */
    fun isRead(type: InboxType, id: Long): Boolean {
        return type.isRead(id)
    }

    /**
     * Checks whether the item is declared as a newly added item
     *
     * @param type the item type
     * @param id the item id
     * @return true if the item is new, otherwise false
     */
    fun isNewItem(type: InboxType, id: Long): Boolean {
        return contains(type.newItems, id)
    }

    fun isUpdateItem(type: InboxType, id: Long): Boolean {
        return contains(type.updateItems, id)
    }

    /**
     * If a particular item opened/seen by the user, then this can be used to mark it as read.
     * So that next time the item won't be considered as new even if it shows through the notice.
     *
     * @param type the inbox item type
     * @param id the id of the item for which the read status has to be updated
     */
    fun setRead(type: InboxType, id: Long) {
        Log.i("InboxHelper", "setRead($type):$id")
        // A read item is also marked not new.
        type.setNotNew(id)
        type.setRead(id)
    }

    fun showLastModifiedDate(view: TextView?, lastModifiedTimestamp: Long) {
        // A null view or a zero timestamp leaves the text unchanged.
        if (view != null && lastModifiedTimestamp != 0L) view.text = getLastModifiedDate(lastModifiedTimestamp)
    }
}
