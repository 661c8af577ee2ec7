/*
 * Declares an empty public class that has no fields or methods.
 */
package com.samsung.android.voc.report.osbeta;

public class OsBetaUtil {
}
