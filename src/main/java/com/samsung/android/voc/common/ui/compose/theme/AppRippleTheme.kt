/*
 * Supplies the ripple for the app's Compose UI, choosing color and alpha from the system dark-mode
 * setting on each call; it also exposes the current AppColors and a default palette.
 */
package com.samsung.android.voc.common.ui.compose.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.material.ripple.RippleTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color

@Immutable
object AppRippleTheme : RippleTheme {
    val colors
        @Composable
        get() = LocalAppColors.current

    val pallet by mutableStateOf(SepOneUI.Light)

    @Composable
    override fun defaultColor(): Color = if (isSystemInDarkTheme()) Color.White else Color.Black

    @Composable
    override fun rippleAlpha(): RippleAlpha {
        // Dark mode gets twice the light-mode opacity, 0.2 against 0.1, for all four ripple
        // states.
        return if (isSystemInDarkTheme())
            RippleAlpha(0.2F, 0.2F, 0.2F, 0.2F)
        else
            RippleAlpha(0.1F, 0.1F, 0.1F, 0.1F)
    }
}
