/*
 * Chooses between a default theme resource and an open theme resource, then lets the chosen one
 * resolve its own light or dark value for the given context.
 */
package androidx.appcompat.oneui.common.internal.resource

import android.content.Context

import androidx.annotation.RestrictTo
import androidx.appcompat.util.SeslMisc
import androidx.core.util.SeslDisplayUtils

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
internal open class OpenThemeResourceImpl(
  val defaultThemeResource: ThemeResource<Int>,
  val openThemeResource: ThemeResource<Int>
) : ThemeResource<Int>() {
  /**
   * DeX mode forces the default resource even when the current theme is not the default one; both
   * checks run on every call.
   */
  override fun getResource(context: Context): Int =
      if (SeslDisplayUtils.isDexEnabled(context) || SeslMisc.isDefaultTheme(context))
        defaultThemeResource.getResource(context)
      else openThemeResource.getResource(context)
}
