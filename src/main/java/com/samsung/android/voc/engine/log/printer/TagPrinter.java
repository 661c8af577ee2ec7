/*
 * Wraps another printer and puts the tag and " : " before each line, so tag "Net" and text "ok"
 * print "Net : ok".
 */
package com.samsung.android.voc.engine.log.printer;

import android.support.annotation.NonNull;
import android.util.Printer;

public class TagPrinter implements Printer {

    private Printer mBasePrinter;
    private String mTag;

    public TagPrinter(@NonNull Printer basePrinter, @NonNull String tag) {
        mBasePrinter = basePrinter;
        mTag = tag;
    }

    @Override
    public void println(String x) {
        mBasePrinter.println(mTag + " : " + x);
    }
}
