package com.samsung.android.voc.club.weidget.msg;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The pager of the club's tabbed screens (search results, a clan's city list): a ViewPager
 * whose page changes the screens follow.
 */
public class ScrollChangeViewPager extends ViewPager {

    public ScrollChangeViewPager(Context context) {
        super(context);
    }

    public ScrollChangeViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
