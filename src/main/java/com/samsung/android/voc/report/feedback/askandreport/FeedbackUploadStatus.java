/*
 * The four states of a feedback upload: sending, sent, cancelled, failed.
 */
package com.samsung.android.voc.report.feedback.askandreport;

public enum FeedbackUploadStatus {
    SENDING,
    SENT,
    CANCEL,
    ERROR
}
