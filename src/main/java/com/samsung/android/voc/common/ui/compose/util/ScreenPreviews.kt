package com.samsung.android.voc.common.ui.compose.util

import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview

/**
 * Multipreview annotation that represents various device sizes. Add this annotation to a
 * composable to render the various devices.
 */
@Preview(device = Devices.PIXEL, showBackground = true)
@Preview(device = Devices.PIXEL_C, showBackground = true)
@Preview(device = "spec:width=411dp,height=891dp", name = "Narrow Phone")
@Preview(device = "spec:width=1280dp,height=800dp,dpi=240", name = "Large Tablet")
annotation class ScreenPreviews
