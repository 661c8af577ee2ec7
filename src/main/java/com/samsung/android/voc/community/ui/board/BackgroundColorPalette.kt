/*
 * Holds five fixed light background colors as parsed color ints and maps any index onto them in a
 * repeating cycle.
 */
package com.samsung.android.voc.community.ui.board

import android.graphics.Color
import androidx.annotation.ColorInt

/**
 * Background color palette.
 */
enum class BackgroundColorPalette(@ColorInt val color: Int) {
    LIGHT_BLUE(Color.parseColor("#E9F2F9")),
    LIGHT_GREEN(Color.parseColor("#E6F3E3")),
    LIGHT_PURPLE(Color.parseColor("#EFEBF4")),
    LIGHT_YELLOW(Color.parseColor("#F4F3E6")),
    LIGHT_PINK(Color.parseColor("#FDF2F1")),
    ;

    companion object {
        // Cycles through the palette entries by index.
        @ColorInt
        fun colorAt(index: Int): Int {
            val count = BackgroundColorPalette.values().size
            // For example, index 7 gives 7 % 5 = 2, so LIGHT_PURPLE is returned, and index 5 wraps
            // back to LIGHT_BLUE.
            val i = index % count
            return BackgroundColorPalette.values()[i].color
        }
    }
}
