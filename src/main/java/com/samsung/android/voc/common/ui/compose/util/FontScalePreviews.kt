package com.samsung.android.voc.common.ui.compose.util

import androidx.compose.ui.tooling.preview.Preview

/**
 * Multipreview annotation that represents several font scales.
 */
@Preview(fontScale = 0.25f, name = "Font scale 25%")
@Preview(fontScale = 0.5f, name = "Font scale 50%")
@Preview(fontScale = 0.75f, name = "Font scale 75%")
annotation class FontScalePreviews
