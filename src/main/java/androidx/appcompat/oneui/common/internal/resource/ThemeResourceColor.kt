/*
 * Holds a color int for light and dark themes; given one constructor argument, both themes share
 * it, and ThemeResourceImpl picks between them.
 */
package androidx.appcompat.oneui.common.internal.resource

import android.content.Context

import androidx.annotation.ColorInt
import androidx.annotation.RestrictTo

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
internal data class ThemeResourceColor @JvmOverloads constructor(
  @ColorInt val resourceLight: Int,
  @ColorInt val resourceDark: Int = resourceLight
) : ThemeResourceImpl<Int>(resourceLight, resourceDark) {
  @ColorInt override fun getResource(context: Context): Int = super.getResource(context)
}
