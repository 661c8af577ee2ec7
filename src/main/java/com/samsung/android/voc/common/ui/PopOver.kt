package com.samsung.android.voc.common.ui

import android.content.Context
import android.graphics.Point
import android.os.Bundle

object PopOver {
    @JvmField
    val DEFAULT_WIDTHS = intArrayOf(384, 384)
    @JvmField
    val DEFAULT_HEIGHTS = intArrayOf(560, 560)
    private val PORT_DEFAULT_MARGIN = Point(12, 12)
    private val LAND_DEFAULT_MARGIN = Point(12, 12)
    /**
     * Index 0 is the portrait margin and index 1 the landscape margin.
     */
    @JvmField
    val DEFAULT_MARGINS = arrayOf(PORT_DEFAULT_MARGIN, LAND_DEFAULT_MARGIN)

    @JvmStatic
    fun createBundle(width: IntArray = DEFAULT_WIDTHS, height: IntArray = DEFAULT_HEIGHTS, margins: Array<Point> = DEFAULT_MARGINS, position: IntArray): Bundle {
        return Bundle().apply {
            putBoolean("popup_over", true)
            putIntArray("popup_over_widths", width)
            putIntArray("popup_over_heights", height)
            putParcelableArray("popup_over_margins", margins)
            putIntArray("popup_over_position", position)
        }
    }

    @JvmStatic
    fun createBundle(position: IntArray): Bundle {
        return createBundle(DEFAULT_WIDTHS, DEFAULT_HEIGHTS, DEFAULT_MARGINS, position)
    }

    /**
     * The activity options that open a link as a pop-over window. Pop-over windows are an
     * extension of the maker's platform; a plain device opens the activity in full, so there are
     * none.
     */
    @JvmStatic
    fun createActivityOptions(context: Context, options: Bundle): Bundle? = null
}
