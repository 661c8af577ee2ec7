/*
 * Extends FloatingToolbarLayout so its Toolbar children become invisible whenever the layout's
 * alpha is exactly zero and visible otherwise. The rule is applied after inflation and on every
 * setAlpha call. The blur target, prefix and version overrides return fixed values.
 */
package com.samsung.android.voc.common.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.Toolbar
import com.google.android.material.oneui.floatingactioncontainer.FloatingToolbarLayout

class TooltipAwareFloatingToolbarLayout(context: Context, attrs: AttributeSet?):
    FloatingToolbarLayout(context, attrs, 0) {

    override fun getBlurTargetView(): View? {
        return null
    }

    override fun getPrefix(): String {
        return ""
    }

    override fun getVersion(): String {
        return "[sesl9-material:1.0.48]"
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Child views exist only once inflation finishes, so the initial alpha is applied here.
        updateToolbarVisibility(alpha)
    }

    override fun setAlpha(alpha: Float) {
        super.setAlpha(alpha)
        updateToolbarVisibility(alpha)
    }

    // Hides child toolbars while the layout is fully transparent.
    fun updateToolbarVisibility(alpha: Float) {
        // Only an exact 0f hides the toolbars; an alpha of 0.01 keeps them visible.
        val visibility = if (alpha == 0f) View.INVISIBLE else View.VISIBLE
        // Children that are not Toolbars are left unchanged.
        for (i in 0 until childCount) {
            (getChildAt(i) as? Toolbar)?.visibility = visibility
        }
    }
}
