package com.samsung.android.voc.report.log.collector;

import android.content.Context;
import android.util.Printer;

import java.io.File;

public abstract class LogCollector implements ILogDumper{
    /**
     * This is final and empty, so subclasses implement dump instead, which also receives a
     * Context. Calling this does nothing.
     */
    @Deprecated
    @Override
    public final void doDump(File distDir, Printer printer) {

    }

    /**
     * Collectors override dump or collect (both forms are called); each falls back on the other.
     */
    public void dump(Context context, File distDir, Printer printer) {
        collect(context, distDir, printer);
    }

    public void collect(Context context, File distDir, Printer printer) {
        dump(context, distDir, printer);
    }
}
