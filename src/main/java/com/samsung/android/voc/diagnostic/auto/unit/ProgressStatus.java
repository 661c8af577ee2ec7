/*
 * States of one checkup item; parcels store them by ordinal, so order matters.
 */
package com.samsung.android.voc.diagnostic.auto.unit;

public enum ProgressStatus {
    CHECKING,
    DONE,
    ERROR
}
