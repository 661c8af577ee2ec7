/*
 * Overall grade for a checkup run; calculateSmile picks BAD, NORMAL or GOOD.
 */
package com.samsung.android.voc.diagnostic.constant;

public enum SmileFace {
    NONE,
    BAD,
    NORMAL,
    GOOD
}
