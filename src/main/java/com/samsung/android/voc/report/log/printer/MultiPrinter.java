/*
 * Forwards each println call to a fixed list of Printer targets, so one line can reach several
 * sinks at once. The targets are set once in the constructor and called in the order given.
 */
package com.samsung.android.voc.report.log.printer;

import android.util.Printer;

import java.util.ArrayList;

public class MultiPrinter implements Printer {
    private ArrayList<Printer> printerList = new ArrayList<Printer>();

    /**
     * Throws IllegalStateException for an empty argument list or for any null element, and a null
     * anywhere aborts construction.
     */
    public MultiPrinter(final Printer... printers) {
        if (printers.length == 0) {
            throw new IllegalStateException("Empty Array");
        } else {
            for (Printer printer : printers) {
                if (printer == null) {
                    throw new IllegalStateException("Not allowed NULL printer");
                } else {
                    this.printerList.add(printer);
                }
            }
        }
    }

    @Override
    public void println(String x) {
        if (!this.printerList.isEmpty()) {
            for (Printer printer : printerList) {
                printer.println(x);
            }
        }
    }
}
