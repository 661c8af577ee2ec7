/*
 * Pairs a fixed text label with a value that can be reassigned later.
 */
package com.samsung.android.voc.common.hidden

/**
 * Equality and hash code include the mutable value, so they change whenever it is reassigned.
 */
data class ConfigItem(
    val label: String = "",
    var value: String? = null
)
