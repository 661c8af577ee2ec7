/*
 * Pads the pager's RecyclerView with the computed side padding and turns clipToPadding off, so
 * neighbouring pages show at the edges. Each page is shifted by its offset times the page margin.
 */
package com.samsung.android.voc.home.banner

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

class BannerPageTransform(private val bannerMeasureSpec: BannerMeasureSpec, recyclerView: RecyclerView?) : ViewPager2.PageTransformer {

    init {
        recyclerView?.apply {
            setPadding(bannerMeasureSpec.clipPaddingHorizontal, 0, bannerMeasureSpec.clipPaddingHorizontal, 0)
            clipToPadding = false
        }
    }

    override fun transformPage(page: View, position: Float) {
        // With a margin of 20, position -1 moves the page 20 px left, or 20 px right in
        // right-to-left layout.
        val translation = position * bannerMeasureSpec.bannerPageMargin
        page.translationX = if (page.layoutDirection == View.LAYOUT_DIRECTION_RTL) -translation else translation
    }
}
