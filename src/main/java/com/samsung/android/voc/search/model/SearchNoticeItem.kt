/*
 * Wraps one notice search result map, exposing id, title and summary as nullable fields read by
 * key on each access.
 */
package com.samsung.android.voc.search.model

import androidx.annotation.Keep

@Keep
data class SearchNoticeItem(private val map: Map<String, Any?>) {
    // Missing keys resolve to null instead of throwing
    private val defaultMap = map.withDefault { null }

    /**
     * An absent key returns null; a value of another type throws on the cast.
     */
    val id: Int?
        get() = defaultMap.getValue("id") as Int?

    val title: String?
        get() = defaultMap.getValue("title") as String?

    val summary: String?
        get() = defaultMap.getValue("summary") as String?

}
