/*
 * Immutable description of a named, typed uniform with optional custom flag, bounds, default value
 * and comment.
 */
package com.samsung.android.sesl.outerGlow

import androidx.annotation.Keep

@Keep
data class Uniform constructor(
    val name: String, val type: String, val value: Any, val isCustom: Boolean?,
    val minValue: Float?,
    val maxValue: Float?,
    val defaultValue: Any?,
    val comment: String? = null
)
