/*
 * Contract for blur-capable components: set a blur mode, then apply or clear blur info; by default
 * the target view is null and blur counts as applied.
 */
package androidx.appcompat.oneui.common

import android.content.Context
import android.view.View

interface BlurSupportable {

  fun getBlurTargetView(): View? = null

  fun setBlurMode(semBlurInfoMode: Int)

  fun applyBlurInfo(context: Context): Boolean
  fun isBlurApplied(): Boolean = true
  fun clearBlurInfo(context: Context)

}
