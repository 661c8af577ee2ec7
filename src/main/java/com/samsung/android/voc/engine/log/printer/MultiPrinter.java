/*
 * Sends each logged line to several printers. The constructor copies the given printers into a
 * list in order, and println passes the same text to each of them in turn.
 */
package com.samsung.android.voc.engine.log.printer;

import android.support.annotation.NonNull;
import android.util.Printer;

import java.util.ArrayList;

public class MultiPrinter implements Printer {

    private ArrayList<Printer> printerList = new ArrayList<>();

    /**
     * Throws IllegalStateException if the array is empty or holds any null element, so the list is
     * never empty afterwards.
     */
    public MultiPrinter(@NonNull Printer... printerList) {
        if (printerList.length == 0) {
            throw new IllegalStateException("Empty Array");
        }

        for (Printer p : printerList) {
            if (p != null) {
                this.printerList.add(p);
            } else {
                throw new IllegalStateException("Not allowed NULL printer");
            }
        }
    }

    @Override
    public void println(String x) {
        if (!printerList.isEmpty()) {
            for (Printer p : printerList) {
                p.println(x);
            }
        }
    }
}
