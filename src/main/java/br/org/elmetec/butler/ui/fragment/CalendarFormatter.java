/*
 * Styles a MaterialCalendarView. format() installs a title formatter that underlines the month
 * name and year, and a weekday formatter that colors Sunday. setEnable reapplies the arrow color
 * and masks, then adds or removes a decorator that disables every day. Both formatters load their
 * labels from string arrays in mContext's resources when they are created, so the context must be
 * usable by the time format() is called.
 */
package br.org.elmetec.butler.ui.fragment;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.TextAppearanceSpan;
import android.text.style.UnderlineSpan;

import androidx.core.content.ContextCompat;

import java.util.Calendar;

import br.org.elmetec.butler.R;
import br.org.elmetec.butler.controller.ContextController;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.format.TitleFormatter;
import com.prolificinteractive.materialcalendarview.format.WeekDayFormatter;

public class CalendarFormatter{

    /**
     * One decorator instance is kept for the formatter's lifetime, so removeDecorator in setEnable
     * is given the same object that addDecorator attached.
     */
    final TimeSlotsDisableDecorator timeSlotsDisableDecorator = new TimeSlotsDisableDecorator();
    private MaterialCalendarView mCalendarWidget;
    private Context mContext;

    CalendarFormatter(MaterialCalendarView calendarWidget, Context context) {
        mCalendarWidget = calendarWidget;
        mContext = context;

    }

    public void format() {
        mCalendarWidget.setShowOtherDates(4);
        mCalendarWidget.setTitleFormatter(new MonthTextFormatter());
        mCalendarWidget.setWeekDayFormatter(new WeekTextFormatter());
    }

    public void setEnable(boolean enable){
        // The arrow color and masks are set on every call, whether the calendar is being enabled
        // or disabled.
        mCalendarWidget.setArrowColor(ContextCompat.getColor(mContext, R.color.butler_calendar_selection_day));
        Resources resources = mContext.getResources();
        mCalendarWidget.setLeftArrowMask(resources.getDrawable(R.drawable.butler_calendar_left_arrow, null));
        mCalendarWidget.setRightArrowMask(resources.getDrawable(R.drawable.butler_calendar_right_arrow, null));

        // Enabling detaches the disabling decorator and returns early; disabling attaches it, so
        // the two states depend only on the flag.
        if(enable) {
            mCalendarWidget.removeDecorator(timeSlotsDisableDecorator);
            return;
        }

        mCalendarWidget.addDecorator(timeSlotsDisableDecorator);
    }

    /**
     * shouldDecorate returns true for every day, so while this decorator is attached, decorate
     * marks all days of the calendar as disabled.
     */
    private static class TimeSlotsDisableDecorator implements DayViewDecorator {
        boolean hasChangedFont;

        @Override public boolean shouldDecorate(CalendarDay day)
        {
            if (!hasChangedFont)
            {
                hasChangedFont = true;
            }
            return true;
        }

        @Override public void decorate(DayViewFacade view)
        {
            view.setDaysDisabled(true);
        }

    }

    private class MonthTextFormatter implements TitleFormatter {
        private final String[] mMonthTexts;

        public MonthTextFormatter() {
            mMonthTexts = mContext.getResources().getStringArray(R.array.butler_calendar_months);
        }

        @Override
        public CharSequence format(CalendarDay day) {

            // The month value from CalendarDay is used directly as an index into the month array,
            // which therefore needs an entry for every index the library can return. Index 0 gives
            // the first entry, a space, then the year.
            String description = mMonthTexts[day.getMonth()] + " " + day.getYear();
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(description);
            // The underline spans the whole description, from 0 to its length.
            spannableStringBuilder.setSpan(new UnderlineSpan(), 0, description.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            return spannableStringBuilder;
        }
    }

    private class WeekTextFormatter implements WeekDayFormatter {
        private final String[] mWeekTexts;

        public WeekTextFormatter() {
            mWeekTexts = mContext.getResources().getStringArray(R.array.butler_calendar_weekdays);
        }

        @Override
        public CharSequence format(int day) {
            // Calendar.SUNDAY is 1 and Calendar.SATURDAY is 7, so day - 1 maps them to indices 0
            // and 6. The weekday array must start with Sunday and hold seven entries.
            if (day == Calendar.SUNDAY) {
                // The Sunday color is resolved through the ContextController singleton's context,
                // not mContext.
                ColorStateList colorSundayState = ColorStateList.valueOf(ContextCompat.getColor(ContextController.getInstance().getContext(), R.color.butler_calendar_sunday_label));

                Spannable spannable = new SpannableString(mWeekTexts[day - 1]);
                // The remaining arguments are null or zero, so the span only carries the Sunday
                // color.
                TextAppearanceSpan span = new TextAppearanceSpan(null, 0, 0, colorSundayState, null);
                spannable.setSpan(span, 0, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                return new SpannableStringBuilder().append(spannable);
            }

            // Every other weekday is returned as plain text with no span.
            return new SpannableStringBuilder().append(mWeekTexts[day - 1]);
        }
    }
}
