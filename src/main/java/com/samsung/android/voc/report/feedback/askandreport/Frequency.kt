/*
 * Maps a stored integer back to a frequency by ordinal: 1 is ONCE, 2 ALWAYS, 3 SOMETIMES, anything
 * else NONE.
 */
package com.samsung.android.voc.report.feedback.askandreport

enum class Frequency {
    NONE, ONCE, ALWAYS, SOMETIMES;

    companion object {
        fun intToFrequency(frequency: Int): Frequency = when(frequency) {
            ALWAYS.ordinal -> ALWAYS
            ONCE.ordinal -> ONCE
            SOMETIMES.ordinal -> SOMETIMES
            else -> NONE
        }
    }
}
