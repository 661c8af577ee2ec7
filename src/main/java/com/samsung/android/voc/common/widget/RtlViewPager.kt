/*
 * Mirrors the pager horizontally when its layout direction is right-to-left, and mirrors each
 * added child when the app configuration is right-to-left. The child's second 180-degree turn
 * cancels the pager's, so content reads normally while page order runs reversed.
 */
package com.samsung.android.voc.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.samsung.android.voc.data.common.di.extension.appContext

class RtlViewPager(context: Context, attrs: AttributeSet?) : ViewPager(context, attrs) {
    override fun onRtlPropertiesChanged(layoutDirection: Int) {
        super.onRtlPropertiesChanged(layoutDirection)
        if (layoutDirection == View.LAYOUT_DIRECTION_RTL) this.rotationY = 180f
    }

    override fun onViewAdded(child: View?) {
        val rtl = appContext().resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL
        if (rtl && child != null) child.rotationY = 180f
        super.onViewAdded(child)
    }
}
