/*
 * Fans each printed line out to several Printer instances, in the order they were given to the
 * constructor, so one log call can reach multiple sinks.
 */
package com.samsung.android.voc.libnetwork.network.vocengine.log.printer;

import android.util.Printer;

import java.util.ArrayList;

public class MultiPrinter implements Printer {
    private ArrayList<Printer> printerList = new ArrayList<>();

    /**
     * Rejects an empty argument list and any null element with IllegalStateException, so a built
     * instance always holds at least one non-null printer.
     */
    public MultiPrinter(Printer... printers) {
        if (printers.length == 0) {
            throw new IllegalStateException("Empty Array");
        }

        for (Printer printer : printers) {
            if (printer == null) {
                throw new IllegalStateException("Not allowed NULL printer");
            }
            printerList.add(printer);
        }
    }

    @Override
    public void println(String x) {
        if (!printerList.isEmpty()) {
            for (Printer printer : printerList) {
                printer.println(x);
            }
        }
    }
}
