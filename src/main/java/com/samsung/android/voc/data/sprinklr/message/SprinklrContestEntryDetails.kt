/*
 * Holds a contest entry's placing and derives from it whether the entry won.
 */
package com.samsung.android.voc.data.sprinklr.message

import androidx.annotation.Keep

@Keep
data class SprinklrContestEntryDetails(
    val position: String? = null,
    val positionIndex: Int? = null,
) {
    /**
     * True only when position matches WINNER ignoring case, so "winner" counts and a null position
     * gives false.
     */
    val isWinner: Boolean
        get() = POSITION_WINNER.equals(position, ignoreCase = true)

    companion object {
        private const val POSITION_WINNER = "WINNER"
    }
}
