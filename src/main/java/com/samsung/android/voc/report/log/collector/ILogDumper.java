/*
 * Contract for copying one log source into distDir, reporting through printer.
 */
package com.samsung.android.voc.report.log.collector;

import android.util.Printer;

import java.io.File;

public interface ILogDumper {

    void doDump(File distDir, Printer printer);
}
