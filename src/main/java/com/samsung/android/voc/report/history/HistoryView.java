/*
 * Declares an empty package-private interface with no methods for implementers to provide.
 */
package com.samsung.android.voc.report.history;

interface HistoryView {
}
