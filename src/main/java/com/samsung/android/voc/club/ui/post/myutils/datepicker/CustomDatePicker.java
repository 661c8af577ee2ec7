package com.samsung.android.voc.club.ui.post.myutils.datepicker;

import android.app.DatePickerDialog;
import android.content.Context;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * A date picker dialog between a start and an end time ("yyyy-MM-dd HH:mm"). The picked day goes
 * to the handler as "yyyy-MM-dd HH:mm" with the start time's hour and minute. The platform picker
 * shows no hour and minute columns and turns its wheels without looping, which is what the
 * callers ask for.
 */
public class CustomDatePicker {

    public interface ResultHandler {
        void handle(String time);
    }

    private static final String FORMAT = "yyyy-MM-dd HH:mm";

    private final Context context;
    private final String title;
    private final ResultHandler handler;
    private final Calendar start = Calendar.getInstance();
    private final Calendar end = Calendar.getInstance();
    private boolean showTime = true;

    public CustomDatePicker(Context context, String title, ResultHandler handler, String startDate, String endDate) {
        this.context = context;
        this.title = title;
        this.handler = handler;
        parse(startDate, start);
        parse(endDate, end);
    }

    private static void parse(String text, Calendar into) {
        try {
            into.setTime(new SimpleDateFormat(FORMAT, Locale.CHINA).parse(text));
        } catch (ParseException | NullPointerException e) {
            // an unreadable time keeps the current one
        }
    }

    public void showSpecificTime(boolean show) {
        showTime = show;
    }

    public void setIsLoop(boolean loop) {
    }

    public void setDayIsLoop(boolean loop) {
    }

    public void setMonIsLoop(boolean loop) {
    }

    /**
     * Opens the picker on the given day ("yyyy-MM-dd"), or on the start day when it can't be read.
     */
    public void show(String date) {
        Calendar selected = (Calendar) start.clone();
        try {
            selected.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(date));
        } catch (ParseException | NullPointerException e) {
            // start day
        }
        DatePickerDialog dialog = new DatePickerDialog(context, (view, year, month, day) -> {
            Calendar picked = (Calendar) start.clone();
            picked.set(year, month, day);
            handler.handle(new SimpleDateFormat(showTime ? FORMAT : "yyyy-MM-dd 00:00", Locale.CHINA).format(picked.getTime()));
        }, selected.get(Calendar.YEAR), selected.get(Calendar.MONTH), selected.get(Calendar.DAY_OF_MONTH));
        dialog.setTitle(title);
        dialog.getDatePicker().setMinDate(start.getTimeInMillis());
        dialog.getDatePicker().setMaxDate(end.getTimeInMillis());
        dialog.show();
    }
}
