/*
 * Four face values whose ordinals run NONE, BAD, NORMAL, GOOD.
 */
package com.samsung.android.voc.diagnosis.auto.result;

public enum SmileFace {
    NONE,
    BAD,
    NORMAL,
    GOOD
}
