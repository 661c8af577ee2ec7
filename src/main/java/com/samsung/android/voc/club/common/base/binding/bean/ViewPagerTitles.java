/*
 * Supplies ViewPager page titles from a fixed string array, by position.
 */
package com.samsung.android.voc.club.common.base.binding.bean;

import me.tatarka.bindingcollectionadapter2.BindingViewPagerAdapter;

public class ViewPagerTitles implements BindingViewPagerAdapter.PageTitles {
    private String[] titles;

    public ViewPagerTitles(String[] titles){
        this.titles = titles;
    }

    /**
     * A null array counts as zero titles.
     */
    public int getSize() {
        return titles != null ? titles.length : 0;
    }

    @Override
    public CharSequence getPageTitle(int position, Object item) {
        // The item is ignored; position must be within the array.
        return titles[position];
    }
}
