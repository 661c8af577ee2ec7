/*
 * Frequency choices for an issue; intToStr maps an ordinal to its name and falls back to NONE when
 * the value is out of range.
 */
package com.samsung.android.voc.composer;

public enum Frequency {
    NONE,
    ONCE,
    ALWAYS,
    SOMETIMES;

    static String intToStr(int index) {
        if (index < NONE.ordinal() || index > SOMETIMES.ordinal()) {
            return NONE.name();
        }

        return Frequency.values()[index].name();
    }
}
