/*
 * Holds the content of one care card: logo and two text lines, a main link, and up to two buttons,
 * each with its own text and link.
 */
package com.samsung.android.voc.api.care.home

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred

/**
 * Only position_type is required; all other fields default to null, and exposure defaults to
 * false.
 */
@StabilityInferred(parameters = 1)
@Keep
data class SamsungCareCard(
    val position_type: String,
    val type: String? = null,
    val exposure: Boolean = false,
    val logo_text: String? = null,
    val card_text1: String? = null,
    val card_text2: String? = null,
    val link_uri: String? = null,
    val button1_text: String? = null,
    val button1_link_uri: String? = null,
    val button2_text: String? = null,
    val button2_link_uri: String? = null,
)
