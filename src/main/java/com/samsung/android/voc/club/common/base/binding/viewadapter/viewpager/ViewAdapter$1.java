/*
 * ViewPager page-change listener whose three final callbacks are all empty, so scrolling,
 * selecting or settling a page does nothing.
 */
package com.samsung.android.voc.club.common.base.binding.viewadapter.viewpager;

import androidx.viewpager.widget.ViewPager;

class ViewAdapter$1 implements ViewPager.OnPageChangeListener {

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageSelected(int position) {
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }
}
