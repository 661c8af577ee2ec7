/*
 * Provides shared Compose styling for diagnostics screens: a description text style, and a thin
 * vertical bar whose height is either fixed or fills its parent.
 */
package com.samsung.android.voc.diagnosis.common.diagnostics.ui.layout

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.samsung.android.voc.common.ui.compose.theme.robotoRegular
import com.samsung.android.voc.common.ui.compose.util.toTextDp
import com.samsung.android.voc.diagnosis.R

/**
 * A composable lambda rather than a constant, because colorResource can only be read during
 * composition, so callers must invoke it inside a composable.
 */
val DiagnosticsDescriptionStyle: @Composable () -> TextStyle = {
    TextStyle(
        color = colorResource(id = R.color.support_diagnostics_sub_description),
        fontSize = 14.dp.toTextDp(),
        fontFamily = robotoRegular
    )
}

@Composable
fun VerticalDivider(
    modifier: Modifier = Modifier,
    color: Color = Color.Black,
    thickness: Dp = 1.dp,
    height: Dp? = null
) {
    // A null height makes the bar fill the parent's height. The caller's modifier comes first,
    // then the height, width and background.
    Box(
        modifier
            .then(
                height?.let { Modifier.height(it) } ?: Modifier.fillMaxHeight()
            )
            .width(thickness)
            .background(color)
    )
}
