/*
 * Five kinds of report history, one constant for each history list.
 */
package com.samsung.android.voc.common.report;

public enum HistoryType {
    FEEDBACKS_HISTORY,
    OPINION_HISTORY,
    INHOUSE_HISTORY,
    OS_BETA_HISTORY,
    RETAIL_HISTORY
}
