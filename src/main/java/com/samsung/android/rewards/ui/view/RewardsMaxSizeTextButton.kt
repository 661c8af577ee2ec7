/*
 * Lets a button's text scaling be bounded by a maximum scale. The constructor reads maxScale from
 * the RewardsMaxSizeTextView styleable and hands it, with the button, to RewardsMaxSizeHelper. The
 * current system font scale is then passed to the helper after inflation and again on each
 * configuration change.
 */
package com.samsung.android.rewards.ui.view

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.widget.Button
import com.samsung.android.rewards.R

/**
 * Button that reads an optional maxScale attribute and passes it, with itself, to a RewardsMaxSizeHelper.
 */
class RewardsMaxSizeTextButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = android.R.attr.buttonStyle
) : Button(context, attrs, defStyleAttr) {

    private val scaleHelper: RewardsMaxSizeHelper

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.RewardsMaxSizeTextView)
        // -1 is passed to the helper when the layout gives no maxScale.
        val maxScaleAttr = typedArray.getFloat(R.styleable.RewardsMaxSizeTextView_maxScale, -1.0F)
        scaleHelper = RewardsMaxSizeHelper(maxScaleAttr, this)
        typedArray.recycle()
    }

    fun setMaxScale(scale: Float) {
        scaleHelper.setMaxScale(scale)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        scaleHelper.convertTextScale(newConfig.fontScale)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Applies the font scale once inflation is done, before any configuration change arrives.
        scaleHelper.convertTextScale(resources.configuration.fontScale)
    }
}
