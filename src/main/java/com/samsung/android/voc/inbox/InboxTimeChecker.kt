/*
 * Stores each inbox type's last checked time in the default shared preferences under that type's
 * key. It mirrors the time into the type's lastCheckedTime LiveData. The time only moves forward.
 */
package com.samsung.android.voc.inbox

import android.content.SharedPreferences
import com.samsung.android.voc.common.di.extension.getDefaultPreferences
import com.samsung.android.voc.common.util.DateUtil

internal object InboxTimeChecker : InboxTimeCheck {

    private val inboxPref: SharedPreferences
        get() = getDefaultPreferences()

    /** The preferences that hold each type's last checked time. */
    val preferences: SharedPreferences
        get() = inboxPref

    override fun getLastCheckedTime(type: InboxType): Long {
        val lastCheckedTime = inboxPref.getLong(type.lastCheckedTimeKey, DateUtil.getTimestamp(1))
        val savedValue = type.lastCheckedTime.value
        // postValue delivers on the main thread later, so reading value right away may still show
        // the old time.
        if (savedValue == null || savedValue != lastCheckedTime) {
            type.lastCheckedTime.postValue(lastCheckedTime)
        }
        return lastCheckedTime
    }

    override fun updateLastCheckedTime(type: InboxType) {
        val lastCheckedTime = getLastCheckedTime(type)
        val maxNewTime = type.newItems.maxByOrNull { it.lastModifiedTime }
            ?.lastModifiedTime ?: 0L
        val maxUpdateTime = type.updateItems.maxByOrNull { it.lastModifiedTime }
            ?.lastModifiedTime ?: 0L
        // Empty lists count as 0. For example, stored 100, newest new item 150 and newest updated
        // item 120 give 150; if both lists are empty, nothing is saved.
        val maxTime = maxOf(lastCheckedTime, maxUpdateTime, maxNewTime)
        if (maxTime > lastCheckedTime) {
            type.lastCheckedTime.postValue(maxTime)
            inboxPref.edit().putLong(type.lastCheckedTimeKey, maxTime).apply()
        }
    }
}
