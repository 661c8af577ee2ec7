/*
 * Contract for reading and advancing each inbox type's last checked time.
 */
package com.samsung.android.voc.inbox

interface InboxTimeCheck {
    fun getLastCheckedTime(type: InboxType): Long
    fun updateLastCheckedTime(type: InboxType)
}
