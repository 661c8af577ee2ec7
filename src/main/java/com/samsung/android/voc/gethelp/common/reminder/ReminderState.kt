/*
 * Steps of the reminder check flow, from NONE to DONE.
 */
package com.samsung.android.voc.gethelp.common.reminder

enum class ReminderState {
    NONE,
    CHECK_NOTIFICATION_PERMISSION,
    WAIT_NOTIFICATION_PERMISSION,
    DONE,
}
