/*
 * Wraps another Printer and prefixes each line with the current local time (month-day, then
 * hours:minutes:seconds.milliseconds) and the tag, each part separated by " : ".
 */
package com.samsung.android.voc.libnetwork.network.vocengine.log.printer;

import android.util.Printer;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TagPrinter implements Printer {
    private Printer mBasePrinter;
    private String mTag;

    public TagPrinter(Printer basePrinter, String tag) {
        mBasePrinter = basePrinter;
        mTag = tag;
    }

    public void println(String x) {
        // A new formatter is created on every call because SimpleDateFormat is not thread-safe, so
        // no instance is shared across threads.
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm:ss.SSS");
        mBasePrinter.println(sdf.format(new Date()) + " : " + mTag + " : " + x);
    }
}
