/*
 * Minimal shape of an inbox entry: its id and last modification time.
 */
package com.samsung.android.voc.inbox

interface InboxItem {
    val id: Long
    val lastModifiedTime: Long
}
