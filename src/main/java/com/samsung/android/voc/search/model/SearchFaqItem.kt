/*
 * Wraps one FAQ search result held as a raw key-value map and exposes typed, nullable fields read
 * from it on every access.
 */
package com.samsung.android.voc.search.model

import androidx.annotation.Keep

@Keep
data class SearchFaqItem(private val map: Map<String, Any?>) {
    // Missing keys resolve to null instead of throwing
    private val defaultMap = map.withDefault { null }
    /**
     * A missing key yields null, but a present value of another type, such as a Long under faqId,
     * makes the cast throw ClassCastException.
     */
    val faqId: Int?
        get() = defaultMap.getValue("faqId") as Int?

    val title: String?
        get() = defaultMap.getValue("title") as String?

    val symptomId: Int?
        get() = defaultMap.getValue("symptomId") as Int?

    val productCategory: String?
        get() = defaultMap.getValue("productCategory") as String?

    val url: String?
        get() = defaultMap.getValue("url") as String?
}
