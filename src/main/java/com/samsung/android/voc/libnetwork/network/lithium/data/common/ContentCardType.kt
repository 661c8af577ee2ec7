/*
 * Maps a card type string to ContentCardType: only the exact strings "spotlight" and "hotposts"
 * match, and any other string, including other casing, gives NONE.
 */
package com.samsung.android.voc.libnetwork.network.lithium.data.common

enum class ContentCardType {
    NONE, HOTPOSTS, SPOTLIGHT;

    companion object {
        fun parse(type: String): ContentCardType {
            return if (type == "spotlight") {
                SPOTLIGHT
            } else if (type == "hotposts") {
                HOTPOSTS
            } else {
                NONE
            }
        }
    }
}
