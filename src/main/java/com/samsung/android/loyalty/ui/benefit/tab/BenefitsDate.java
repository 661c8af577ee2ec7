package com.samsung.android.loyalty.ui.benefit.tab;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Dates as the benefits screens show them, in the device's locale.
 */
public class BenefitsDate {
    public static String getServiceDate(long time) {
        return DateFormat.getDateInstance(DateFormat.MEDIUM).format(new Date(time));
    }

    // Read as yyyy-MM-dd, like the service dates beside it; a date that does not parse is shown as given.
    public static String getMembershipDetailsDate(String date) {
        try {
            return getServiceDate(new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(date).getTime());
        } catch (ParseException e) {
            return date;
        }
    }
}
