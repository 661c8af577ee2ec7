/*
 * Four reminder stages, declared from NONE through the notification-permission steps to DONE.
 */
package com.samsung.android.voc.reminder

enum class ReminderState {
    NONE,
    CHECK_NOTIFICATION_PERMISSION,
    WAIT_NOTIFICATION_PERMISSION,
    DONE
}
