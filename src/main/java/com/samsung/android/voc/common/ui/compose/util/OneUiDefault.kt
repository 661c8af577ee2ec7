/*
 * Holds fixed padding and corner shapes for buttons and cards; only roundedCornerCardLarge is
 * public, and the rest stay private to this file.
 */
package com.samsung.android.voc.common.ui.compose.util

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp

/**
 * Values are in start, top, end, bottom order.
 */
private val ButtonContentPadding = PaddingValues(16.dp, 8.dp, 16.dp, 8.dp)

private val RoundedCornerButton = RoundedCornerShape(22.dp)

private val RoundedCornerButtonSmall = RoundedCornerShape(18.dp)

private val RoundedCornerCard = RoundedCornerShape(12.dp)

val roundedCornerCardLarge = RoundedCornerShape(26.dp)
