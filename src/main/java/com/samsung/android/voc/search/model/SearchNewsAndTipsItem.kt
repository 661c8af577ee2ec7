/*
 * Wraps one news-and-tips search result map, looking each field up by key whenever a getter is
 * called.
 */
package com.samsung.android.voc.search.model

import androidx.annotation.Keep

/**
 * Equality and hashing use only map, since defaultMap is declared in the body rather than the
 * constructor.
 */
@Keep
data class SearchNewsAndTipsItem(private val map: Map<String, Any?>) {
    // Missing keys resolve to null instead of throwing
    private val defaultMap = map.withDefault { null }

    /**
     * Absent keys give null, while a stored value of a different type makes the cast throw
     * ClassCastException.
     */
    val id: Int?
        get() = defaultMap.getValue("id") as Int?

    val title: String?
        get() = defaultMap.getValue("title") as String?

    val contentType: String?
        get() = defaultMap.getValue("contentType") as String?

    val type: String?
        get() = defaultMap.getValue("type") as String?

    val viewType: String?
        get() = defaultMap.getValue("viewType") as String?

    val url: String?
        get() = defaultMap.getValue("url") as String?

    val thumbnail: String?
        get() = defaultMap.getValue("thumbnail") as String?

}
