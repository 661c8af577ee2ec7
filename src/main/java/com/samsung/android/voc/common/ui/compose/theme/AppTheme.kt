/*
 * Builds the app's Material 3 theme from fixed light and dark color schemes, corner shapes,
 * typography and matching AppColors. AppTheme picks a scheme and AppColors pair from darkTheme.
 * ProvideAppColors then installs those colors and AppRippleTheme as composition locals before
 * MaterialTheme wraps the content. The AppColors object handed down is remembered once and
 * refreshed in place, and screens read it through LocalAppColors.
 */
package com.samsung.android.voc.common.ui.compose.theme

import android.os.Build
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ripple.LocalRippleTheme
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Shapes
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

private val LightColorPalette: ColorScheme = lightColorScheme(
    primary = Color(0XFF0381FE),
    onPrimary = Color(0XFF010101),
    primaryContainer = Color(0XFF0381FE),
    secondary = Color(0XFF0381FE),
    onSecondary = Color(0XFFFAFAFA),
    secondaryContainer = Color(0XFF0381FE),
    background = Color(0XFFF2F2F2),
    onBackground = Color(0XFF010101),
    surface = Color(0XFFF2F2F2),
    onSurface = Color(0XFF252525),
    surfaceVariant = Color(0XFFFCFCFC),
    error = Color(0XFFDB332A),
    onError = Color(0XFFFAFAFA),
    outline = Color(0XFF0381FE),
    outlineVariant = Color(0XFF0381FE),
)

private val DarkColorPalette: ColorScheme = darkColorScheme(
    primary = Color(0XFF0381FE),
    onPrimary = Color(0XFFFAFAFA),
    primaryContainer = Color(0XFF0381FE),
    secondary = Color(0XFF0381FE),
    onSecondary = Color(0XFF3291FF),
    secondaryContainer = Color(0XFF0381FE),
    background = Color(0XFF010101),
    onBackground = Color(0XFFFAFAFA),
    surface = Color(0XFF010101),
    onSurface = Color(0XFFFAFAFA),
    surfaceVariant = Color(0XFF171717),
    error = Color(0XFFDB332A),
    onError = Color(0XFFFAFAFA),
    outline = Color(0XFF0381FE),
    outlineVariant = Color(0XFF0381FE),
)

private val AppShapes = Shapes(
        extraSmall = RoundedCornerShape(4.dp),
        small = RoundedCornerShape(8.dp),
        medium = RoundedCornerShape(12.dp),
        large = RoundedCornerShape(16.dp),
        extraLarge = RoundedCornerShape(20.dp)
)

private val AppDarkColors = AppColors(
    sepBackgroundColor = Color(0xFF010101),
    sepItemBackgroundColor = Color(0xFF171717),
)

private val AppLightColors = AppColors(
    sepBackgroundColor = Color(0xFFF2F2F2),
    sepItemBackgroundColor = Color(0xFFFCFCFC),
)

/**
 * Static local: readers are invalidated only when the provided object changes, and
 * ProvideAppColors keeps providing one remembered instance; the light set is used when no provider
 * is above.
 */
internal val LocalAppColors = staticCompositionLocalOf { AppLightColors }

@Composable
fun ProvideAppColors(
    colors: AppColors,
    content: @Composable () -> Unit,
){
    // Copied once so the provided object keeps its identity across recompositions; update then
    // writes into its snapshot state, so a switch from light to dark changes both fields and
    // recomposes only their readers.
    val colorPalette = remember { colors.copy() }
    colorPalette.update(colors)
    CompositionLocalProvider(
        LocalRippleTheme provides AppRippleTheme,
        LocalAppColors provides colorPalette,
        content = content
    )
}

private fun SepOneUI.colors(darkTheme: Boolean): Pair<ColorScheme, AppColors> {
    // The result depends only on darkTheme; Light is the only SepOneUI case.
    return if (darkTheme) DarkColorPalette to AppDarkColors else LightColorPalette to AppLightColors
}

@Composable
fun AppTheme(
    darkTheme: Boolean = if (Build.VERSION.SDK_INT == Build.VERSION_CODES.P) false else isSystemInDarkTheme(),
    pallet: SepOneUI = AppRippleTheme.pallet,
    content: @Composable () -> Unit,
) {
    val (colorScheme, appColors) = pallet.colors(darkTheme)
    ProvideAppColors(
        colors = appColors,
    ) {
        MaterialTheme(
            colorScheme = colorScheme,
            typography = appTypographies,
            shapes = getAppShapes(),
            content = content,
        )
    }
}

fun getAppShapes(): Shapes {
    return AppShapes
}
