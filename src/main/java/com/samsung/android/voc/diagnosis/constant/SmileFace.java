/*
 * Face values for a checkup result; ResultViewModel posts BAD, NORMAL or GOOD.
 */
package com.samsung.android.voc.diagnosis.constant;

public enum SmileFace {
    NONE,
    BAD,
    NORMAL,
    GOOD
}
