/*
 * Contract for recording, checking and forgetting inbox item ids.
 */
package com.samsung.android.voc.inbox

interface InboxCheck {
    fun isIn(id: Long) : Boolean
    fun saveIn(id: Long)
    fun removeIn(id: Long)
}
