/*
 * Lists the kinds of post list card.
 */
package com.samsung.android.voc.libnetwork.network.lithium.data.common

enum class PostListCardType {
    NONE, CURATION, FAVORITE, KEYWORD, SUMMARY, EVENT, TRENDING, FOLLOW, CONTEST;

    /**
     * Id is the negated ordinal: NONE 0, CURATION -1, CONTEST -8.
     */
    val id: Int = -this.ordinal
}
