/*
 * Derives banner pager sizes from the screen width: the side padding that centers one page plus
 * its margins on both sides, and the width left between the paddings. A requested page size of 0
 * means the full screen width.
 */
package com.samsung.android.voc.home.banner

import android.content.Context
import android.graphics.Point
import android.view.WindowManager
import com.samsung.android.voc.R
import kotlin.math.abs

class BannerMeasureSpec(val context: Context, private val requestBannerPageSize: Int, val bannerPageMargin: Int) {

    val screenWidth: Int by lazy {
        Point().apply {
            (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getSize(this)
        }.x
    }

    private val bannerPageSize: Int = when (requestBannerPageSize) {
        0 -> screenWidth
        else -> requestBannerPageSize
    }

    /**
     * Example: screen 1080, page 900, margin 20 gives (1080 - 940) / 2 = 70, so
     * bannerPageSizeAndMargin is 1080 - 140 = 940.
     */
    val clipPaddingHorizontal: Int = abs((screenWidth - (bannerPageSize + bannerPageMargin * 2)) / 2)

    val bannerPageSizeAndMargin: Int = screenWidth - clipPaddingHorizontal * 2

    val bannerPagerMarginEnd: Int = clipPaddingHorizontal + context.resources.getDimensionPixelSize(R.dimen.discover_banner_page_margin_horizontal)
}
