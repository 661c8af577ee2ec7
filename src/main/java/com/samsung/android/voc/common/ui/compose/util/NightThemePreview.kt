/*
 * Compose preview annotation that renders a composable in night mode with its background shown.
 */
package com.samsung.android.voc.common.ui.compose.util

import android.content.res.Configuration
import androidx.compose.ui.tooling.preview.Preview

@Preview(
    name = "NightPreview",
    showBackground = true,
    uiMode = Configuration.UI_MODE_NIGHT_YES,
)
annotation class NightThemePreview
