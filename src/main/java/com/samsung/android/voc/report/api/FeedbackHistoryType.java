/*
 * Five history kinds; ordinal() and values() follow this declaration order.
 */
package com.samsung.android.voc.report.api;

public enum FeedbackHistoryType {
    FEEDBACKS_HISTORY,
    OPINION_HISTORY,
    INHOUSE_HISTORY,
    OS_BETA_HISTORY,
    RETAIL_HISTORY
}
