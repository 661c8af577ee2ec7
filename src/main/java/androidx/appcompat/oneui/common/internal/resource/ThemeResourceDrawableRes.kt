/*
 * Holds a drawable resource id for light and dark themes; @JvmOverloads also gives Java callers
 * the one-argument constructor, in which both themes share the same id.
 */
package androidx.appcompat.oneui.common.internal.resource

import android.content.Context

import androidx.annotation.DrawableRes
import androidx.annotation.RestrictTo

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
internal data class ThemeResourceDrawableRes @JvmOverloads constructor(
  @DrawableRes val resourceLight: Int,
  @DrawableRes val resourceDark: Int = resourceLight
) : ThemeResourceImpl<Int>(resourceLight, resourceDark) {
  @DrawableRes override fun getResource(context: Context): Int = super.getResource(context)
}
