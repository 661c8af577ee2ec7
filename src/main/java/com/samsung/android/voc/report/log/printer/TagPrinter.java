/*
 * Wraps another Printer and prefixes each line with the current local time and a fixed tag before
 * forwarding it.
 */
package com.samsung.android.voc.report.log.printer;

import android.util.Printer;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TagPrinter implements Printer {

    private Printer mBasePrinter;
    private String mTag;

    public TagPrinter(Printer printer, String tag) {
        this.mBasePrinter = printer;
        this.mTag = tag;
    }

    @Override
    public void println(String message) {
        // A new formatter is built on each call. Output has the shape "<month-day
        // hour:min:sec.millis> : <tag> : <message>", with no year.
        SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm:ss.SSS");
        String date = format.format(new Date());
        mBasePrinter.println(date + " : " + mTag + " : " + message);
    }
}
