/*
 * Extends FloatingTopLayout so it reports changes in whether it is shown. On each setAlpha call it
 * reads the visible state and invokes onShownChangedListener only when the shown flag differs from
 * the last one seen. The blur target, prefix and version overrides return fixed values.
 */
package com.samsung.android.voc.common.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.google.android.material.oneui.floatingactioncontainer.FloatingTopLayout
import unnamed.vw3

class ObservableFloatingTopLayout(context: Context, attrs: AttributeSet?): FloatingTopLayout(context, attrs, 0) {
    /**
     * Starts true, so a first shown reading fires no callback and only a hidden reading does.
     */
    private var lastShown : Boolean = true
    var onShownChangedListener : ((Boolean) -> Unit)? = null

    init {
        f0 = true
    }

    override fun getBlurTargetView(): View? {
        return null
    }

    override fun getPrefix(): String {
        return ""
    }

    override fun getVersion(): String {
        return "[sesl9-material:1.0.48]"
    }

    override fun setAlpha(alpha: Float) {
        super.setAlpha(alpha)
        // An unreadable state skips the check and leaves lastShown as it was.
        val newShown = isNotHidden() ?: return
        if (newShown == lastShown) return
        lastShown = newShown
        onShownChangedListener?.invoke(newShown)
    }

    // Returns null when the visible state can't be read.
    fun isNotHidden(): Boolean? {
        val visibleState = runCatching { this.visibleState }.getOrNull() ?: return null

        // A layout that is still animating toward hide already counts as not shown.
        return visibleState != vw3.STATE_HIDE && visibleState != vw3.STATE_ANIMATING_TO_HIDE
    }
}
