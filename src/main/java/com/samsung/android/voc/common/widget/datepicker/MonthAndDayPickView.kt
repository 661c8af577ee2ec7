/*
 * A NumberPicker whose values are indices into a list of strings, which it shows as
 * displayedValues. setData(list) resets the range to the list. setData(start, end) builds one
 * label per day and selects the last day. Each value change is mapped back to its string and
 * passed to the listener.
 */
package com.samsung.android.voc.common.widget.datepicker

import android.content.Context
import android.util.AttributeSet
import android.widget.NumberPicker
import java.util.Calendar

/**
 * A wheel of texts for CustomMonthAndDayPicker: the days between two dates ("M月D日"), or the hours
 * or minutes it is given. The listener hears the text selected.
 */
class MonthAndDayPickView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    NumberPicker(context, attrs) {

    interface onSelectListener {
        fun onSelect(text: String)
    }

    private var data: List<String> = emptyList()
    private var listener: onSelectListener? = null

    init {
        // Stops the picker's inner text field from taking focus, so the wheel can only be
        // scrolled, not typed into.
        descendantFocusability = FOCUS_BLOCK_DESCENDANTS
        setOnValueChangedListener { _, _, newVal -> data.getOrNull(newVal)?.let { listener?.onSelect(it) } }
    }

    fun setData(list: List<String>) {
        data = ArrayList(list)
        // The old labels are cleared before the range changes, so they are never paired with the
        // new range.
        displayedValues = null
        minValue = 0
        // Three items give the range 0..2. An empty list gives 0..0 with no labels.
        maxValue = maxOf(data.size - 1, 0)
        if (data.isNotEmpty()) displayedValues = data.toTypedArray()
    }

    /** Every day from start to end, both included. */
    fun setData(start: Calendar, end: Calendar) {
        val days = ArrayList<String>()
        // The loop advances the caller's start Calendar, which ends one day past end. For example,
        // March 30 to April 1 yields "3月30日", "3月31日" and "4月1日", and index 2 is selected. A start
        // after end gives an empty list, and setSelected(-1) is then ignored.
        while (!start.after(end)) {
            days.add(getDateDesc(start))
            start.add(Calendar.DATE, 1)
        }
        setData(days)
        setSelected(days.size - 1)
    }

    fun setSelected(text: String) {
        val index = data.indexOf(text)
        // Text that is not in the list leaves the selection unchanged.
        if (index >= 0) value = index
    }

    fun setSelected(index: Int) {
        if (index in data.indices) value = index
    }

    fun setIsLoop(loop: Boolean) {
        wrapSelectorWheel = loop
    }

    fun setCanScroll(canScroll: Boolean) {
        isEnabled = canScroll
    }

    fun setOnSelectListener(listener: onSelectListener) {
        this.listener = listener
    }

    companion object {
        /**
         * Calendar.MONTH counts from 0, so January 5 gives "1月5日".
         */
        @JvmStatic
        fun getDateDesc(calendar: Calendar): String =
            "${calendar[Calendar.MONTH] + 1}月${calendar[Calendar.DAY_OF_MONTH]}日"
    }
}
