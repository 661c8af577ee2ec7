/*
 * Lists two feed types, each carrying a string value equal to its own name.
 */
package com.samsung.android.voc.libnetwork.network.sprinklr.homefeed

enum class SprinklrCategoryFeedType(val value: String) {
    HOME_FEED("HOME_FEED"),
    CONTENT_CARDS("CONTENT_CARDS")
}
