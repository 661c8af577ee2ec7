package com.samsung.android.voc.feedback.gate

import androidx.annotation.Keep

@Keep
data class FaqItem(private val map:Map<String, Any?>){
    // Keys missing from the map read as null
    private val defaultMap: Map<String, Any?> = map.withDefault { null }
    /**
     * Looked up on each read; a non-Int value under "faqId" fails at access.
     */
    val faqId: Int? by defaultMap
    val title: String? by defaultMap
}
