/*
 * Callbacks a reminder flow supplies: outcomes for agree and disagree, the notification popup
 * type, and the server type parameter.
 */
package com.samsung.android.voc.gethelp.common.reminder

import com.samsung.android.voc.common.util.permission.NotificationPopupType

interface ReminderCheckerAction {
    fun agreeAction()
    fun disagreeAction()
    fun notificationPopupType() : NotificationPopupType
    fun serverRequestTypeParam() : String?
}
