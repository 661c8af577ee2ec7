/*
 * Shows a bottom-anchored date picker tied to the selectedDate holder of the activity-scoped
 * RewardsMainViewModel. onCreateDialog reads the holder's value, or today, as the initial date and
 * limits the range from six months back to the end of today. A pick writes the formatted date back
 * into the holder. A pick or a cancel then sets the view model's holder reference to null, so a
 * new holder must be set before the next dialog can show the picker.
 */
package com.samsung.android.rewards.ui.history

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.picker.app.SeslDatePickerDialog
import com.samsung.android.rewards.R
import com.samsung.android.rewards.common.utils.RewardsDateUtils
import com.samsung.android.rewards.ui.RewardsMainViewModel
import com.samsung.android.voc.common.util.MLog
import java.text.ParseException
import java.util.Calendar
import java.util.Date

class RewardsDatePickerDialogFragment : DialogFragment() {

    companion object

    lateinit var viewModel: RewardsMainViewModel

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // With no attached activity, or no holder set on the view model, the plain default dialog
        // is returned instead of the picker.
        val activity = activity ?: return super.onCreateDialog(savedInstanceState)
        viewModel = ViewModelProvider(activity).get(RewardsMainViewModel::class.java)
        val selectedDate = viewModel.selectedDate ?: return super.onCreateDialog(savedInstanceState)

        // An unset value falls back to today's date string, and a null parse result leaves the
        // calendar at the current time.
        val cDate = selectedDate.value ?: RewardsDateUtils.currentDateByString
        val date = RewardsDateUtils.simpleDateFormat.parse(cDate)
        val calendar = Calendar.getInstance().also {
            if (date != null) {
                it.time = date
            }
        }
        // the earliest selectable date lies six months back
        val minDate = viewModel.getBeforeMonthDate(6)
        val maxDate = RewardsDateUtils.todayLastTime
        val onDateSetListener = SeslDatePickerDialog.OnDateSetListener { _, year, month, dayOfMonth ->
            val pickedCalendar = Calendar.getInstance().also { cal ->
                cal.set(Calendar.YEAR, year)
                // The picker reports a zero-based month, as Calendar.MONTH expects, so it is
                // stored unchanged.
                cal.set(Calendar.MONTH, month)
                cal.set(Calendar.DAY_OF_MONTH, dayOfMonth)

            }
            try {
                // pickedCalendar keeps the current time of day, so a past day passes
                // checkLimitTime. Any later moment is replaced by the current date, formatted with
                // the same pattern.
                selectedDate.value = if (checkLimitTime(pickedCalendar.time)) {
                    RewardsDateUtils.simpleDateFormat.format(pickedCalendar.time)
                } else {
                    RewardsDateUtils.simpleDateFormat.format(Calendar.getInstance().time)
                }
            } catch (e: ParseException) {
                MLog.debug(e)
            }
            viewModel.selectedDate = null
        }

        val datePickerDialog: SeslDatePickerDialog = SeslDatePickerDialog(
            context!!,
            R.style.DatePickerDialogTheme,
            onDateSetListener,
            calendar[Calendar.YEAR],
            calendar[Calendar.MONTH],
            calendar[Calendar.DAY_OF_MONTH]
        ).also {
            it.datePicker.minDate = minDate.time
            it.datePicker.maxDate = maxDate.time
            // Cancelling through this button goes through onCancel, which also sets the holder
            // reference to null.
            it.setButton(
                DialogInterface.BUTTON_NEGATIVE,
                it.context.getString(R.string.cancel),
                DialogInterface.OnClickListener { dialog, which ->
                    if (which == DialogInterface.BUTTON_NEGATIVE)
                        dialog.cancel()
                }
            )
            it.window?.setGravity(Gravity.BOTTOM)
            val color = ContextCompat.getColor(it.context, R.color.colorPrimary)
            // The buttons exist only once the dialog is shown, so they are coloured then.
            it.setOnShowListener { _ ->
                it.getButton(Dialog.BUTTON_NEUTRAL)?.setTextColor(color)
                it.getButton(Dialog.BUTTON_POSITIVE)?.setTextColor(color)
                it.getButton(Dialog.BUTTON_NEGATIVE)?.setTextColor(color)
            }
        }
        return datePickerDialog
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // Guards the case where onCreateDialog returned before assigning viewModel because no
        // activity was attached.
        if (::viewModel.isInitialized) {
            viewModel.selectedDate = null
        }
    }

    private fun checkLimitTime(selectedTime: Date) : Boolean {
        // Compares against the moment of the call, so a date even one millisecond ahead returns
        // false.
        return if (selectedTime < Calendar.getInstance().time) {
            return true
        } else {
            false
        }
    }
}
