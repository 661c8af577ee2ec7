/*
 * Sets up a rounded RecyclerView whose staggered grid has two columns only on a tablet where the
 * is_sw520 resource is true, and one column otherwise. The tablet check can be forced by the
 * ForceTabletDeviceForStringCheck config value "true". The constructor also registers
 * global-layout and layout-change listeners on the root view. Each attach runs
 * applyResponsiveLayout, which resets item decorations and the background inset from the current
 * screen width in dp.
 */
package com.samsung.android.voc.common.widget

import android.content.Context
import android.util.AttributeSet
import com.samsung.android.voc.R
import com.samsung.android.voc.data.configmode.Config
import java.util.Locale
import unnamed.DeviceInfo
import unnamed.DisplayUtils
import unnamed.GlobalLayoutListener
import unnamed.LayoutChangeListener
import unnamed.ViewUtils
import unnamed.getStringValue

open class GetHelpRecyclerView(context: Context, attrs: AttributeSet?) :
    RoundedRecyclerView(context, attrs, 0) {
    /**
     * Computed on every read, so later reads can differ from the span count the layout manager
     * received at construction.
     */
    val columnCount: Int
        get() {
            val isTablet =
                Config.ForceTabletDeviceForStringCheck.getStringValue("target", false)?.lowercase(
                    Locale.ROOT
                ) == "true" || DeviceInfo.isTablet()
            return if (isTablet && context.resources.getBoolean(R.bool.is_sw520)) {
                2
            } else {
                1
            }
        }

    init {
        val lm = CustomStaggeredGridLayoutManager(columnCount)
        // Hides the grid's collection info from accessibility for this list.
        lm.skipAccessibility = true
        setLayoutManager(lm)
        rootView.viewTreeObserver.addOnGlobalLayoutListener(
            GlobalLayoutListener(
                this,
                1
            )
        )
        rootView.addOnLayoutChangeListener(
            LayoutChangeListener(
                this,
                6
            )
        )
        clipToOutline = false
    }

    fun applyResponsiveLayout() {
        val screenPixel = context.resources.displayMetrics
        val dp = (screenPixel.widthPixels / screenPixel.density).toInt()
        // E.g. 1080 px at density 2.625 is 411 dp and takes the narrow branch; 1600 px at density
        // 2 is 800 dp and takes the wide one.
        if (dp >= 520) {
            // remove space between items
            while (getItemDecorationCount() > 0) {
                removeItemDecorationAt(0)
            }
            val paddingHorizontal =
                resources.getDimensionPixelSize(R.dimen.card_padding_horizontal)
            // Wide screens always get card spacing and a background inset of just the outer
            // margin, and no applyFullWidth call.
            ViewUtils.setItemSpacing(this, paddingHorizontal)
            val outerPaddingHorizontal =
                resources.getDimensionPixelSize(R.dimen.get_help_layout_horizontal_margin)
            setBackground(DisplayUtils.createBackground(getContext(), outerPaddingHorizontal))
        } else {
            while (getItemDecorationCount() > 0) {
                removeItemDecorationAt(0)
            }
            val outerPaddingHorizontal =
                resources.getDimensionPixelSize(R.dimen.get_help_layout_horizontal_margin)
            // Narrow screens call applyFullWidth and add card spacing only with more than one
            // column. The inset then grows by half the spacing, e.g. a margin of 16 and spacing of
            // 12 give 22.
            DisplayUtils.applyFullWidth(this, true)
            if (columnCount > 1) {
                val paddingHorizontal =
                    resources.getDimensionPixelSize(R.dimen.card_padding_horizontal)
                ViewUtils.setItemSpacing(this, paddingHorizontal)
                setBackground(
                    DisplayUtils.createBackground(
                        getContext(),
                        outerPaddingHorizontal + paddingHorizontal / 2
                    )
                )
            } else {
                setBackground(DisplayUtils.createBackground(getContext(), outerPaddingHorizontal))
            }

            // A new layout is requested only in the narrow branch.
            requestLayout()
        }
    }

    // android.view.View
    protected override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        applyResponsiveLayout()
    }
}
