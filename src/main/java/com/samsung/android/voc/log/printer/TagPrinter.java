/*
 * Wraps another Printer, prefixing each message with the current local time (month-day
 * hour:minute:second.millis) and the fixed tag before passing it on.
 */
package com.samsung.android.voc.log.printer;

import android.util.Printer;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TagPrinter implements Printer {
    private String mTag;
    private Printer mBasePrinter;

    public TagPrinter(Printer basePrinter, String tag) {
        this.mBasePrinter = basePrinter;
        this.mTag = tag;
    }

    @Override
    public void println(String msg) {
        // A new formatter is created on each call, so concurrent println calls never share
        // formatter state.
        SimpleDateFormat sdfNow = new SimpleDateFormat("MM-dd HH:mm:ss.SSS");
        mBasePrinter.println(sdfNow.format(new Date()) + " : " + this.mTag + " : " + msg);
    }
}
