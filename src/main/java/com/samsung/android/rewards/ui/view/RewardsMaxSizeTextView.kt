/*
 * Caps the text size of a text view against the system font scale through a RewardsMaxSizeHelper,
 * built from the view's styled attribute at index 0 (-1 when absent). The helper gets the current
 * font scale once inflation ends and again on each configuration change. setMaxScale hands a new
 * cap to the same helper.
 */
package com.samsung.android.rewards.ui.view

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.compose.runtime.internal.StabilityInferred
import com.samsung.android.rewards.R

@StabilityInferred(parameters = 0)
class RewardsMaxSizeTextView(
    context: Context,
    attrs: AttributeSet?
) : AppCompatTextView(context, attrs, 0) {

    @JvmField
    val fontScaleHelper: RewardsMaxSizeHelper

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.RewardsMaxSizeTextView)
        val maxScale = typedArray.getFloat(0, -1.0f)
        fontScaleHelper = RewardsMaxSizeHelper(maxScale, this)
        // The typed array must not be read after recycle, so the max scale is copied out first.
        typedArray.recycle()
    }

    override fun getAccessibilityClassName(): CharSequence {
        // A clickable instance reports the Button class, so accessibility services announce it as
        // a button.
        if (isClickable) {
            return "android.widget.Button"
        }
        return super.getAccessibilityClassName()!!
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Re-applies the cap when the font scale changes while the view is alive.
        fontScaleHelper.convertTextScale(newConfig.fontScale)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Apply the current system font scale once inflated
        fontScaleHelper.convertTextScale(resources.configuration.fontScale)
    }

    fun setMaxScale(maxScale: Float) {
        // The helper stores the new maximum, then re-applies the stored font scale under it.
        fontScaleHelper.setMaxScale(maxScale)
    }
}
