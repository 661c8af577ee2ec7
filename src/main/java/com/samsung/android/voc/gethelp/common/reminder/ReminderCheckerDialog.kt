/*
 * Decides whether a reminder dialog is needed; checkReminder either shows it or immediately marks
 * the view model's check as DONE.
 */
package com.samsung.android.voc.gethelp.common.reminder

import android.content.Context
import androidx.fragment.app.Fragment

interface ReminderCheckerDialog {
    fun isReminderDialogNeeded(context: Context): Boolean

    /**
     * Calls requireContext, so the fragment must be attached.
     */
    fun checkReminder(fragment: Fragment, reminderViewModel: ReminderCheckerViewModel) {
        val context = fragment.requireContext()
        if (isReminderDialogNeeded(context)) {
            showReminderDialog(fragment, reminderViewModel)
        } else {
            reminderViewModel.finishCheckReminder()
        }
    }

    fun showReminderDialog(fragment: Fragment, reminderViewModel: ReminderCheckerViewModel)
}
