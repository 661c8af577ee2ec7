/*
 * Fans one message out to several android.util.Printer targets. The constructor copies the given
 * printers into a list, and println forwards each message to them in the order they were passed.
 */
package com.samsung.android.voc.log.printer;

import android.util.Printer;

import java.util.ArrayList;
import java.util.Iterator;

public class MultiPrinter implements Printer {
    private ArrayList<Printer> printerList = new ArrayList();

    /**
     * Throws IllegalStateException for a zero-length argument list or for any null element. A null
     * found partway through throws after the earlier printers were added, but the object is never
     * returned, so every built instance holds at least one non-null printer.
     */
    public MultiPrinter(Printer... printList) {
        if (printList.length != 0) {
            int length = printList.length;

            for(int i = 0; i < length; ++i) {
                Printer target = printList[i];
                if (target == null) {
                    throw new IllegalStateException("Not allowed NULL printer");
                }

                this.printerList.add(target);
            }

        } else {
            throw new IllegalStateException("Empty Array");
        }
    }

    public void println(String msg) {
        if (!this.printerList.isEmpty()) {
            Iterator<Printer> iterator = this.printerList.iterator();

            while(iterator.hasNext()) {
                Printer printer = (Printer)iterator.next();
                printer.println(msg);
            }
        }

    }
}
