/*
 * Holds a color resource id for light and dark themes; @JvmOverloads also gives Java callers the
 * one-argument constructor, in which both themes share the id.
 */
package androidx.appcompat.oneui.common.internal.resource

import android.content.Context

import androidx.annotation.ColorRes
import androidx.annotation.RestrictTo

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
internal data class ThemeResourceColorRes @JvmOverloads constructor(
  @ColorRes val resourceLight: Int,
  @ColorRes val resourceDark: Int = resourceLight
) : ThemeResourceImpl<Int>(resourceLight, resourceDark) {
  @ColorRes override fun getResource(context: Context): Int = super.getResource(context)
}
