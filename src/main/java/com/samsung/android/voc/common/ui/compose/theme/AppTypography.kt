/*
 * Defines the app's Material 3 type scale of five styles, from 22sp bold headlines to 12sp small
 * body text, all set in a system font family looked up by reflection.
 */
package com.samsung.android.voc.common.ui.compose.theme

import androidx.compose.material3.Typography
import androidx.compose.ui.text.ExperimentalTextApi
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.font.GenericFontFamily
import androidx.compose.ui.unit.sp

/**
 * Each robotoRegular read runs the reflective lookup again, once per style when this value is
 * built.
 */
private val AppTypographies = Typography(
    headlineMedium = TextStyle(
        fontSize = 22.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = robotoRegular
    ),

    titleMedium = TextStyle(
        fontSize = 16.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = robotoRegular
    ),

    titleSmall = TextStyle(
        fontSize = 14.sp,
        fontFamily = robotoRegular
    ),

    bodyMedium = TextStyle(
        fontSize = 14.sp,
        fontFamily = robotoRegular
    ),

    bodySmall = TextStyle(
        fontSize = 12.sp,
        fontFamily = robotoRegular
    ),
)

@OptIn(ExperimentalTextApi::class)
val robotoRegular: FontFamily get() = instantiateGenericFontFamily()

// Builds the named system font family through reflection; falls back to the default family.
@OptIn(ExperimentalTextApi::class)
private fun instantiateGenericFontFamily(): FontFamily {
    return try {
        // Takes the first Kotlin-reflected constructor and calls it with two names; the result is
        // null when there is no constructor, and any exception, such as an argument mismatch, is
        // caught, so both cases give FontFamily.Default.
        GenericFontFamily::class.constructors.firstOrNull()?.call("sec-roboto-light", "sec-roboto-light")
            ?: FontFamily.Default
    } catch (e: Exception) {
        FontFamily.Default
    }
}


@OptIn(ExperimentalTextApi::class)
internal val appTypographies: Typography
    get() = AppTypographies
