/*
 * Maps a server status string to a fixed set of feedback states.
 */
package com.samsung.android.voc.feedback.history

enum class HistoryStatus {
    NONE, OPENED, REVIEWED, PROCESSING, RESOLVED, DISCARDED, CLOSED;

    companion object {
        fun getHistoryStatus(str: String?): HistoryStatus {
            return try {
                // The match is case-sensitive: "RESOLVED" maps to RESOLVED, while "resolved", any
                // unknown name or null maps to NONE.
                valueOf(str ?: NONE.name)
            } catch (e: IllegalArgumentException) {
                NONE
            }
        }
    }
}
