package com.samsung.android.voc.history;

/**
 * Empty marker interface that the history screen implements for its presenter.
 */
interface HistoryView {
}
