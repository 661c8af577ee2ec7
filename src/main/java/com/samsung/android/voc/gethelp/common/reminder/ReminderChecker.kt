/*
 * Declares, within an otherwise empty class, a four-value state enum and a callback interface for
 * agree and disagree outcomes.
 */
package com.samsung.android.voc.gethelp.common.reminder

import com.samsung.android.voc.common.util.permission.NotificationPopupType

class ReminderChecker {
    enum class ReminderState {
        NONE,
        CHECK_REMINDER,
        CHECK_NOTIFICATION_PERMISSION,
        DONE
    }

    interface ReminderCheckerAction {
        fun agreeAction()
        fun disagreeAction()
        /**
         * Nullable, so implementers may return no request type value.
         */
        fun serverRequestTypeParam(): String?
        fun notificationPopupType(): NotificationPopupType
    }
}
