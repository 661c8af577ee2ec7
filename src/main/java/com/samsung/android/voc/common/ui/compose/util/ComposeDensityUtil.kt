/*
 * Converts a Dp length to an sp TextUnit using the current composition's LocalDensity.
 */
package com.samsung.android.voc.common.ui.compose.util

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit

@Composable
fun Dp.toTextDp(): TextUnit = textSp(LocalDensity.current)

/**
 * Runs toSp inside the density scope, so the density's font scale takes part in the conversion.
 */
private fun Dp.textSp(density: Density): TextUnit = with(density) { this@textSp.toSp() }
