/*
 * Drawable-resource form of the open-theme switch: it chooses between two ThemeResourceDrawableRes
 * values, each of which then resolves to its light or dark id, and marks the returned value as a
 * drawable resource id.
 */
package androidx.appcompat.oneui.common.internal.resource

import android.content.Context

import androidx.annotation.DrawableRes
import androidx.annotation.RestrictTo

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
internal class OpenThemeResourceDrawableRes(
  defaultThemeResource: ThemeResourceDrawableRes,
  openThemeResource: ThemeResourceDrawableRes
) : OpenThemeResourceImpl(
  defaultThemeResource,
  openThemeResource
) {
  @DrawableRes override fun getResource(context: Context): Int = super.getResource(context)
}
