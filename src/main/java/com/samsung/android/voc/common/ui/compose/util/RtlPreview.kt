/*
 * Compose preview annotation that renders in the Arabic locale to show a right-to-left layout.
 */
package com.samsung.android.voc.common.ui.compose.util

import androidx.compose.ui.tooling.preview.Preview

@Preview(
    name = "RTLPreview",
    showBackground = true,
    locale = "ar",
)
annotation class RtlPreview
