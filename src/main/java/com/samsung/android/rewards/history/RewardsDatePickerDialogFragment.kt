/*
 * Shows a bottom-anchored date picker for one end of a custom date range, either start or end,
 * chosen by a boolean that newInstance puts in the arguments. The initial date comes from the
 * activity-scoped RewardsMainViewModel. The picked date is formatted with RewardsDateUtils and
 * passed back through selectCustomDate with the same flag. Selection is limited to the range from
 * getBeforeMonthDate(12) to the last time of today.
 */
package com.samsung.android.rewards.history

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.picker.app.SeslDatePickerDialog
import com.samsung.android.rewards.R
import com.samsung.android.rewards.common.util.DateUtil as RewardsDateUtils
import com.samsung.android.voc.common.util.MLog
import java.text.ParseException
import java.util.Calendar
import java.util.Date
import unnamed.RewardsMainViewModel

class RewardsDatePickerDialogFragment : DialogFragment() {

    lateinit var viewModel: RewardsMainViewModel

    companion object {
        private const val KEY_IS_START_DATE = "is_start_date"

        /**
         * Use this factory rather than the constructor so the start/end flag reaches
         * onCreateDialog through the arguments and is kept when the fragment is recreated.
         */
        fun newInstance(isStartDate: Boolean): RewardsDatePickerDialogFragment {
            val args = Bundle()
            args.putBoolean(KEY_IS_START_DATE, isStartDate)
            val fragment = RewardsDatePickerDialogFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // With no arguments the dialog acts as the start picker; if arguments exist but lack the
        // key, Bundle.getBoolean returns false and it acts as the end picker.
        val isStartDate = arguments?.getBoolean(KEY_IS_START_DATE) ?: true
        val fragmentActivity = activity
        // Without an activity the plain dialog from super is returned, and viewModel stays
        // uninitialised.
        if (fragmentActivity != null) {
            // Scoping to the activity gives the same view model instance the activity and its
            // other fragments use, so the chosen date reaches them.
            viewModel = ViewModelProvider(fragmentActivity).get(RewardsMainViewModel::class.java)
            val customDateCalendar = viewModel.getCustomDateCalendar(isStartDate)
            val beforeMonthDate = viewModel.getBeforeMonthDate(12)
            val todayLastTime = RewardsDateUtils.getTodayLastTime()

            val datePickerOnDateChangeListener =
                SeslDatePickerDialog.OnDateSetListener { _, year, monthOfYear, dayOfMonth ->
                    val pickedDate = Calendar.getInstance()
                    pickedDate.set(Calendar.YEAR, year)
                    pickedDate.set(Calendar.MONTH, monthOfYear)
                    pickedDate.set(Calendar.DAY_OF_MONTH, dayOfMonth)

                    try {
                        // A date later than now falls back to the current date
                        val dateString = if (checkLimitTime(pickedDate.time)) {
                            RewardsDateUtils.getSimpleDateFormat().format(pickedDate.time)
                        } else {
                            val currentDate = Calendar.getInstance()
                            RewardsDateUtils.getSimpleDateFormat().format(currentDate.time)
                        }
                        viewModel.selectCustomDate(dateString, isStartDate)
                    } catch (e: ParseException) {
                        MLog.debug(e)
                    }
                }

            // Year, month and day of the initial selection are taken from the view model's current
            // custom date for this end of the range.
            val dialog = SeslDatePickerDialog(
                context!!,
                R.style.DatePickerDialogTheme,
                datePickerOnDateChangeListener,
                customDateCalendar.get(Calendar.YEAR),
                customDateCalendar.get(Calendar.MONTH),
                customDateCalendar.get(Calendar.DATE)
            )

            // Both bounds are epoch milliseconds, so the picker cannot show dates before the view
            // model's lower bound or after today.
            dialog.datePicker.minDate = beforeMonthDate.time
            dialog.datePicker.maxDate = todayLastTime.time

            dialog.setButton(DialogInterface.BUTTON_NEGATIVE, dialog.context.getString(R.string.cancel)) { dialogInterface, which ->
                when (which) {
                    DialogInterface.BUTTON_NEGATIVE -> {
                        dialogInterface.cancel()
                    }
                }
            }
            dialog.window?.apply {
                this.setGravity(Gravity.BOTTOM)
            }

            val buttonColor = ContextCompat.getColor(dialog.context, R.color.colorPrimary)
            // Buttons are recoloured in the show callback, after they exist. Each lookup is
            // null-safe, so a button the dialog lacks is skipped.
            dialog.setOnShowListener {
                dialog.getButton(DialogInterface.BUTTON_NEUTRAL)?.setTextColor(buttonColor)
                dialog.getButton(DialogInterface.BUTTON_POSITIVE)?.setTextColor(buttonColor)
                dialog.getButton(DialogInterface.BUTTON_NEGATIVE)?.setTextColor(buttonColor)
            }

            return dialog
        }
        return super.onCreateDialog(savedInstanceState)
    }

    /**
     * Returns true only when selectedTime is strictly earlier than the moment of the call.
     */
    private fun checkLimitTime(selectedTime: Date): Boolean {
        val todayDateTime = Calendar.getInstance().time
        return selectedTime < todayDateTime
    }

}
