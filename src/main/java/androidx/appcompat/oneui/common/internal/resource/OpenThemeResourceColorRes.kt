/*
 * Color-resource form of the open-theme switch: it chooses between two ThemeResourceColorRes
 * values, each of which then resolves to its light or dark id, and marks the result as a color
 * resource id.
 */
package androidx.appcompat.oneui.common.internal.resource

import android.content.Context

import androidx.annotation.ColorRes
import androidx.annotation.RestrictTo

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
internal class OpenThemeResourceColorRes(
  defaultThemeResource: ThemeResourceColorRes,
  openThemeResource: ThemeResourceColorRes
) : OpenThemeResourceImpl(
  defaultThemeResource,
  openThemeResource
) {
  @ColorRes override fun getResource(context: Context): Int = super.getResource(context)
}
