/*
 * A date picker dialog that lets the user choose a day from tomorrow up to about thirty days ahead
 * and passes the chosen year, month and day to the callback given to showDialog.
 */
package com.samsung.android.voc.myproduct.repairservice.booking.book

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.picker.app.SeslDatePickerDialog
import androidx.picker.widget.SeslDatePicker
import java.util.Calendar

class DataPickerDialogFragment : DialogFragment(), SeslDatePickerDialog.OnDateSetListener {

    companion object {
        /**
         * Shared by every instance in the process, so each new dialog opens on the last date
         * picked rather than on today.
         */
        private val calendar = Calendar.getInstance()

        fun showDialog(fm: FragmentManager, action : ((SeslDatePicker?, Int, Int, Int) -> Unit)) {
            DataPickerDialogFragment().apply {
                actionDateSet = action
            }.run { show(fm, "DataPickerFragmentDialog") }
        }
    }

    var actionDateSet: ((SeslDatePicker?, Int, Int, Int) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeping the instance across configuration changes preserves actionDateSet, which is a
        // lambda and is not saved in any bundle.
        retainInstance = true
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return SeslDatePickerDialog(
            activity!!, this,
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH)
        ).apply {
            datePicker.minDate = System.currentTimeMillis() + 24 * 60 * 60 * 1000
            // The L suffix keeps the thirty-day product in Long arithmetic; the one-day product
            // above fits in an Int.
            datePicker.maxDate = System.currentTimeMillis() + 30 *24 * 60 * 60 * 1000L
        }
    }

    override fun onDateSet(view: SeslDatePicker?, year: Int, month: Int, day: Int) {
        calendar.set(Calendar.YEAR, year)
        calendar.set(Calendar.MONTH, month)
        calendar.set(Calendar.DAY_OF_MONTH, day)
        actionDateSet?.invoke(view, year, month, day)
    }
}
