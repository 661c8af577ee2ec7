package com.samsung.android.voc.search.model

import androidx.annotation.Keep

@Keep
data class SearchKhorosItem(private val map: Map<String, Any?>) {
    // Missing keys resolve to null instead of throwing
    private val defaultMap = map.withDefault { null }

    /**
     * A missing id gives null, but a non-Int value throws ClassCastException.
     */
    val id: Int?
        get() = defaultMap.getValue("id") as Int?
}
