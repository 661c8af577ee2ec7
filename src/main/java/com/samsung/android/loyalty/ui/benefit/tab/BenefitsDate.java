package com.samsung.android.loyalty.ui.benefit.tab;

import java.text.DateFormat;
import java.util.Date;

/**
 * Dates as the benefits screens show them, in the device's locale.
 */
public class BenefitsDate {
    public static String getServiceDate(long time) {
        return DateFormat.getDateInstance(DateFormat.MEDIUM).format(new Date(time));
    }
}
