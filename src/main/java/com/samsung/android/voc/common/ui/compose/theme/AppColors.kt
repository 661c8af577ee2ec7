/*
 * Holds two app background colors as Compose snapshot state; update copies new values in so
 * readers recompose, and copy builds a separate holder with the current values.
 */
package com.samsung.android.voc.common.ui.compose.theme

import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color

@Stable
class AppColors(
    sepBackgroundColor : Color,
    sepItemBackgroundColor : Color,
    ){

    var sepBackgroundColor by mutableStateOf(sepBackgroundColor)
        private set

    var sepItemBackgroundColor by mutableStateOf(sepItemBackgroundColor)
        private set

    /**
     * Both setters are private, so this is the only way to change the colors from outside.
     */
    fun update(colors: AppColors) {
        sepBackgroundColor = colors.sepBackgroundColor
        sepItemBackgroundColor = colors.sepItemBackgroundColor
    }

    fun copy(): AppColors {
        return AppColors(sepBackgroundColor, sepItemBackgroundColor)
    }
}
