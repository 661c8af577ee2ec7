/*
 * Declares an empty class with no fields, methods or constructors.
 */
package com.samsung.android.voc.app.util;

public class AskAndReportUtil {
}
