/*
 * Names five feedback history categories as enum constants.
 */
package com.samsung.android.voc.history.constant;

public enum FeedbackHistoryType {
    FEEDBACKS_HISTORY,
    OPINION_HISTORY,
    INHOUSE_HISTORY,
    OS_BETA_HISTORY,
    RETAIL_HISTORY
}
