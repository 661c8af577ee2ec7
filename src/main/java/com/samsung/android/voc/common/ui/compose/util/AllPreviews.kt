/*
 * Annotation that applies the night theme, font scale, RTL and screen-size previews together.
 */
package com.samsung.android.voc.common.ui.compose.util

@NightThemePreview
@FontScalePreviews
@RtlPreview
@ScreenPreviews
annotation class AllPreviews
