/*
 * Builds the blur state for floating components on API 35 and up, pairing the caller's blur mode
 * with the thick light and dark color curve presets and a transparent color.
 */
package androidx.appcompat.oneui.common.internal.policy

import android.content.Context
import android.graphics.Color

import androidx.annotation.RequiresApi
import androidx.appcompat.oneui.common.internal.resource.ThemeResourceColor
import androidx.appcompat.oneui.common.internal.semblurinfo.ColorCurvePreset
import androidx.appcompat.oneui.common.internal.semblurinfo.FIGMA_BLUR_COMPONENT_DARK_THICK
import androidx.appcompat.oneui.common.internal.semblurinfo.FIGMA_BLUR_COMPONENT_LIGHT_THICK
import androidx.appcompat.oneui.common.internal.semblurinfo.SemBlurInfoStateBuilder

internal object BlurInfoState {

  @RequiresApi(35)
  fun generateFloatingComponentBlurInfoStateBuilder(
    context: Context,
    blurMode: Int
  ): SemBlurInfoStateBuilder {
    // ThemeResourceColor given one argument uses the same transparent value for light and dark
    // themes, so the theme never changes this color.
    return SemBlurInfoStateBuilder(
        blurMode
      , ColorCurvePreset(
          FIGMA_BLUR_COMPONENT_LIGHT_THICK,
          FIGMA_BLUR_COMPONENT_DARK_THICK
        )
      , ThemeResourceColor(Color.TRANSPARENT)
      , 1
    )
  }

}
