/*
 * Interface with no methods; HistoryPresenterImpl keeps one and clears it in onDestroy.
 */
package com.samsung.android.voc.feedback.history;

interface HistoryView {
}
