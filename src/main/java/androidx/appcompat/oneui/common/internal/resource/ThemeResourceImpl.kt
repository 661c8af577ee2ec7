/*
 * Resolves a value of any type by theme: the light value when SeslMisc reports a light theme, and
 * the dark value for every other theme.
 */
package androidx.appcompat.oneui.common.internal.resource

import android.content.Context

import androidx.annotation.RestrictTo
import androidx.appcompat.util.SeslMisc

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
internal open class ThemeResourceImpl<T>(
  private val resourceLight: T,
  private val resourceDark: T
) : ThemeResource<T>() {
  override fun getResource(context: Context): T =
      if (SeslMisc.isLightTheme(context)) resourceLight else resourceDark
}
