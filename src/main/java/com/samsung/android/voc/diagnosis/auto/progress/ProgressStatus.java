/*
 * Per-item checkup state; only CHECKING counts as unfinished in the progress percentage.
 */
package com.samsung.android.voc.diagnosis.auto.progress;

public enum ProgressStatus {
    CHECKING,
    DONE,
    ERROR,
}
