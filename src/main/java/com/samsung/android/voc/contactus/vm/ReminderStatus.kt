/*
 * Two states of a reminder: none yet, or a reminder that has been updated.
 */
package com.samsung.android.voc.contactus.vm

enum class ReminderStatus {
    NONE,
    REMINDER_UPDATED,
}
