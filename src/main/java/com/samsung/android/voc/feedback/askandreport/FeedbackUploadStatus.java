/*
 * Feedback upload states: in progress, sent, cancelled or failed.
 */
package com.samsung.android.voc.feedback.askandreport;

public enum FeedbackUploadStatus {
    SENDING,
    SENT,
    CANCEL,
    ERROR,
}
