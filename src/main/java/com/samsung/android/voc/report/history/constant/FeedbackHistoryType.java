/*
 * Five plain enum constants, each naming a kind of feedback history.
 */
package com.samsung.android.voc.report.history.constant;

public enum FeedbackHistoryType {
    FEEDBACKS_HISTORY, OPINION_HISTORY, INHOUSE_HISTORY, OS_BETA_HISTORY, RETAIL_HISTORY
}
