/*
 * A TextView that fits its text to its bounds, applying one uniform auto-size setup after
 * inflation and again on each configuration change.
 */
package com.samsung.android.rewards.ui.view

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.widget.TextView

import androidx.core.widget.TextViewCompat

class RewardsPointView : TextView {

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Sizes range from 5 to 20 in steps of 1, with unit 1 meaning dip.
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(this, 5, 20, 1, 1)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(this, 5, 20, 1, 1)
    }

}
